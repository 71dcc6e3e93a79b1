/*
 * Binds ClinicDoctorTrycardHomeActivity to its layout by resource name. It resolves the layout id
 * from the package's resources, attaches click listeners that forward to the activity's handlers,
 * fills the activity's view fields, and reads the doctor id from the launch extras. Views are
 * looked up by string name, so renaming a layout id breaks the binding without a compile error.
 */
package me.garsavio.family.trycard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class ClinicDoctorTrycardHomeActivity$$Processor<T extends ClinicDoctorTrycardHomeActivity> extends ActivityProcessor<T> {

    public ClinicDoctorTrycardHomeActivity$$Processor() {
        super();
    }

    @Override
    protected int layoutResource(T activity, Context context) {
        // getIdentifier returns 0 when no layout with this name exists in the package.
        return activity.getResources().getIdentifier("activity_clinic_doctor_trycard_home", "layout",
                context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T activity) {
        View view = this.getView(activity, "doctor_home_textview_thanks", null);
        // Each listener is attached only if its view exists in the layout; a missing view is
        // skipped without error.
        if(view != null) {
            View.OnClickListener listener = new ThanksClickListener(this, activity);
            view.setOnClickListener(listener);
        }

        view = this.getView(activity, "view_clinic_doctor_home_ratings", null);
        if(view != null) {
            View.OnClickListener listener = new DoctorDetailClickListener(this, activity);
            view.setOnClickListener(listener);
        }

        view = this.getView(activity, "try_card_service_layout_problem", null);
        if(view != null) {
            View.OnClickListener listener = new ProblemClickListener(this, activity);
            view.setOnClickListener(listener);
        }

        // The follow button gets a click listener here and is also stored as followView below, so
        // one view serves as both the trigger and the status display.
        view = this.getView(activity, "doctor_home_button_follow", null);
        if(view != null) {
            View.OnClickListener listener = new FollowClickListener(this, activity);
            view.setOnClickListener(listener);
        }

        // Each view is cast to the type its field declares, so a layout view of another type fails
        // here with ClassCastException.
        activity.mHospitalView = (TextView) this.getView(activity, "doctor_home_textview_hospital", activity.mHospitalView);
        activity.mAvatarView = (RoundedImageView) this.getView(activity, "doctor_home_webimageview_avatar", activity.mAvatarView);
        activity.mDocNameView = (TextView) this.getView(activity, "doctor_home_textview_name", activity.mDocNameView);
        activity.mDocTitleView = (TextView) this.getView(activity, "doctor_home_textview_title", activity.mDocTitleView);
        activity.mDocGoodAtView = (TextView) this.getView(activity, "clinic_doctor_home_tv_intro", activity.mDocGoodAtView);
        activity.mProblemIcon = (ImageView) this.getView(activity, "try_card_service_iv_problem_icon", activity.mProblemIcon);
        activity.mProblemButton = (TextView) this.getView(activity, "doctor_try_problem_button_follow", activity.mProblemButton);
        activity.mProbleName = (TextView) this.getView(activity, "try_card_service_problem_text_name", activity.mProbleName);
        activity.mProblemIntro = (TextView) this.getView(activity, "try_card_service_problem_text_intro", activity.mProblemIntro);
        activity.followView = (TextView) this.getView(activity, "doctor_home_button_follow", activity.followView);
    }

    @Override
    protected void parseExtrasInternal(T activity, Bundle bundle) {
        if(bundle != null) {
            // Bundle.getString with a default keeps the current mDoctorId when the "f4" extra is
            // absent.
            activity.mDoctorId = bundle.getString("f4", activity.mDoctorId);
        }
    }
}
