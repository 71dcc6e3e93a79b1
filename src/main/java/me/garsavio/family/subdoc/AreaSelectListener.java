/*
 * Applies a pick from the area popup. It shows the pick on the area label and unmarks that label.
 * It then stores the region in the shared filter and reloads the list, but only when the region
 * changed.
 */
package me.garsavio.family.subdoc;

import me.garsavio.family.offlineclinic.SelectPopupWindow;

final class AreaSelectListener implements SelectPopupWindow.OneSelectListener {
    private final SubDocListActivity activity;

    AreaSelectListener(SubDocListActivity activity) {
        this.activity = activity;
    }

    public final void onSelected(String selectedText) {
        this.activity.mAreaTextView.setText(selectedText);
        this.activity.selectFilter(this.activity.mAreaTextView, false);
        // The "all regions" entry is stored as an empty province, so it acts as no region filter.
        if (this.activity.getResources().getString(me.garsavio.family.AppResourceIds.StringRes2.all_regions).equals(selectedText)) {
            selectedText = "";
        }
        // The reload is skipped when the province is unchanged. For example, picking "all regions"
        // twice compares "" with "" and does nothing.
        if (!selectedText.equals(this.activity.mFilterInfo.province)) {
            this.activity.mFilterInfo.province = selectedText;
            this.activity.reloadList();
        }
    }
}
