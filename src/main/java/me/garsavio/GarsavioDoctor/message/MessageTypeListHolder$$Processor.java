/*
 * Binds MessageTypeListHolder's type container and padding view from a row view by resource name.
 * The container is cast to LinearLayout, while the padding view is assigned without a cast.
 */
package me.garsavio.GarsavioDoctor.message;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class MessageTypeListHolder$$Processor<T extends me.garsavio.GarsavioDoctor.message.MessageTypeListHolder> extends GeneralProcessor<T>
{

    @Override
    protected void bindViewsInternal(T target, android.view.View view)
    {
        ((me.garsavio.GarsavioDoctor.message.MessageTypeListHolder) (target)).mTypeContainer = (android.widget.LinearLayout) getView(view, "type_container", ((me.garsavio.GarsavioDoctor.message.MessageTypeListHolder) (target)).mTypeContainer);
        ((me.garsavio.GarsavioDoctor.message.MessageTypeListHolder) (target)).mTypePadding = getView(view, "message_type_padding", ((me.garsavio.GarsavioDoctor.message.MessageTypeListHolder) (target)).mTypePadding);
    }

}
