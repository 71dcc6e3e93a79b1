/*
 * Binds LiveVideoRecordActivity to its layout and views by resource name. The layout id is
 * resolved at runtime, click listeners go to six controls, eleven view fields are filled, and room
 * and lecture ids are read from the launch extras.
 */
package me.garsavio.live;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.rtmp.ui.TXCloudVideoView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class LiveVideoRecordActivity$$Processor<T extends LiveVideoRecordActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T inputObject, Context context) {
        // getIdentifier resolves the layout by name in the app package at runtime and returns 0
        // when no layout of that name exists.
        return inputObject.getResources().getIdentifier("activity_live_video_record", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T inputObject) {
        // Each control is looked up by id name; when getView returns null that control simply gets
        // no listener.
        View view;
        view = getView(inputObject, "live_video_record_iv_audio", null);
        if (view != null) {
            view.setOnClickListener(new AudioClickListener2(this, inputObject));
        }
        view = getView(inputObject, "live_record_back", null);
        if (view != null) {
            view.setOnClickListener(new BackClickListener2(this, inputObject));
        }
        view = getView(inputObject, "live_video_record_iv_camera", null);
        if (view != null) {
            view.setOnClickListener(new CameraClickListener(this, inputObject));
        }
        view = getView(inputObject, "live_video_record_iv_light", null);
        if (view != null) {
            view.setOnClickListener(new LightClickListener(this, inputObject));
        }
        // The status, audio, light and message toggle controls get a listener here and are also
        // stored in fields below.
        view = getView(inputObject, "live_video_record_iv_status", null);
        if (view != null) {
            view.setOnClickListener(new StatusClickListener(this, inputObject));
        }
        view = getView(inputObject, "live_video_record_tv_msg_toggle", null);
        if (view != null) {
            view.setOnClickListener(new MsgToggleClickListener2(this, inputObject));
        }
        // Field lookups pass the field's current value as the last argument where listener lookups
        // pass null; each cast throws ClassCastException if the view has another type, while a
        // null result casts without error.
        inputObject.mTimeView = (TextView) getView(inputObject, "live_video_record_tv_time", inputObject.mTimeView);
        inputObject.mTipsView = (TextView) getView(inputObject, "live_video_record_tv_tips", inputObject.mTipsView);
        inputObject.mMsgLayout = (ViewGroup) getView(inputObject, "live_video_record_layout_msg", inputObject.mMsgLayout);
        inputObject.mVideoStatus = (ImageView) getView(inputObject, "live_video_record_iv_status", inputObject.mVideoStatus);
        inputObject.mRecordAudio = (ImageView) getView(inputObject, "live_video_record_iv_audio", inputObject.mRecordAudio);
        inputObject.mRecordLight = (ImageView) getView(inputObject, "live_video_record_iv_light", inputObject.mRecordLight);
        inputObject.mMsgToggleView = (TextView) getView(inputObject, "live_video_record_tv_msg_toggle", inputObject.mMsgToggleView);
        // The layout view under this name must be a TXCloudVideoView for the cast to succeed.
        inputObject.mVideoView = (TXCloudVideoView) getView(inputObject, "live_video_push_video_view", inputObject.mVideoView);
        inputObject.mUserNum = (TextView) getView(inputObject, "live_video_record_user_num", inputObject.mUserNum);
        inputObject.mRewardNum = (TextView) getView(inputObject, "live_video_record_reward_num", inputObject.mRewardNum);
        inputObject.mPraiseNum = (TextView) getView(inputObject, "live_video_record_praise_num", inputObject.mPraiseNum);
    }

    @Override
    protected void parseExtrasInternal(T inputObject, Bundle extras) {
        // Without extras both ids keep their current values.
        if (extras != null) {
            // The default is the field itself, so an absent or null ARG_LIVE_ROOM_ID leaves
            // mRoomId unchanged rather than clearing it.
            inputObject.mRoomId = extras.getString("ARG_LIVE_ROOM_ID", inputObject.mRoomId);
            inputObject.mLectureId = extras.getString("ARG_LIVE_LECTURE_ID", inputObject.mLectureId);
        }
    }
}
