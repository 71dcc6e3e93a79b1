/*
 * Draws one step of a withdrawal progress timeline from a RecordDetail.HistoryRecord. The first
 * and last flags decide which connector bars show around the icon, so consecutive rows join into
 * one vertical line. Only the last step's icon depends on the record's status. setData uses the
 * bound views, so binding must come first.
 */
package me.garsavio.payment.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.payment.PaymentResources;
import me.garsavio.payment.data.RecordDetail;

public class AccountProgressViewholder extends G7ViewHolder<RecordDetail.HistoryRecord> {
    @Override
    public int getViewLayout(RecordDetail.HistoryRecord data) {
        return PaymentResources.LayoutRes2.account_progress_detail;
    }
    @ViewBinding(idStr = "up_bar")
    public View upBar;
    @ViewBinding(idStr = "down_bar")
    public View downBar;
    @ViewBinding(idStr = "bar")
    public View bar;
    @ViewBinding(idStr = "icon")
    public ImageView icon;
    @ViewBinding(idStr = "title")
    public TextView title;
    @ViewBinding(idStr = "datetime")
    public TextView dateTime;
    @ViewBinding(idStr = "detail")
    public TextView detail;
    @Override
    protected void setData(Context context, RecordDetail.HistoryRecord data) {
        // last is tested before first. A record flagged as both, such as a one-step history, is
        // drawn as the last step, with only the upper bar showing.
        if(data.last) {
            upBar.setVisibility(View.VISIBLE);
            downBar.setVisibility(View.INVISIBLE);
            bar.setVisibility(View.INVISIBLE);

            String withdrawStatus = data.status;
            int iconId;
            // A switch on a String compares with equals. refunded gives the success icon and
            // reject gives the failed icon. refunding and any unlisted status both give the
            // in-progress icon.
            switch (withdrawStatus) {
                case "refunding":
                    iconId = PaymentResources.DrawableRes2.inprogress;
                    break;
                case "refunded":
                    iconId = PaymentResources.DrawableRes2.withdrawsuccess;
                    break;
                case "reject":
                    iconId = PaymentResources.DrawableRes2.withdrawfailed;
                    break;
                default:
                    iconId = PaymentResources.DrawableRes2.inprogress;
                    break;
            }
            icon.setImageResource(iconId);
        } else if(data.first) {
            // The first step hides the bar above its dot and shows those below, so the line starts
            // at this dot.
            upBar.setVisibility(View.INVISIBLE);
            downBar.setVisibility(View.VISIBLE);
            bar.setVisibility(View.VISIBLE);
            icon.setImageResource(PaymentResources.DrawableRes2.progress_green_dot);
        } else {
            // Middle steps show all three bars, so the line runs through the dot.
            upBar.setVisibility(View.VISIBLE);
            downBar.setVisibility(View.VISIBLE);
            bar.setVisibility(View.VISIBLE);
            icon.setImageResource(PaymentResources.DrawableRes2.progress_green_dot);
        }
        // The three texts are set whichever branch ran, so a recycled row never keeps an earlier
        // record's text.
        dateTime.setText(data.dateTime);
        detail.setText(data.detail);
        title.setText(data.title);
    }
}
