/*
 * POST request to the cart update endpoint. It sends the goods as a JSON array of each
 * MedicineDetail's toJSONObject output, plus the all-selected value, and parses the reply into
 * UpdateMedicineCountDetail.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.Iterator;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.weboperations.PostOperation;

import org.json.JSONArray;

public final class UpdateShoppingCartRequest extends PostOperation {
    private String mAllSelected = "0";
    private ArrayList<MedicineDetail> mGoodsInfoList;

    public UpdateShoppingCartRequest(String allSelected, ArrayList<MedicineDetail> list) {
        this.mAllSelected = allSelected;
        this.mGoodsInfoList = list;
    }

    @Override
    public final String buildUrlQuery() {
        return "/api/v8/special_service/shopping_cart/update/";
    }

    /**
     * Returns alternating names and values: goods_info_list, the array text, all_selected, then
     * the stored value.
     */
    @Override // me.garsavio.model.network.weboperations.PostOperation
    protected final String[] getPostData() {
        ArrayList<String> postParamas = new ArrayList<>();
        JSONArray goodsInfo = new JSONArray();
        // A null or empty list still sends goods_info_list as []. If one item fails to convert,
        // the loop stops and only the earlier items are sent.
        if (this.mGoodsInfoList != null && this.mGoodsInfoList.size() > 0) {
            try {
                Iterator<MedicineDetail> it = this.mGoodsInfoList.iterator();
                while (it.hasNext()) {
                    goodsInfo.put(it.next().toJSONObject());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        postParamas.add("goods_info_list");
        postParamas.add(!(goodsInfo instanceof JSONArray) ? goodsInfo.toString() : NBSJSONArrayInstrumentation.toString(goodsInfo));
        postParamas.add("all_selected");
        // The value is passed unchanged, so a null value goes into the array as null.
        postParamas.add(this.mAllSelected);
        String[] postData = new String[postParamas.size()];
        for (int i = 0; i < postParamas.size(); i++) {
            postData[i] = postParamas.get(i);
        }
        return postData;
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new UpdateMedicineCountDetail();
    }
}
