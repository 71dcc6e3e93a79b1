/*
 * Binds the schedule row's views to the holder's fields. Each view is looked up under the same id
 * name that its field's @ViewBinding annotation gives, and the field's current value is passed to
 * the lookup. The results are cast to TextView for the labels and to LinearLayout for the four
 * doctor slots.
 */
package me.garsavio.family.offlineclinic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class ClinicScheduleViewHold$$Processor<T extends ClinicScheduleViewHold> extends GeneralProcessor<T> {

    protected void bindViewsInternal(T t, View rootView) {
        // Each name here must match the annotation on its field; renaming one without the other
        // leaves the two pointing at different ids.
        t.scheduleWeek = (TextView) getView(rootView, "schedule_weekday", t.scheduleWeek);
        t.scheduleDate = (TextView) getView(rootView, "schedule_date", t.scheduleDate);
        t.docNameOne = (TextView) getView(rootView, "schedule_doc_name_one", t.docNameOne);
        t.docNameTwo = (TextView) getView(rootView, "schedule_doc_name_two", t.docNameTwo);
        t.docNameThree = (TextView) getView(rootView, "schedule_doc_name_three",t.docNameThree);
        t.docNameFour = (TextView) getView(rootView, "schedule_doc_name_four",t.docNameFour);
        t.departmentOne = (TextView) getView(rootView, "schedule_department_one",
                t.departmentOne);
        t.departmentTwo = (TextView) getView(rootView, "schedule_department_two",
                t.departmentTwo);
        t.departmentThree = (TextView) getView(rootView, "schedule_department_three",
                t.departmentThree);
        t.departmentFour = (TextView) getView(rootView, "schedule_department_four",
                t.departmentFour);
        // The ids are spelled "tittle" and must stay so to match the annotations on the title
        // fields.
        t.tittleOne = (TextView) getView(rootView, "schedule_tittle_one",
                t.tittleOne);
        t.tittleTwo = (TextView) getView(rootView, "schedule_tittle_two",
                t.tittleTwo);
        t.tittleThree = (TextView) getView(rootView, "schedule_tittle_three",
                t.tittleThree);
        t.tittleFour = (TextView) getView(rootView, "schedule_tittle_four",
                t.tittleFour);
        // A view of another type under one of these names throws ClassCastException at the cast.
        t.scheduleViewOne = (LinearLayout) getView(rootView, "schedule_one", t.scheduleViewOne);
        t.scheduleViewTwo = (LinearLayout) getView(rootView, "schedule_two", t.scheduleViewTwo);
        t.scheduleViewThree = (LinearLayout) getView(rootView, "schedule_three", t.scheduleViewThree);
        t.scheduleViewFour = (LinearLayout) getView(rootView, "schedule_four", t.scheduleViewFour);
    }
}
