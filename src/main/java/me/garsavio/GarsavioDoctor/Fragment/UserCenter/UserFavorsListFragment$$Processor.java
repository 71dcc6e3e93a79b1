/*
 * Binding helper for UserFavorsListFragment: resolves the fragment_data_list_model layout by name
 * and copies the "z4" argument into mType.
 */
package me.garsavio.GarsavioDoctor.Fragment.UserCenter;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class UserFavorsListFragment$$Processor<T extends UserFavorsListFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T sTarget, Context context) {
        return sTarget.getResources().getIdentifier("fragment_data_list_model", "layout", context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T sTarget, Bundle sExtras) {
        if (sExtras != null) {
            // A missing key keeps the current mType, which defaults to "news", and null extras
            // leave it untouched.
            sTarget.mType = sExtras.getString("z4", sTarget.mType);
        }
    }
}
