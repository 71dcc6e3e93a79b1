/*
 * Stores the profiles returned by the profile fetch, then starts the sync task once a default
 * profile id exists. The reply is either an array of profiles or a single object, which is forced
 * to be the default. Each profile gets the locally saved step target and job when its member id
 * matches the stored one, is written to EhrDatabase and, if default, becomes the account's default
 * and receives the local records. Both outcomes clear mRunning and forward to the caller's
 * listener, success only when no JSONException occurs.
 */
package me.garsavio.ehr;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;

import me.garsavio.ehr.db.EhrDatabase;
import me.garsavio.ehr.profile.ProfileJsonParser;
import me.garsavio.ehr.profile.ProfileManager;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.network.NetworkOperation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

final class EHRProfilesCallback implements NetworkOperation.OperationListener {
    final EHRDataManager manager;
    final NetworkOperation.OperationListener callback;

    EHRProfilesCallback(EHRDataManager manager, NetworkOperation.OperationListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        try {
            final Object nextVal = new JSONTokener((String) result.getData()).nextValue();
            JSONArray profiles = null;
            if (nextVal instanceof JSONArray) {
                profiles = (JSONArray) nextVal;
                int len = profiles.length();
                for (int i = 0; i < len; i++) {
                    saveProfileFromJson(profiles.getJSONObject(i));
                }
            } else if (nextVal instanceof JSONObject) {
                JSONObject json = (JSONObject) nextVal;
                // A lone object gets the default flag, so saveProfileFromJson makes it the
                // account's default profile.
                json.put("default", true);
                this.saveProfileFromJson(json);
            }
            // Runs after all profiles are stored and before the default id is read below.
            ProfileManager.getInstance().clear();

            final LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(GarsavioApp.getAppContext());
            final String profileAction = "ehrprofiles";
            localBroadcastManager.sendBroadcast(new Intent(profileAction));
            StringBuilder builder = new StringBuilder("getDefaultId()");
            int dintId = this.manager.getDefaultId();
            builder.append(dintId);
            // If the reply still left no default id (-1), no sync task is posted and the run just
            // ends in the finally block.
            if (this.manager.getDefaultId() != -1) {
                this.manager.mHandler.post(this.manager.mSyncTask);
            }

            if (this.callback != null) {
                this.callback.operationExecutedSuccess(operation, result);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs on every outcome, including a JSONException, so later syncEHRData calls are not
            // ignored after a bad reply.
            this.manager.mRunning = false;
        }
    }

    private void saveProfileFromJson(JSONObject json) {
        ProfileJsonParser parser = new ProfileJsonParser();
        // parseFromJson fills the static ProfileJsonParser.profile, while member and tools are
        // read from this parser instance.
        parser.parseFromJson(json);

        FragmentActivity fragActivity = this.manager.mActivityReference.get();
        if (fragActivity != null) {
            this.manager.mPref = fragActivity.getSharedPreferences("assistant", Context.MODE_PRIVATE);
            String sprefEHRId = manager.mPref.getString("EHR_ID", "");
            // When the stored EHR_ID matches this member, the step target (default 8000) and job
            // (default -1) from the "assistant" preferences replace the parsed values before the
            // profile is written.
            if (sprefEHRId.equals(String.valueOf(ProfileJsonParser.profile.member))) {
                ProfileJsonParser.profile.stepTarget = Integer.parseInt(manager.mPref.getString("STEPS_TARGET", "8000"));
                ProfileJsonParser.profile.job = Integer.parseInt(manager.mPref.getString("JOB", "-1"));
            }
        }

        EhrDatabase.updateOrInsert(ProfileJsonParser.profile, parser.member);
        EhrDatabase.updateOrInsert(parser.tools, parser.member);
        if (ProfileJsonParser.profile.isDefault) {
            UserAccount.getUser(GarsavioApp.getAppContext()).setDefaultEHRID(parser.member);
            this.manager.transformLocalData(parser.member);
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception e) {
        this.manager.mRunning = false;
        if (this.callback != null) {
            this.callback.operationExecutedFailed(operation, e);
        }
    }
}
