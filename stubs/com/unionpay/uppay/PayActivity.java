/*
 * Stand-in for the UnionPay plugin's pay screen. No card payment can be made here: the screen
 * finishes at once with "pay_result" = "cancel", which the app treats as unpaid. Only a test may
 * set another answer, through setResultForTest.
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
    private static String sTestResult = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("pay_result", currentResult());
        setResult(RESULT_OK, data);
        finish();
    }

    private static synchronized String currentResult() {
        return sTestResult != null ? sTestResult : "cancel";
    }

    /** For tests only: "success", "fail" or "cancel"; null goes back to unpaid. */
    public static synchronized void setResultForTest(String result) {
        sTestResult = result;
    }
}
