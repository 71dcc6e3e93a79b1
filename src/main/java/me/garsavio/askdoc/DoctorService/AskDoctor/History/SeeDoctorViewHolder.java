/*
 * Renders one SeeDoctorData row in the cell_add_reg layout, with its views bound by name through
 * the ViewBinding fields. setData always sets the content text and a colored status. For most
 * statuses it then shows the appointment time, doctor and address. For the values SeeDoctorData
 * names TO_APPOINT_DOCTOR, EXPIRED and CANCELED, it hides the time and puts a status-specific tip
 * in the address line instead. getColor maps a status string to orange, red or black.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.cyutil.os.TimeUtils;
import me.garsavio.g7anno.annotation.ViewBinding;

public class SeeDoctorViewHolder extends G7ViewHolder<SeeDoctorData> {
    @ViewBinding(idStr = "myservice_addreg_address")
    protected TextView addressView;
    @ViewBinding(idStr = "myservice_content")
    protected TextView content;
    @ViewBinding(idStr = "myservice_addreg_time")
    protected TextView datetimeView;
    @ViewBinding(idStr = "myservice_addreg_list_divider")
    protected View divider;
    @ViewBinding(idStr = "myservice_addreg_doctorname")
    protected TextView nameView;
    @ViewBinding(idStr = "myservice_addreg_status")
    protected TextView statusView;

    public SeeDoctorViewHolder() {
        super();
    }

    @Override
    public int getViewLayout(SeeDoctorData data) {
        return AppResourceIds.LayoutRes2.cell_add_reg;
    }

    @Override
    protected void setData(Context context, SeeDoctorData data) {
        this.content.setText(data.content);
        this.statusView.setText(data.status);
        this.statusView.setTextColor(getColor(context, data.status));
        // Only these three statuses hide the time; any other status, null or empty included, shows
        // the full time, doctor and address lines.
        if ( !"待预约".equals(data.status) && !"已过期".equals(data.status) && !"已取消".equals(data.status) ) {
            this.datetimeView.setVisibility(View.VISIBLE);
            this.datetimeView.setText("预约时间:" + TimeUtils.getDisplayedTimestamp4(data.time));
            this.nameView.setVisibility(View.VISIBLE);
            this.nameView.setText("预约医生:" + data.name + "    " + data.clinic);
            this.addressView.setText("预约地点:" + data.address);
        }
        else {
            this.datetimeView.setVisibility(View.GONE);
            // Only 待预约 keeps the name line, filled from the transfer doctor and clinic that
            // SeeDoctorData copies for this status.
            if ( "待预约".equals(data.status) ) {
                this.nameView.setVisibility(View.VISIBLE);
                this.nameView.setText(context.getString(AppResourceIds.StringRes2.myservice_switch_tip, data.name, data.clinic));
            }
            else {
                this.nameView.setVisibility(View.GONE);
            }

            String address = "";
            if ( "已取消".equals(data.status) ) {
                address = context.getString(AppResourceIds.StringRes2.myservice_seedoc_cancled);
            }
            else if ( "已过期".equals(data.status) ) {
                address = context.getString(AppResourceIds.StringRes2.myservice_no_subscribe_tip);
            }
            else if ( "待预约".equals(data.status) ) {
                address = context.getString(AppResourceIds.StringRes2.myservice_subscribe_tip);
            }
            this.addressView.setText(address);
        }
        // The divider is made INVISIBLE rather than GONE, so the last row keeps the divider's
        // space.
        if ( data.isLast ) {
            this.divider.setVisibility(View.INVISIBLE);
        }
        else {
            this.divider.setVisibility(View.VISIBLE);
        }

    }

    public static int getColor(Context context, String status) {
        int color = 0;
        // Six statuses get orange, one of which has no constant in SeeDoctorData; 已拒绝 gets red;
        // anything else, null included, gets black.
        if (!"待确认".equals(status) && !"未就诊".equals(status) && !"待就诊".equals(status) && !"就诊中".equals(status) && !"待预约".equals(status) && !"待支付".equals(status)) {
            if ("已拒绝".equals(status)) {
                color = context.getResources().getColor(AppResourceIds.ColorIds.myservice_status_red);
            } else {
                color = context.getResources().getColor(AppResourceIds.ColorIds.myservice_status_black);
            }
        } else {
            color = context.getResources().getColor(AppResourceIds.ColorIds.myservice_status_orange);
        }

        return color;
    }

}
