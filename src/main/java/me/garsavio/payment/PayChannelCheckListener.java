package me.garsavio.payment;

import android.widget.CompoundButton;

/**
 * Keeps the pay channels' radio buttons exclusive, as the radio group would if they were its
 * direct children: each sits in its own row (which the fragment hides and reorders), so checking
 * one unchecks the others here.
 */
public final class PayChannelCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CompoundButton[] buttons;

    public PayChannelCheckListener(CompoundButton... buttons)
    {
        this.buttons = buttons;
        for (CompoundButton button : buttons) {
            button.setOnCheckedChangeListener(this);
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton checked, boolean isChecked)
    {
        for (CompoundButton button : this.buttons) {
            if (isChecked && button != checked) {
                button.setChecked(false);
            }
        }
    }
}
