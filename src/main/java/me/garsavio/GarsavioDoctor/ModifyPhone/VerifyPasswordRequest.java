/*
 * POST operation for the phone-change flow that sends one password field to the verify_password
 * path. The reply is parsed into VerifyPwdResult, which also carries a token.
 */
package me.garsavio.GarsavioDoctor.ModifyPhone;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;

/**
 * 修改手机号，验证密码
 */
public final class VerifyPasswordRequest extends PostOperation
{
    private String pwd;

    public VerifyPasswordRequest(NetworkOperation.OperationListener listener, String pwd)
    {
        super(listener);
        this.pwd = pwd;
    }

    @Override
    public final String buildUrlQuery()
    {
        return "/api/vip/change_cellphone/verify_password/";
    }

    @Override
    protected final String[] getPostData()
    {
        // One name/value pair needs only two slots.
        String[] postData = new String[2];
        postData[0] = "password";
        postData[1] = this.pwd;
        return postData;
    }

    @Override
    protected final JSONableObject prepareResultObject()
    {
        return new VerifyPwdResult();
    }
}
