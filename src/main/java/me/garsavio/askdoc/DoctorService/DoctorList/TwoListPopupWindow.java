/*
 * Base for popups that show two lists side by side. The constructor inflates the layout, sizes the
 * popup to fill the window and makes a touch on the content dismiss it. It then gives both lists
 * the same divider and asks the subclass for the left and right adapters.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.cyutil.os.DeviceInfo;
import me.garsavio.g7anno.annotation.ContentView;

@ContentView(idStr = "layout_two_list")
public abstract class TwoListPopupWindow extends PopupWindow {
    public BaseAdapter mLeftAdapter;
    protected ListView mLeftListView;
    public BaseAdapter mRightAdapter;
    protected ListView mRightListView;
    public Context mContext = null;

    public TwoListPopupWindow(Context context) {
        super(context);
        this.mContext = context;
        // initView runs inside the constructor, so a subclass's getLeftAdapter and getRightAdapter
        // are called before that subclass's own field initializers run.
        initView();
    }

    protected void initView() {
        View allListView = LayoutInflater.from(this.mContext).inflate(AppResourceIds.LayoutRes2.layout_two_list, (ViewGroup) null);
        setContentView(allListView);
        // MATCH_PARENT for both sizes, so the popup covers the whole window.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable(this.mContext.getResources(), (Bitmap) null));
        setFocusable(true);
        getContentView().setFocusableInTouchMode(true);
        // Touches that the lists do not consume reach the content view and dismiss the popup.
        getContentView().setOnTouchListener(new TouchDismissListener(this));
        this.mLeftListView = (ListView) allListView.findViewById(AppResourceIds.IdRes2.two_list_window_left);
        this.mRightListView = (ListView) allListView.findViewById(AppResourceIds.IdRes2.two_list_window_right);
        this.mLeftListView.setDivider(this.mContext.getResources().getDrawable(AppResourceIds.DrawableIds.list_divider_line_bkg));
        // Both dividers use the same drawable at a height of 0.5 dp, converted to pixels by
        // dip2px.
        this.mLeftListView.setDividerHeight(DeviceInfo.dip2px(this.mContext, 0.5f));
        this.mRightListView.setDivider(this.mContext.getResources().getDrawable(AppResourceIds.DrawableIds.list_divider_line_bkg));
        this.mRightListView.setDividerHeight(DeviceInfo.dip2px(this.mContext, 0.5f));
        this.mLeftAdapter = getLeftAdapter();
        // Both adapters are stored here but are not attached to either list view.
        this.mRightAdapter = getRightAdapter();
    }

    protected abstract BaseAdapter getLeftAdapter();

    protected abstract BaseAdapter getRightAdapter();
}
