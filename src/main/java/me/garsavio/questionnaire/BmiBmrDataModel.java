/*
 * Data model that uploads one set of BMI and BMR questionnaire values. The constructor only stores
 * them; doLoadData sends them in a BaseDataRequest, whose BaseDataCallback sets this model's
 * status when the request ends.
 */
package me.garsavio.questionnaire;

import android.content.Context;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.DataModel;

public final class BmiBmrDataModel extends DataModel<Object> {
    private int mAge = 0;
    private String mBMIResult = null;
    private int mBMRResult = 0;
    private Context mContext = null;
    private int mHeight = 0;
    private String mSex = null;
    private int mType = 0;
    private float mWeight = 0.0f;

    public BmiBmrDataModel(Context context, String sex, int age, int height, float weight, int type, String bmiResult, int bmrResult) {
        this.mContext = context;
        this.mSex = sex;
        this.mAge = age;
        this.mHeight = height;
        this.mWeight = weight;
        this.mType = type;
        this.mBMIResult = bmiResult;
        this.mBMRResult = bmrResult;
    }

    @Override
    protected final void doLoadData(Object... params) {
        // The params are ignored, so every load resends the same stored values; the context is
        // passed as given, not converted to the application context.
        NetworkRequestQueue.getInstance(this.mContext).sendRequest(new BaseDataRequest(new BaseDataCallback(this), this.mSex, this.mAge, this.mHeight, this.mWeight, this.mType, this.mBMIResult, this.mBMRResult));
    }
}
