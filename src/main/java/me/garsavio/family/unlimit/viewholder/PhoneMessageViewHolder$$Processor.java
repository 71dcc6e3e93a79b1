/*
 * Binds PhoneMessageViewHolder's message text view from the item view by the id name in its
 * @ViewBinding annotation. The field's current value is passed to getView.
 */
package me.garsavio.family.unlimit.viewholder;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class PhoneMessageViewHolder$$Processor<T extends PhoneMessageViewHolder> extends GeneralProcessor<T> {
    @Override // me.garsavio.g7anno.processor.GeneralProcessor
    protected void bindViewsInternal(T t, View view) {
        t.mMessageTextView = (TextView) getView(view, "chat_phone_message_textview", t.mMessageTextView);
    }
}
