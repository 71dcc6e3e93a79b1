/*
 * Wires a ServiceIntroFragment to its views by looking up resource names under a given root view.
 * It attaches click handlers for the thanks, detail and follow views, and fills each @ViewBinding
 * field with the matching view. It also reads the service type argument and resolves the
 * fragment's layout by name. The fragment calls bindViews with its inflated header as root, so
 * these lookups run against the header layout. The follow view is found twice: once to attach its
 * click handler and once to fill mTVFollow.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.widget.widget.AutoFeedLineLayout;

public class ServiceIntroFragment$$Processor<T extends ServiceIntroFragment> extends V4FragmentProcessor<T> {

    @Override
    protected void bindViewsInternal(final T instance, View root) {
        View view = null;
        // A click listener is attached only when the lookup yields a view, so a layout without
        // that id just leaves the handler unbound.
        view = getView(root, "doctor_home_textview_thanks", view);
        if (view != null) {
            (view).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ((ServiceIntroFragment) instance).onThanksClick(view);
                }
            });
        }
        // view is reset before each lookup so the previous lookup's result is not passed on as the
        // third argument.
        view = null;
        view = getView(root, "clinic_doctor_home_tv_detail", view);
        if (view != null) {
            (view).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ((ServiceIntroFragment) instance).onIntroLLClick(view);
                }
            });
        }
        view = null;
        view = getView(root, "doctor_home_button_follow", view);
        if (view != null) {
            (view).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ((ServiceIntroFragment) instance).onClickFollow(view);
                }
            });
        }
        // Each lookup passes the field's current value as its third argument, and the result is
        // cast to the field's declared widget type.
        instance.mAvatarView = (RoundedImageView) getView(root, "doctor_home_webimageview_avatar", instance.mAvatarView);
        instance.mDocNameView = (TextView) getView(root, "doctor_home_textview_name", instance.mDocNameView);
        instance.mDocArbterView = (TextView) getView(root, "doctor_home_is_arbiter", instance.mDocArbterView);
        instance.mTVOnline = (TextView) getView(root, "doctor_home_tv_online", instance.mTVOnline);
        instance.mDocTitleView = (TextView) getView(root, "doctor_home_textview_title", instance.mDocTitleView);
        instance.mHospitalView = (TextView) getView(root, "doctor_home_textview_hospital", instance.mHospitalView);
        instance.mTVFollow = (TextView) getView(root, "doctor_home_button_follow", instance.mTVFollow);
        instance.mTVGoodAt = (TextView) getView(root, "clinic_doctor_home_tv_intro", instance.mTVGoodAt);
        instance.mLLTag = (LinearLayout) getView(root, "doc_home_tag_ll", instance.mLLTag);
        instance.mLLGoodAt = (LinearLayout) getView(root, "doc_home_tag_ll_goodat", instance.mLLGoodAt);
        instance.mAfllGoodAt = (AutoFeedLineLayout) getView(root, "doc_home_tag_afll_goodat", instance.mAfllGoodAt);
        instance.mLLAssess = (LinearLayout) getView(root, "doc_home_tag_ll_assess", instance.mLLAssess);
        instance.mAfllAssess = (AutoFeedLineLayout) getView(root, "doc_home_tag_afll_assess", instance.mAfllAssess);
        instance.mAddressContanier = (LinearLayout) getView(root, "add_reg_address_container", instance.mAddressContanier);
    }

    @Override
    protected void parseExtrasInternal(T instance, Bundle b) {
        if (b != null) {

            // Uses the current mServiceType as the default, so a missing "arg_service_type" key
            // keeps the existing value.
            instance.mServiceType = b.getString("arg_service_type", instance.mServiceType);
        }
    }

    @Override
    protected int layoutResource(T instance, Context context) {
        // This resolves a different layout name from the one resolved for the activity.
        return instance.getResources().getIdentifier("fragment_refreshable_listview_demo", "layout", context.getPackageName());
    }

}
