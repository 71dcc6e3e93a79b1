/*
 * Gives single-choice behaviour to radio buttons that sit in separate list rows. A click on a row
 * unchecks every checked button in the activity's mSelectButtons and then checks the row's own
 * button.
 */
package me.garsavio.family.vip;

import android.view.View;
import android.widget.RadioButton;

import java.util.Iterator;

final class VipTypeSelectClickListener implements View.OnClickListener {
	
    final VipUpgradeActivity activity;
    final RadioButton button;

    VipTypeSelectClickListener(final VipUpgradeActivity activity, final RadioButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onClick(android.view.View view) {

        // Clicking a row whose button is already checked changes nothing.
        if (!this.button.isChecked()) {

            RadioButton checkedButton;
            for (Iterator<RadioButton> iterator = this.activity.mSelectButtons.iterator(); iterator.hasNext(); ) {
                checkedButton = iterator.next();
                if (checkedButton.isChecked()) {
                    checkedButton.setChecked(false);
                }

            }

            // Checking this button last leaves it as the only checked one when it belongs to
            // mSelectButtons.
            this.button.setChecked(true);
        }
    }
}
