/*
 * Reads a problem's summary from JSON. After the superclass parse, fromJSONObject converts
 * "created_time" to epoch milliseconds (0 on failure). It maps the "status" letter to the same int
 * codes as ProblemDetail.parseProblemInfo, and sets the service type to "graph" when none is
 * given.
 */
package me.garsavio.model.data;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

import org.json.JSONObject;

/**
 * 问题概要信息
 */
public class ProblemInfo extends JSONableObject {

    @JSONDict(key = "id")
    public String mId;

    @JSONDict(key = "clinic_name")
    public String mClinicName;

    //关联的服务类型
    @JSONDict(key = "related_service")
    public String mServiceType;

    @JSONDict(key = "user_id")
    public int mUserId = 0;

    /**
     * Not annotated, so only the status mapping in fromJSONObject sets it. It stays -1 when the
     * letter is not mapped.
     */
    public int mStatus = -1;

    @JSONDict(key = "created_time")
    public String mCreateTime;

    @JSONDict(key = "recommend_problem")
    public boolean mIsRecommendProblem = false;

    /**
     * Stays 0 until a parse succeeds, and is set back to 0 when a parse fails.
     */
    private long mCreateTimeStamp = 0;

    @JSONDict(key="qa_type")
    public String mQaType;

    @JSONDict(key="target_problem_id")
    public String mTargetProblemId;

    @JSONDict(key="medicine_sale_conversation_id")
    public String mAssistantConversitionId;

    /**
     * Returns epoch milliseconds, or 0 when created_time was missing or malformed.
     */
    public long getCreatTimeStamp() {
        return mCreateTimeStamp;
    }

    @JSONDict(key = "share_info")
    public ShareInfo mShareInfo;

    @JSONDict(key="famous_doctor_inquiry")
    public boolean ismIsFamousInquiry;

    @JSONDict(key="famous_doctor_graph")
    public boolean mIsFamousGraph;


	@Override
    public Object fromJSONObject(JSONObject json) {
        super.fromJSONObject(json);
        //将时间戳转化成long
        try {
            SimpleDateFormat sdf =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Reads the time in the device's default time zone. A missing created_time leaves
            // mCreateTime null, and parse then throws NullPointerException, which this catch also
            // handles.
            mCreateTimeStamp = sdf.parse(mCreateTime).getTime();
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            mCreateTimeStamp = 0;
        }

        //解析status
        String statusStr = json.optString("status");
        // For example, "c" with refund "user" gives 12, "c" with pend_close true gives 13, and a
        // plain "c" gives 5. ProblemDetail keeps the same table, so changes must be made in both
        // places.
        if (statusStr.equals("a")) {
            mStatus = 2;
        } else if (statusStr.equals("c")) {
            if (json.optString("refund").equals("user")) {
                mStatus = 12;
            } else if (json.optBoolean("pend_close", false)) {
                mStatus = 13;
            } else {
                mStatus = 5;
            }
        } else if (statusStr.equals("s")) {
            mStatus = 4;
        } else if (statusStr.equals("n") || statusStr.equals("z")) {
            mStatus = 1;
        } else if (statusStr.equals("v")) {
            mStatus = 6;
        }else if(statusStr.equals("e")){
            mStatus = 3;
        }else if (statusStr.equals("d")){
            mStatus = 7;
        }else if (statusStr.equals("m")){
            mStatus = 11;
        }else if (statusStr.equals("p")){
            mStatus = 13;
        }

        //未返回服务类型时默认为 graph
        if (TextUtils.isEmpty(mServiceType)){
            mServiceType = "graph";
        }
        return this;
    }
}
