/*
 * Row view holder for one AppItem in the download-apps list: setData fills the bound views and
 * hooks up the download button, and updateViews maps the item's state to one of several button and
 * label setups. aquireView binds the view fields through the annotation processor, so it has to
 * run before setData or updateViews touches them. The button carries the AppItem as its tag so the
 * click listener can tell which app was tapped. The three-argument updateViews redraws download
 * progress without touching the hint layout.
 */
package me.garsavio.askdoc.DoctorService.DownloadApps;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class DownloadAppViewHolder extends G7ViewHolder<AppList.AppItem> {
    GoldModuleDownloadAppsFragment.OnAppClickListener mClickAppListener;
    protected Context mContext;
    @ViewBinding(idStr = "download_app_textview_desc")
    protected TextView mDescView;
    @ViewBinding(idStr = "download_app_view_divider")
    protected View mDivider;
    @ViewBinding(idStr = "download_app_textview_download")
    protected TextView mDownloadBtn;
    @ViewBinding(idStr = "download_app_textview_already_taken")
    protected View mGoldTakenView;
    @ViewBinding(idStr = "download_app_textview_gold")
    protected TextView mGoldView;
    @ViewBinding(idStr = "cell_gold_download_linearlayout_text")
    protected View mHintLayout;
    @ViewBinding(idStr = "download_app_roundimageview_icon")
    protected WebImageView mIconView;
    @ViewBinding(idStr = "download_app_textview_name")
    protected TextView mNameView;
    @ViewBinding(idStr = "download_app_textview_rules")
    protected TextView mRulesView;

    public DownloadAppViewHolder(Context context, GoldModuleDownloadAppsFragment.OnAppClickListener onAppGetClickListener) {
        this.mContext = context;
        this.mClickAppListener = onAppGetClickListener;
    }

    @Override
    public int getViewLayout(AppList.AppItem data) {
        return AppResourceIds.LayoutRes2.cell_gold_download_app;
    }

    @Override
    protected void setData(Context context, AppList.AppItem data) {
        updateViews(data);
        // The item is stored as the button's tag, and a new ViewHolderClickListener is set on
        // every bind, so a recycled row carries the item it currently shows.
        this.mDownloadBtn.setTag(data);
        this.mDownloadBtn.setOnClickListener(new ViewHolderClickListener(this));
    }

    /**
     * Binds the annotated view fields from the inflated row using the processor that the registry
     * returns for this holder's runtime class.
     */
    public void aquireView(View view) {
        ((GeneralProcessor) ProcessorRegistry.adaptProcessor(getClass())).bindViews(this, view);
    }

    protected void showGoldTokenView() {
        this.mGoldView.setVisibility(View.GONE);
        this.mDownloadBtn.setVisibility(View.GONE);
        this.mGoldTakenView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides all three state views and writes the installed-before message into the description,
     * replacing the app description that updateViews set just before.
     */
    protected void showPreviousInstalledView() {
        this.mGoldView.setVisibility(View.GONE);
        this.mDownloadBtn.setVisibility(View.GONE);
        this.mGoldTakenView.setVisibility(View.GONE);
        this.mDescView.setText("已安装过该应用");
    }

    /**
     * This is the only state that makes the gold view visible and the only one with 12dp button
     * text; the others use 14dp.
     */
    protected void showTakeGoldView() {
        this.mGoldView.setVisibility(View.VISIBLE);
        this.mDownloadBtn.setVisibility(View.VISIBLE);
        this.mGoldTakenView.setVisibility(View.GONE);
        this.mDownloadBtn.setBackgroundResource(AppResourceIds.DrawableIds.button_bkg_green_40);
        this.mDownloadBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        this.mDownloadBtn.setText("领取金币");
    }

    protected void showInstallView() {
        this.mGoldTakenView.setVisibility(View.GONE);
        this.mDownloadBtn.setVisibility(View.VISIBLE);
        this.mDownloadBtn.setBackgroundResource(AppResourceIds.DrawableIds.button_bkg_green_40);
        this.mDownloadBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        this.mDownloadBtn.setText("安装");
    }

    /**
     * A current of -1 means no progress is known yet: a button still showing the waiting text is
     * reset to 0%, and any other text is kept.
     */
    protected void showDownloadingView(int current, int total) {
        this.mGoldTakenView.setVisibility(View.GONE);
        this.mDownloadBtn.setVisibility(View.VISIBLE);
        this.mDownloadBtn.setBackgroundResource(AppResourceIds.DrawableIds.button_bkg_brown);
        this.mDownloadBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        if (current == -1) {
            if (this.mDownloadBtn.getText().toString().equals("等待")) {
                this.mDownloadBtn.setText("0%");
            }
        } else if (total == -1) {
            // Total size unknown: show the downloaded amount instead of a percentage
            if (current < 1048576) {
                this.mDownloadBtn.setText(String.format("%.1fK", Double.valueOf(((double) ((float) current)) / 1024.0d)));
            } else if (current < 1073741824) {
                // Example: with total -1, a current of 524288 shows 512.0K and 3145728 shows 3.0M,
                // while values from 1073741824 up use the G form.
                this.mDownloadBtn.setText(String.format("%.1fM", Double.valueOf(((double) ((float) current)) / 1024.0d / 1024.0d)));
            } else {
                this.mDownloadBtn.setText(String.format("%.1fG", Double.valueOf(((double) ((float) current)) / 1024.0d / 1024.0d / 1024.0d)));
            }
        } else {
            // current * 100L is computed as a long, so large byte counts do not overflow before
            // the division; total must be non-zero here. Example: 50 of 200 shows 25%.
            this.mDownloadBtn.setText(String.format("%d%%", Integer.valueOf((int) ((current * 100L) / total))));
        }
    }

    protected void showWaittingView() {
        this.mGoldTakenView.setVisibility(View.GONE);
        this.mDownloadBtn.setVisibility(View.VISIBLE);
        this.mDownloadBtn.setBackgroundResource(AppResourceIds.DrawableIds.button_bkg_brown);
        this.mDownloadBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        this.mDownloadBtn.setText("等待");
    }

    protected void showOpenView() {
        this.mGoldTakenView.setVisibility(View.GONE);
        this.mDownloadBtn.setVisibility(View.VISIBLE);
        this.mDownloadBtn.setBackgroundResource(AppResourceIds.DrawableIds.button_bkg_green_40);
        this.mDownloadBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        this.mDownloadBtn.setText("打开");
    }

    protected void showDownloadView() {
        this.mGoldTakenView.setVisibility(View.GONE);
        this.mDownloadBtn.setVisibility(View.VISIBLE);
        this.mDownloadBtn.setBackgroundResource(AppResourceIds.DrawableIds.button_bkg_green_40);
        this.mDownloadBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        this.mDownloadBtn.setText("下载");
    }

    /**
     * The checks run in a fixed order and isGoldToken wins over any status; statuses 8, 10, 3, 4,
     * 5 and 2 each pick one view state, and any other value, including the fallback 7 from
     * getAppStatus, shows the download state.
     */
    public void updateViews(AppList.AppItem data, int current, int total) {
        this.mIconView.setImageURL(data.getAppIcon(), this.mContext);
        this.mNameView.setText(data.getAppName());
        this.mGoldView.setText("+ " + data.getAppGold());
        this.mDescView.setText(data.getAppDesc());
        this.mRulesView.setText(data.getAppRules());
        if (data.isGoldToken()) {
            showGoldTokenView();
        } else if (data.getAppStatus() == 8) {
            showPreviousInstalledView();
        } else if (data.getAppStatus() == 10) {
            showTakeGoldView();
        } else if (data.getAppStatus() == 3) {
            showInstallView();
        } else if (data.getAppStatus() == 4) {
            showDownloadingView(current, total);
        } else if (data.getAppStatus() == 5) {
            showWaittingView();
        } else if (data.getAppStatus() == 2) {
            showOpenView();
        } else {
            showDownloadView();
        }
    }

    /**
     * Used when binding a row: passes -1 for both counts so a downloading row keeps or resets its
     * text as showDownloadingView handles it, then applies the item's expanded flag to the hint
     * layout, which the three-argument form leaves alone.
     */
    public void updateViews(AppList.AppItem data) {
        updateViews(data, -1, -1);
        this.mHintLayout.setVisibility(data.isExpanded() ? View.VISIBLE : View.GONE);
    }

    public void showDivider(boolean visible) {
        this.mDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
