/*
 * Binds the system message holder's mContentView to myproblem_system_hint_textview in the inflated
 * item, the same id the unknown-message holder uses.
 */
package me.garsavio.family.unlimit.viewholder;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

/*
* @see me.garsavio.family.unlimit.viewholder.UnlimitSystemMessageViewHolder
*/
public class UnlimitSystemMessageViewHolder$$Processor<T extends UnlimitSystemMessageViewHolder> extends GeneralProcessor<T>{

    @Override
    protected void bindViewsInternal(T t, View contentView) {
        t.mContentView = (TextView) getView(contentView, "myproblem_system_hint_textview", t.mContentView);
    }
}
