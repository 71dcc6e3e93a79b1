/*
 * Base activity that hides the support action bar when created and, when the running class is the
 * main activity named by NV, sends a local "g7_user_launch" broadcast. The back key goes first to
 * the attached CYDoctorFragment instances, and the default back handling runs only when none of
 * them consumes it.
 */
package me.garsavio.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;

import java.util.List;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.fragment.CYDoctorFragment;

public abstract class CYDoctorActivity40 extends CYBaseActivity
{

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getSupportActionBar() != null){
            this.getSupportActionBar().hide();
        }
        // Announce the launch of the main activity to local listeners
        if (getClass().getName().equals(NV.getMainActivityName())) {
            Intent intent = new Intent();
            intent.setAction("g7_user_launch");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    @Override
    public void onBackPressed() {
        List<android.support.v4.app.Fragment> fragments = this.getSupportFragmentManager().getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            boolean res = false;
            for (Fragment fragment : fragments){
                if (fragment instanceof CYDoctorFragment) {
                    // Uses |= instead of returning early, so every CYDoctorFragment sees the back
                    // press even after an earlier one has handled it.
                    res |= ((CYDoctorFragment) fragment).onBackPressed();
                }
            }
            if (!res) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
}
