/*
 * Builds the GET request that fetches card details for a problem and picks the object the reply is
 * parsed into. The query joins the problem id, the card type and the sub-card list's toString.
 * prepareResultObject maps the same type to DrugInfo, CheckInfo or OperationInfo, so the type
 * string controls both what is asked for and how the reply is read.
 */
package me.garsavio.askdoc.DoctorService.askcard.services;

import android.support.annotation.NonNull;

import java.util.List;

import me.garsavio.askdoc.DoctorService.askcard.services.data.CheckInfo;
import me.garsavio.askdoc.DoctorService.askcard.services.data.DrugInfo;
import me.garsavio.askdoc.DoctorService.askcard.services.data.OperationInfo;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class CardDetailRequest extends GetOperation {
    private final String problem_id;
    private final List<String> sub_card_list;
    private final String type;

    public CardDetailRequest(@NonNull String problem_id, @NonNull List<String> sub_card_list, @NonNull String type, NetworkOperation.OperationListener listener) {
        super(listener);
        this.problem_id = problem_id;
        this.sub_card_list = sub_card_list;
        this.type = type;
    }

    @Override
    public final String buildUrlQuery() {
        // Values are concatenated without encoding. For example, id "123", type "drug" and an
        // ArrayList ["a","b"] give
        // /problem_card/detail/?problem_id=123&type=drug&sub_card_list=[a, b].
        return "/problem_card/detail/?problem_id=" + this.problem_id + "&type=" + this.type + "&sub_card_list=" + this.sub_card_list.toString();
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        // A switch on a String throws NullPointerException if type is null. Any type other than
        // the three cases returns null instead of a result object.
        switch (this.type) {
            case "drug":
                return new DrugInfo();
            case "check":
                return new CheckInfo();
            case "operation":
                return new OperationInfo();
            default:
                return null;
        }
    }
}
