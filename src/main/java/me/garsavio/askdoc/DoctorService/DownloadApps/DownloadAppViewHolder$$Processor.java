/*
 * Binds DownloadAppViewHolder's view fields by looking up each view in the row through its
 * resource name string, which matches the idStr of the holder's ViewBinding annotations.
 * DownloadAppViewHolder.aquireView asks ProcessorRegistry for the processor of its class and calls
 * bindViews on it.
 */
package me.garsavio.askdoc.DoctorService.DownloadApps;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class DownloadAppViewHolder$$Processor<T extends DownloadAppViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T target, View view) {
        // Each lookup also receives the field's current value as its third argument, and the
        // result is cast to the field's declared type.
        target.mIconView = (WebImageView) getView(view, "download_app_roundimageview_icon", target.mIconView);
        target.mNameView = (TextView) getView(view, "download_app_textview_name", target.mNameView);
        target.mGoldView = (TextView) getView(view, "download_app_textview_gold", target.mGoldView);
        target.mDescView = (TextView) getView(view, "download_app_textview_desc", target.mDescView);
        target.mRulesView = (TextView) getView(view, "download_app_textview_rules", target.mRulesView);
        target.mDownloadBtn = (TextView) getView(view, "download_app_textview_download", target.mDownloadBtn);
        target.mDivider = getView(view, "download_app_view_divider", target.mDivider);
        target.mGoldTakenView = getView(view, "download_app_textview_already_taken", target.mGoldTakenView);
        target.mHintLayout = getView(view, "cell_gold_download_linearlayout_text", target.mHintLayout);
    }
}
