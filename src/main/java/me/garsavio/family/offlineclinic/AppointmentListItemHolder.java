/*
 * List row holder for one schedule day of a clinic doctor, using the cell_appoint_list_item
 * layout. It writes a line with date, bookable time, time part and price, plus an address line. It
 * styles the button as bookable or full according to mCanAppoint.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.family.AppResourceIds;
import me.garsavio.g7anno.annotation.ViewBinding;

public class AppointmentListItemHolder extends G7ViewHolder<OfflineClinicDoctorDetail.ScheduleDay>
{
    @ViewBinding(idStr = "appoint_list_item_appoint_button")
    protected TextView mAppointButton;
    @ViewBinding(idStr = "appoint_list_item_line1")
    protected TextView mAppointLine1;
    @ViewBinding(idStr = "appoint_list_item_line2")
    protected TextView mAppointLine2;
    private static final String SPACE = "   ";

    @Override
    public int getViewLayout(OfflineClinicDoctorDetail.ScheduleDay scheduleDay)
    {
        return AppResourceIds.LayoutRes2.cell_appoint_list_item;
    }

    @Override
    protected void setData(Context context, OfflineClinicDoctorDetail.ScheduleDay data)
    {
        // Null data leaves the row's views showing whatever they held before.
        if (data == null)
        {
            return;
        }

        String workingDate = getWorkDate(data.mWorkingDate);
        // Each piece ends in three spaces to set it apart from the next piece in the first text
        // line.
        String appointTime = "(" + data.mAppoinmentInfo.mCanAppointTime + ")" + "   ";
        String timePart = data.mTimePart + "   ";
        String realPrice = context.getString(AppResourceIds.StringRes2.find_expert_clinic_price_tip) + data.mRealPrice
                + "元";
        String line1Txt = workingDate + appointTime + timePart + realPrice;
        mAppointLine1.setText(line1Txt);

        String line2Txt = context.getString(AppResourceIds.StringRes2.find_expert_clinic_address)
                + data.mClinicInfo.mClinicName;
        mAppointLine2.setText(line2Txt);

        if (data.mAppoinmentInfo.mCanAppoint)
        {
            mAppointButton.setTextColor(context.getResources().getColor(AppResourceIds.ColorRes2.A1));
            mAppointButton.setBackgroundResource(AppResourceIds.DrawableRes2.bg_radius_green);
            mAppointButton.setText(context.getString(AppResourceIds.StringRes2.appoint));
        } else
        {
            mAppointButton.setTextColor(context.getResources().getColor(AppResourceIds.ColorRes2.A4));
            mAppointButton.setBackgroundResource(AppResourceIds.DrawableRes2.bg_radius_gray);
            mAppointButton.setText(context.getString(AppResourceIds.StringRes2.full));
        }
    }

    /**
     * Takes the last two dash-separated parts as month and day, so "5-12" gives "5月12日   ". With
     * no dash, index -1 throws, and a null value throws on split. Both cases are caught and return
     * the raw text or an empty string, without the trailing spaces.
     */
    private String getWorkDate(String wordDate) {
        String result = "";
        try {
            String[] subDats = wordDate.split("-");
            int size = subDats.length;
            result = subDats[(size - 1 - 1)] + "月" + subDats[(size - 1)] + "日" + "   ";
        } catch (Exception e) {
            result = wordDate == null ? "" : wordDate;
        }
        return result;
    }
}
