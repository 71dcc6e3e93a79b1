/*
 * Model for the member introduction detail. Loading sends a MemberIntroductionRequest through the
 * application-wide network queue, and MemberIntroductionRequestListener writes the parsed detail
 * or the error back into this model.
 */
package me.garsavio.askdoc.DoctorService.vip;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.DataModel;
import me.garsavio.model.app.GarsavioApp;

public final class GarsavioMemberModel extends DataModel<GarsavioMemberIntroductionDetail> {

    /**
     * The arguments are ignored, so every load sends the same request.
     */
    protected final void doLoadData(Object aobj[]) {
        NetworkRequestQueue.getInstance(GarsavioApp.getInstance().getApplicationContext()).sendRequest(
                                        new MemberIntroductionRequest(), new MemberIntroductionRequestListener(this));
    }
}
