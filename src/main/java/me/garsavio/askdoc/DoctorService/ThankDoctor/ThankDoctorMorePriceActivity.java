/*
 * Screen where the user types a custom thank-you amount on an in-screen numeric keypad instead of
 * the system keyboard. The minimum and maximum price come in as extras and are shown in the
 * input's hint. PriceTextWatcher watches the typed text, and KeyboardItemClickListener handles
 * taps on the keypad grid. The window slides in and out from the bottom, and the lifecycle
 * callbacks report start, stop, post-create and post-resume to a tracing monitor.
 */
package me.garsavio.askdoc.DoctorService.ThankDoctor;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Method;
import java.util.Locale;

import me.garsavio.askdoc.DoctorService.ThankDoctorKeyboardAdapter;
import me.garsavio.askdoc.R;
import me.garsavio.base.activity.CYDoctorActivity40;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

@NBSInstrumented
@ContentView(idStr = "activity_thank_doctor_more_price")
public class ThankDoctorMorePriceActivity extends CYDoctorActivity40 {

    /**
     * The defaults of 37 and 288 apply when the launching intent omits the bounds.
     */
    @IntentArgs(key = "g15")
    protected int mMinPrice = 37;
    @IntentArgs(key = "g16")
    protected int mMaxPrice = 288;

    @ViewBinding(idStr = "thank_doctor_tv_cancel")
    protected TextView mCancelView;

    @ViewBinding(idStr = "thank_doctor_et_price")
    protected EditText mPriceView;

    @ViewBinding(idStr = "thank_doctor_tv_exceed")
    protected TextView mExceedView;

    @ViewBinding(idStr = "thank_doctor_gl_keyboard")
    protected GridView mKeyboardView;

    /**
     * Both listeners are created with this activity when the fields are initialised, before any
     * view is bound, and are attached only in onContinueCreate.
     */
    private TextWatcher textWatcher = new PriceTextWatcher(this);
    private AdapterView.OnItemClickListener itemClickListener = new KeyboardItemClickListener(this);

    @Override
    protected void onContinueCreate(Bundle bundle) {
        super.onContinueCreate(bundle);

        new StringBuilder("--mMinPrice--:").append(this.mMinPrice).append(":--mMaxPrice--:").append(this.mMaxPrice);

        // 设置hint
        String hintMessage = String.format(Locale.getDefault(), getResources().getString(R.string.thank_doctor_more_price), this.mMinPrice,
                this.mMaxPrice);
        // The format string receives the minimum price, then the maximum. The span below sets the
        // text size of the final ten characters of the hint to the 14 text-size dimension.
        // SPAN_EXCLUSIVE_INCLUSIVE extends that style to text inserted at the end.
        SpannableStringBuilder ssb = new SpannableStringBuilder(hintMessage);
        // getDimension gives pixels, which is the unit TextAppearanceSpan expects for size; the
        // int cast drops the fraction.
        int dot = (int) getResources().getDimension(R.dimen.text_size_14);
        ssb.setSpan(
                new TextAppearanceSpan(null, 0, dot, null, null),
                hintMessage.length() - 10, hintMessage.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        this.mPriceView.setHint(ssb);

        this.mPriceView.addTextChangedListener(textWatcher);
        // The price field takes focus first, and then the soft keyboard is suppressed, so input
        // comes only from the grid keypad.
        this.mPriceView.requestFocus();
        disableShowSoftInput(this.mPriceView);

        // 设置数字键盘
        this.mKeyboardView.setAdapter(new ThankDoctorKeyboardAdapter(getApplicationContext()));
        this.mKeyboardView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() also applies the bottom slide animation.
        this.finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so that the animation pair applies to this activity's
        // closing transition.
        this.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    @Override
    public void onAttachedToWindow() {
        // Applies the same bottom slide pair when the window is attached, without calling super.
        this.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    @ClickResponder(idStr = "thank_doctor_tv_cancel")
    public void onClickCancle(final View view) {
        this.finish();
    }

    /**
     * Calls EditText.setShowSoftInputOnFocus(false) through reflection so that focusing the field
     * does not open the system keyboard. If the method cannot be found or invoked, the exception
     * is swallowed and the field keeps its default keyboard behaviour.
     */
    public void disableShowSoftInput(EditText editText)
    {
        try
        {
            Class editTextClass = EditText.class;
            Method setShowSoftInputOnFocus;
            setShowSoftInputOnFocus = editTextClass.getMethod("setShowSoftInputOnFocus", boolean.class);
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(editText, false);
        }
        catch (Exception e)
        {
        }

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The tracing event is recorded before super runs; the other three callbacks below follow
        // the same order.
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
