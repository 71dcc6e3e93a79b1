/*
 * Long-press handler for community message rows that returns false, so it reports the long press
 * as not consumed and other handling can proceed.
 */
package me.garsavio.GarsavioDoctor.message;

import android.view.View;

final class CommunityMessageLongClickListener
        implements View.OnLongClickListener
{
    final CommunityMessageViewHolder mHolder;

    CommunityMessageLongClickListener(CommunityMessageViewHolder holder)
    {
        this.mHolder = holder;
    }

    @Override
    public final boolean onLongClick(View view)
    {
        return false;
    }
}
