/*
 * Supplies the layout and wiring for DoctorPhoneAskSelectTimeFragment. It looks up the layout
 * resource by name and attaches the next-day and previous-day click listeners. It assigns the view
 * fields from views found by id name. It then copies intent extras into the fragment's fields
 * under the keys its @IntentArgs annotations declare.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

public class DoctorPhoneAskSelectTimeFragment$$Processor<T extends DoctorPhoneAskSelectTimeFragment> extends V4FragmentProcessor<T> {
    @Override // me.garsavio.g7anno.processor.V4FragmentProcessor
    protected int layoutResource(T fragment, Context context) {
        return fragment.getResources().getIdentifier("fragment_doctor_phone_ask_time", "layout", context.getPackageName());
    }

    @Override // me.garsavio.g7anno.processor.V4FragmentProcessor
    protected void bindViewsInternal(T fragment, View view) {
        // A null default means a view missing from the layout simply gets no listener.
        View view2 = getView(view, "phone_time_button_nextday", null);
        if (view2 != null) {
            view2.setOnClickListener(new NextDayClickListener(this, fragment));
        }
        View view3 = getView(view, "phone_time_button_prevday", null);
        if (view3 != null) {
            view3.setOnClickListener(new PrevDayClickListener(this, fragment));
        }
        // The current field value is passed as the fallback, so a missing view leaves the field as
        // it was.
        fragment.mPrevDayButton = getView(view, "phone_time_button_prevday", fragment.mPrevDayButton);
        fragment.mNextDayButton = getView(view, "phone_time_button_nextday", fragment.mNextDayButton);
        fragment.mDateView = (TextView) getView(view, "phone_time_textview_curday", fragment.mDateView);
        fragment.mTimesLayout = (ViewGroup) getView(view, "phone_time_layout_times", fragment.mTimesLayout);
        fragment.mPhoneView = (TextView) getView(view, "phone_time_edittext_phone_num", fragment.mPhoneView);
    }

    @Override // me.garsavio.g7anno.processor.V4FragmentProcessor
    protected void parseExtrasInternal(T fragment, Bundle bundle) {
        // With no bundle, every field keeps its initial value.
        if (bundle != null) {
            fragment.mDoctorId = bundle.getString("f4", fragment.mDoctorId);
            // bundle.get returns an Object, so the key is checked first to leave the field
            // untouched when it is absent. The string reads use the field itself as the default.
            if (bundle.containsKey("z13")) {
                fragment.mDoctorDetail = (ClinicDoctorDetail) bundle.get("z13");
            }
            fragment.mTime = bundle.getString("h13", fragment.mTime);
            fragment.mDate = bundle.getString("h12", fragment.mDate);
            fragment.mCellPhone = bundle.getString("g12", fragment.mCellPhone);
        }
    }
}
