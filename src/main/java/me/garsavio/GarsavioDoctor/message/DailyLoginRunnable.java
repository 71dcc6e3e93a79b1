package me.garsavio.GarsavioDoctor.message;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.model.dailyreq.MessageCategory;
import me.garsavio.model.dailyreq.MessageSummary;
import me.garsavio.model.dailyreq.UnreadCount;
import me.garsavio.model.data.usercenter.MessageInfo;

/**
 * Reads one page of the message center from the local message database off the main thread.
 * The overview (no type list) starts with the category summary and the unread count of the doctor
 * messages, followed by the doctor messages; a category page lists the messages of its sub types.
 */
final class DailyLoginRunnable extends AsyncTask<Void, Void, ArrayList<Object>> {
    final MessageListModel model;
    final int start;
    final int count;

    DailyLoginRunnable(MessageListModel model, int start, int count) {
        this.model = model;
        this.start = start;
        this.count = count;
    }

    @Override
    protected final ArrayList<Object> doInBackground(Void... params) {
        ArrayList<Object> page = new ArrayList<Object>();
        if (this.model.mTypeList != null) {
            page.addAll(this.model.mMessageDataManager.getItems(this.start, this.count, this.model.mTypeList));
            return page;
        }
        ArrayList<MessageCategory> categories = this.model.getDefaultType();
        for (MessageCategory category : categories) {
            this.model.getTypeMessageInfo(category);
        }
        MessageCategory doctor = this.model.getDoctorMessage(categories);
        int offset = this.start;
        if (this.start == 0) {
            MessageSummary summary = new MessageSummary();
            summary.mMessageList = categories;
            summary.mDoctorMessageNum = doctor == null ? 0 : doctor.unreadNum;
            page.add(summary);
            if (summary.mDoctorMessageNum > 0) {
                UnreadCount unread = new UnreadCount();
                unread.mUnReadNum = summary.mDoctorMessageNum;
                page.add(unread);
            }
        } else {
            // The rows above the doctor messages are not messages, so they do not count as offset.
            List shown = this.model.getDataAsList();
            if (shown != null) {
                for (Object item : shown) {
                    if (!(item instanceof MessageInfo)) {
                        offset--;
                    }
                }
            }
        }
        if (doctor != null) {
            page.addAll(this.model.mMessageDataManager.getItems(Math.max(offset, 0), this.count, doctor.subTypeList));
        }
        return page;
    }

    @Override
    protected final void onPostExecute(ArrayList<Object> page) {
        this.model.onRequestDataReturn(this.start, page);
    }
}
