/*
 * Keeps one lazily created instance that caches the default profile id and the survey record, and
 * reads and writes profile records through EhrDatabase. The default id comes from the logged-in
 * account and is kept until clear() or a logout.
 */
package me.garsavio.ehr.profile;

import android.content.ContentValues;

import java.util.ArrayList;

import me.garsavio.ehr.db.EhrDatabase;
import me.garsavio.ehr.tool.diets.SurveyRecord;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;

public final class ProfileManager {
    private static ProfileManager sInstance;
    /**
     * -1 means the id is not yet known or no user is logged in.
     */
    private int mDefaultId = -1;
    private SurveyRecord mSurveyRecord;

    private ProfileManager() {
    }

    public static ProfileManager getInstance() {
        if (sInstance == null) {
            sInstance = new ProfileManager();
        }
        return sInstance;
    }

    public final void clear() {
        this.mSurveyRecord = null;
        this.mDefaultId = -1;
    }

    /**
     * Returns -1 whenever the user is logged out. Once logged in, the account default is read once
     * and then reused, so a later change to it is seen only after clear().
     */
    public final int getDefaultId() {
        UserAccount user = UserAccount.getUser(GarsavioApp.getAppContext());
        if (!user.isLoggedIn()) {
            this.mDefaultId = -1;
        } else if (-1 == this.mDefaultId) {
            this.mDefaultId = user.getDefaultEHRID();
        }
        return this.mDefaultId;
    }

    public final void saveProfileRecord(ProfileRecord profileRecord) {
        EhrDatabase.updateOrInsert(profileRecord, profileRecord.member);
    }

    public final void saveProfileRecord(ProfileRecord profileRecord, ContentValues contentValues) {
        EhrDatabase.updateOrInsert(profileRecord, contentValues, profileRecord.member);
        // Clearing afterwards drops the cached id and survey record so that the next reads go back
        // to the account and the database. The one-argument save does not clear.
        clear();
    }

    public final ProfileRecord getProfileRecord() {
        ArrayList queryRecord = EhrDatabase.queryRecord(ProfileRecord.class, getDefaultId());
        return queryRecord.isEmpty() ? null : (ProfileRecord) queryRecord.get(0);
    }

    /**
     * Falls back to the first of all records when the default id finds none. Returns null only
     * when no ProfileRecord exists at all.
     */
    public final ProfileRecord getFirstProfileRecord() {
        ProfileRecord profileRecord = getProfileRecord();
        if (profileRecord == null) {
            ArrayList queryAllRecord = EhrDatabase.queryAllRecord(ProfileRecord.class);
            if (queryAllRecord.isEmpty()) {
                return null;
            }
            return (ProfileRecord) queryAllRecord.get(0);
        }
        return profileRecord;
    }

    public final ProfileRecord getProfileRecordById(int id) {
        ArrayList queryRecord = EhrDatabase.queryRecord(ProfileRecord.class, id);
        return queryRecord.isEmpty() ? null : (ProfileRecord) queryRecord.get(0);
    }

    public final void setSurveyRecord(SurveyRecord surveyRecord) {
        this.mSurveyRecord = surveyRecord;
    }

    public final SurveyRecord getSurveyRecord() {
        // An empty query leaves the cache null, so the database is queried again on the next call.
        if (this.mSurveyRecord == null) {
            ArrayList queryRecord = EhrDatabase.queryRecord(SurveyRecord.class, getDefaultId());
            this.mSurveyRecord = queryRecord.isEmpty() ? null : (SurveyRecord) queryRecord.get(0);
        }
        return this.mSurveyRecord;
    }
}
