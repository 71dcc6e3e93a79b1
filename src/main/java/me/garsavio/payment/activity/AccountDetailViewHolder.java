/*
 * Renders one AccountDetail ledger row. getViewLayout names the row layout, and setData fills the
 * amount and time. setData then picks the type label, status text, status colour and arrow
 * visibility from item.type. setData uses all six annotated views, so they must be bound before it
 * runs.
 */
package me.garsavio.payment.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.payment.PaymentResources;
import me.garsavio.payment.data.AccountDetail;

public class AccountDetailViewHolder extends G7ViewHolder<AccountDetail> {

    @ViewBinding(idStr = "amount")
    public TextView amount;

    @ViewBinding(idStr = "type")
    public TextView type;

    @ViewBinding(idStr = "create_time")
    public TextView createTime;

    @ViewBinding(idStr = "status")
    public TextView status;

    @ViewBinding(idStr = "withdraw_failed")
    public View failText;

    @ViewBinding(idStr = "arrow")
    public View arrow;
    
    @Override
    public int getViewLayout(AccountDetail item) {
        return PaymentResources.LayoutRes2.account_detail_item;
    }

    @Override
    protected void setData(Context context, AccountDetail item) {

        amount.setText(item.amount);
        createTime.setText(item.createdTime);

        // Every call resets all four visibilities first. This undoes what an earlier item did to a
        // recycled row, for example a rejected withdrawal that hid the amount and status.
        failText.setVisibility(View.GONE);
        arrow.setVisibility(View.VISIBLE);
        status.setVisibility(View.VISIBLE);
        amount.setVisibility(View.VISIBLE);

        // Types are matched exactly and case-sensitively. An unlisted type sets no label and no
        // status text.
        if ("recharge".equals(item.type)) {
            type.setText(PaymentResources.PaymentStrings.recharge_recharge);
            status.setTextColor(context.getResources().getColor(PaymentResources.ColorRes2.A4));
            status.setText(PaymentResources.PaymentStrings.recharge_success);
            // INVISIBLE keeps the arrow's space in the layout, so the row does not shift. Only the
            // withdraw branch leaves the arrow visible.
            arrow.setVisibility(View.INVISIBLE);
        } else if ("withdraw".equals(item.type)) {
            type.setText(PaymentResources.PaymentStrings.recharge_withdraw);
            // A withdrawal's status comes from mRelateInfo.relateStatus. refunding and reject
            // match ignoring case, but refunded must match exactly. Any other value keeps the
            // arrow and sets no status text.
            if ("refunding".equalsIgnoreCase(item.mRelateInfo.relateStatus)) {
                status.setTextColor(context.getResources().getColor(PaymentResources.ColorRes2.A14));
                status.setText(PaymentResources.PaymentStrings.withdraw_ing);
            } else if ("reject".equalsIgnoreCase(item.mRelateInfo.relateStatus)) {
                // A rejected withdrawal shows only the failure view; status and amount are hidden.
                failText.setVisibility(View.VISIBLE);
                status.setVisibility(View.GONE);
                amount.setVisibility(View.GONE);
            } else if ("refunded".equals(item.mRelateInfo.relateStatus)) {
                status.setTextColor(context.getResources().getColor(PaymentResources.ColorRes2.A4));
                status.setText(PaymentResources.PaymentStrings.withdraw_success);
            }
        } else if ("refund".equals(item.type)) {
            type.setText(PaymentResources.PaymentStrings.refund);
            // These four types show only a label. The status is cleared so it does not repeat an
            // earlier item's text.
            status.setText("");
            arrow.setVisibility(View.INVISIBLE);
        } else if ("pay".equals(item.type)) {
            type.setText(PaymentResources.PaymentStrings.use);
            status.setText("");
            arrow.setVisibility(View.INVISIBLE);
        } else if ("prize".equals(item.type)) {
            type.setText(PaymentResources.PaymentStrings.prize);
            status.setText("");
            arrow.setVisibility(View.INVISIBLE);
        } else if ("transfer".equals(item.type)) {
            type.setText(PaymentResources.PaymentStrings.transfer);
            status.setText("");
            arrow.setVisibility(View.INVISIBLE);
        }
    }
}
