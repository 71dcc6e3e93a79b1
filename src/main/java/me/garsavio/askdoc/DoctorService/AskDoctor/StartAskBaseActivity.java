/*
 * Abstract parent of the question-entry screen. It adds nothing beyond the network activity base,
 * and its onContinueCreate only forwards to super.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.os.Bundle;

import me.garsavio.base.activity.CYSupportNetworkActivity;

public abstract class StartAskBaseActivity extends CYSupportNetworkActivity {

    private static final String tag = "StartAskBaseActivity";

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
    }
}
