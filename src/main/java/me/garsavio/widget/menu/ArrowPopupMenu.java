/*
 * Wraps a caller's view in a vertical LinearLayout inside a focusable PopupWindow, with an arrow
 * ImageView above or below the content. Both show methods follow the same steps: measure the
 * content, pick the arrow side by whether there is room above the anchor, and re-measure with the
 * arrow added. They then pick a horizontal position that keeps the popup on screen and set a left
 * margin that points the arrow at the anchor. showAtLocation works in root-view coordinates, while
 * showAsDropDown computes offsets from the anchor view and hands them to PopupHelper.
 */
package me.garsavio.widget.menu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.widget.WidgetResources;
import me.garsavio.widget.d.PopupHelper;

/**
 * A popup menu with an arrow
 */
public final class ArrowPopupMenu {
    private PopupWindow mPopupWindow;
    private LinearLayout mContentView;
    private ImageView mIvDirect;
    /**
     * Five dp in pixels, used for padding and for the room check above the anchor.
     */
    private int mDp5;
    /**
     * Screen width in pixels, used to keep the popup horizontally on screen.
     */
    private int mScreenWidthPx;

    public ArrowPopupMenu(@NonNull View view) {
        mDp5 = AppUtils.dpToPx(view.getContext(), 5.0F);
        mScreenWidthPx = view.getContext().getResources().getDisplayMetrics().widthPixels;
        mContentView = new LinearLayout(view.getContext());
        mContentView.setOrientation(LinearLayout.VERTICAL);
        mContentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mContentView.setPadding(mDp5 / 2, 0, mDp5 / 2, 0);
        mContentView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mIvDirect = new ImageView(view.getContext());
        mIvDirect.setPadding(mDp5 * 2, 0, mDp5 * 2, 0);
        // -2 is WRAP_CONTENT for both sizes, and true makes the window focusable.
        mPopupWindow = new PopupWindow(mContentView, -2, -2, true);
        // A BitmapDrawable with no bitmap draws nothing, so the window gets a transparent
        // background.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable((Bitmap)null));
        mPopupWindow.setOutsideTouchable(true);
    }

    protected final void addDirectImageView(boolean point2bottom2) {
        // Removing the arrow first means repeated shows never add it twice.
        mContentView.removeView(mIvDirect);
        // Fresh params clear any left margin set by an earlier show.
        mIvDirect.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // True puts a down arrow at the bottom, for a popup above the point; false puts an up
        // arrow first.
        if(point2bottom2) {
            mIvDirect.setImageResource(WidgetResources.drawable.icon_popup_expend_menu_direct_down);
            mContentView.addView(mIvDirect);
        } else {
            mIvDirect.setImageResource(WidgetResources.drawable.icon_popup_expend_menu_direct_up);
            mContentView.addView(mIvDirect, 0);
        }
    }

    public final PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public final ArrowPopupMenu setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        mPopupWindow.setOnDismissListener(onDismissListener);
        return this;
    }

    public final void dismiss() {
        mPopupWindow.dismiss();
    }

    /**
     * @param point The point is relative to the rootView of the screen
     */
    public final void showAtLocation(Activity activity, Point point) {
        if(activity == null || point == null) {
            return;
        }

        // measure(0, 0) uses UNSPECIFIED specs, which give the natural size.
        mContentView.measure(0, 0);
        mIvDirect.measure(0, 0);
        // The arrow goes at the bottom only when the space above the point exceeds the content
        // height plus 5dp plus the arrow height.
        addDirectImageView(point.y > mContentView.getMeasuredHeight() + mDp5 + mIvDirect.getMeasuredHeight());
        // Re-measuring makes the content height include the arrow.
        mContentView.measure(0, 0);

        int pointX = point.x;
        int pointY = point.y;
        int y = 0;
        // The popup is centered on the point when it fits; otherwise it is right-aligned or pinned
        // left. For example, screen 1080, width 400 and x 900 give 201 > 180, so x becomes 680; x
        // 500 gives 300.
        if(mScreenWidthPx >= mContentView.getMeasuredWidth() && mContentView.getMeasuredWidth() / 2 <= point.x) {
            if(mContentView.getMeasuredWidth() / 2 + 1 > mScreenWidthPx - point.x) {
                pointX = mScreenWidthPx - mContentView.getMeasuredWidth();
            } else {
                pointX = point.x - mContentView.getMeasuredWidth() / 2;
            }
        } else {
            pointX = 0;
        }

        // The popup's bottom sits at the point when it fits above; otherwise its top sits at the
        // point.
        if(pointY > mContentView.getMeasuredHeight()) {
            y = pointY - mContentView.getMeasuredHeight();
        } else {
            y = pointY;
        }

        // If the point is within half an arrow of the popup's left edge, the arrow keeps margin 0.
        if(mIvDirect.getMeasuredWidth() / 2 < point.x - pointX) {
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams)mIvDirect.getLayoutParams();
            // Near the right screen edge, the arrow's right side is aligned with the screen edge.
            if(mIvDirect.getMeasuredWidth() / 2 > mScreenWidthPx - point.x) {
                llp.leftMargin = mScreenWidthPx - pointX - mIvDirect.getMeasuredWidth();
            } else {
                llp.leftMargin = point.x - pointX - mIvDirect.getMeasuredWidth() / 2;
            }
            mIvDirect.setLayoutParams(llp);
        }

        // Gravity 0 with x and y taken as window coordinates.
        mPopupWindow.showAtLocation(activity.getWindow().getDecorView().getRootView(), 0, pointX, y);
    }

    public final void showAsDropDown(View view) {
        if(view == null || !view.isShown()) {
            return;
        }

        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        // An anchor with no visible area on screen gets no popup.
        if(rect.isEmpty()){
            return;
        }
        int x = rect.left;
        int y = rect.top;
        int widthPx = rect.right - rect.left;
        int heightPx = rect.bottom - rect.top;

        mContentView.measure(0, 0);
        mIvDirect.measure(0, 0);
        addDirectImageView(y > mContentView.getMeasuredHeight() + mDp5 + mIvDirect.getMeasuredHeight());
        mContentView.measure(0, 0);

        // The offsets are relative to the anchor's left edge, so -x puts the popup at screen x 0.
        if(mScreenWidthPx < mContentView.getMeasuredWidth() || mContentView.getMeasuredWidth() / 2 > widthPx / 2 + x) {
            x = -x;
        } else {
            if(mContentView.getMeasuredWidth() / 2 + 1 <= mScreenWidthPx - x - widthPx / 2) {
                // Centers the popup on the anchor; for example, an anchor width of 200 and content
                // of 400 give -100.
                x = (widthPx - mContentView.getMeasuredWidth()) / 2;
            } else {
                x = mScreenWidthPx - mContentView.getMeasuredWidth() - x;
            }
        }

        // With room above, the offset moves the popup up by the anchor height plus the content
        // height; otherwise it is 0.
        if(y > mContentView.getMeasuredHeight()) {
            y = -heightPx - mContentView.getMeasuredHeight();
        } else {
            y = 0;
        }

        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams)mIvDirect.getLayoutParams();
        // Points the arrow at the anchor's midpoint; for example, anchor 200, x -100 and arrow 20
        // give 100 + 100 - 10 = 190.
        llp.leftMargin = widthPx / 2 - x - mIvDirect.getMeasuredWidth() / 2;
        mIvDirect.setLayoutParams(llp);

        PopupHelper.showPopupWindow(mPopupWindow, view, x, y);
    }
}
