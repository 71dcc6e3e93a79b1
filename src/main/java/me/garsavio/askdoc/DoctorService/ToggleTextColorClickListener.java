/*
 * Flips the given TextView's selected state on each click and sets its text colour to match:
 * colour A1 when selected, A2 when not. The click's own view argument and the stored window are
 * not used.
 */
package me.garsavio.askdoc.DoctorService;

import android.view.View;
import android.widget.TextView;

import me.garsavio.askdoc.AppResourceIds.ColorIds;

final class ToggleTextColorClickListener implements View.OnClickListener {

    ToggleTextColorClickListener(FindDoctorServiceWindow window, TextView view) {
        this.window = window;
        this.textView = view;
    }

    @Override
    public final void onClick(View view) {
        textView.setSelected(!textView.isSelected());
        textView.setTextColor(textView.isSelected() ?
                textView.getResources().getColor(ColorIds.A1) :
                textView.getResources().getColor(ColorIds.A2));
    }

    final FindDoctorServiceWindow window;
    final TextView textView;
}
