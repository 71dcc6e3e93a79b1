/*
 * Wires the incoming-call screen at runtime by resource name. It resolves the layout, finds views
 * by their id strings, attaches click listeners and copies intent extras into the activity's
 * fields. Because every lookup goes through a name string, these strings must match the resource
 * names in the package.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class VideoServiceAcceptActivity$$Processor<T extends VideoServiceAcceptActivity> extends ActivityProcessor<T>
{

    @Override
    protected void bindViewsInternal(final T activity)
    {
        // A listener is attached only when the lookup finds the view, so a missing view is skipped
        // rather than dereferenced.
        View acceptView = getView(activity, "video_service_accept_btn_accept", null);
        if (acceptView != null)
            acceptView.setOnClickListener(new AcceptClickListener(this, activity));

        View hangupView = getView(activity, "video_service_accept_btn_hangup", null);
        if (hangupView != null)
            hangupView.setOnClickListener(new HangupClickListener(this, activity));

        // Each field is reassigned from a fresh lookup, with its current value passed as the third
        // argument.
        activity.mAcceptBtn = ((Button) getView(activity, "video_service_accept_btn_accept", activity.mAcceptBtn));
        activity.mHangupBtn = ((Button) getView(activity, "video_service_accept_btn_hangup", activity.mHangupBtn));
        activity.mUserIcon = ((RoundedImageView) getView(activity, "video_service_accept_imageview_user_portrait", activity.mUserIcon));
        activity.mDocIcon = ((RoundedImageView) getView(activity, "video_service_accept_imageview_doc_portrait", activity.mDocIcon));
        activity.mUserName = ((TextView) getView(activity, "video_service_accept_textview_user_name", activity.mUserName));
        activity.mDocName = ((TextView) getView(activity, "video_service_accept_textview_doc_name", activity.mDocName));
    }

    @Override
    protected int layoutResource(T activity, Context context)
    {
        // getIdentifier returns 0 when the package has no layout of that name.
        return activity.getResources().getIdentifier("fragment_video_service_accept", "layout",
                context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T activity, Bundle bundle)
    {
        // With a null bundle every field keeps its prior value. Each getter's default is the
        // field's current value, so an absent key changes nothing.
        if (bundle != null)
        {
            if (bundle.containsKey("mtc_user_data"))
            {
                // The value is cast directly, so an extra of any other type throws
                // ClassCastException here.
                Object videoLiveInfo = bundle.get("mtc_user_data");
                activity.mVideoLiveInfo = ((VideoLiveInfo) videoLiveInfo);
            }
            activity.mIsVideo = bundle.getBoolean("extra_video", activity.mIsVideo);
            activity.mCallId = bundle.getInt("extra_call_id", activity.mCallId);
            activity.number = bundle.getString("extra_number", activity.number);
        }
    }
}
