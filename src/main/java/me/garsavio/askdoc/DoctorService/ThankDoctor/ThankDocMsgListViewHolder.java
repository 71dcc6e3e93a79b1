/*
 * Renders one ThankDocMsgDetail as a list cell. The holder names the cell layout, its annotated
 * TextViews are bound by ThankDocMsgListViewHolder$$Processor, and setData writes the sender name,
 * price and message into them.
 */
package me.garsavio.askdoc.DoctorService.ThankDoctor;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.g7anno.annotation.ViewBinding;

public class ThankDocMsgListViewHolder extends G7ViewHolder<ThankDocMsgDetail> {

    @ViewBinding(idStr = "cell_thank_doc_tv_msg_name")
    TextView mNameView;

    @ViewBinding(idStr = "cell_thank_doc_tv_msg_content")
    TextView mContentView;

    @ViewBinding(idStr = "cell_thank_doc_tv_msg_price")
    TextView mPriceView;

    @Override
    public int getViewLayout(ThankDocMsgDetail item) {
        return AppResourceIds.LayoutRes2.cell_thank_doctor_message;
    }

    @Override
    protected void setData(Context context, ThankDocMsgDetail thankDocMsgDetail) {
        mNameView.setText(thankDocMsgDetail.mName);
        // The price is an integer shown with the 元 suffix, so 50 becomes "50元".
        mPriceView.setText(String.format("%d元", thankDocMsgDetail.mPrice));
        // An empty or null message shows a placeholder string in gray; real text is shown in
        // black.
        if (TextUtils.isEmpty(thankDocMsgDetail.mContent)) {
            mContentView.setText(context.getString(AppResourceIds.StringRes2.thank_doctor_user_no_msg));
            mContentView.setTextColor(context.getResources().getColor(AppResourceIds.ColorIds.text_color_gray));
        } else {
            mContentView.setText(thankDocMsgDetail.mContent);
            mContentView.setTextColor(context.getResources().getColor(AppResourceIds.ColorIds.text_black));
        }

    }
}
