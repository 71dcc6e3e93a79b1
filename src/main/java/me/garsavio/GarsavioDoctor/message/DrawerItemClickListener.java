/*
 * Handles a tap on a message drawer row. It may broadcast a local intent chosen by the message
 * type, then recolours the title and subtitle, marks the message as viewed and finally navigates
 * by type.
 */
package me.garsavio.GarsavioDoctor.message;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

final class DrawerItemClickListener
        implements View.OnClickListener
{
    final MessageDrawerItemHolder mHolder;

    DrawerItemClickListener(MessageDrawerItemHolder holder)
    {
        this.mHolder = holder;
    }

    @Override
    public final void onClick(View view)
    {
        // A "graph" message qualifies only when it has both a problem id and a doctor name, while
        // "hospital_guide" needs only a problem id. For example, a graph message with an empty
        // doctorName sends no broadcast, because the feedback branch matches only the "feedback"
        // type.
        if (((mHolder.mInfo.type.equals("graph")) && (!TextUtils.isEmpty(mHolder.mInfo.extraInfo.problemId)) && (!TextUtils.isEmpty(mHolder.mInfo.extraInfo.doctorName))) || ((mHolder.mInfo.type.equals("hospital_guide")) && (!TextUtils.isEmpty(mHolder.mInfo.extraInfo.problemId))))
        {
            Intent intent = new Intent("me.garsavio.GarsavioIntent.ACTION_DOC_REPLIED_MSG_CLICKED");
            // Class.toString yields "class " followed by the fully qualified name, not the simple
            // name.
            intent.putExtra("SEND_INTENT_CLASS", MessageDrawerItemHolder.class.toString());
            if (mHolder.mInfo.type.equals("graph"))
            {
                intent.putExtra("problem_id", mHolder.mInfo.extraInfo.problemId);
                intent.putExtra("SERVICE_TYPE", "graph");
            }
            else if (mHolder.mInfo.type.equals("hospital_guide"))
            {
                intent.putExtra("problem_id", mHolder.mInfo.extraInfo.problemId);
                intent.putExtra("SERVICE_TYPE", "hospital_guide");
            }
            LocalBroadcastManager.getInstance(mHolder.mActivity).sendBroadcast(intent);
        }
        else if (mHolder.mInfo.type.equals("feedback")) {
            LocalBroadcastManager.getInstance(mHolder.mActivity).sendBroadcast(new Intent("me.garsavio.GarsavioIntent.ACTION_HIDE_FEEDBACK_BADGE"));
        }
        // Posting queues each colour change on its view instead of applying it inside this
        // handler.
        mHolder.mSubtitleView.post(new SubtitleColorRunnable(this));
        mHolder.mTitleView.post(new TitleColorRunnable(this));
        // The in-memory isViewed flag is set only when updateViewState returns true.
        if (mHolder.updateViewState(mHolder.mInfo.id, mHolder.mActivity)) {
            mHolder.mInfo.isViewed = 1;
        }
        // Navigation runs last, after the broadcast and the view-state update.
        mHolder.gotoByType();
    }
}
