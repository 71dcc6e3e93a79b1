/*
 * Resolves HeartRateEditFragment's layout and views by resource name at runtime, and assigns the
 * row container and the rate input to the fragment's package-private fields.
 */
package me.garsavio.ehr.tool.hr;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class HeartRateEditFragment$$Processor<T extends HeartRateEditFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T fragment, Context context) {
        // getIdentifier returns 0 if the package has no layout named "fragment_heartrate_edit".
        return fragment.getResources().getIdentifier("fragment_heartrate_edit","layout",context.getPackageName());
    }
    @Override
    protected void bindViewsInternal(T fragment, View view) {

        fragment.mHeartRateCell = ((ViewGroup)this.getView(view, "fragment_heartrate_edit_rl_heartrate", fragment.mHeartRateCell));
        fragment.mEdtHeartRate = ((EditText)this.getView(view, "fragment_heartrate_edit_edt_heartrate", fragment.mEdtHeartRate));
    }
}
