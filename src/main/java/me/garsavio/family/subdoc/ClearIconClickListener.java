/*
 * Click handler that forwards every click on its view to the list activity's onClearIconClick
 * method, passing the clicked view unchanged.
 */
package me.garsavio.family.subdoc;

import android.view.View;

final class ClearIconClickListener implements View.OnClickListener {
    private final SubDocListActivity activity;
    private final SubDocListActivity$$Processor processor;

    ClearIconClickListener(SubDocListActivity$$Processor processor, SubDocListActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.onClearIconClick(view);
    }
}
