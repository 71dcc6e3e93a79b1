/*
 * Fills one phone-history row from a PhoneHistory, using its type to choose between an ordinary
 * order and an emergency call. Order rows take their status text, badge, time, doctor and title
 * from PhoneOrder. Emergency rows build the title and badge from the call's status code. Every row
 * uses the same cell_video_history layout.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.g7anno.annotation.ViewBinding;

public class PhoneHistoryViewHolder extends G7ViewHolder<PhoneHistory> {

    @ViewBinding(idStr = "myservice_badge")
    protected ImageView mBadge;

    @ViewBinding(idStr = "myservice_divider")
    protected View mDivider;

    @ViewBinding(idStr = "myservice_doctorname")
    protected TextView mDocName;

    @ViewBinding(idStr = "myservice_time")
    protected TextView mStartTime;

    @ViewBinding(idStr = "myservice_status")
    protected TextView mStatus;

    @ViewBinding(idStr = "myservice_content")
    protected TextView mTitle;

    @Override
    protected void setData(Context context, PhoneHistory data) {
        // INVISIBLE rather than GONE hides the last row's divider but keeps its space in the
        // layout.
        if (data.isLast) {
            mDivider.setVisibility(View.INVISIBLE);
        } else {
            mDivider.setVisibility(View.VISIBLE);
        }

        if (PhoneHistory.TYPE_ORDER.equals(data.getType())) {
            mStatus.setText(data.getPhoneOrder().getStatusText());
            // The badge follows PhoneOrder.needAssess(), so it appears only for statuses t and dt
            // when an assessment is pending.
            if (data.getPhoneOrder().needAssess()) {
                mBadge.setVisibility(View.VISIBLE);
            } else {
                mBadge.setVisibility(View.GONE);
            }
            // These labels are fixed Chinese text rather than string resources; the doctor line
            // joins the name and the department with two spaces.
            mStartTime.setText("拨打时间:"+data.getPhoneOrder().getRealTime());
            mDocName.setText("预约医生:"+data.getPhoneOrder().getDoctorName() + "  " + data.getPhoneOrder().getDepartment());
            mTitle.setText(data.getPhoneOrder().getProblemTitle());
        } else if (PhoneHistory.TYPE_EMERGENCY.equals(data.getType())) {
            mStatus.setText(data.getEmergencyCall().getStatusText());
            mStartTime.setText("预约时间:"+data.getEmergencyCall().createTime);
            mDocName.setText("预约医生:快捷电话  "+data.getEmergencyCall().clinicName);
            // Statuses n, i and a give a not-yet-talked title and show the badge; c gives a talked
            // title; r describes the refund. Any other status leaves mTitle and mBadge as they
            // were.
            if (data.getEmergencyCall().status.equals("n")||data.getEmergencyCall().status.equals("i")||data.getEmergencyCall().status.equals("a")) {
                if (data.getEmergencyCall().doctor!=null) {
                    mTitle.setText("尚未与"+data.getEmergencyCall().doctor.mDoctorName+"医生通话");
                } else {
                    mTitle.setText("尚未与医生通话");
                }
                mBadge.setVisibility(View.VISIBLE);
            } else if (data.getEmergencyCall().status.equals("c")) {
                if (data.getEmergencyCall().doctor!=null) {
                    mTitle.setText("已与"+data.getEmergencyCall().doctor.mDoctorName+"医生通话");
                } else {
                    mTitle.setText("已与医生通话");
                }
                mBadge.setVisibility(View.GONE);
            } else if (data.getEmergencyCall().status.equals("r")) {
                // For example, price 30 with servicePrice 5 gives a 5 yuan service fee charged and
                // 25 yuan refunded; with no service fee, the whole price is reported as refunded.
                if (data.getEmergencyCall().servicePrice>0) {
                    mTitle.setText("收取"+data.getEmergencyCall().servicePrice+"元服务费，已退款"+(data.getEmergencyCall().price - data.getEmergencyCall().servicePrice)+"元");
                } else {
                    mTitle.setText("已退款"+data.getEmergencyCall().price+"元");
                }
                mBadge.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getViewLayout(PhoneHistory data) {
        return AppResourceIds.LayoutRes2.cell_video_history;
    }
}
