/*
 * Fills one row of the appointment list from an AddRegDetail: the doctor and clinic line, the
 * created time, the status label with an optional badge icon, the address line and the bottom
 * divider. Each of these views is written on every bind, so a recycled row keeps no text,
 * visibility or icon from its previous item.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.AppResourceIds.DrawableIds;
import me.garsavio.askdoc.AppResourceIds.LayoutRes2;
import me.garsavio.g7anno.annotation.ViewBinding;

public class AddRegDetailViewHolder extends G7ViewHolder<AddRegDetail> {

    @ViewBinding(idStr = "myservice_addreg_doctorname")
    protected TextView nameView;

    @ViewBinding(idStr = "myservice_addreg_time")
    protected TextView datetimeView;

    @ViewBinding(idStr = "myservice_addreg_status")
    protected TextView statusView;

    @ViewBinding(idStr = "myservice_addreg_address")
    protected TextView addressView;//预约地点

    @ViewBinding(idStr = "myservice_addreg_list_divider")
    protected View divider;



    @Override
    public int getViewLayout(AddRegDetail addRegDetail) {
        // Every record uses the same row layout, whatever it holds.
        return LayoutRes2.cell_add_reg;
    }

    @Override
    protected void setData(Context context, AddRegDetail addRegDetail) {
        // With no doctor the name view is cleared so a recycled row shows no stale text.
        if(addRegDetail.doctor != null) {
            nameView.setText("预约医生:" + addRegDetail.doctor.mDoctorName + "    " + addRegDetail.doctor.mClinicName);
        } else {
            nameView.setText("");
        }
        // createTime is concatenated as-is, so a null value shows as the text null.
        datetimeView.setText("预约时间:" + addRegDetail.createTime);// date
        statusView.setText(""+addRegDetail.getStatusText());

        addressView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(addRegDetail.address)) {
            addressView.setText("预约地点:" + addRegDetail.address);
        } else {
            // With no address, only status n (待确认) still shows the line, with 待确认 as the place.
            if ("待确认".equals(addRegDetail.getStatusText())) {
                addressView.setText("预约地点:" + "待确认");
            } else {
                // Hidden here; it is set back to visible above for every bind, so a recycled
                // row shows the address of a later item.
                addressView.setVisibility(View.GONE);
            }
        }

        // INVISIBLE hides the divider but keeps its space in the layout, unlike GONE.
        if (addRegDetail.isLast) {// 最后一个
            divider.setVisibility(View.INVISIBLE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        // The badge drawable goes to the left of the status text. Passing 0 for all four sides
        // removes any icon left by a recycled row.
        if (addRegDetail.hasBadge) {
            statusView.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.status_badge, 0, 0, 0);
        } else {
            statusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}
