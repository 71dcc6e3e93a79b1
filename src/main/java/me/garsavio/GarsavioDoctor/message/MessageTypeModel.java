package me.garsavio.GarsavioDoctor.message;

import android.content.Context;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctor.message2.MessageSync;
import me.garsavio.model.ListModelWithHints;
import me.garsavio.model.dailyreq.MessageCategory;

/**
 * List model of the message types: the categories of MessageListModel, each with its unread count
 * and latest message from the local message database. All types come in one page.
 */
public final class MessageTypeModel extends ListModelWithHints<ArrayList<MessageCategory>> {
    private final MessageListModel mListModel;

    /**
     * The listener hears the end of each message sync, as with MessageListModel.
     */
    public MessageTypeModel(Context context, MessageSync.SyncListener listener) {
        // The list model is used only for its categories and their message info.
        this.mListModel = new MessageListModel(context, null, listener);
    }

    @Override
    protected final void getDataByRange(int start, int count) {
        ArrayList<MessageCategory> types = this.mListModel.getDefaultType();
        for (MessageCategory type : types) {
            // This runs for each category before the list is handed on; its return value is not
            // used.
            this.mListModel.getTypeMessageInfo(type);
        }
        // Every type goes into one page at start, whatever count was asked for.
        this.onRequestDataReturn(start, types);
    }

    @Override
    protected final boolean checkIfHasMore(ArrayList<MessageCategory> data) {
        // All types come in the first page, so there is never more to load.
        return false;
    }

    @Override
    public final String emptyHint() {
        return this.mListModel.emptyHint();
    }
}
