/*
 * Renders one past-lecture row. getViewLayout returns the same layout for every item, and the
 * three ViewBinding fields attach to its text views. setData writes the subject, the time and a
 * speaker line, and uses the views without null checks, so they must be bound before it runs.
 */
package me.garsavio.live.model;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.live.LiveResources;

public class PastLiveListHolder extends G7ViewHolder<PastLiveDetail> {

    @ViewBinding(idStr = "live_introduction_past_live_title")
    protected TextView mLiveTitle;

    @ViewBinding(idStr = "live_introduction_past_live_time")
    protected TextView mLiveTime;

    @ViewBinding(idStr = "live_introduction_past_live_speaker")
    protected TextView mLiveSpeaker;

    @Override
    public int getViewLayout(PastLiveDetail pastLiveDetail) {
        return LiveResources.LayoutRes2.cell_past_live_list_item;
    }

    @Override
    protected void setData(Context context, PastLiveDetail data) {
        mLiveTitle.setText(data.mSubject);
        mLiveTime.setText(data.mTime);

        // The speaker line starts with the localized label, and each name is appended with a
        // trailing space. A label "Speakers: " with ["A", "B"] gives "Speakers: A B ". A null or
        // empty list shows only the label.
        String speakerText = context.getString(LiveResources.StringRes2.live_introduction_speaker);
        if (data.mPastLiveSpeakerList != null && !data.mPastLiveSpeakerList.isEmpty()) {
            for (String temp : data.mPastLiveSpeakerList) {
                speakerText += temp + " ";
            }
        }

        mLiveSpeaker.setText(speakerText);
    }
}
