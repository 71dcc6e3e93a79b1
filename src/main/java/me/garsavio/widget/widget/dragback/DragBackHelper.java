package me.garsavio.widget.widget.dragback;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Gives an activity drag-to-go-back: call onActivityCreate from onCreate and onPostCreate from
 * onPostCreate.
 */
public class DragBackHelper {

    private final Activity mActivity;
    private DragBackLayout mDragBackLayout;
    private Drawable mWindowBackground;

    public DragBackHelper(Activity activity) {
        mActivity = activity;
    }

    public void onActivityCreate() {
        // The window is see-through so the activity below shows while dragging; its background
        // goes to the content, which is moved into the drag layout.
        mWindowBackground = mActivity.getWindow().getDecorView().getBackground();
        mActivity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mActivity.getWindow().getDecorView().setBackgroundDrawable(null);
        mDragBackLayout = new DragBackLayout(mActivity);
    }

    public void onPostCreate() {
        mDragBackLayout.attachToActivity(mActivity);
        mDragBackLayout.getChildAt(0).setBackgroundDrawable(mWindowBackground);
    }

    public DragBackLayout getDragBackLayout() {
        return mDragBackLayout;
    }

    public View findViewById(int id) {
        return mDragBackLayout != null ? mDragBackLayout.findViewById(id) : null;
    }
}
