package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Collections;
import java.util.Map;

// Stand-in for the Alipay SDK: answers unpaid ("6001") unless a test sets status.
public class PayTask {
    public static String status = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * Ignores orderInfo, unlike the SDK.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        return Collections.singletonMap("resultStatus", status);
    }
}
