/*
 * Fills the three @ViewBinding fields of MessageTypeHolder from an inflated row view, looking each
 * view up by resource name.
 */
package me.garsavio.GarsavioDoctor.message;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class MessageTypeHolder$$Processor<T extends me.garsavio.GarsavioDoctor.message.MessageTypeHolder> extends GeneralProcessor<T>
{

    /**
     * Each lookup name must equal the idStr on the matching field, and getView also receives the
     * field's current value alongside the name.
     */
    @Override
    protected void bindViewsInternal(T target, android.view.View view)
    {
        ((me.garsavio.GarsavioDoctor.message.MessageTypeHolder) (target)).mIcon = (me.garsavio.base.image.WebImageView) getView(view, "message_type_imageview_icon", ((me.garsavio.GarsavioDoctor.message.MessageTypeHolder) (target)).mIcon);
        ((me.garsavio.GarsavioDoctor.message.MessageTypeHolder) (target)).mBadge = (android.widget.TextView) getView(view, "message_type_textview_badge", ((me.garsavio.GarsavioDoctor.message.MessageTypeHolder) (target)).mBadge);
        ((me.garsavio.GarsavioDoctor.message.MessageTypeHolder) (target)).mName = (android.widget.TextView) getView(view, "message_type_textview_name", ((me.garsavio.GarsavioDoctor.message.MessageTypeHolder) (target)).mName);
    }

}
