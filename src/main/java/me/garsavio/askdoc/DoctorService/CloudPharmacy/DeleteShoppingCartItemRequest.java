/*
 * POST request to the cart delete endpoint. It sends two id lists as JSON array strings and parses
 * the reply into DeleteShoppingCartItemDetail.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.Iterator;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.weboperations.PostOperation;

import org.json.JSONArray;

public final class DeleteShoppingCartItemRequest extends PostOperation {
    private ArrayList<String> mGoodIdList;
    private ArrayList<String> mShoppingCartIdList;

    public DeleteShoppingCartItemRequest(ArrayList<String> goodidlist, ArrayList<String> shoppingcartidlist) {
        this.mGoodIdList = goodidlist;
        this.mShoppingCartIdList = shoppingcartidlist;
    }

    @Override
    public final String buildUrlQuery() {
        return "/api/v8/special_service/shopping_cart/delete/";
    }

    /**
     * Returns a flat array of alternating names and values. For goods ids a and b and cart id c,
     * it yields goods_id_list, ["a","b"], shopping_cart_id_list, ["c"].
     */
    @Override // me.garsavio.model.network.weboperations.PostOperation
    protected final String[] getPostData() {
        ArrayList<String> params = new ArrayList<>();
        params.add("goods_id_list");
        JSONArray goodIdList = getArrayParams(this.mGoodIdList);
        // The array is turned into text through the instrumentation helper's toString.
        params.add(!(goodIdList instanceof JSONArray) ? goodIdList.toString() : NBSJSONArrayInstrumentation.toString(goodIdList));
        params.add("shopping_cart_id_list");
        JSONArray cartIdList = getArrayParams(this.mShoppingCartIdList);
        params.add(!(cartIdList instanceof JSONArray) ? cartIdList.toString() : NBSJSONArrayInstrumentation.toString(cartIdList));
        // Copies the list into an array of the same size, keeping the name-value order.
        String[] postData = new String[params.size()];
        for (int i = 0; i < params.size(); i++) {
            postData[i] = params.get(i);
        }
        return postData;
    }

    /**
     * Null or empty input gives an empty array, sent as []. An exception while filling stops
     * further adds and keeps the items already added.
     */
    private JSONArray getArrayParams(ArrayList<String> mlist) {
        JSONArray jsonList = new JSONArray();
        if (mlist != null && mlist.size() > 0) {
            try {
                Iterator<String> it = mlist.iterator();
                while (it.hasNext()) {
                    jsonList.put(it.next());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonList;
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new DeleteShoppingCartItemDetail();
    }
}
