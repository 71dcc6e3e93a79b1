/*
 * GET request for the cart info of one problem id, whose reply is parsed into ShoppingCartDetail.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.weboperations.GetOperation;

public final class ShoppingCartRequest extends GetOperation {
    private String mProblemId = "";

    public ShoppingCartRequest(String problemid) {
        this.mProblemId = problemid;
    }

    @Override
    public final String buildUrlQuery() {
        // The id is inserted verbatim after the fixed is_json=1 flag; a null id becomes the text
        // null.
        return String.format("/api/v8/special_service/shopping_cart/info/?is_json=1&problem_id=%s", this.mProblemId);
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new ShoppingCartDetail();
    }
}
