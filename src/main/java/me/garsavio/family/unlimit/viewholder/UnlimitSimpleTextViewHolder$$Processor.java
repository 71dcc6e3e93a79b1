/*
 * Binds the simple text holder's mReminderTextView to the view named reminder_tv in the inflated
 * item, matching the holder's @ViewBinding value.
 */
package me.garsavio.family.unlimit.viewholder;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

/*
* @see me.garsavio.family.unlimit.viewholder.UnlimitSimpleTextViewHolder
*/
public class UnlimitSimpleTextViewHolder$$Processor<T extends UnlimitSimpleTextViewHolder> extends GeneralProcessor<T>{

    @Override
    protected void bindViewsInternal(T t, View contentView) {
        t.mReminderTextView = (TextView) getView(contentView, "reminder_tv", t.mReminderTextView);
    }
}
