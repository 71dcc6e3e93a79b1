/*
 * POST operation for the phone-change flow that sends the cellphone and the code to the
 * submit_verification_code path. The reply is parsed into ModifyPhoneResult, the same result type
 * that SubmitPhoneRequest uses.
 */
package me.garsavio.GarsavioDoctor.ModifyPhone;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;

/**
 * 修改手机号，提交验证码
 */
public final class SubmitVerificationCodeRequest extends PostOperation
{
    private String code;
    private String phone;

    /**
     * The constructor takes phone before code; swapping the arguments would post each value under
     * the other's name.
     */
    public SubmitVerificationCodeRequest(NetworkOperation.OperationListener listener, String phone, String code)
    {
        super(listener);
        this.phone = phone;
        this.code = code;
    }

    @Override
    public final String buildUrlQuery()
    {
        return "/api/vip/change_cellphone/submit_verification_code/";
    }

    @Override
    protected final String[] getPostData()
    {
        // Uses the same name/value layout: cellphone at slots 0 and 1, code at slots 2 and 3.
        String[] postData = new String[4];
        postData[0] = "cellphone";
        postData[1] = this.phone;
        postData[2] = "code";
        postData[3] = this.code;
        return postData;
    }

    @Override
    protected final JSONableObject prepareResultObject()
    {
        return new ModifyPhoneResult();
    }
}
