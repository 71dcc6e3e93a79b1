/*
 * Fills SelfTestListHolder's image, title and subtitle fields from views found by resource name
 * under each row's root view, casting each to its widget type; the holder's current field value is
 * passed to getView as the third argument.
 */
package me.garsavio.knowledge.selftest;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class SelfTestListHolder$$Processor<T extends SelfTestListHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T host, View rootView) {
        host.imageView = (WebImageView) getView(rootView, "web_img", host.imageView);
        host.title = (TextView) getView(rootView, "self_test_item_title", host.title);
        host.subtitle = (TextView) getView(rootView, "self_test_item_subtitle", host.subtitle);
    }
}
