/*
 * Binds an AskMoreDialog's views from its layout. Click listeners go on the ask and close views
 * first. Then eight dialog fields get views looked up through getView by string id name, each cast
 * to its field's widget type. The current field value is passed as the third argument of each
 * lookup.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.askmore;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class AskMoreDialog$$Processor<T extends AskMoreDialog> extends V4FragmentProcessor<T> {
    @Override
    protected void bindViewsInternal(T instance, View view) {
        // A listener is attached only when the lookup returns a view, so a layout without the ask
        // or close id leaves that click unhandled instead of throwing.
        View bAsk = getView(view, "dialog_askmore_bt_ask", null);
        if (bAsk != null) {
            bAsk.setOnClickListener(new AskClickListener(this, instance));
        }
        View ivClose = getView(view, "dialog_askmore_iv_close", null);
        if (ivClose != null) {
            ivClose.setOnClickListener(new CloseClickListener(this, instance));
        }
        // The ask id is looked up a second time, here to store the view in mTVAsk; the cast
        // requires that view to be a TextView.
        instance.mTVAsk = (TextView) getView(view, "dialog_askmore_bt_ask", instance.mTVAsk);
        instance.mLVDcotorList = (ListView) getView(view, "dialog_askmore_lv_doctorlist", instance.mLVDcotorList);
        instance.mLLContainer = (LinearLayout) getView(view, "dialog_alert_ll_container", instance.mLLContainer);
        instance.mTVTips = (TextView) getView(view, "dialog_askmore_tv_tips", instance.mTVTips);
        instance.mLLLoading = (LinearLayout) getView(view, "dialog_askmore_loading", instance.mLLLoading);
        instance.mProgressBar = (ProgressBar) getView(view, "dialog_askmore_loading_progress", instance.mProgressBar);
        instance.mIVLoadingFail = (ImageView) getView(view, "dialog_askmore_loading_fail", instance.mIVLoadingFail);
        instance.mTVLoadingFail = (TextView) getView(view, "dialog_askmore_loading_tip", instance.mTVLoadingFail);
    }
}
