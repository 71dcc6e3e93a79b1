/*
 * Wraps a custom action bar layout owned by an Activity: annotated view fields are bound through a
 * processor fetched for the runtime class, and setters then drive the title, back and close
 * images, navigation buttons, a custom area and an overflow popup. Construction binds the fields
 * from the given container, and isViewInited reports whether the root was found; setters that
 * dereference views without checks need that binding first. setRightNaviView swaps one inflated
 * view into the custom area and binds again, while setOverflowMenuItems builds a fresh PopupWindow
 * in a package-visible field.
 */
package me.garsavio.base.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.base.AppResources;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class GarsavioActionBar {

    @ViewBinding(idStr = "action_bar_content")
    protected View mActionBar;

    @ViewBinding(idStr = "action_bar_imageview_title")
    protected ImageView mIVTitle;
    
    @ViewBinding(idStr = "action_bar_imageview_close")
    protected ImageView mCloseBtn;

    @ViewBinding(idStr = "action_bar_textview_title")
    protected TextView mTVTitle;

    @ViewBinding(idStr = "action_bar_divider")
    protected View mActionBarDivider;

    @ViewBinding(idStr = "action_bar_button_navi")
    protected TextView mNaviBtn;

    @ViewBinding(idStr = "action_bar_button_img_navi")
    protected ImageButton mNaviImgBtn;

    @ViewBinding(idStr = "action_bar_button_img_navi2")
    protected ImageButton mNaviImgBtn2;
    
    @ViewBinding(idStr = "action_bar_button_over_flow")
    protected ImageButton mOverflowBtn;
    
    @ViewBinding(idStr = "action_bar_layout_custom")
    protected LinearLayout mLayoutCustom;
    
    /**
     * The one view last placed in mLayoutCustom by setRightNaviView, kept so the next call can
     * remove it first.
     */
    private View mPrevNaviView = null;
    
    protected Activity mActivity;

    PopupWindow mOverflowDlg;

    /**
     * Field initializers run before the constructor body, so the processor is already set when the
     * constructor calls initViews; getClass() makes a subclass get the processor registered for
     * its own class.
     */
    private GeneralProcessor mGeneralProcessor = (GeneralProcessor) ProcessorRegistry.adaptProcessor(getClass());

    protected GeneralProcessor getGeneralProcessor() {
        return mGeneralProcessor;
    }

    public GarsavioActionBar(Activity activity, View actionbar) {
        this.mActivity = activity;
        this.initViews(actionbar);
    }
    
    /**
     * Views are appended without removing earlier ones, so repeated calls stack them in
     * mLayoutCustom.
     */
    public void setCustomView(View customViiew) {
        this.mLayoutCustom.addView(customViiew);
    }

    /**
     * Uses the support action bar's custom view as the container; if that custom view is null,
     * initViews binds nothing and isViewInited stays false.
     */
    public GarsavioActionBar(AppCompatActivity activity) {
        this(activity, activity.getSupportActionBar().getCustomView());
    }

    /**
     * A null container leaves every bound field null. The overflow click listener is attached only
     * after binding, because mOverflowBtn is set by bindViews.
     */
    public void initViews(View actionBarContainer) {
        if (actionBarContainer != null) {
            this.mGeneralProcessor.bindViews(this, actionBarContainer);
            
            if (this.mOverflowBtn != null) {
                this.mOverflowBtn.setOnClickListener(new OverflowButtonClickListener(this));
            }
        }
    }

    public boolean isViewInited() {
        return this.mActionBar != null;
    }

    public void show(boolean show) {
        this.mActionBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }
    
    /**
     * Hides or shows the host activity's support action bar itself, unlike show(), which toggles
     * only the bound content view; for any other Activity type it does nothing.
     */
    public void showActionBar(boolean show) {
        if (this.mActivity instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) this.mActivity;
            if (show) {
                activity.getSupportActionBar().show();
            } else {
                activity.getSupportActionBar().hide();
            }
        }
    }

    public View getView() {
        return this.mActionBar;
    }
    
    /**
     * No null check: requires the divider to have been bound.
     */
    public void setActionBarDividerShow(boolean show){
        if(show){
            this.mActionBarDivider.setVisibility(View.VISIBLE);
        }else{
            this.mActionBarDivider.setVisibility(View.GONE);
        }
    }

    public void setTitle(int resId) {
        this.setTitle(mActivity.getString(resId));
    }

    public void setTitle(CharSequence title) {
        if (this.mTVTitle != null) {
            this.mTVTitle.setVisibility(View.VISIBLE);
            this.mTVTitle.setText(title);
        }
    }

    /**
     * The back arrow takes the left edge when shown, so the title padding drops to 0; when hidden
     * the title is indented 10dp instead. One listener instance serves both the arrow and the
     * title, so tapping either acts the same.
     */
    public void showBackBtn(boolean show) {
        if (show) {
            this.mIVTitle.setVisibility(View.VISIBLE);
            this.mIVTitle.setEnabled(true);
            this.mIVTitle.setImageResource(AppResources.Drawables.back_arrow_green);
            this.mTVTitle.setPadding(0, 0, 0, 0);
            this.mTVTitle.setEnabled(true);
            
            BackButtonClickListener listener = new BackButtonClickListener(this);
            this.mTVTitle.setOnClickListener(listener);
            this.mIVTitle.setOnClickListener(listener);
        } else {
            this.mIVTitle.setVisibility(View.GONE);
            this.mIVTitle.setEnabled(false);
            this.mTVTitle.setEnabled(false);
            this.mTVTitle.setPadding(AppUtils.dpToPx(this.mActivity, 10.0F), 0, 0, 0);
        }

    }

    public void showCloseBtn(boolean show) {
        this.mCloseBtn.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * True for both INVISIBLE and GONE, not only GONE.
     */
    public boolean isHideCloseBtn() {
        return this.mCloseBtn.getVisibility() != View.VISIBLE;
    }

    /**
     * Replaces whatever listener showBackBtn set on both views.
     */
    public void setBackBtnListener(View.OnClickListener listener) {
        this.mTVTitle.setOnClickListener(listener);
        this.mIVTitle.setOnClickListener(listener);
    }

    /**
     * The cast requires the title's parent to be a RelativeLayout. Disabling the title stops it
     * from acting as a clickable back target while centered.
     */
    public void setTitleInCenter() {
        if (this.mTVTitle != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.mTVTitle.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            this.mTVTitle.setLayoutParams(layoutParams);
            this.mTVTitle.setEnabled(false);
        }
    }

    public void setNaviBtn(String title, View.OnClickListener listener) {
        this.setNaviBtn(title, Integer.valueOf(View.VISIBLE), listener);
    }

    /**
     * A null visibility leaves the current visibility untouched; only the text and listener
     * change.
     */
    public void setNaviBtn(String title, Integer visibility, View.OnClickListener listener) {
        if (this.mNaviBtn != null) {
            this.mNaviBtn.setText(title);
            if (visibility != null) {
                this.mNaviBtn.setVisibility(visibility);
            }
            this.mNaviBtn.setOnClickListener(listener);
        }
    }

    /**
     * Looks the id up only inside the bound action bar view, so ids living elsewhere in the
     * activity are not found; the result must be a TextView or the cast throws.
     */
    public void setNaviBtn(int id, String title, View.OnClickListener listener) {
        if (this.mActionBar != null) {
            TextView btn = (TextView) this.mActionBar.findViewById(id);
            if (btn != null) {
                btn.setText(title);
                btn.setVisibility(View.VISIBLE);
                btn.setOnClickListener(listener);
            }
        } 
    }

    /**
     * Unlike setNaviBtn, visibility is left as it is, so a hidden button stays hidden.
     */
    public void setNaviBtnWithBackground(int resId, String title, View.OnClickListener listener) {
        if (this.mNaviBtn != null) {
            this.mNaviBtn.setText(title);
            this.mNaviBtn.setBackgroundResource(resId);
            this.mNaviBtn.setOnClickListener(listener);
        }
    }
    
    
    public void setNaviBtnWithTextColorAndBkg(String title, int textcolorResId, int bgResId, View.OnClickListener listener) {
        if (this.mNaviBtn != null) {
            this.mNaviBtn.setText(title);
            // textcolorResId is a color resource resolved to an ARGB value here, not a raw color.
            this.mNaviBtn.setTextColor(mActivity.getResources().getColor(textcolorResId));
            this.mNaviBtn.setBackgroundResource(bgResId);
            this.mNaviBtn.setOnClickListener(listener);
        }
    }
    

    public TextView getNaviButton() {
        return this.mNaviBtn;
    }

    public ImageButton getNaviImgBtn() {
        return this.mNaviImgBtn;
    }

    public void showNaviBtn(boolean show) {
        if (this.mNaviBtn != null) {
            this.mNaviBtn.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void showNaviBtn(int id, boolean show) {
        if (this.mActionBar != null) {
            View btn = this.mActionBar.findViewById(id);
            if (btn != null) {
                btn.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        } 
    }

    public void setImageNaviBtn(int id, int resId, View.OnClickListener l) {
        if (this.mActionBar != null) {
            ImageButton imgBtn = (ImageButton) this.mActionBar.findViewById(id);
            if (imgBtn != null) {
                imgBtn.setVisibility(View.VISIBLE);
                imgBtn.setImageResource(resId);
                imgBtn.setOnClickListener(l);
            }
        } 
    }

    public void showImageNaviBtn(int id, boolean show) {
        if (this.mActionBar != null) {
            View imageBtn = this.mActionBar.findViewById(id);
            if (imageBtn != null) {
                imageBtn.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        } 
    }
    
    /**
     * Layout id 0 is treated as "none" and does nothing. Inflating with a null root means the
     * root's layout_ attributes are not applied when it is added to mLayoutCustom.
     */
    public void setRightNaviView(int layoutId ) {
        if (layoutId != 0 && this.mActionBar != null) {
            LayoutInflater inflater = (LayoutInflater) this.mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View naviView = inflater.inflate(layoutId, null);
            if (naviView != null) {
                // Removing the previous inflated view keeps at most one view from this method in
                // the custom area; views added through setCustomView are not tracked and stay.
                if (this.mPrevNaviView != null) {
                    ViewGroup parent = (ViewGroup) this.mPrevNaviView.getParent();
                    parent.removeView(this.mPrevNaviView);
                }
                this.mLayoutCustom.addView(naviView);
                this.mPrevNaviView = naviView;
            }
            
            // Binding runs again, first over the action bar and then over the activity's content
            // view, so annotated fields can be resolved from views that exist only after this
            // inflation or outside the action bar.
            GeneralProcessor processor = this.mGeneralProcessor;
            processor.bindViews(this, this.mActionBar);
            processor.bindViews(this, this.mActivity.findViewById(android.R.id.content));
            
        }
    }

    
    /**
     * Same swap as the single-argument form, but it does not bind again; the listener goes on the
     * root of the inflated layout.
     */
    public void setRightNaviView(int layoutId, View.OnClickListener l) {
        if (layoutId != 0 && this.mActionBar != null) {
            LayoutInflater inflater = (LayoutInflater) this.mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View naviView = inflater.inflate(layoutId, null);
            if (naviView != null) {
                if (this.mPrevNaviView != null) {
                    ViewGroup parent = (ViewGroup) this.mPrevNaviView.getParent();
                    parent.removeView(this.mPrevNaviView);
                }
                this.mLayoutCustom.addView(naviView);
                this.mPrevNaviView = naviView;
                naviView.setOnClickListener(l);
            }
        }
    }
    
    public void setNaviImgBtn(int resId) {
        this.mNaviImgBtn.setImageResource(resId);
    }

    public void setNaviImgBtn(int resId, View.OnClickListener l) {
        this.setNaviImgBtn(this.mNaviImgBtn, resId, l);
    }

    /**
     * The transparent background removes the button's default background drawable, leaving only
     * the image.
     */
    public void setNaviImgBtnWithoutBackground(int resId, View.OnClickListener l) {
        this.setNaviImgBtn(this.mNaviImgBtn, resId, l);
        this.mNaviImgBtn.setBackgroundColor(Color.TRANSPARENT);
    }
    
    public void setNaviImgBtn2WithoutBackground(int resId, View.OnClickListener l) {
        this.setNaviImgBtn(this.mNaviImgBtn2, resId, l);
        this.mNaviImgBtn2.setBackgroundColor(Color.TRANSPARENT);
    }

    public void setNaviImgBtnEnable(boolean enable) {
        this.mNaviImgBtn.setEnabled(enable);
    }

    public void setNaviImgBtn2(int resId) {
        this.mNaviImgBtn2.setImageResource(resId);
    }

    public void setNaviImgBtn2(int resId, View.OnClickListener l) {
        this.setNaviImgBtn(this.mNaviImgBtn2, resId, l);
    }

    public void setNaviImgBtn2Enable(boolean enable) {
        this.mNaviImgBtn2.setEnabled(enable);
    }

    public void showOverflowBtn(boolean show) {
        this.mOverflowBtn.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * A new popup replaces any previous one on each call; nothing is shown here. An empty list
     * yields an empty popup.
     */
    public void setOverflowMenuItems(List<OverflowMenuItem> items) {
        LinearLayout layout = new LinearLayout(this.mActivity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundResource(AppResources.Drawables.action_bar_overflow_dlg_bg);

        for (OverflowMenuItem item : items) {
            // A separator goes before an item only when the item's first index in the list is
            // non-zero. OverflowMenuItem keeps identity equality, so with the list [a, b, a]
            // separators appear before b only: the second a reports index 0.
            if (items.indexOf(item) != 0) {
                View splitline = new View(mActivity);
                splitline.setBackgroundResource(AppResources.Drawables.action_bar_overflow_split_line);
                // Separator is 130dp wide and a fixed 2 pixels tall regardless of density.
                splitline.setLayoutParams(new ViewGroup.LayoutParams(AppUtils.dpToPx(mActivity, 130.0F), 2));
                layout.addView(splitline);
            }

            Button btn = new Button(mActivity);
            btn.setText(item.getContent());
            btn.setBackgroundColor(Color.TRANSPARENT);
            btn.setTextSize(15f);
            btn.setTextColor(mActivity.getResources().getColor(AppResources.DrawableIds.A2));
            btn.setOnClickListener(new OverflowItemClickListener(this, item));
            layout.addView(btn);
        }

        // Measures the layout with no constraints so its content size is computed before it is
        // placed in the popup.
        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // The true flag makes the popup focusable, so it takes key and touch focus while shown.
        this.mOverflowDlg = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // A non-null background together with outside-touchable lets a touch outside the popup
        // dismiss it.
        this.mOverflowDlg.setBackgroundDrawable(new BitmapDrawable());
        this.mOverflowDlg.setOutsideTouchable(true);

    }

    /**
     * Shared by the public image-button setters: it always makes the button visible, so setting an
     * image also reveals a hidden button.
     */
    private void setNaviImgBtn(ImageButton btn, int resId, View.OnClickListener l) {
        btn.setVisibility(View.VISIBLE);
        btn.setImageResource(resId);
        btn.setOnClickListener(l);
    }

    public void showNaviImgBtn(boolean isShow) {
        if (isShow) {
            this.mNaviImgBtn.setVisibility(View.VISIBLE);
        } else {
            this.mNaviImgBtn.setVisibility(View.GONE);
        }
    }

    public void showNaviImgBtn2(boolean isShow) {
        if (isShow) {
            this.mNaviImgBtn2.setVisibility(View.VISIBLE);
        } else {
            this.mNaviImgBtn2.setVisibility(View.GONE);
        }
    }

    /**
     * Pairs a menu label with the listener run for it; both are fixed at construction.
     */
    public static final class OverflowMenuItem {

        private String mContent;

        private View.OnClickListener mOnClickListener;

        public OverflowMenuItem(String content, View.OnClickListener listener) {
            this.mContent = content;

            this.mOnClickListener = listener;
        }

        public final String getContent() {
            return mContent;
        }

        public final View.OnClickListener getOnClickListener() {
            return mOnClickListener;
        }
    }

    public TextView getActionbarTitleView() {
        return this.mTVTitle;
    }

    /**
     * Any id of 0 or below hides the image and restores the 10dp title indent, matching the hidden
     * state of showBackBtn but without touching enabled state or listeners. Only mIVTitle is
     * null-checked; mTVTitle must be bound.
     */
    public void setBackImage(int resourceId) {
        if (this.mIVTitle != null) {
            if (resourceId > 0) {
                this.mIVTitle.setVisibility(View.VISIBLE);
                this.mIVTitle.setImageResource(resourceId);
                this.mTVTitle.setPadding(0, 0, 0, 0);
            } else {
                this.mIVTitle.setVisibility(View.GONE);
                this.mTVTitle.setPadding(AppUtils.dpToPx(this.mActivity, 10.0F), 0, 0, 0);
            }
        }
    }
    
    public void setCloseBtnListener(View.OnClickListener l) {
        this.mCloseBtn.setOnClickListener(l);
    }

}
