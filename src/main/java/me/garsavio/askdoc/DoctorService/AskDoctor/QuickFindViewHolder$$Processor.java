/*
 * Stores the department_text and department_image views found inside the given item view into a
 * QuickFindViewHolder's name and icon fields.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class QuickFindViewHolder$$Processor<T extends QuickFindViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T receiver, View view) {
        receiver.clinicNameView = (TextView) getView(view, "department_text", receiver.clinicNameView);
        receiver.iconView = (ImageView) getView(view, "department_image", receiver.iconView);
    }
}
