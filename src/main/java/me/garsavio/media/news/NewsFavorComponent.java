/*
 * Wraps a favor bar view that has a divider and two text buttons, so a screen can set each
 * button's text, left icon, click listener and enabled state. Construction binds the three views
 * through the registered processor, so the setters rely on the constructor having run. Showing the
 * second button also shows the divider.
 */
package me.garsavio.media.news;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.media.AppResources;

public class NewsFavorComponent {
    private Activity mActivity;
    private View mCustomView;

    @ViewBinding(idStr = "favor_bar_view_divider")
    protected View mViewDivider;

    @ViewBinding(idStr = "favor_bar_textview_share")
    protected TextView mTextRightBtn;

    @ViewBinding(idStr = "favor_bar_textview_favor")
    protected TextView mTextRightBtn2;

    public NewsFavorComponent(Activity activity) {
        // The bar is inflated with a null parent, so the caller attaches the view returned by
        // getCustomView.
        this(activity, activity.getLayoutInflater().inflate(AppResources.ResLayout.view_favor_bar, null));
    }

    public NewsFavorComponent(Activity activity, View customView) {
        mActivity = activity;
        mCustomView = customView;

        // getClass() is the runtime class, so a subclass is bound by the processor looked up for
        // that subclass.
        GeneralProcessor processor = (GeneralProcessor) ProcessorRegistry.adaptProcessor(getClass());
        processor.bindViews(this, mCustomView);
    }

    public View getCustomView() {
        return mCustomView;
    }

    protected void setViewVisible(View v, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden button takes no space in the bar.
        v.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setTextBtn(TextView v, String text, int resId) {
        v.setText(text);
        Resources res = mActivity.getResources();
        // The drawable goes on the left at its intrinsic size, and the top, right and bottom get
        // none.
        v.setCompoundDrawablesWithIntrinsicBounds(res.getDrawable(resId), null, null, null);
    }

    public void setTextRightBtn(String textId, int resId) {
        setViewVisible(mTextRightBtn, true);
        setTextBtn(mTextRightBtn, textId, resId);
    }

    public void setTextRightBtn2(String textId, int resId) {
        setViewVisible(mViewDivider, true);
        setViewVisible(mTextRightBtn2, true);
        setTextBtn(mTextRightBtn2, textId, resId);
    }

    public void setTextRightBtnListener(View.OnClickListener listener) {
        mTextRightBtn.setOnClickListener(listener);
    }

    public void setTextRightBtn2Listener(View.OnClickListener listener) {
        mTextRightBtn2.setOnClickListener(listener);
    }

    public void setTextRightBtnEnable(boolean enable) {
        mTextRightBtn.setEnabled(enable);
    }

    public void setTextRightBtn2Enable(boolean enable) {
        mTextRightBtn2.setEnabled(enable);
    }
}
