/*
 * Applies a pick from the service type popup and shows the text on the type label. If it differs
 * from the current service's short name, it finds the matching PersonalService in the activity's
 * type list and reloads the list with it.
 */
package me.garsavio.family.subdoc;

import java.util.Iterator;

import me.garsavio.family.offlineclinic.SelectPopupWindow;
import me.garsavio.model.dailyreq.PersonalService;

final class TypeSelectListener implements SelectPopupWindow.OneSelectListener {
    private final SubDocListActivity activity;

    TypeSelectListener(SubDocListActivity activity) {
        this.activity = activity;
    }

    public final void onSelected(String selectedText) {
        this.activity.mTypeTextView.setText(selectedText);
        // The label is set in every case, but a pick equal to the current short name skips the
        // search and the reload.
        if (!selectedText.equals(this.activity.mFilterInfo.personalService.shortName)) {
            Iterator iterator = this.activity.mTypeList.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                PersonalService service = (PersonalService) iterator.next();
                if (selectedText.equals(service.shortName)) {
                    this.activity.mFilterInfo.personalService = service;
                    this.activity.reloadList();
                    // The loop returns at the first match, so with duplicate short names the
                    // earliest entry wins. No match leaves the filter unchanged and does not
                    // reload.
                    return;
                }
            }
        }
    }
}
