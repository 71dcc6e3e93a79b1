/*
 * Wires DoctorSelectActivity up by string names. It resolves the layout id from its name, attaches
 * the submit click listener and fills the three view fields by their id names. It also restores
 * the four argument fields from a bundle, using the same keys as the activity's @IntentArgs
 * annotations.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import me.garsavio.askdoc.DoctorService.AskDoctor.Data.DoctorSelectData;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class DoctorSelectActivity$$Processor<T extends DoctorSelectActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T owner, Context context) {
        // getIdentifier returns 0 when no layout with this name exists in the app's package.
        return owner.getResources().getIdentifier("activity_doctor_select", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T owner) {
        View clicker;
        clicker = getView(owner, "doc_select_tv_submit", null);
        if (clicker != null) {
            // The listener is attached before the fields are assigned, and it looks up the same
            // submit id that mTVSubmit is bound to.
            clicker.setOnClickListener(new SubmitClickListener(this, owner));
        }
        // Each lookup passes the field's current value as the third argument of getView.
        owner.mTVTips = ((TextView) getView(owner, "doc_select_tv_tips", owner.mTVTips));
        owner.mTVSubmit = ((TextView) getView(owner, "doc_select_tv_submit", owner.mTVSubmit));
        owner.mLVDoctor = ((ListView) getView(owner, "doc_select_lv_container", owner.mLVDoctor));
    }

    @Override
    protected void parseExtrasInternal(T owner, Bundle savedInstanceState) {
        // A null bundle leaves all four fields as they are. A missing key also keeps the current
        // value, because that value is passed as the default.
        if ( savedInstanceState != null ) {
            owner.mIsAskMore = savedInstanceState.getBoolean("ARG_IS_ASK_MORE", owner.mIsAskMore);
            owner.mProblemId = savedInstanceState.getString("f1", owner.mProblemId);
            // The containsKey check means an absent entry never overwrites mDocSelectData with
            // null.
            if ( savedInstanceState.containsKey("z13")) {
                owner.mDocSelectData = (DoctorSelectData) savedInstanceState.get("z13");
            }
            owner.mEmergencyFromType = savedInstanceState.getString("emergency_from_type", owner.mEmergencyFromType);
        }
    }

}
