// Stand-in for the Alipay SDK (com.alipay.sdk.app): payment with no Alipay here. An empty order
// answers "4000" (failed); any other order answers the set status, "6001" (cancelled, unpaid)
// unless a test's own call sets another with setResultStatus.
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** For tests: the status later payments answer ("9000" paid, "6001" cancelled, "4000" failed). */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", TextUtils.isEmpty(orderInfo) ? "4000" : resultStatus);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
