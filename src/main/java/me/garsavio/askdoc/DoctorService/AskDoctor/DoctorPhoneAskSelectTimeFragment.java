/*
 * Lets the user pick a phone consultation slot and enter a phone number for a doctor. On resume it
 * either fetches the doctor detail over the network or, if clinic hours are already present, fills
 * the views. These are the title, a one-day page of slot buttons in rows of three, and the phone
 * field. mCurrentDay selects the page shown, and mAskTime holds the chosen slot by reference.
 * mDate, mTime and mCellPhone hold the baseline that dataNotChanged compares against and
 * orderModified updates.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.askdoc.R;
import me.garsavio.base.fragment.CYDoctorNetworkFragment;
import me.garsavio.base.fragment.GarsavioLoadingFragment;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.PhoneHour;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;
import me.garsavio.model.network.weboperations.GenericJsonOperation;
import me.garsavio.model.account.UserAccount;

@ContentView(idStr = "fragment_doctor_phone_ask_time")
public class DoctorPhoneAskSelectTimeFragment extends CYDoctorNetworkFragment implements GarsavioLoadingFragment.Callback {

    @IntentArgs(key = "h12")
    protected String mDate = "";

    @IntentArgs(key = "f4")
    protected String mDoctorId;

    @ViewBinding(idStr = "phone_time_textview_curday")
    protected TextView mDateView;

    @IntentArgs(key = "z13")
    protected ClinicDoctorDetail mDoctorDetail;

    @ViewBinding(idStr = "phone_time_button_nextday")
    protected View mNextDayButton;

    @ViewBinding(idStr = "phone_time_edittext_phone_num")
    protected TextView mPhoneView;

    @ViewBinding(idStr = "phone_time_button_prevday")
    protected View mPrevDayButton;

    @ViewBinding(idStr = "phone_time_layout_times")
    protected ViewGroup mTimesLayout;

    @IntentArgs(key = "h13")
    protected String mTime = "";

    @IntentArgs(key = "g12")
    protected String mCellPhone;
    protected GarsavioLoadingFragment mLoadingFragment = null;
    /**
     * Index into mDoctorDetail.mClinicHours of the day page now shown; it starts at the first day.
     */
    protected int mCurrentDay = 0;
    /**
     * The selected slot, compared by reference with the PhoneAskTime objects in mClinicHours, so
     * an equal-looking slot from another detail instance never matches.
     */
    protected PhoneHour.PhoneAskTime mAskTime = null;

    /**
     * Finds the day that owns the selected slot by reference, and returns an empty string when the
     * slot is not among the current clinic hours.
     */
    public String getDate() {
        return getDateFromAskTime(this.mAskTime);
    }

    public String getPhoneNum() {
        return this.mPhoneView.getText().toString();
    }

    public String getTime() {
        return this.mAskTime.getTime();
    }

    /**
     * An original value that is empty counts as unchanged. z2 is true when the date still matches,
     * and z3 also requires the time to match. The phone is compared last. Example: an original
     * mTime of "10:00" with "11:00" now selected makes z3 false, so the result is false.
     */
    public boolean dataNotChanged() {
        String phoneNum = getPhoneNum();
        String date = getDate();
        String time = getTime();
        boolean z2 = (!TextUtils.isEmpty(this.mDate) && !this.mDate.equals(date)) ? false : true;
        boolean z3 = (!TextUtils.isEmpty(this.mTime) && (!z2 || !this.mTime.equals(time))) ? false : true;
        if (TextUtils.isEmpty(this.mCellPhone) || this.mCellPhone.equals(phoneNum)) {
            return z3;
        }
        return false;
    }

    /**
     * The checks run in order: phone number, then selection, then date and time. Each failure
     * shows its own toast before returning false. getDate yields an empty string when the selected
     * slot is not among the current clinic hours, and the last check catches that.
     */
    public boolean preCheckPayment() {
        String phoneNum = getPhoneNum();
        if (!isValidPhoneNumber(phoneNum)) {
            return false;
        }
        if (this.mAskTime == null) {
            showToast("请选择通话时间");
            return false;
        }
        String date = getDate();
        String time = getTime();
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(time)) {
            showToast("请选择有效的电话预约时间");
            return false;
        }
        return true;
    }

    /**
     * Makes the current selection and phone number the new baseline, so a following dataNotChanged
     * call returns true until the user edits again.
     */
    public void orderModified() {
        this.mDate = getDateFromAskTime(this.mAskTime);
        this.mTime = this.mAskTime.getTime();
        this.mCellPhone = getPhoneNum();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The callback is set on each resume, so a retry tap on the loading fragment comes back to
        // onRetryClicked.
        getLoadingFragment().setCallback(this);
        // Fetches only when the detail or its clinic hours are missing or empty; otherwise the
        // detail passed in the intent is shown directly.
        if (this.mDoctorDetail == null || this.mDoctorDetail.mClinicHours == null || this.mDoctorDetail.mClinicHours.size() == 0) {
            loadDoctorDetail();
        } else {
            loadDoctorDetailViews();
        }
    }

    @Override
    public void onRetryClicked() {
        loadDoctorDetail();
    }

    protected void loadDoctorDetail() {
        // Shows the loading state before the request is sent; the response goes to
        // DoctorDetailResponseListener.
        getLoadingFragment().showLoading();
        String format = String.format(Locale.getDefault(), "/api/v4/doctor/%s/detail", this.mDoctorId);
        GenericJsonOperation modelRequestOperation =
                new GenericJsonOperation(format, ClinicDoctorDetail.class, new DoctorDetailResponseListener(this));
        modelRequestOperation.sendOperation(getScheduler());
    }

    /**
     * Looks up the slot whose day date equals str and whose time equals str2, taking the first
     * match. It returns null when either argument is empty or nothing matches.
     */
    private PhoneHour.PhoneAskTime getAskTime(String str, String str2) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            return null;
        }
        Iterator<PhoneHour> it = this.mDoctorDetail.mClinicHours.iterator();
        while (it.hasNext()) {
            PhoneHour next = it.next();
            if (next.getDate().equals(str)) {
                Iterator<PhoneHour.PhoneAskTime> it2 = next.getPhoneTime().iterator();
                while (it2.hasNext()) {
                    PhoneHour.PhoneAskTime next2 = it2.next();
                    if (str2.equals(next2.getTime())) {
                        return next2;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Matches by object reference, not by equal date or time values.
     */
    private String getDateFromAskTime(PhoneHour.PhoneAskTime phoneAskTime) {
        Iterator<PhoneHour> it = this.mDoctorDetail.mClinicHours.iterator();
        while (it.hasNext()) {
            PhoneHour next = it.next();
            Iterator<PhoneHour.PhoneAskTime> it2 = next.getPhoneTime().iterator();
            while (it2.hasNext()) {
                if (phoneAskTime == it2.next()) {
                    return next.getDate();
                }
            }
        }
        return "";
    }

    protected void loadDoctorDetailViews() {
        getLoadingFragment().hide();
        getGarsavioActionBar().setTitle(String.format(Locale.getDefault(), "购买%s医生电话咨询", this.mDoctorDetail.mDoctorName));
        // Restores the slot named by the intent's date and time, or null if that slot is absent
        // from the loaded hours.
        this.mAskTime = getAskTime(this.mDate, this.mTime);
        setupPhoneTable(this.mCurrentDay);
        // The phone number falls back in order: the intent value, then the saved preference, then
        // the username when the account type is 0, and otherwise empty.
        if (TextUtils.isEmpty(this.mCellPhone)) {
            String str = PreferenceUtils.get(getActivity(), "me.garsavio.model.app.PK.KEY_ASK_PHONE", "");
            if (TextUtils.isEmpty(str)) {
                UserAccount user = UserAccount.getUser(getActivity().getApplicationContext());
                if (user.getAccountType() == 0) {
                    this.mCellPhone = user.getUsername();
                } else {
                    this.mCellPhone = "";
                }
            } else {
                this.mCellPhone = str;
            }
        }
        this.mPhoneView.setText(this.mCellPhone);
    }

    /**
     * Rebuilds the slot table for day index i of mClinicHours.
     */
    protected void setupPhoneTable(int i) {
        this.mDateView.setText("");
        // The selected-time label shows the baseline date and time, not mAskTime.
        if (!TextUtils.isEmpty(this.mDate) && !TextUtils.isEmpty(this.mTime)) {
            ((TextView) findViewById(R.id.phone_time_textview_selected_time)).setText(this.mDate + " " + this.mTime);
        }
        // childCount is read once and index 0 is removed on each pass, so every child is removed.
        int childCount = this.mTimesLayout.getChildCount();
        for (int i2 = 0; i2 < childCount; i2++) {
            this.mTimesLayout.removeViewAt(0);
        }
        // With three days, i = 0 disables only the previous button and i = 2 disables only the
        // next button.
        this.mPrevDayButton.setEnabled(i > 0);
        this.mNextDayButton.setEnabled(i < this.mDoctorDetail.mClinicHours.size() + -1);
        // An index past the end, including any index into an empty list, leaves the table empty
        // and the date label blank.
        if (i <= this.mDoctorDetail.mClinicHours.size() - 1) {
            PhoneHour phoneHour = this.mDoctorDetail.mClinicHours.get(i);
            this.mDateView.setText(phoneHour.getDateStr() + phoneHour.getWeekday());
            ArrayList<PhoneHour.PhoneAskTime> phoneTime = phoneHour.getPhoneTime();
            int[] iArr = {R.id.cell_phone_time_button_1, R.id.cell_phone_time_button_2, R.id.cell_phone_time_button_3};
            LinearLayout linearLayout = null;
            int i3 = 0;
            // three time slots per row, each row followed by a divider
            for (int i4 = 0; i4 < phoneTime.size(); i4++) {
                if (linearLayout == null) {
                    linearLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.cell_phone_time, null);
                    // Unit 1 is density-independent pixels, so each row is 45 dp high and as wide
                    // as its parent (-1).
                    int TypedValueDp = (int) TypedValue.applyDimension(1, 45.0f, getResources().getDisplayMetrics());
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, TypedValueDp));
                    this.mTimesLayout.addView(linearLayout);
                    View view = new View(getActivity());
                    view.setLayoutParams(new LinearLayout.LayoutParams(-1, 1));
                    view.setBackgroundColor(getResources().getColor(R.color.grouped_list_divider));
                    this.mTimesLayout.addView(view);
                }
                // i3 counts the slots placed, and i3 % 3 picks the first, second or third button
                // in the row. Every third slot clears linearLayout so the next slot starts a new
                // row. With five slots, the second row fills only two buttons.
                CheckedTextView checkedTextView = (CheckedTextView) linearLayout.findViewById(iArr[i3 % 3]);
                PhoneHour.PhoneAskTime phoneAskTime = phoneTime.get(i4);
                checkedTextView.setText(phoneAskTime.getTime());
                checkedTextView.setEnabled(phoneAskTime.isAvailable());
                checkedTextView.setTag(phoneAskTime);
                // The reference comparison re-checks the restored or chosen slot whenever its day
                // is shown again.
                if (this.mAskTime == phoneAskTime) {
                    checkedTextView.setChecked(true);
                }
                i3++;
                if (i3 % 3 == 0) {
                    linearLayout = null;
                }
                checkedTextView.setOnClickListener(new AskTimeClickListener(this));
            }
        }
    }

    @ClickResponder(idStr = "phone_time_button_nextday")
    protected void onChooseNextDay(View view) {
        // There is no bounds check here; setupPhoneTable disables the next and previous buttons at
        // the ends.
        this.mCurrentDay++;
        setupPhoneTable(this.mCurrentDay);
    }

    @ClickResponder(idStr = "phone_time_button_prevday")
    protected void onChoosePrevDay(View view) {
        this.mCurrentDay--;
        setupPhoneTable(this.mCurrentDay);
    }

    /**
     * Slots that are not available are ignored. The previous slot's button is found by its tag and
     * unchecked only if it is on the current page. The label uses the date of the day now shown.
     */
    protected void setSelectedDate(View view) {
        PhoneHour.PhoneAskTime phoneAskTime = (PhoneHour.PhoneAskTime) view.getTag();
        if (phoneAskTime.isAvailable()) {
            if (this.mAskTime != phoneAskTime && this.mAskTime != null) {
                CheckedTextView checkedTextView = (CheckedTextView) getView().findViewWithTag(this.mAskTime);
                if (checkedTextView != null) {
                    checkedTextView.setChecked(false);
                }
            }
            this.mAskTime = phoneAskTime;
            ((CheckedTextView) view).setChecked(true);
            ((TextView) findViewById(R.id.phone_time_textview_selected_time)).setText(this.mDoctorDetail.mClinicHours.get(this.mCurrentDay).getDate() + " " + phoneAskTime.getTime());
        }
    }

    protected GarsavioLoadingFragment getLoadingFragment() {
        if (this.mLoadingFragment == null) {
            // Looked up once and cached, so later calls skip the fragment manager.
            this.mLoadingFragment = (GarsavioLoadingFragment) getChildFragmentManager().findFragmentById(R.id.fragment_loading);
        }
        return this.mLoadingFragment;
    }

    /**
     * Requires exactly 11 characters, all digits. A wrong length and non-digit characters each
     * show a different message.
     */
    private boolean isValidPhoneNumber(String str) {
        if (str.length() != 11) {
            showToast(R.string.invalid_phone_not_11);
            return false;
        } else if (!TextUtils.isDigitsOnly(str)) {
            showToast(R.string.invalid_phone);
            return false;
        } else {
            return true;
        }
    }
}
