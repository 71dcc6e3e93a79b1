/*
 * Binds GlucoseStatusDialog's views by resource name: it hooks the close button to onCloseClick
 * and assigns the two status TextViews.
 */
package me.garsavio.ehr.tool.glucoses;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class GlucoseStatusDialog$$Processor<T extends GlucoseStatusDialog> extends V4FragmentProcessor<T> {

    @Override
    protected void bindViewsInternal(T dialog, View view) {
        View closeView = getView(view,"ehr_iv_close",null);
        // The close view is optional, and when the layout lacks it no listener is attached.
        if(closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    // Forwards the click to the dialog, which dismisses itself.
                    dialog.onCloseClick(clicked);
                }
            });
        }
        dialog.mStatusView = (TextView)this.getView(view, "ehr_tv_status", dialog.mStatusView);
        dialog.mGlucoseView = (TextView)this.getView(view, "ehr_tv_glucose", dialog.mGlucoseView);
    }


}
