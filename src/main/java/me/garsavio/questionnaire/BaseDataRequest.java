/*
 * POST request for body base data: the constructor converts the typed inputs to strings, and
 * getPostData sends them as alternating keys and values to a fixed path.
 */
package me.garsavio.questionnaire;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;

public final class BaseDataRequest extends PostOperation {
    String age;
    String mBmi;
    String mBmr;
    String mType;
    String height;
    String sex;
    String weight;

    public BaseDataRequest(NetworkOperation.OperationListener operationListener, String sex, int age, int height, float weight, int type, String bmi, int bmr) {
        super(operationListener);
        // Only the exact string 男 maps to "m"; every other value maps to "f", and a null sex
        // throws NullPointerException.
        if (sex.equals("男")) {
            this.sex = "m";
        } else {
            this.sex = "f";
        }
        this.age = String.valueOf(age);
        this.height = String.valueOf(height);
        this.weight = String.valueOf(weight);
        this.mBmi = bmi;
        this.mBmr = String.valueOf(bmr);
        // Types 0 to 3 each pick a status label; any other type leaves mType null, and that null
        // is sent as the status value.
        switch (type) {
            case 0:
                this.mType = "偏瘦";
                return;
            case 1:
                this.mType = "正常";
                return;
            case 2:
                this.mType = "偏胖";
                return;
            case 3:
                this.mType = "肥胖";
                return;
            default:
                return;
        }
    }

    @Override
    public final String buildUrlQuery() {
        return "/api/questionnaire/post_base_data/";
    }

    @Override
    protected final String[] getPostData() {
        // Weight is sent as float text, so 60f becomes "60.0" and 60.5f becomes "60.5".
        return new String[]{"sex", this.sex, "age", this.age, "height", this.height, "weight", this.weight, "status", this.mType, "bmi", this.mBmi, "bmr", this.mBmr};
    }
}
