/*
 * Fills SendReplyActivity's annotated members. The layout is looked up by name at runtime, the
 * EditText is bound by its id name, and intent extras are copied into the four @IntentArgs fields.
 */
package me.garsavio.GarsavioDoctor.Modules.ReplyBoard;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class SendReplyActivity$$Processor<T extends SendReplyActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        // getIdentifier returns 0 when no layout with this name exists in the package.
        return target.getResources().getIdentifier("activity_send_reply", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target) {
        target.mContentEdit = (EditText) getView(target, "reply_edit_content", target.mContentEdit);
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {
        // With null extras, every field keeps its initial value.
        if (extras != null) {
            // Each default is the field's current value, so a missing extra leaves the initializer
            // in place. For example, mReplyId stays -1 when "reply_id" is absent.
            target.mReplyType = extras.getString("z4", target.mReplyType);
            target.mReplyId = extras.getInt("reply_id", target.mReplyId);
            target.mMainId1 = extras.getInt("main_id1", target.mMainId1);
            target.mMainId2 = extras.getInt("main_id2", target.mMainId2);
        }
    }
}
