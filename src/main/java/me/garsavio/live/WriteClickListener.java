/*
 * Click listener that forwards each click to LiveBottomOptionFragment.onWriteClick, passing the
 * clicked view.
 */
package me.garsavio.live;

import android.view.View;

final class WriteClickListener
    implements View.OnClickListener
{
    final LiveBottomOptionFragment$$Processor processor;
    final LiveBottomOptionFragment fragment;

    WriteClickListener(LiveBottomOptionFragment$$Processor processor, LiveBottomOptionFragment fragment)
    {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        // Nothing is read or changed here before the call; the fragment handles the write action.
        this.fragment.onWriteClick(view);
    }
}
