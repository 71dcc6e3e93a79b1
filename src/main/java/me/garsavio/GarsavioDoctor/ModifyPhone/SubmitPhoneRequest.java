/*
 * POST operation for the phone-change flow that sends token and cellphone to a fixed API path. The
 * PostOperation base takes the listener, and the reply is parsed into the fresh ModifyPhoneResult
 * returned by prepareResultObject.
 */
package me.garsavio.GarsavioDoctor.ModifyPhone;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;

/**
 * 修改手机号，提交手机号
 */
public final class SubmitPhoneRequest extends PostOperation
{
    private String phone;
    private String token;

    public SubmitPhoneRequest(NetworkOperation.OperationListener listener, String phone, String token)
    {
        super(listener);
        this.phone = phone;
        this.token = token;
    }

    @Override
    public final String buildUrlQuery()
    {
        // Only the path is returned; no host is added here.
        return "/api/vip/change_cellphone/submit_cellphone/";
    }

    @Override
    protected final String[] getPostData()
    {
        // Names and values alternate, so two fields need four slots, each name at an even index
        // with its value right after it.
        String[] postData = new String[4];
        postData[0] = "token";
        postData[1] = this.token;
        postData[2] = "cellphone";
        postData[3] = this.phone;
        return postData;
    }

    @Override
    protected final JSONableObject prepareResultObject()
    {
        return new ModifyPhoneResult();
    }
}
