/*
 * Binds CommunityClinicMainActivity at runtime by resource name. It resolves the layout id, copies
 * the clinic id out of the launch extras, attaches three click listeners and fills the activity's
 * package-private view fields by casting each looked-up view. Every lookup uses an id name string
 * rather than a generated constant, so a layout or view id renamed in XML must also be renamed
 * here.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class CommunityClinicMainActivity$$Processor<T extends CommunityClinicMainActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T t, Context context) {
        // getIdentifier searches the app's own package and returns 0 when no layout with this name
        // exists.
        return t.getResources().getIdentifier("activity_community_clinic_main", "layout", context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T t, Bundle bundle) {
        // A missing bundle leaves clinicId as it was.
        if (bundle == null) {
            return;
        }
        // The current clinicId is the fallback, so a bundle without this key keeps the existing
        // value instead of writing null.
        t.clinicId = bundle.getString("clinic_appoint_info_id", t.clinicId);
    }

    @Override
    protected void bindViewsInternal(T t) {
        View v = null;
        v = getView(t, "btn_follow_community_clinic", null);
        // A listener is attached only when the view exists, and each listener receives both this
        // processor and the activity.
        if (v != null) {
            v.setOnClickListener(new FollowClickListener(this, t));
        }

        v = getView(t, "check_all_doctor", null);
        if (v != null) {
            v.setOnClickListener(new CheckAllDoctorClickListener(this, t));
        }

        v = getView(t, "clinic_phone_number", null);
        if (v != null) {
            v.setOnClickListener(new ClinicPhoneClickListener(this, t));
        }

        t.mDocListContainer = (android.widget.LinearLayout)(getView(t, "community_clinic_doc_list", t.mDocListContainer));
        t.mResidentDocContainer = (android.widget.LinearLayout)(getView(t, "community_resident_doc_list", t.mResidentDocContainer));
        t.mDoctorViewTitle = (android.widget.RelativeLayout)(getView(t, "clinic_doctor", t.mDoctorViewTitle));
        t.mResidentDocTittleLayout = (android.widget.RelativeLayout)(getView(t, "resident_doctor_layout", t.mResidentDocTittleLayout));
        t.mCommunityClinicTag = (android.widget.TextView)(getView(t, "community_clinic_tag", t.mCommunityClinicTag));
        t.mClinicName = (android.widget.TextView)(getView(t, "clinic_name", t.mClinicName));
        t.mCommunityAddress = (android.widget.TextView)(getView(t, "community_address", t.mCommunityAddress));
        t.addressLayout = (android.widget.RelativeLayout)(getView(t, "clinic_detail_address", t.addressLayout));
        t.thumbnailLayout = (android.widget.RelativeLayout)(getView(t, "thumbnail", t.thumbnailLayout));
        // The clinic_phone_number view that got a click listener above is also stored here, as are
        // the follow and check-all buttons below.
        t.clinicPhoneView = (android.widget.TextView)(getView(t, "clinic_phone_number", t.clinicPhoneView));
        t.mFollowNumView = (android.widget.TextView)(getView(t, "community_clinic_follow_num", t.mFollowNumView));
        t.mPicNumView = (android.widget.TextView)(getView(t, "pic_num", t.mPicNumView));
        t.mClinicImageView = (me.garsavio.base.image.WebImageView)(getView(t, "clinic_image_view", t.mClinicImageView));
        t.followBtn = (android.widget.TextView)(getView(t, "btn_follow_community_clinic", t.followBtn));
        t.btnCheckAll = (android.widget.TextView)(getView(t, "check_all_doctor", t.btnCheckAll));
    }
}
