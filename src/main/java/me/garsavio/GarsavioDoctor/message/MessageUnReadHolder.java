/*
 * Shows the total of unread messages in its own list cell, using the cell_message_readnum layout.
 */
package me.garsavio.GarsavioDoctor.message;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.dailyreq.UnreadCount;

public class MessageUnReadHolder extends G7ViewHolder<UnreadCount>
{
    @ViewBinding(idStr = "message_unread_num_badge")
    protected TextView mUnReadNumTv;

    @Override
    public int getViewLayout(UnreadCount data) {
        return R.layout.cell_message_readnum;
    }

    @Override
    protected void setData(Context context, UnreadCount data)
    {
        // String.valueOf is needed because TextView.setText with a bare int treats it as a string
        // resource id; a count of 0 shows "0".
        mUnReadNumTv.setText(String.valueOf(data.mUnReadNum));
    }

}
