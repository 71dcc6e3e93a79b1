/*
 * Creates or updates a patient profile with a POST to the patient profile endpoint. The
 * constructor stores the profile fields and getPostData lays them out as name/value pairs. The
 * JSON reply is read back into a PatientProfileInfo.
 */
package me.garsavio.model.network.weboperations;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.model.data.PatientProfileInfo;

import org.json.JSONException;

public final class PatientProfileOperation extends PostOperation {
    private String mName;
    private String mSex;
    private String mBirthday;
    private PatientProfileInfo.NewAge mAge;
    /**
     * An id of -1 puts null in both the id name slot and the id value slot.
     */
    private int mId;
    private String mRelation;
    /**
     * Only the value 3 is tested. It selects the yuer_child tag, and any other value yields
     * yuer_parent.
     */
    private int mType;

    public PatientProfileOperation(final int id, final String relation, final String name,
            final PatientProfileInfo.NewAge age, final String birthday, final String sex, final int type,
            final OperationListener listener) {
        super(listener);
        mId = id;
        mRelation = relation;
        mName = name;
        mAge = age;
        mBirthday = birthday;
        mType = type;
        mSex = sex;
    }

    @Override
    public final String buildUrlQuery() {
        return "/api/patient_profile/";
    }

    @Override
    protected final String[] getPostData() {

        String newAge;
        // A null age is sent as an empty string rather than as null.
        if (mAge == null) {
            newAge = "";
        } else {
            newAge = mAge.toString();
        }

        // The array always has 14 entries. For example, id 5 and type 3 make it begin with id and
        // 5 and end with tag and yuer_child.
        String[] values = new String[] {
                mId != -1 ? "id" : null,
                mId != -1 ? String.valueOf(mId) : null,
                "relation",
                mRelation,
                "patient_name",
                mName,
                "age",
                newAge,
                "birthday",
                mBirthday,
                "sex",
                mSex,
                "tag",
                mType == 3 ? "yuer_child" : "yuer_parent",
        };

        return values;
    }

    @Override
    protected final OperationResult parseResponseString(final Context context,
            final String responseString) {

        PatientProfileInfo profile = new PatientProfileInfo();
        // If the body does not parse, the trace is printed and the newly created profile is
        // returned unfilled.
        try {
            profile.fromJSONObject(NBSJSONObjectInstrumentation.init(responseString));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new OperationResult(profile);
    }
}
