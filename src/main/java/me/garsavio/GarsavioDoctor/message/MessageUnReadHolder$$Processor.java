/*
 * Binds MessageUnReadHolder's single unread-count field by looking up the view named
 * "message_unread_num_badge", which must match the field's @ViewBinding idStr.
 */
package me.garsavio.GarsavioDoctor.message;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class MessageUnReadHolder$$Processor<T extends me.garsavio.GarsavioDoctor.message.MessageUnReadHolder> extends GeneralProcessor<T>
{

    @Override
    protected void bindViewsInternal(T target, android.view.View view)
    {
        ((me.garsavio.GarsavioDoctor.message.MessageUnReadHolder) (target)).mUnReadNumTv = (android.widget.TextView) getView(view, "message_unread_num_badge", ((me.garsavio.GarsavioDoctor.message.MessageUnReadHolder) (target)).mUnReadNumTv);
    }

}
