/*
 * Payment screen for thanking a doctor. Intent extras supply the doctor, problem, topic, message,
 * price and entry type; the price and doctor name are shown in the header, and all of them are
 * packed into a RewardGoods. That RewardGoods is handed to the embedded CommonPaymentFragment
 * together with a PaymentListener before the fragment is started. Successful results for request
 * code 10 are passed back to the fragment, and the lifecycle callbacks report to a tracing
 * monitor.
 */
package me.garsavio.askdoc.DoctorService.ThankDoctor;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.askdoc.R;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.cyutil.garsavio.PriceFormatter;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.payment.CommonPaymentFragment;

@NBSInstrumented
@ContentView(idStr = "activity_thank_doctor_pay")
public class ThankDoctorPayActivity extends CYSupportNetworkActivity {

    /**
     * Two entry types; only FROM_TYPE_FOR_PERSONAL_DOCTOR changes the order, by setting
     * from_personal_doctor to 1.
     */
    public final static String FROM_TYPE_FOR_NORMAL = "from_type_for_normal";
    public final static String FROM_TYPE_FOR_PERSONAL_DOCTOR = "from_type_for_personal_doctor";


    @IntentArgs(key = "f4")
    protected String mDoctorId;

    @IntentArgs(key = "topic_id")
    protected String mTopicId;

    @IntentArgs(key = "f5")
    protected String mDoctorName;

    @IntentArgs(key = "f1")
    protected String mProblemId;

    @IntentArgs(key = "ARG_THANK_DOCTOR_CONTENT")
    protected String mContent;

    @IntentArgs(key = "g8")
    protected String mDoctorAvatarUrl;

    /**
     * Stays 0 when the extra is absent.
     */
    @IntentArgs(key = "g9")
    protected int mPrice = 0;

    @IntentArgs(key = "k1")
    protected String mFrom = FROM_TYPE_FOR_NORMAL;

    @ViewBinding(idStr = "thank_doctor_tv_price")
    protected TextView mPriceView;

    @ViewBinding(idStr = "thank_doctor_tv_title")
    protected TextView mPayTitleView;

    @ViewBinding(idStr = "thank_doctor_fragment_payment")
    protected CommonPaymentFragment mPaymentFragment;


    @Override
    protected void onContinueCreate(Bundle bundle) {
        super.onContinueCreate(bundle);

        this.setTitle(this.getString(R.string.thank_doctor_activity_title));

        this.mPriceView.setText(PriceFormatter.formatPrice1(mPrice));
        // The doctor name fills the title string's placeholder; String.format renders a null name
        // as "null".
        this.mPayTitleView.setText(String.format(this.getString(R.string.thank_doctor_pay_title), mDoctorName));

        // The goods and listener are set before start() is called. Calling equals on the constant
        // keeps a null mFrom from throwing, and a null mFrom maps to 0.
        mPaymentFragment.setGarsavioGoods(new RewardGoods(mDoctorId, mProblemId, mTopicId, mPrice, mContent, FROM_TYPE_FOR_PERSONAL_DOCTOR.equals(mFrom) ? 1 : 0));
        mPaymentFragment.setPayListener(new PaymentListener(this));
        mPaymentFragment.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only results with RESULT_OK and request code 10 reach the fragment; any other code or a
        // cancelled result ends after super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:
                    if (mPaymentFragment != null) {
                        mPaymentFragment.onActivityResult(requestCode, resultCode, intent);
                    }
                    break;
            }
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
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
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }

}
