/*
 * Builds the signed POST that re-selects a doctor for an earlier problem and maps the reply into
 * DocRecommendObject's success flag, error message and new problem id. The constructor turns the
 * dialog type into a type string. getPostData gathers key-value pairs, adds the optional fields,
 * signs everything gathered so far with APP_SECRET, and appends sign last.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;
import me.garsavio.model.utils.SignUtils;

public final class DocRecommendPayOperation extends PostOperation
{
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String APP_SECRET = "YOUR_APP_SECRET";

    private String mDoctorId;
    private boolean mIsQAUpgrade = false;
    private String mPreProblemId;
    private String mType;

    public DocRecommendPayOperation(int dlgType, String doctorId, String preProblemId, boolean isQAUpgrade, NetworkOperation.OperationListener listener)
    {
        super(listener);
        this.mDoctorId = doctorId;
        this.mPreProblemId = preProblemId;
        this.mIsQAUpgrade = isQAUpgrade;
        // dlgType 0, 1 and 2 map to user_reselect, waiting_refund and waiting_recommend; any other
        // value leaves mType null, so the type field is omitted.
        if (dlgType == 0)
        {
            this.mType = "user_reselect";
        }
        else if (dlgType == 1)
        {
            this.mType = "waiting_refund";
        }
        else if (dlgType == 2)
        {
            this.mType = "waiting_recommend";
        }
    }

    @Override
    public final String buildUrlQuery()
    {
        return "/api/v8/re_select_doctor/";
    }

    @Override
    protected final String[] getPostData()
    {
        ArrayList<String> ret = new ArrayList();
        // The timestamp is in Unix seconds, so the signed input and the sign can differ between
        // builds.
        ret.addAll(Arrays.asList(new String[] { "app_key", APP_KEY, "pre_problem_id", mPreProblemId, "timestamp", Long.toString(System.currentTimeMillis() / 1000) }));
        if (!TextUtils.isEmpty(this.mType)) 
        {
            ret.add("type");
            ret.add(this.mType);
        }
        if (!TextUtils.isEmpty(this.mDoctorId)) 
        {
            ret.add("doctor_id");
            ret.add(this.mDoctorId);
        }
        
        // select_type is sent only for a QA upgrade.
        if (this.mIsQAUpgrade)
        {
            ret.add("select_type");
            ret.add("qa_upgrade");
        }
        
        // The sign covers every pair gathered above, optional ones included, so it must be
        // computed after them and appended last; the result is uppercased.
        Object sign = SignUtils.md5Sign(APP_SECRET, ret).toUpperCase();
        ret.add("sign");
        ret.add((String) sign);
        // Returns the flattened key, value sequence with sign as the final pair.
        return ret.toArray(new String[(ret.size())]);

    }

    @Override
    protected final JSONableObject prepareResultObject()
    {
        return new DocRecommendObject();
    }

    /**
     * Fields are filled from the reply by the JSON keys in their annotations.
     */
    public static class DocRecommendObject extends JSONableObject
    {
        @JSONDict(key = {
                "success"
        })
        public boolean success;

        @JSONDict(key = {
                "error_msg"
        })
        public String error_msg;

        @JSONDict(key = {
                "problem_id"
        })
        public String problem_id;
    }
}
