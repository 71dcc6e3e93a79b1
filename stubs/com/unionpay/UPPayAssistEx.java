/*
 * Stand-in for the UnionPay payment plugin's UPPayAssistEx. The real plugin starts its own pay
 * screen, which hands "pay_result" back through onActivityResult; here the pay screen is the
 * stand-in com.unionpay.uppay.PayActivity, which answers "cancel" (unpaid) unless a test set
 * another answer.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {
    /** Request code the plugin uses for its pay screen. */
    public static final int REQUEST_CODE = 10;

    public static final String EXTRA_TN = "tn";
    public static final String EXTRA_MODE = "mode";

    /**
     * Opens the pay screen for the transaction number tn; mode "00" is production, "01" test.
     * Returns 0 when the screen was started.
     */
    public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
            String tn, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra(EXTRA_TN, tn);
        intent.putExtra(EXTRA_MODE, mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }
}
