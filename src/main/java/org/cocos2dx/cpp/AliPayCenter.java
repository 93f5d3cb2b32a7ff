/*
 * Runs an Alipay payment for an order string on a worker thread and reports success or failure to
 * native code on the UI thread. The activity is kept in a static field that pay sets before
 * starting the thread.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.HashMap;
import java.util.Map;

public class AliPayCenter {
    /**
     * Written on each pay call and read later by the worker thread, so a second pay call can
     * replace it before the first payment finishes.
     */
    private static Activity s_activity = null;

    public static void pay(Activity activity, HashMap<String, Object> msg)
    {
        s_activity = activity;

        // A missing "orderInfo" key throws NullPointerException here, before any thread starts.
        String orderInfo = msg.get("orderInfo").toString();

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask aliPay = new PayTask(getActivity());
                // payV2 blocks until the payment ends, which is why it runs off the main thread.
                Map<String, String> result = aliPay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                String resultInfo = result.get("result");// 同步返回需要验证的信息
                String resultStatus = result.get("resultStatus");
                // Any other status, including a null one, is reported as failure.
                if (TextUtils.equals(resultStatus, "9000")) {// 判断resultStatus 为9000则代表支付成功
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            aliPayResult(true);
                        }
                    });

                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            aliPayResult(false);
                        }
                    });
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Implemented in native code through JNI.
     */
    public static native void aliPayResult(boolean result);

    private static Activity getActivity(){
        return s_activity;
    }
}
