/*
 * Lets a tap on a reason's title select that reason by toggling its check box, which then fires
 * the row's checked listener; a title whose box is already checked does nothing.
 */
package me.garsavio.media.community.activity;

import android.view.View;

final class ReportReasonClickListener implements View.OnClickListener {
    ReportReasonClickListener(ReportReasonAdapter adapter, CommunityReportActivity.ReportItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.mCheckBox.isChecked() == false) { // 对勾处于可点击状态时
            holder.mCheckBox.toggle(); // 对勾的选中状态与非选中状态之间切换
        }
    }

    final ReportReasonAdapter adapter;
    final CommunityReportActivity.ReportItemHolder holder;
}
