/*
 * A clickable span in the history list fragment's text. It draws in the A1 color with no
 * underline, and a tap logs a HistoryServicePage click and then opens
 * HistoryServiceFilterActivity.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.utils.EventLogger;

final class FilterClickableSpan extends ClickableSpan {
    final HistoryServiceListFragment fragment;

    FilterClickableSpan(HistoryServiceListFragment fragment) {
        this.fragment = fragment;
    }

    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setUnderlineText(false);
        textPaint.setColor(this.fragment.getResources().getColor(R.color.A1));
    }

    public final void onClick(View view) {
        // The click is logged under click_position with a fixed label before the filter screen is
        // opened.
        EventLogger.getInstance(this.fragment.getActivity()).addEvent("HistoryServicePage", "click_position", "全部");
        NV.o(this.fragment.getContext(), HistoryServiceFilterActivity.class);
    }
}
