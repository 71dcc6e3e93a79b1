/*
 * GET operation for combo info. It supplies the request path and a fresh MallComboInfo as the
 * parse target, and results go to the listener given at construction.
 */
package me.garsavio.askdoc.DoctorService.vip;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class MallComboInfoOperation extends GetOperation{

    public MallComboInfoOperation(NetworkOperation.OperationListener operationlistener)
    {
        super(operationlistener);
    }

    public final String buildUrlQuery()
    {
        return "/mall/combo/info/";
    }

    protected final JSONableObject prepareResultObject()
    {
        return new MallComboInfo();
    }
}
