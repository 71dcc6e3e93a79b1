/*
 * Runs a month-by-month calendar screen: a pager of month pages opens on the current month, and
 * each page change updates the title, fetches that month's records and hands them to the adapter.
 * When a calendar page reports a tapped day through setAction, the activity relabels the came/gone
 * panel. It then installs a radio-group listener that turns a positive or negative touch into a
 * create, delete or modify request through CalendarRecordManager, each followed by a pager
 * relayout. News and health-test fragments are attached below the calendar, and onDestroy clears
 * the shared MenstruateInfoManager and CalendarFragment's static holder.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import me.garsavio.GarsavioDoctor.Modules.menstruate.model.MenstruateRecord;
import me.garsavio.GarsavioDoctor.Modules.menstruate.request.GetCalendarRequest;
import me.garsavio.GarsavioDoctor.Modules.menstruate.request.GetNewsAndEvaluationRequest;
import me.garsavio.GarsavioDoctor.home.HomeAssistantNewsFragment;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.HealthTest.HealthTestFragment;
import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.g7network.RequestListener;
import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.network.NetworkOperation.OperationResult;
import me.garsavio.widget.widget.FixedFragmentViewPager;
import me.garsavio.widget.widget.RadioGroupEx;

@ContentView(id = R.layout.activity_calendar)
@LoginRequired
public class CalendarActivity extends CYSupportActivity
        implements ViewPager.OnPageChangeListener, View.OnClickListener,
        CalendarFragment.CalendarSubmitListener {

    /**
     * The matching processor's bindViewsInternal fills these fields from the layout. init() and
     * the handlers use them without null checks, so binding must finish before onContinueCreate
     * reaches init().
     */
    @ViewBinding(id = R.id.radio_group)
    protected RadioGroupEx mRadioGroup;
    @ViewBinding(id = R.id.negative_layout)
    protected ViewGroup mNegativeLayout;
    @ViewBinding(id = R.id.negative_view)
    protected RadioButton mNegativeActionView;
    @ViewBinding(id = R.id.positive_layout)
    protected ViewGroup mPositiveLayout;
    @ViewBinding(id = R.id.positive_view)
    protected RadioButton mPositiveActionView;
    @ViewBinding(id = R.id.pager)
    protected FixedFragmentViewPager mPagerView;
    @ViewBinding(id = R.id.back)
    protected View mBackView;
    @ViewBinding(id = R.id.today)
    protected View mTodayView;
    @ViewBinding(id = R.id.title_view)
    protected TextView mTitleView;
    @ViewBinding(id = R.id.prev)
    protected View mPrevMonthView;
    @ViewBinding(id = R.id.next)
    protected View mNextMonthView;
    @ViewBinding(id = R.id.menstruate_came_tv)
    protected TextView menstruateCameTV;
    @ViewBinding(id = R.id.menstruate_came_layout)
    protected View menstruateCameActionView;

    /**
     * Created in init(). onPageSelected, the title helpers and CalendarDataCallback all read it,
     * so none of them may run before init().
     */
    CalendarPagerAdapter mAdapter;
    /**
     * Turns a date into a zero-padded year-month-day string in the default locale, which is the
     * form sent with GetCalendarRequest.
     */
    final SimpleDateFormat DEFAULT_DATE_FORMATTER = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * ensureRecordId refuses a record id equal to this sentinel before any delete, modify or
     * select request is sent.
     */
    private final String UNKNOWN_ID = "None";

    HomeAssistantNewsFragment newsFragment;
    HealthTestFragment testsFragment;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MenstruateInfoManager singleton and CalendarFragment's holder are both static, so
        // their contents would outlive this activity unless they are torn down here.
        MenstruateInfoManager.getInstance().destroy();
        CalendarFragment.clearStaticHolder();
    }

    /**
     * init() hides the action bar, so all three title overrides write to the in-layout title view
     * instead; setMonthToTitle relies on this to show the month.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        mTitleView.setText(titleId);
    }

    @Override
    public void setTitleColor(int textColor) {
        mTitleView.setTextColor(textColor);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * The adapter maps each position to a month, so selecting a page retitles it, requests that
     * month's data and relayouts the pager. The action panel stays visible only when
     * CalendarFragment's selected date falls in the same month as the page.
     */
    @Override
    public void onPageSelected(int position) {
        setMonthToTitle(position);
        Date date = mAdapter.getDateAt(position);
        updateCalendar(date);
        setPagerLayout();
        if (mAdapter.isSelectedItemIn(position)) {
            menstruateCameActionView.setVisibility(View.VISIBLE);
        } else {
            menstruateCameActionView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.today:
                setToToday();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.next:
                // Next and previous move one month without animation. ViewPager clamps the index
                // to 0..COUNT-1, so a press at either end has no effect.
                mPagerView.setCurrentItem(mPagerView.getCurrentItem() + 1, false);
                break;
            case R.id.prev:
                mPagerView.setCurrentItem(mPagerView.getCurrentItem() - 1, false);
                break;
        }
    }

    /**
     * A calendar page calls this for a tapped day. A date that is not strictly before the current
     * moment hides the panel. Otherwise the title and check state are reset first, the radio
     * listener for the operate code is installed, and the panel is shown.
     */
    @Override
    public void setAction(int field, int operate, boolean selected, final Date date, final String recordId) {
        if (ensureActionDate(date)) {
            setLayoutAction(field);
            setOperationAction(field, operate, date, recordId);
            // The negative button shows one of two hints, depending on whether the day was already
            // selected. This click listener is separate from the radio-group listener installed
            // just before it.
            final int toastResId = selected ? R.string.menstruate_toast_should_select_yes_1 : R.string.menstruate_toast_should_select_yes_2;
            mNegativeActionView.setOnClickListener(new ToastClickListener(this, toastResId));
            menstruateCameActionView.setVisibility(View.VISIBLE);
        } else {
            menstruateCameActionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgressDialog() {
        super.showProgressDialog(getString(R.string.loading_please_wait));
    }

    @ClickResponder(id = R.id.quick_ask_button)
    public void submit(View v) {
        NV.o(CalendarActivity.this, "me.garsavio.GarsavioIntent.ACTION_START_ASK", "hp12", "", "k1", "menstruate_calendar");
    }

    private void setPagerLayout() {
        mPagerView.post(new PagerLayoutRunnable(this));
    }

    /**
     * Compares against the exact current time, so a date at the start of today passes and a future
     * date fails.
     */
    private boolean ensureActionDate(Date date) {
        Date nowDate = new Date();
        return nowDate.after(date);
    }

    /**
     * Field 1 labels the panel with the came string and field 2 with the gone string, and both
     * clear any earlier check. Any other field hides the panel.
     */
    private void setLayoutAction(int field) {
        switch (field) {
            case 1:
                setActionTitle(R.string.menstruate_came);
                clearCheckStatus();
                break;
            case 2:
                setActionTitle(R.string.menstruate_gone);
                clearCheckStatus();
                break;
            default:
                menstruateCameActionView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The operate code picks the listener: 32 installs delete, 64 select, 16 create and 48 update.
     * For 48, the date goes in the first slot when field is 1 and in the second slot when field is
     * 2, which later decides between a delete and a modify request. With any other field, 48
     * installs nothing.
     */
    private void setOperationAction(int field, int operate, Date date, String recordId) {
        switch (operate) {
            case 32:
                setDeleteRecordOperate(date, recordId);
                break;
            case 64:
                setSelectAction(date, recordId);
                break;
            case 16:
                setCreateRecordOperate(date);
                break;
            case 48:
                if (field == 1) {
                    setUpdateRecordOperate(date, null, recordId);
                } else if (field == 2) {
                    setUpdateRecordOperate(null, date, recordId);
                }
                break;
            default:
                menstruateCameActionView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Replaces any earlier listener. A positive touch sends a came record and a negative touch a
     * not-came record, both with a null record id. Anything else only clears the check.
     */
    private void setCreateRecordOperate(final Date date) {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroupEx.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupEx radioGroup, int checkedId) {
                if (isRadioChecked(radioGroup, mPositiveActionView, checkedId)) {
                    CalendarRecordManager.sendRecordAction(getApplicationContext(),
                            MenstruateRecord.REQUEST_SAVE_RECORD_TYPE_CREATE_CAME, date,
                            null, getCreateRecordCallback(date));
                } else if (isRadioChecked(radioGroup, mNegativeActionView, checkedId)) {
                    CalendarRecordManager.sendRecordAction(getApplicationContext(),
                            MenstruateRecord.REQUEST_SAVE_RECORD_TYPE_CREATE_NOT_CAME, date,
                            null, getCreateRecordCallback(date));
                } else {
                    clearCheckStatus();
                }
                // Posts the pager relayout after every branch, including the one that only clears
                // the check.
                setPagerLayout();
            }
        });
    }

    final RequestListener getCreateRecordCallback(final Date date) {
        return new SetDayCallback(this, date);
    }

    /**
     * An id of "None" shows a toast and clears the check, then returns before both the request and
     * the pager relayout. Only a positive touch deletes; the negative and unmatched branches both
     * just clear the check.
     */
    private void setDeleteRecordOperate(final Date date, final String recordId) {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroupEx.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupEx radioGroup, int checkedId) {
                if (!ensureRecordId(recordId)) {
                    return;
                }
                if (isRadioChecked(radioGroup, mPositiveActionView, checkedId)) {
                    CalendarRecordManager.sendRecordAction(getApplicationContext(),
                            MenstruateRecord.REQUEST_SAVE_RECORD_TYPE_DELETE, date,
                            recordId, getDeleteRecordCallback(date, recordId));
                } else if (isRadioChecked(radioGroup, mNegativeActionView, checkedId)) {
                    clearCheckStatus();
                } else {
                    clearCheckStatus();
                }
                setPagerLayout();
            }
        });
    }

    final RequestListener getDeleteRecordCallback(final Date date, final String recordId) {
        return new DeleteRecordCallback(this, date);
    }

    /**
     * If both dates are null, no listener is installed, so whatever listener the group already had
     * stays active.
     */
    private void setUpdateRecordOperate(@Nullable final Date selectDate,
                                        @Nullable final Date notSelectDate, final String recordId) {
        if (selectDate != null || notSelectDate != null) {// delete record or modify record
            mRadioGroup.setOnCheckedChangeListener(new RadioGroupEx.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroupEx radioGroup, int checkedId) {
                    if (!ensureRecordId(recordId)) {
                        return;
                    }
                    if (isRadioChecked(radioGroup, mPositiveActionView, checkedId)) { // positive button
                        // A non-null selectDate means a delete on that date; otherwise the request
                        // is a modify on notSelectDate. Coming from setOperationAction with code
                        // 48, field 1 therefore deletes and field 2 modifies.
                        CalendarRecordManager.sendRecordAction(getApplicationContext(),
                                selectDate != null ? MenstruateRecord.REQUEST_SAVE_RECORD_TYPE_DELETE : MenstruateRecord.REQUEST_SAVE_RECORD_TYPE_MODIFY,
                                selectDate != null ? selectDate : notSelectDate,
                                recordId,
                                getUpdateRecordCallback(selectDate, notSelectDate));
                    } else if (isRadioChecked(radioGroup, mNegativeActionView, checkedId)) { // negative button
                        clearCheckStatus();
                    } else {
                        clearCheckStatus();
                    }
                    setPagerLayout();
                }
            });
        }
    }

    final RequestListener getUpdateRecordCallback(final Date selectDate,
                                                  final Date notSelectDate) {
        return new UpdateRecordCallback(this, selectDate, notSelectDate);
    }

    /**
     * Works like the create listener, but first aborts on an id of "None", then passes the
     * existing record id and reports back through CreateRecordCallback.
     */
    private void setSelectAction(final Date date, final String recordId) {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroupEx.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupEx radioGroup, int checkedId) {
                if (!ensureRecordId(recordId)) {
                    return;
                }
                if (isRadioChecked(radioGroup, mPositiveActionView, checkedId)) {// select positive button
                    CalendarRecordManager.sendRecordAction(getApplicationContext(),
                            MenstruateRecord.REQUEST_SAVE_RECORD_TYPE_CREATE_CAME, date,
                            recordId, getSelectActionCallback(date));
                } else if (isRadioChecked(radioGroup, mNegativeActionView, checkedId)) { // select negative button
                    CalendarRecordManager.sendRecordAction(getApplicationContext(),
                            MenstruateRecord.REQUEST_SAVE_RECORD_TYPE_CREATE_NOT_CAME, date,
                            recordId, getSelectActionCallback(date));
                } else {
                    clearCheckStatus();
                }
                setPagerLayout();
            }
        });
    }

    final RequestListener getSelectActionCallback(final Date date) {
        return new CreateRecordCallback(this, date);
    }

    /**
     * Counts a check only when the row or its button is in the pressed state and the id matches. A
     * change made from code while nothing is pressed falls through to the clear branch instead of
     * sending a request.
     */
    final boolean isRadioChecked(ViewGroup layout, RadioButton view, int checkedId) {
        return (layout.isPressed() || view.isPressed()) && view.getId() == checkedId;
    }

    /**
     * Only the exact "None" string is refused. A null id passes because equals is called on the
     * constant.
     */
    final boolean ensureRecordId(@Nullable String recordId) {
        if (UNKNOWN_ID.equals(recordId)) {
            showToast(R.string.menstruate_toast_id_invalid);
            clearCheckStatus();
            return false;
        } else {
            return true;
        }
    }

    private void setActionTitle(@StringRes int titleResId) {
        menstruateCameTV.setText(titleResId);
    }

    final void clearCheckStatus() {
        mRadioGroup.clearCheck();
    }

    private void init() {
        // The adapter must exist before setToToday, which reads START_AT from it.
        mAdapter = new CalendarPagerAdapter(getSupportFragmentManager());
        mPagerView.setAdapter(mAdapter);
        mBackView.setOnClickListener(this);
        mTodayView.setOnClickListener(this);
        mPrevMonthView.setOnClickListener(this);
        mNextMonthView.setOnClickListener(this);
        setToToday();
        setMonthToTitle();
        // The page listener is attached after setToToday, so that first move is not reported
        // through onPageSelected. The title, today's data request and the layout are therefore
        // triggered directly here.
        mPagerView.setOnPageChangeListener(this);
        getCYSupportActionBar().showActionBar(false);
        updateCalendar(new Date());
        setPagerLayout();

        initFragments();
    }

    private void initFragments() {
        final boolean isShowDivider = true;

        // set news fragment
        newsFragment = HomeAssistantNewsFragment.newInstance(isShowDivider, this);

        // set tests fragment
        testsFragment = HealthTestFragment.newInstance(isShowDivider);

        // set fragments in transaction
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Both containers are replaced in one transaction. commitAllowingStateLoss lets the commit
        // go through even after state was saved, but the change is then not kept in that saved
        // state.
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .replace(R.id.news_fragment_root_view, newsFragment)
                .replace(R.id.tests_fragment_root_view, testsFragment);
        transaction.commitAllowingStateLoss();

        // request service
        NewsRequestCallback callback = new NewsRequestCallback(this);
        NetworkRequestQueue.getInstance(getApplicationContext())
                .sendRequest(new GetNewsAndEvaluationRequest(), callback);
    }

    private void setMonthToTitle() {
        // Deferred through the pager's message queue, so TitleUpdateRunnable runs only after
        // init() has returned.
        mPagerView.post(new TitleUpdateRunnable(this));
    }

    final void setMonthToTitle(int position) {
        Calendar c = Calendar.getInstance();
        c.setTime(mAdapter.getDateAt(position));
        // Calendar.MONTH counts from 0, hence the +1: a date with MONTH 0 is shown as month "1".
        setTitle(getString(R.string.calendar_date, Integer.toString(c.get(Calendar.YEAR)), Integer.toString(c.get(Calendar.MONTH) + 1)));
    }

    /**
     * A null date sends a null date string. The callback keeps the original date so that flush can
     * pass it to MenstruateInfoManager.put along with the result.
     */
    final void updateCalendar(final Date date) {
        String dateStr = date != null ? DEFAULT_DATE_FORMATTER.format(date) : null;
        NetworkRequestQueue.getInstance(getApplicationContext()).sendRequest(new GetCalendarRequest(dateStr), new CalendarDataCallback(date));
    }

    /**
     * START_AT is the middle page, which the adapter maps to the current month. The jump is
     * animated, and TodayHolderRunnable runs 500 ms later.
     */
    private void setToToday() {
        mPagerView.setCurrentItem(mAdapter.START_AT, true);
        mPagerView.postDelayed(new TodayHolderRunnable(this), 500);
    }

    final void sendMenstruateCountlyEvent() {
    }

    private final class CalendarDataCallback extends SimpleRequestListener {

        private Date date;

        public CalendarDataCallback(Date date) {
            this.date = date;
        }

        @Override
        public final void onRequestSucceeded(RequestResult result) {
            // This assumes a successful result always carries a OperationResult with a
            // CalendarResult; any other payload throws ClassCastException.
            MenstruateRecord.CalendarResult data = (MenstruateRecord.CalendarResult) ((OperationResult) result.getData()).getData();
            // Stores infoList under the requested date, then asks the current page to refresh its
            // check state.
            mAdapter.flush(data.infoList, date);
        }

        @Override
        public final void onRequestFailed(RequestResult result) {
        }
    }
}
