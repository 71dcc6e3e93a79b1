/*
 * Binds the appointment intro screen to its layout, views and launch arguments by resource name
 * rather than by generated ids. layoutResource looks up the layout id by name in the app's
 * package. bindViewsInternal resolves each named view into the matching field of the given
 * activity and attaches a DoctorDetailClickListener to the info view. parseExtrasInternal copies
 * three extras into activity fields. Every method writes only into the activity instance passed
 * in.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.widget.widget.AutoFeedLineLayout;

public class OfflineClinicAppointIntroActivity$$Processor<T extends OfflineClinicAppointIntroActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T t, Context context) {
        // getIdentifier returns 0 when the package has no layout with this name.
        return t.getResources().getIdentifier("activity_offline_clinic_appoint_intro", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T t) {
        View view = getView(t, "expert_index_info", null);
        // The click listener is attached only when the info view exists in the inflated layout;
        // otherwise taps on it have no handler from here.
        if (view != null) {
            view.setOnClickListener(new DoctorDetailClickListener(this, t));
        }
        t.mScrollView = (ScrollView) getView(t,"expert_index_scrollview",  t.mScrollView);
        t.mDocImageView = (RoundedImageView) getView(t,"expert_index_portrait",  t.mDocImageView);
        t.mDocDetailNameView = (TextView) getView(t,"expert_index_name",  t.mDocDetailNameView);
        t.mDocTittle = (TextView) getView(t,"expert_index_title",  t.mDocTittle);
        t.mDocExpertise = (TextView) getView(t,"expert_index_expertise",  t.mDocExpertise);
        t.mTVTag = (TextView) getView(t,"expert_index_tag",  t.mTVTag);
        t.mGoodAtLayout = (LinearLayout) getView(t,"expert_index_good_at_layout",  t.mGoodAtLayout);
        t.mGoodAtView = (AutoFeedLineLayout) getView(t,"expert_index_good_at",  t.mGoodAtView);
        t.mListView = (ListView) getView(t,"expert_index_appointment_list",  t.mListView);
        t.mEmptyView = (ImageView) getView(t,"expert_index_appointment_list_empty_view",  t.mEmptyView);
    }

    @Override
    protected void parseExtrasInternal(T t, Bundle bundle) {
        // Each read falls back to the field's current value, so an absent key leaves that field as
        // it was, and a null bundle leaves all three untouched.
        if (bundle != null) {
            t.mClinicDoctorId = bundle.getString("clinic_doctor_id", t.mClinicDoctorId);
            t.mFrom = bundle.getInt("k1", t.mFrom);
            t.mRecommedDoctorId = bundle.getString("recommend_doctor_id", t.mRecommedDoctorId);
        }
    }
}
