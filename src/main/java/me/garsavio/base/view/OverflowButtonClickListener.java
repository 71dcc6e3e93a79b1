/*
 * Toggles the action bar's overflow popup. A click while it is showing dismisses it; otherwise it
 * logs an event and shows the popup anchored to the overflow button. Nothing happens when no popup
 * has been set.
 */
package me.garsavio.base.view;

import android.view.View;

import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.widget.d.PopupHelper;

final class OverflowButtonClickListener implements View.OnClickListener {

    final GarsavioActionBar actionBar;

    OverflowButtonClickListener(GarsavioActionBar bar) {
        actionBar = bar;
    }

    public final void onClick(View v) {
        if (actionBar.mOverflowDlg == null) {
            return;
        }
        if (actionBar.mOverflowDlg.isShowing()) {
            actionBar.mOverflowDlg.dismiss();
        } else {
            EventLogger.getInstance(actionBar.mActivity.getApplicationContext()).addEvent("QAAskCardInfoTopRightMoreClick");
            int bias = AppUtils.dpToPx(actionBar.mActivity, 10.0F);
            // The x offset puts the popup's right edge 10dp inside the button's right edge, and y
            // moves it 10dp up. For example, a 100px button, a 300px popup and 10dp equal to 30px
            // give x = 100 - 300 - 30 = -230.
            PopupHelper.showPopupWindow(actionBar.mOverflowDlg, actionBar.mOverflowBtn, actionBar.mOverflowBtn.getMeasuredWidth() - actionBar.mOverflowDlg.getContentView().getMeasuredWidth() - AppUtils.dpToPx(actionBar.mActivity, 10.0F), bias * -1);
        }
    }
}
