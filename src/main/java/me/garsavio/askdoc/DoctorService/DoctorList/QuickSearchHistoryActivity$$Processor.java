/*
 * Copies the two launch extras into the search history activity's fields. A null bundle, or a
 * missing key, leaves that field at its current default.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class QuickSearchHistoryActivity$$Processor<T extends QuickSearchHistoryActivity> extends ActivityProcessor<T> {

    @Override
    protected void parseExtrasInternal(T target, Bundle bundle) {
        if(bundle != null){
            target.mSearchKey = bundle.getString("z7", target.mSearchKey);
            target.mFrom = bundle.getString("k1", target.mFrom);
        }
    }


}
