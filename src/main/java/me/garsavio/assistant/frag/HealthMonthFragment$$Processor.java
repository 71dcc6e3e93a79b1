/*
 * Binds the two annotated views of a HealthMonthFragment by their string ids, current_date and
 * chart, casting each result into its field; getView also receives the field's present value.
 */
package me.garsavio.assistant.frag;

import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class HealthMonthFragment$$Processor<T extends HealthMonthFragment> extends V4FragmentProcessor<T>{

    @Override
    protected void bindViewsInternal(final T instance, View source) {
        instance.mCurrentDate = (TextView) getView(source,"current_date",instance.mCurrentDate);
        instance.mChart = (LineChart) getView(source,"chart",instance.mChart);
    }
}
