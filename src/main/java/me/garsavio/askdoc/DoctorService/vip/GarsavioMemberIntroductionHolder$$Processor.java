/*
 * Binds the title and description area of one introduction row by resource-name lookup in the
 * inflated row view.
 */
package me.garsavio.askdoc.DoctorService.vip;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class GarsavioMemberIntroductionHolder$$Processor<T extends GarsavioMemberIntroductionHolder> extends GeneralProcessor<T> {
    @Override // me.garsavio.g7anno.processor.GeneralProcessor
    protected void bindViewsInternal(T target, View view) {
        target.titleView = (TextView) getView(view, "garsavio_member_introduction_item_title", target.titleView);
        target.contentLayout = (LinearLayout) getView(view, "garsavio_member_introduction_item_content_layout", target.contentLayout);
    }
}
