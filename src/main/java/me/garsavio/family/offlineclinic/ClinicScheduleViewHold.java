/*
 * Draws one day of a clinic schedule: a weekday label coloured for weekend or weekday, the date,
 * and up to four doctor slots. Each slot shows a name with time, a title and a department, and
 * carries a click listener holding the doctor's id. setData first hides all four slots and then
 * reveals one per list entry. The number of visible slots therefore follows the size of the doctor
 * list, capped at four.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.family.AppResourceIds;
import me.garsavio.g7anno.annotation.ViewBinding;

public class ClinicScheduleViewHold extends G7ViewHolder<ClinicScheduleDetail>{

    @ViewBinding(idStr = "schedule_weekday")
    TextView scheduleWeek;

    @ViewBinding(idStr = "schedule_date")
    TextView scheduleDate;

    /**
     * The slot fields and the doctor text fields below pair up by their One to Four suffixes, and
     * slot i shows entry i of the doctor list.
     */
    @ViewBinding(idStr = "schedule_one")
    LinearLayout scheduleViewOne;

    @ViewBinding(idStr = "schedule_two")
    LinearLayout scheduleViewTwo;

    @ViewBinding(idStr = "schedule_three")
    LinearLayout scheduleViewThree;

    @ViewBinding(idStr = "schedule_four")
    LinearLayout scheduleViewFour;

    @ViewBinding(idStr = "schedule_doc_name_one")
    TextView docNameOne;

    @ViewBinding(idStr = "schedule_doc_name_two")
    TextView docNameTwo;

    @ViewBinding(idStr = "schedule_doc_name_three")
    TextView docNameThree;

    @ViewBinding(idStr = "schedule_doc_name_four")
    TextView docNameFour;

    @ViewBinding(idStr = "schedule_department_one")
    TextView departmentOne;

    @ViewBinding(idStr = "schedule_department_two")
    TextView departmentTwo;

    @ViewBinding(idStr = "schedule_department_three")
    TextView departmentThree;

    @ViewBinding(idStr = "schedule_department_four")
    TextView departmentFour;

    @ViewBinding(idStr = "schedule_tittle_one")
    TextView tittleOne;
    @ViewBinding(idStr = "schedule_tittle_two")
    TextView tittleTwo;
    @ViewBinding(idStr = "schedule_tittle_three")
    TextView tittleThree;
    @ViewBinding(idStr = "schedule_tittle_four")
    TextView tittleFour;

    @Override
    public int getViewLayout(ClinicScheduleDetail data) {
        // Every item uses the same row layout, whatever its data.
        return AppResourceIds.LayoutRes2.fragment_clinic_schedule;
    }

    @Override
    protected void setData(final Context context, ClinicScheduleDetail d) {
        // A null item leaves every view as it was.
        if (null != d) {
            scheduleWeek.setText(getWeekDay(d.mWeekDay));
            scheduleDate.setText(d.mDate);
            // "6" and "7" map to Saturday and Sunday in getWeekDay, so weekend labels turn red.
            // Setting black in the other branch stops a red colour from an earlier call staying on
            // a weekday.
            if ("6".equals(d.mWeekDay) || "7".equals(d.mWeekDay)) {
                scheduleWeek.setTextColor(context.getResources().getColor
                        (AppResourceIds.ColorRes2.text_red_4));
            } else {
                scheduleWeek.setTextColor(context.getResources().getColor
                        (AppResourceIds.ColorRes2.text_black));
            }

            // All slots start INVISIBLE, which keeps their space, and the loop reveals only those
            // that have an entry. Without this reset, slots shown by an earlier call would stay
            // visible.
            scheduleViewOne.setVisibility(View.INVISIBLE);
            scheduleViewTwo.setVisibility(View.INVISIBLE);
            scheduleViewThree.setVisibility(View.INVISIBLE);
            scheduleViewFour.setVisibility(View.INVISIBLE);

            // A doctor_list missing from the JSON, like an empty list, leaves all four slots
            // hidden.
            for (int i = 0; d.mDoctorList != null && i < d.mDoctorList.size(); i++) {
                String docId;
                // Only indices 0 to 3 have a slot, so a fifth or later doctor falls to default and
                // is not shown. For a list of two, slots one and two become visible and slots
                // three and four stay hidden.
                switch (i) {
                    case 0:
                        scheduleViewOne.setVisibility(View.VISIBLE);
                        // The name line is the name followed by the time in parentheses: name "A"
                        // and time "9-12" give "A(9-12)". A null part prints as "null".
                        docNameOne.setText(d.mDoctorList.get(0).mDocName + "(" + d.mDoctorList.get(0).
                                mTime + ")");
                        tittleOne.setText(d.mDoctorList.get(0).mDocTitle);
                        departmentOne.setText(d.mDoctorList.get(0).mClinic);
                        docId = d.mDoctorList.get(0).mDocId;
                        // The listener gets this holder, the context and the doctor id read just
                        // above; a null id is passed as is.
                        scheduleViewOne.setOnClickListener(new ScheduleOneClickListener(this,
                                context,docId));
                        break;
                    case 1:
                        scheduleViewTwo.setVisibility(View.VISIBLE);
                        docNameTwo.setText(d.mDoctorList.get(1).mDocName + "(" + d.mDoctorList.get(1).
                                mTime + ")");
                        tittleTwo.setText(d.mDoctorList.get(1).mDocTitle);
                        departmentTwo.setText(d.mDoctorList.get(1).mClinic);
                        docId = d.mDoctorList.get(1).mDocId;
                        scheduleViewTwo.setOnClickListener(new ScheduleTwoClickListener(this, context, docId));
                        break;
                    case 2:
                        scheduleViewThree.setVisibility(View.VISIBLE);
                        docNameThree.setText(d.mDoctorList.get(2).mDocName + "(" + d.mDoctorList.get(2).
                                mTime + ")");
                        tittleThree.setText(d.mDoctorList.get(2).mDocTitle);
                        departmentThree.setText(d.mDoctorList.get(2).mClinic);
                        docId = d.mDoctorList.get(2).mDocId;
                        scheduleViewThree.setOnClickListener(new ScheduleViewThreeClickListener(this, context, docId));
                        break;
                    case 3:
                        scheduleViewFour.setVisibility(View.VISIBLE);
                        docNameFour.setText(d.mDoctorList.get(3).mDocName + "(" + d.mDoctorList.get(3).
                                mTime + ")");
                        tittleFour.setText(d.mDoctorList.get(3).mDocTitle);
                        departmentFour.setText(d.mDoctorList.get(3).mClinic);
                        docId = d.mDoctorList.get(3).mDocId;
                        scheduleViewFour.setOnClickListener(new ScheduleViewFourClickListener(this, context, docId));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Maps "1" to "7" to Chinese weekday names, Monday through Sunday. Any other value gives an
     * empty label, and a null weekDay throws NullPointerException from the String switch.
     */
    private String getWeekDay(String weekDay) {
        String cnWeekDay;
        switch (weekDay) {
            case "1":
                cnWeekDay = "周一";
                break;
            case "2":
                cnWeekDay = "周二";
                break;
            case "3":
                cnWeekDay = "周三";
                break;
            case "4":
                cnWeekDay = "周四";
                break;
            case "5":
                cnWeekDay = "周五";
                break;
            case "6":
                cnWeekDay = "周六";
                break;
            case "7":
                cnWeekDay = "周日";
                break;
            default:
                cnWeekDay = "";
                break;
        }
        return cnWeekDay;
    }
}
