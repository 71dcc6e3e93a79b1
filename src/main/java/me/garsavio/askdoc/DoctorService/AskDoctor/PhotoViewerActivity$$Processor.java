/*
 * Prepares the photo viewer: it looks up the layout by name, assigns each bound view field from
 * its layout id, and copies launch extras into the activity's fields.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class PhotoViewerActivity$$Processor<T extends PhotoViewerActivity>
        extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T activity, Context origin) {
        return activity.getResources()
                .getIdentifier("activity_photo_viewer", "layout", origin.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T activity) {
        // PhotoViewerActivity.onContinueCreate uses most of these fields directly, so each of
        // these ids needs to exist in activity_photo_viewer.
        activity.mActionBarContainer = super.getView(
                activity, "view_action_bar_normal_container", activity.mActionBarContainer);
        activity.mTitle = (TextView) super.getView(
                activity, "doc_style_tv_ab_title", activity.mTitle);
        activity.mBackIcon = super.getView(
                activity, "doc_style_iv_ab_back", activity.mBackIcon);
        activity.mViewPager = (ViewPager) super.getView(
                activity, "view_picture_viewPager", activity.mViewPager);
        activity.mDescContainer = super.getView(
                activity, "photo_view_sv_desc_container", activity.mDescContainer);
        activity.mPageNum = (TextView) super.getView(
                activity, "photo_view_tv_num", activity.mPageNum);
        activity.mPhotoDesc = (TextView) super.getView(
                activity, "photo_view_tv_desc", activity.mPhotoDesc);

    }

    @Override
    protected void parseExtrasInternal(T activity, Bundle extras) {
        // With no extras at all, every field keeps its default: mPosition stays 0 and both lists
        // stay null.
        if (extras != null){
            // keys
            activity.mPosition = extras.getInt("ARG_IMAGE_POSITION", activity.mPosition);
            // Each list is overwritten only when its key is present in the bundle.
            if (extras.containsKey("Arg.ARG_IMAGE_URLS")) {
                activity.mUrls = (ArrayList<String>) extras.get("Arg.ARG_IMAGE_URLS");
            }
            if (extras.containsKey("Arg.ARG_IMAGE_DESC")) {
                activity.mDescriptions = (ArrayList<String>) extras.get("Arg.ARG_IMAGE_DESC");
            }


        }
    }
}
