/*
 * Describes a registration application as a payable item, with a fixed type and title plus the
 * application id and doctor id as parameters.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import me.garsavio.payment.data.PaymentGoods;

public final class AddRegGoods extends PaymentGoods {
    public static final String GOODS_TITLE = "青禾预约就诊";
    public static final String GOODS_TYPE = "register_apply";
    public String doctorId;
    public String id;

    public AddRegGoods(String regId, String docId) {
        this.id = regId;
        this.doctorId = docId;
    }

    @Override
    protected final String[] getGoodsInfo() {
        // Alternating key and value entries: each key is followed by its value.
        return new String[]{"id", this.id, "doctor_id", this.doctorId};
    }

    @Override
    public final String getGoodsType() {
        return GOODS_TYPE;
    }

    @Override
    public final String getGoodsTitle() {
        return GOODS_TITLE;
    }
}
