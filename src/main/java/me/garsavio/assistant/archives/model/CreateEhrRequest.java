/*
 * Describes the POST to /robot/create_ehr/ that creates a record. The constructor stores the
 * fields, and getPostData turns them into a flat key/value list. The request framework calls
 * buildUrlQuery, getMethod and getPostData to send the request. It then calls parseResponseString,
 * which maps the JSON body into an ArchivesDetail wrapped in an OperationResult for
 * CreateEhrListener.
 */
package me.garsavio.assistant.archives.model;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.g7json.JsonMapper;
import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.network.NetworkOperation;

import org.json.JSONException;

/**
 * 创建档案请求
 */

public final class CreateEhrRequest extends NetworkOperation {

    /**
     * 创建档案请求类的构造方法
     *
     * @param mSex        用户性别
     * @param mAge        年龄
     * @param mHeight     身高
     * @param mWeight     体重
     * @param mStepTarget 计步器目标
     */
    public CreateEhrRequest(String mSex, int mAge, float mHeight, float mWeight,
                            int mStepTarget) {
        this.mSex = mSex;
        this.mAge = mAge;
        this.mHeight = mHeight;
        this.mWeight = mWeight;
        this.mStepTarget = mStepTarget;
    }

    private String mSex;
    private int mAge;
    private float mHeight;
    private float mWeight;
    private int mStepTarget;

    @Override
    public String buildUrlQuery() {
        return "/robot/create_ehr/";
    }

    @Override
    protected String[] getPostData() {
        // Keys and values alternate in one array. For example, sex "m", age 30, height 170.5f,
        // weight 60f and target 5000 give
        // ["sex","m","age","30","height","170.5","weight","60.0","steps_target","5000"]. Floats
        // keep their ".0".
        return new String[]{"sex", mSex, "age", String.valueOf(mAge), "height",
                String.valueOf(mHeight), "weight", String.valueOf(mWeight),
                "steps_target", String.valueOf(mStepTarget)};
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected OperationResult parseResponseString(Context context,
                                                  String responseString) {
        Object result;
        OperationResult operationResult;
        try {
            // The body is parsed into a JSONObject, and JsonMapper fills ArchivesDetail fields by
            // their @JSONDict keys.
            result = JsonMapper.j2o(NBSJSONObjectInstrumentation.init(responseString), ArchivesDetail.class);
            operationResult = new OperationResult(result);
        } catch (JSONException e) {
            e.printStackTrace();
            // If the body is not valid JSON, the exception is printed and an OperationResult
            // holding null is returned instead of failing the request. The listener then stores
            // null as the model's data.
            operationResult = new OperationResult(null);
        }
        return operationResult;
    }
}
