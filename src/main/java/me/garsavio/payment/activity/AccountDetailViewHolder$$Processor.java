/*
 * Fills an AccountDetailViewHolder's six view fields from a row container, looking each one up by
 * the same string id as its @ViewBinding annotation. The casts require amount, type, create_time
 * and status to be TextViews in the row layout.
 */
package me.garsavio.payment.activity;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class AccountDetailViewHolder$$Processor<T extends AccountDetailViewHolder>
    extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T target, View container) {
        target.amount = (TextView)getView(container,"amount", target.amount);
        target.type = (TextView)getView(container,"type", target.type);
        target.createTime = (TextView)getView(container,"create_time", target.createTime);
        target.status = (TextView)getView(container,"status", target.status);
        // failText and arrow are held as plain Views, so these two need no cast.
        target.failText = getView(container,"withdraw_failed", target.failText);
        target.arrow = getView(container,"arrow", target.arrow);
    }
}
