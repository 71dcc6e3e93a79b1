/*
 * Assigns RecordButton's two TextView fields by looking up views in a source view by string id,
 * passing each field's current value to getView.
 */
package me.garsavio.widget.widget;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class RecordButton$$Processor<T extends RecordButton> extends GeneralProcessor<T>{

    @Override
    protected void bindViewsInternal(T obj, View sourceView) {
        obj.mTipView = (TextView) getView(sourceView, "record_textview_tip", obj.mTipView);
        obj.mSecondView = (TextView) getView(sourceView, "record_textview_second", obj.mSecondView);
    }
}
