/*
 * Binds a ProblemRefundDetailActivity to its screen. It resolves the layout by resource name,
 * attaches click handlers to the "check more" and "ask" views, and stores the header, panel,
 * button and list views in the activity's fields. It then copies three intent extras into the
 * activity's fields. Each view is located by its id name through getView, with the field's current
 * value passed as the third argument. The listener classes receive both this binder and the
 * activity, so clicks can reach the activity's handler methods.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class ProblemRefundDetailActivity$$Processor<T extends ProblemRefundDetailActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T receiver, Context context) {
        // getIdentifier looks the name up at runtime and returns 0 when the package has no layout
        // of that name.
        return receiver.getResources().getIdentifier("activity_problem_refund_detail", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T receiver) {
        View view;
        View.OnClickListener viewOnClickListener;
        view = getView(receiver, "doc_refund_tv_check_more", null);
        // A listener is attached only when the id resolves to a view, so a layout without this id
        // leaves the view without a handler instead of failing.
        if (view != null) {
            viewOnClickListener = new CheckMoreClickListener(this, receiver);
            view.setOnClickListener(viewOnClickListener);
        }
        View askView;
        View.OnClickListener askClickListener;
        // This is the same id that is stored in mTVAsk below, so that one view both gets the ask
        // handler and is kept as a field for relabelling.
        askView = getView(receiver, "act_pro_refund_tv_ask", null);
        if (askView != null) {
            askClickListener = new AskClickListener(this, receiver);
            askView.setOnClickListener(askClickListener);
        }
        receiver.mRlHeaderContainer = (RelativeLayout) getView(receiver, "doc_refund_rl_header_container", receiver.mRlHeaderContainer);
        receiver.mTvSuccessTitle = (TextView) getView(receiver, "doc_refund_iv_success_title", receiver.mTvSuccessTitle);
        receiver.mTvSuccessDesc = (TextView) getView(receiver, "doc_refund_iv_success_desc", receiver.mTvSuccessDesc);
        receiver.mLlNoDocs = (LinearLayout) getView(receiver, "doc_refund_ll_no_docs", receiver.mLlNoDocs);
        receiver.mLlHaveDocs = (LinearLayout) getView(receiver, "doc_refund_ll_have_docs", receiver.mLlHaveDocs);
        receiver.mLLDoctors = (LinearLayout) getView(receiver, "act_pro_refund_ll_doctors", receiver.mLLDoctors);
        receiver.mTVAsk = (TextView) getView(receiver, "act_pro_refund_tv_ask", receiver.mTVAsk);
        receiver.mLVDoctors = (ListView) getView(receiver, "act_pro_refund_lv_doctorlist", receiver.mLVDoctors);
    }

    @Override
    protected void parseExtrasInternal(T receiver, Bundle extras) {
        // With a null bundle nothing is read, and the fields keep their declared values:
        // mProblemId stays null and both flags stay false.
        if (extras != null) {
            final java.lang.String key;
            android.os.Bundle extras1;
            key = "f1";
            extras1 = extras;
            // Bundle.getString with a default returns that default when the key is absent or maps
            // to null, so a missing "f1" keeps the field's current value.
            receiver.mProblemId = extras1.getString(key, receiver.mProblemId);
            final java.lang.String key1;
            android.os.Bundle extras2;
            // The key is this literal text, dots included, so a sender must put the boolean under
            // exactly "Args.ARG_FROM_PROBLEM_DETAIL".
            key1 = "Args.ARG_FROM_PROBLEM_DETAIL";
            extras2 = extras;
            receiver.mIsFromProblemDetail = extras2.getBoolean(key1, receiver.mIsFromProblemDetail);
            final java.lang.String key2;
            android.os.Bundle extras3;
            key2 = "ARG_UPGRADE_TYPE";
            extras3 = extras;
            receiver.mIsUpgradeType = extras3.getBoolean(key2, receiver.mIsUpgradeType);
        }
    }
}
