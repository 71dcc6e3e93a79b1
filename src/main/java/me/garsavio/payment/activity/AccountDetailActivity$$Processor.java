/*
 * Binds AccountDetailActivity to its layout and views by resource name rather than by compiled id.
 * layoutResource resolves the layout, and bindViewsInternal fills the list and empty-state fields.
 */
package me.garsavio.payment.activity;

import android.content.Context;
import android.widget.ListView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class AccountDetailActivity$$Processor<T extends AccountDetailActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        // getIdentifier searches the context's package at runtime and returns 0 when no layout has
        // that name.
        return target.getResources().getIdentifier("activity_account_detail", "layout",
                context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target) {
        target.accountList = (ListView)getView(target,"account_detail_list", target.accountList);
        target.emptyView = getView(target,"empty_view", target.emptyView);
    }

}
