/*
 * Wires TopicRepliesSendDialog to its layout and arguments. bindViewsInternal looks views up by
 * resource name under the root, attaches click listeners to the graph, ask, consult and cancel
 * views, then stores the content, label, icon and price views in the dialog's fields.
 * parseExtrasInternal copies the ask text, doctor id and name, and graphic price from the argument
 * bundle. Each listener is built with both this processor and the dialog, and the ask and consult
 * listeners forward the click to a dialog method.
 */
package me.garsavio.askdoc.DoctorService.Topic;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class TopicRepliesSendDialog$$Processor<T extends TopicRepliesSendDialog> extends V4FragmentProcessor<T> {
    @Override
    protected void bindViewsInternal(final T target, View root) {
        // A listener is attached only when its view is found, so a layout without one of these
        // names leaves that action unbound.
        final View graphView = getView(root, "dialog_topic_replies_send_rl_graph", null);
        if (graphView != null) {
            graphView.setOnClickListener(new AskTypeClickListener2(this, target));
        }

        final View askView = getView(root, "dialog_topic_replies_send_rl_ask", null);
        if (askView != null) {
            askView.setOnClickListener(new AskTypeClickListener(this, target));
        }

        final View consultView = getView(root, "dialog_topic_replies_send_iv_consult", null);
        if (consultView != null) {
            consultView.setOnClickListener(new ConsultClickListener(this, target));
        }

        final View cancelView = getView(root, "dialog_topic_replies_send_iv_cancel", null);
        if (cancelView != null) {
            cancelView.setOnClickListener(new SendDialogCancelClickListener(this, target));
        }

        target.mContentLinearLayout = (LinearLayout) getView(root, "dialog_topic_replies_send_ll_content", target.mContentLinearLayout);
        target.mTVComment = (TextView) getView(root, "dialog_topic_replies_send_tv_comment", target.mTVComment);
        target.mTVCommentNo = (TextView) getView(root, "dialog_topic_replies_send_tv_comment_no", target.mTVCommentNo);
        // The graph and ask containers are looked up again to fill typed fields. These casts
        // require both names to be RelativeLayouts in the layout.
        target.mGraphRelativeLayout = (RelativeLayout) getView(root, "dialog_topic_replies_send_rl_graph", target.mGraphRelativeLayout);
        target.mAskRelativeLayout = (RelativeLayout) getView(root, "dialog_topic_replies_send_rl_ask", target.mAskRelativeLayout);
        target.mTVGraph = (TextView) getView(root, "dialog_topic_replies_send_tv_graph", target.mTVGraph);
        target.mIVGraph = (ImageView) getView(root, "dialog_topic_replies_send_iv_graph", target.mIVGraph);
        target.mTVPrice = (TextView) getView(root, "dialog_topic_replies_send_tv_price", target.mTVPrice);
        target.mTVAsk = (TextView) getView(root, "dialog_topic_replies_send_tv_ask", target.mTVAsk);
        target.mIVAsk = (ImageView) getView(root, "dialog_topic_replies_send_iv_ask", target.mIVAsk);
        target.mTVCoin = (TextView) getView(root, "dialog_topic_replies_send_tv_coin", target.mTVCoin);
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle bundle) {
        if (bundle == null)
            return;

        // A null bundle leaves every field as it is. With a bundle, each absent key keeps the
        // field's current value as the default.
        target.mAskContent = bundle.getString("hp12", target.mAskContent);
        target.mDoctorId = bundle.getString("f4", target.mDoctorId);
        target.mDoctorName = bundle.getString("f5", target.mDoctorName);
        // g9 is read with getInt, so a price stored under another type also falls back to the
        // current value.
        target.mDoctorGraphicPrice = bundle.getInt("g9", target.mDoctorGraphicPrice);
    }
}
