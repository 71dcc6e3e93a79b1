/*
 * Binds the detail fragment by resource name instead of compiled ids. layoutResource resolves the
 * layout name at run time, bindViewsInternal attaches the two button listeners and then fills
 * every view field, and parseExtrasInternal copies the service id and the video flag out of the
 * fragment arguments. Each listener gets both this processor and the fragment, so a click can
 * reach the fragment's handlers.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class VideoServiceDetailFragment$$Processor<T extends VideoServiceDetailFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T fragment, Context context) {
        // getIdentifier returns 0 when the package has no layout with this name, so renaming the
        // layout file means changing this string too.
        return fragment.getResources().getIdentifier("fragment_video_service_result", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T fragment, View contentView) {
        // A null result means no such view, and then no listener is attached instead of a crash.
        View mUpButtonView = getView(contentView, "video_service_detail_button_up", null);
        if (mUpButtonView != null) {
            mUpButtonView.setOnClickListener(new VideoDetailUpClickListener(this, fragment));
        }
        View mDownButtonView = getView(contentView, "video_service_detail_button_down", null);
        if (mDownButtonView != null) {
            mDownButtonView.setOnClickListener(new VideoDetailDownClickListener(this, fragment));
        }
        // Each lookup is passed the field's present value as its third argument; the two buttons
        // are looked up a second time here to fill their fields.
        fragment.mStatusTextView = (TextView) getView(contentView, "video_service_detail_textview_status", fragment.mStatusTextView);
        fragment.mStatusDetailTextView = (TextView) getView(contentView, "video_service_detail_textview_status_detail", fragment.mStatusDetailTextView);
        fragment.mStatusLayout = getView(contentView, "video_service_detail_layout_status", fragment.mStatusLayout);
        fragment.mLeftTextView1 = (TextView) getView(contentView, "video_service_detail_textview_1_left", fragment.mLeftTextView1);
        fragment.mLeftTextView2 = (TextView) getView(contentView, "video_service_detail_textview_2_left", fragment.mLeftTextView2);
        fragment.mLeftTextView3 = (TextView) getView(contentView, "video_service_detail_textview_3_left", fragment.mLeftTextView3);
        fragment.mRightTextView1 = (TextView) getView(contentView, "video_service_detail_textview_1_right", fragment.mRightTextView1);
        fragment.mRightTextView2 = (TextView) getView(contentView, "video_service_detail_textview_2_right", fragment.mRightTextView2);
        fragment.mRightTextView3 = (TextView) getView(contentView, "video_service_detail_textview_3_right", fragment.mRightTextView3);
        fragment.mReturnPaymentTextView = (TextView) getView(contentView, "video_service_detail_textview_return_payment", fragment.mReturnPaymentTextView);
        fragment.mUserPortraitIImageView = (WebImageView) getView(contentView, "video_service_detail_imageview_user_portrait", fragment.mUserPortraitIImageView);
        fragment.mDocPortraitIImageView = (WebImageView) getView(contentView, "video_service_detail_imageview_doc_portrait", fragment.mDocPortraitIImageView);
        fragment.mUserNameTextView = (TextView) getView(contentView, "video_service_detail_textview_user_name", fragment.mUserNameTextView);
        fragment.mDocNameTextView = (TextView) getView(contentView, "video_service_detail_textview_doc_name", fragment.mDocNameTextView);
        fragment.mUpButton = (Button) getView(contentView, "video_service_detail_button_up", fragment.mUpButton);
        fragment.mDownButton = (Button) getView(contentView, "video_service_detail_button_down", fragment.mDownButton);
    }

    @Override
    protected void parseExtrasInternal(T fragment, Bundle arguments) {
        if (arguments != null) {
            // Both reads are skipped when there are no arguments, leaving the service id null and
            // the flag false.
            fragment.mServiceId = arguments.getString("z0", fragment.mServiceId);
            fragment.mFromVideoingFlag = arguments.getBoolean("is_from_video", fragment.mFromVideoingFlag);
        }
    }
}
