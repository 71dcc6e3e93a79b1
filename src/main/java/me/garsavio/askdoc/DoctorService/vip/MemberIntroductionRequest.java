/*
 * GET operation for the member introduction, sent by GarsavioMemberModel. It names the path and
 * provides an empty GarsavioMemberIntroductionDetail to parse into. It takes no listener; one is
 * given to the queue separately.
 */
package me.garsavio.askdoc.DoctorService.vip;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.weboperations.GetOperation;

public final class MemberIntroductionRequest extends GetOperation
{

    public MemberIntroductionRequest()
    {
    }

    public final String buildUrlQuery()
    {
        return "/api/vip/intro/";
    }

    protected final JSONableObject prepareResultObject()
    {
        return new GarsavioMemberIntroductionDetail();
    }
}
