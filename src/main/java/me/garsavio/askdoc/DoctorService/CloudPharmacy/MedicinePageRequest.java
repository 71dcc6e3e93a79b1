/*
 * GET request for the product detail endpoint, whose reply is parsed into MedicinePageDetail.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.weboperations.GetOperation;

public final class MedicinePageRequest extends GetOperation {
    private String mGoodsCode;
    private String mProblemId;
    private String mSource;

    public MedicinePageRequest(String goodscode, String problemid, String source) {
        this.mGoodsCode = goodscode;
        this.mProblemId = problemid;
        this.mSource = source;
    }

    @Override
    public final String buildUrlQuery() {
        // Values are inserted verbatim with %s. For code G1, problem 5 and source s, the query
        // ends with goods_code=G1&problem_id=5&source=s, and a null value becomes the text null.
        return String.format("/api/v8/special_service/goods/detail/?goods_code=%s&problem_id=%s&source=%s", this.mGoodsCode, this.mProblemId, this.mSource);
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new MedicinePageDetail();
    }
}
