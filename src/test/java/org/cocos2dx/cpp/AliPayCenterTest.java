/*
 * Checks that AliPayCenter reports a payment only when PayTask answers status 9000. Each pay()
 * call clears the shared paid flag, starts a payment, then polls until the shadowed aliPayResult
 * records an answer.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

// Plays the game: its native aliPayResult records what AliPayCenter answers.
@RunWith(RobolectricTestRunner.class)
@Implements(AliPayCenter.class)
public class AliPayCenterTest {
    /**
     * Null means no answer yet. The field is static so that the static shadow method can set it.
     */
    private static Boolean paid;

    @Implementation
    protected static void aliPayResult(boolean result) {
        paid = result;
    }

    private static Boolean pay() throws InterruptedException {
        HashMap<String, Object> msg = new HashMap<>();
        msg.put("orderInfo", "order");
        paid = null;
        AliPayCenter.pay(new Activity(), msg);
        // Waits at most 100 × 50 ms = 5 s, idling the main looper each round so its queued tasks
        // run; returns null if no answer arrives.
        for (int i = 0; i < 100 && paid == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return paid;
    }

    @Test
    public void paysOnlyWhenAlipayAnswers9000() throws InterruptedException {
        assertEquals(false, pay());
        // PayTask.status is static and never reset here, so it is changed only after the unpaid
        // check.
        PayTask.status = "9000";
        assertEquals(true, pay());
    }
}
