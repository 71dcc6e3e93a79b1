/*
 * Binds SportEditFragment's layout and views by resource name at runtime: it resolves the layout
 * id, finds the time field and the type label, and routes clicks on the type row to the fragment's
 * onTypeCellClicked through SportTypeClickListener.
 */
package me.garsavio.ehr.tool.sport;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class SportEditFragment$$Processor<T extends SportEditFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T t, Context context) {
        // Looks the layout up by name in the app's package, so the name must match a layout
        // resource; getIdentifier returns 0 when no such resource exists.
        return t.getResources().getIdentifier("fragment_sports_edit", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T t, View view) {
        View typeCell = null;
        typeCell = getView(view, "fragment_sports_edit_rl_type", typeCell);
        // The listener is attached only when the row exists in the inflated view.
        if (typeCell != null) {
            typeCell.setOnClickListener(new SportTypeClickListener(this, t));
        }
        t.mETTime = (EditText)getView(view, "fragment_sports_et_time", t.mETTime);
        t.mTvType = (TextView)getView(view, "fragment_sports_tv_type", t.mTvType);
    }
}
