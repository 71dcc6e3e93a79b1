/*
 * Gives a ClinicProblemsFragment its layout and arguments. layoutResource resolves the layout by
 * name in the context's package, and parseExtrasInternal copies "f3", "f2" and "z7" onto the name,
 * id and keywords. A null Bundle changes nothing, and a missing key keeps the field's current
 * value as the default.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class ClinicProblemsFragment$$Processor<T extends ClinicProblemsFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T fragment, Context context) {
        Resources res = fragment.getResources();
        return res.getIdentifier("fragment_refreshable_listview_demo", "layout", context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T fragment, Bundle extras) {
        if (extras != null) {
            fragment.mClinicName = extras.getString("f3", fragment.mClinicName);
            fragment.mClinicId = extras.getInt("f2", fragment.mClinicId);
            fragment.mKeywords = extras.getString("z7", fragment.mKeywords);
        }
    }
}
