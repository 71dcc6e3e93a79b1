/*
 * Fills the seven view fields of an AccountProgressViewholder from a row container, by the string
 * ids that match its @ViewBinding annotations. The icon is cast to ImageView, and title, dateTime
 * and detail to TextView, so the layout must use those view types.
 */
package me.garsavio.payment.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class AccountProgressViewholder$$Processor<T extends AccountProgressViewholder>
    extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T target, View container) {
        target.upBar = getView(container,"up_bar", target.upBar);
        target.downBar = getView(container,"down_bar", target.downBar);
        target.bar = getView(container,"bar", target.bar);
        target.icon = (ImageView)getView(container,"icon",
                target.icon);
        target.title = (TextView)getView(container,"title", target.title);
        // The field is named dateTime, but its id is the all-lowercase "datetime".
        target.dateTime = (TextView)getView(container,"datetime",
                target.dateTime);
        target.detail = (TextView)getView(container,"detail", target.detail);
    }
}
