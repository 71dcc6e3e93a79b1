/*
 * List adapter for live messages that splits each base view type into two, one for the user's own
 * messages and one for others. It also hands the event bus to every message view holder it shows.
 */
package me.garsavio.live;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import de.greenrobot.event.EventBus;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.adapter.ViewHolderAdapter;
import me.garsavio.live.model.LiveMessage;
import me.garsavio.live.view.LiveMsgViewHolder;

public final class LiveMessageAdapter
        extends ViewHolderAdapter<LiveMessage> {
    protected EventBus mEventBus;

    public LiveMessageAdapter(Context context, EventBus eventBus) {
        super(context);
        this.mEventBus = eventBus;
    }

    @Override
    public final int getViewTypeCount() {
        // Doubling keeps every type returned by getItemViewType below this count.
        return super.getViewTypeCount() * 2;
    }

    @Override
    public final int getItemViewType(int position) {
        // Base type t becomes 2t, or 2t + 1 for the user's own messages; e.g. base 3 gives 6 or 7,
        // and with 4 base types the count is 8.
        int viewType = super.getItemViewType(position) * 2;
        if (((LiveMessage) getItem(position)).isMine) {
            viewType = viewType + 1;
        }
        return viewType;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View itemView = super.getView(position, convertView, parent);
        G7ViewHolder holder = (G7ViewHolder) itemView.getTag();
        if ((holder != null) && ((holder instanceof LiveMsgViewHolder))) {
            ((LiveMsgViewHolder) holder).setEventBus(this.mEventBus);
        }
        return itemView;
    }
}
