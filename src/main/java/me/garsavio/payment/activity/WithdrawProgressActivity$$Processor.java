/*
 * Binds WithdrawProgressActivity to the "activity_withdraw_progress" layout. It fills the type,
 * amount, account icon, account, account info, status and record list views, and it reads the
 * record id from the "withdraw_record" extra. No click handlers are attached here.
 */
package me.garsavio.payment.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class WithdrawProgressActivity$$Processor<T extends WithdrawProgressActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T o, Context context) {
        int layoutID = 0;
        layoutID = o.getResources().getIdentifier("activity_withdraw_progress", "layout", context.getPackageName());
        return layoutID;
    }

    @Override
    protected void bindViewsInternal(final T o) {
        // handle fields
        o.type = (TextView) getView(o, "type", o.type);
        o.amount = (TextView) getView(o, "amount", o.amount);
        o.accountIcon = (ImageView) getView(o, "withdraw_account_icon", o.accountIcon);
        o.account = (TextView) getView(o, "withdraw_account", o.account);
        o.accountInfo = (TextView) getView(o, "withdraw_account_info", o.accountInfo);
        o.status = (TextView) getView(o, "status", o.status);
        // The ListView is bound like the other views; only the list itself is set here, not its
        // contents.
        o.recordList = (ListView) getView(o, "progress_list", o.recordList);
    }

    @Override
    protected void parseExtrasInternal(final T o, final Bundle extras) {
        if( extras != null ){
            // This file reads "withdraw_record" rather than "hp18", and keeps the current recordId
            // when the key is absent.
            o.recordId = extras.getString("withdraw_record", o.recordId);
        }
    }
}
