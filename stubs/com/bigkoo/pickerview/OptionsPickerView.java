/*
 * Stand-in for the option picker library (com.bigkoo.pickerview), which no registry serves: a
 * plain list laid over the window's decor view. It keeps the options it is given and reports the
 * index the user taps; it does not draw the library's wheel.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView {

    public static class Builder {
        final Context context;
        final a_2.b_2 listener;
        /** The window's decor view the picker is laid over. */
        public ViewGroup decorView;

        public Builder(Context context, a_2.b_2 listener) {
            this.context = context;
            this.listener = listener;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    final Context context;
    final a_2.b_2 listener;
    final ViewGroup decorView;
    private final List<String> options = new ArrayList<String>();
    private View overlay;

    protected OptionsPickerView(Builder builder) {
        this.context = builder.context;
        this.listener = builder.listener;
        this.decorView = builder.decorView;
    }

    public void setPicker(List<String> items) {
        options.clear();
        if (items != null) {
            options.addAll(items);
        }
    }

    public List<String> getOptions() {
        return options;
    }

    public void show() {
        if (overlay != null || decorView == null) {
            return;
        }
        FrameLayout layer = new FrameLayout(context);
        layer.setBackgroundColor(Color.argb(0x60, 0, 0, 0));
        layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ListView list = new ListView(context);
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, options));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(position);
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM);
        layer.addView(list, params);
        decorView.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        overlay = layer;
    }

    public boolean isShowing() {
        return overlay != null;
    }

    /**
     * Reports the option at index to the listener and closes the picker, as a tap does.
     */
    public void select(int index) {
        if (index >= 0 && index < options.size() && listener != null) {
            listener.v(index);
        }
        dismiss();
    }

    public void dismiss() {
        if (overlay != null) {
            decorView.removeView(overlay);
            overlay = null;
        }
    }
}
