/*
 * Connects CommunityFloorDetailActivity to its layout, views and intent extras by name at runtime.
 * The layout and view ids are looked up as resource names. The sign and reply text views get click
 * listeners and are stored in the activity's fields, and the floor_id and z1 extras are copied
 * into fields as well.
 */
package me.garsavio.media.community.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class CommunityFloorDetailActivity$$Processor<T extends CommunityFloorDetailActivity>
        extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        // getIdentifier yields 0 when the app package has no layout with this name.
        return target.getResources().getIdentifier("activity_community_floor_detail", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(final T target) {
        View _view;

        _view = getView(target, "activity_floor_detail_textview_reply", null);
        if (_view != null) {
            _view.setOnClickListener(new FloorDetailReplyClickListener(this, target));
        }

        _view = getView(target, "activity_floor_detail_textview_sign", null);
        if (_view != null) {
            _view.setOnClickListener(new FloorDetailSignUpClickListener(this, target));
        }

        // Each field lookup passes the field's current value as the fallback argument, after the
        // same views were given listeners above.
        target.mSignUpTextView = (TextView) getView(target, "activity_floor_detail_textview_sign", target.mSignUpTextView);
        target.mReplyTextView = (TextView) getView(target, "activity_floor_detail_textview_reply", target.mReplyTextView);
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {
        if (extras != null) {
            // A missing key keeps the field's current value, because that value is passed as the
            // Bundle default.
            target.mFloorId = extras.getInt("floor_id", target.mFloorId);
            target.mNickName = extras.getString("z1", target.mNickName);
        }
    }

}
