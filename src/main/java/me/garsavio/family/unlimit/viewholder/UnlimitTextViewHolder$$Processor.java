/*
 * Binds the text holder's mTextContentView to the view named textContent, cast to
 * ChatTextContentView, matching the holder's @ViewBinding value.
 */
package me.garsavio.family.unlimit.viewholder;

import android.view.View;

import me.garsavio.family.unlimit.ui.ChatTextContentView;
import me.garsavio.g7anno.processor.GeneralProcessor;

/*
* @see me.garsavio.family.unlimit.viewholder.UnlimitTextViewHolder
*/
public class UnlimitTextViewHolder$$Processor<T extends UnlimitTextViewHolder> extends GeneralProcessor<T>{

    @Override
    protected void bindViewsInternal(T t, View contentView) {
        t.mTextContentView = (ChatTextContentView) getView(contentView, "textContent", t.mTextContentView);
    }
}
