/*
 * Adapts the shared AssessActivity rating screen to phone services. It supplies the "phone" assess
 * type, three rating hints, a default button index of 0, and a submit step that packs the screen's
 * state into a PhoneServiceAssessOperation. A successful submit returns RESULT_OK to the launching
 * screen and closes this one. The lifecycle overrides only report the simple class name to the NBS
 * tracing classes before handing off to the superclass.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.os.Bundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import me.garsavio.askdoc.DoctorService.AskDoctor.AssessActivity;
import me.garsavio.model.network.NetworkOperation;

@NBSInstrumented
public class PhoneServiceAssessActivity extends AssessActivity implements TraceFieldInterface {
    @Override
    protected void onSubmitSuccess(NetworkOperation.OperationResult operationResult) {
        // setResult has to come before finish(), otherwise the launcher does not receive RESULT_OK
        // in onActivityResult.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected int getDefaultButtonIndex() {
        return 0;
    }

    @Override
    protected String addAssessInfoType() {
        return "phone";
    }

    @Override
    protected ArrayList<String> getEditHints() {
        // The three hints keep a fixed order of best, good, bad, so reordering these lines changes
        // which hint each position gets.
        final ArrayList<String> ret = new ArrayList<String>();
        ret.add(getString(me.garsavio.askdoc.AppResourceIds.StringRes2.phone_service_rate_best_hint));
        ret.add(getString(me.garsavio.askdoc.AppResourceIds.StringRes2.phone_service_rate_good_hint));
        ret.add(getString(me.garsavio.askdoc.AppResourceIds.StringRes2.phone_service_rate_bad_hint));
        return ret;
    }

    /**
     * No phone-specific work is done when the checked rating changes.
     */
    @Override
    protected void onCheckedChangedContinue(int checkRes) {
    }

    @Override
    protected void submitComment(boolean isAnonymous) {
        // The text, anonymity flag, level and checked tags are read at the moment of submit. mId,
        // getLevel, mCheckedTagList and mSubmitCallback all come from AssessActivity.
        final PhoneServiceAssessOperation assessOperation = new PhoneServiceAssessOperation(mId,
                this.mContentView.getText().toString(), isAnonymous, getLevel(), mCheckedTagList, mSubmitCallback);
        // The block send is given this activity and the submitting string as its message.
        getScheduler().sendBlockOperation(this,
                assessOperation,
                getString(me.garsavio.askdoc.AppResourceIds.StringRes2.submitting));
    }

    /**
     * No extra data is loaded for phone services beyond what AssessActivity does.
     */
    @Override
    protected void loadDataContinue() {
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each tracing override reports first and then calls super, and the other three follow the
        // same pattern.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance()
                .activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(
                this.getClass().getSimpleName());
        super.onStop();
    }
}
