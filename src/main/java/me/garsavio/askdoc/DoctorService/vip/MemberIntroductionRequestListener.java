package me.garsavio.askdoc.DoctorService.vip;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.DataModel;
import me.garsavio.model.network.NetworkOperation;

final class MemberIntroductionRequestListener extends SimpleRequestListener
{

    final GarsavioMemberModel loader;

    MemberIntroductionRequestListener(GarsavioMemberModel chunyumembermodel)
    {
        loader = chunyumembermodel;
    }

    public final void onRequestSucceeded(RequestResult requestresult)
    {
        // A null payload goes to the failure path, so the model never reaches STATUS_LOADED without
        // data.
        if (requestresult.getData() == null) {
            onRequestFailed(requestresult);
            return;
        }
        NetworkOperation.OperationResult operationresult = (NetworkOperation.OperationResult)requestresult.getData();
        // Data is set before the status, so listeners that read getData on STATUS_LOADED find it.
        loader.setData((GarsavioMemberIntroductionDetail)operationresult.getData());
        loader.setStatus(DataModel.STATUS_LOADED);
    }

    public final void onRequestFailed(RequestResult requestresult)
    {
        loader.setStatus(DataModel.STATUS_ERROR, requestresult.getException());
    }
}
