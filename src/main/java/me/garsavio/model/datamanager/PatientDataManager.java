/*
 * Holds the user's patient profiles as a cached, JSON-serialized local list and tracks which one
 * is selected. Requests to fetch, create, edit and delete profiles go through the scheduler, and
 * their listener classes write each outcome back here. A fetch replaces the list while keeping the
 * current selection, a create or edit merges one profile, and a delete removes it by id.
 * getProfileDataToJump chains a fetch with navigation to a profile screen.
 */
package me.garsavio.model.datamanager;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.network.weboperations.DeletePatientProfileOperation;
import me.garsavio.model.network.weboperations.PatientProfileOperation;
import me.garsavio.model.network.weboperations.PatientProfileOperation2;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PatientDataManager extends CachedDataManager<ArrayList<PatientProfileInfo>> {
    /**
     * Held softly, so the manager may be collected under memory pressure and replaced by a new
     * object on the next getInstance.
     */
    private static SoftReference<PatientDataManager> sManager = null;

    public interface ProfileDataFinishListener {
        void OnGetProfileDataFinishEnd();

        void OnGetProfileDataFinishStart();
    }

    public static PatientDataManager getInstance() {
        if (sManager == null || sManager.get() == null) {
            sManager = new SoftReference<PatientDataManager>(new PatientDataManager());
        }
        return sManager.get();
    }

    /**
     * Leaves exactly one profile selected when the id is present and none when it is absent; the
     * list is written back even when it is null.
     */
    public void setSelected(int patientId) {
        ArrayList<PatientProfileInfo> profiles = getLocalData();
        if (profiles != null) {
            for (PatientProfileInfo profileStoreInfo : profiles) {
                if (profileStoreInfo.getPatientId() == patientId) {
                    profileStoreInfo.setIsSelected(true);
                } else {
                    profileStoreInfo.setIsSelected(false);
                }
            }
        }

        setLocalData(profiles);
    }

    /**
     * Returns the first profile flagged as selected, or null when none is flagged or no list is
     * stored.
     */
    public PatientProfileInfo getSelectedPatientProfile() {
        ArrayList<PatientProfileInfo> profiles = getLocalData();

        if (profiles != null) {
            for (PatientProfileInfo profile : profiles) {
                if (profile.isIsSelected()) {
                    return profile;
                }
            }
        }

        return null;
    }

    public void setPatientProfiles(ArrayList<PatientProfileInfo> infos) {
        // -1 stands for no current selection.
        int selectedId = -1;

        ArrayList<PatientProfileInfo> localProfileStores = getLocalData();

        if (localProfileStores != null) {
            for (PatientProfileInfo profileStoreInfo : localProfileStores) {
                if (profileStoreInfo.isIsSelected()) {
                    selectedId = profileStoreInfo.getPatientId();
                    break;
                }
            }
        }

        // Selection is carried over by patient id: if the old selected id is missing from the new
        // list, every profile ends up unselected; with no old selection, the incoming flags are
        // left as they are.
        if (selectedId != -1) {
            for (PatientProfileInfo info : infos) {
                info.setIsSelected(info.getPatientId() == selectedId);
            }
        }

        setLocalData(infos);
    }

    /**
     * FROM_PERSONAL_DOCTOR has the same value that ProfileJumpListener passes under "k1".
     */
    public static final String FROM_PERSONAL_DOCTOR = "from_personal_doctor";
    public static final String FROM_QA = "from_qa";

    @Override
    protected ArrayList<PatientProfileInfo> localDataFromString(String dataString) {
        ArrayList<PatientProfileInfo> profileInfos = new ArrayList<PatientProfileInfo>();

        // Parsing stops at the first bad entry and returns the profiles read before it; an
        // unparsable string yields an empty list.
        try {
            JSONArray jsonArray = NBSJSONArrayInstrumentation.init(dataString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                PatientProfileInfo profileInfo = new PatientProfileInfo();
                profileInfo.fromJSONObject(item);
                profileInfos.add(profileInfo);
            }
        } catch (Exception e) {
        }
        return profileInfos;
    }

    @Override
    protected String localDataToString(ArrayList<PatientProfileInfo> data) {
        // Expects a non-null list; each profile becomes one JSON object in list order, the inverse
        // of localDataFromString.
        JSONArray jsonArray = new JSONArray();

        for (PatientProfileInfo profileInfo : data) {
            JSONObject item = profileInfo.toJSONObject();
            jsonArray.put(item);
        }

        return NBSJSONArrayInstrumentation.toString(jsonArray);
    }

    @Override
    public void getRemoteData(Context context, RemoteDataListener remoteDataListener) {
        // The fetch listener stores the result through setPatientProfiles before it notifies the
        // caller.
        getScheduler(context).sendOperation(
                new PatientProfileOperation2(new PatientProfileFetchListener(this,
                        remoteDataListener)));
    }

    /**
     * Called by the delete listener after the server call succeeds. Only the first profile with
     * the id is removed, and storage is rewritten only when something was removed.
     */
    void removeProfileLocally(int patientId) {
        ArrayList<PatientProfileInfo> profileInfos = getLocalData();

        boolean modified = false;

        if (profileInfos != null && profileInfos.size() > 0) {
            for (int i = 0; i < profileInfos.size(); ++i) {
                if (patientId == profileInfos.get(i).getPatientId()) {
                    modified = true;
                    profileInfos.remove(i);
                    break;
                }
            }
        }

        if (modified) {
            setLocalData(profileInfos);
        }
    }

    /**
     * An existing id is updated in place and keeps its selected flag. Only name, age, birthday,
     * relation, gender and info type are copied.
     */
    void addProfileLocally(PatientProfileInfo profileInfo) {
        boolean modified = false;

        ArrayList<PatientProfileInfo> profileInfos = getLocalData();

        if (profileInfos != null && profileInfos.size() > 0) {
            for (PatientProfileInfo profileStoreInfo : profileInfos) {
                if (profileInfo.getPatientId() == profileStoreInfo.getPatientId()) {
                    profileStoreInfo.setName(profileInfo.getName());
                    profileStoreInfo.setPatientAge(profileInfo.getPatientAge());
                    profileStoreInfo.setBirthday(profileInfo.getBirthday());
                    profileStoreInfo.setPatientId(profileInfo.getPatientId());
                    profileStoreInfo.setRelation(profileInfo.getRelation());
                    profileStoreInfo.setGender(profileInfo.getGender());
                    profileStoreInfo.setInfoType(profileInfo.getInfoType());
                    modified = true;
                    break;
                }
            }
        }

        // A profile with a new id is appended and becomes the only selected one.
        if (!modified) {
            if (profileInfos == null) {
                profileInfos = new ArrayList<PatientProfileInfo>();
            }

            for (PatientProfileInfo profileStoreInfo : profileInfos) {
                profileStoreInfo.setIsSelected(false);
            }

            profileInfos.add(profileInfo);
            profileInfo.setIsSelected(true);
        }

        setLocalData(profileInfos);
    }

    /**
     * Create and edit share one operation; on success the add listener merges the returned profile
     * through addProfileLocally.
     */
    public void modifyPatientInfo(Context context, int id, String name, String relation,
            PatientProfileInfo.NewAge age, String birthDay, String gender, int infoType,
            PatientOperationListener patientOperationListener) {
        getScheduler(context).sendOperation(
                new PatientProfileOperation(id, name, relation, age, birthDay, gender, infoType,
                        new PatientProfileAddListener(this, patientOperationListener)));
    }

    public void addPatientInfo(Context context, String name, String relation,
            PatientProfileInfo.NewAge age, String birthDay, String gender, int infoType,
            PatientOperationListener patientOperationListener) {
        // Id -1 marks a profile that does not exist yet.
        modifyPatientInfo(context, -1, name, relation, age, birthDay, gender, infoType,
                patientOperationListener);
    }

    public void removePatientInfo(Context context, int profileId,
            PatientOperationListener patientOperationListener) {
        getScheduler(context).sendOperation(
                new DeletePatientProfileOperation(profileId, new PatientProfileRemoveListener(this,
                        profileId, patientOperationListener)));
    }

    @Override
    protected String getDataFileName() {
        return "PatientProfileManager";
    }

    /**
     * Fetches the list and hands it to ProfileJumpListener, which picks the create or manage
     * screen from the result.
     */
    public static void getProfileDataToJump(Context context, String from, String verticalType,
            ProfileDataFinishListener profileDataFinishListener) {
        PatientDataManager.getInstance().getRemoteData(context,
                new ProfileJumpListener(profileDataFinishListener, context, from, verticalType));
    }

    public interface PatientOperationListener {
        void onPatientOperationFinish(PatientProfileInfo newProfileInfo, Exception exception);
    }

}
