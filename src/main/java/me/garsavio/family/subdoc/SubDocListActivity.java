/*
 * Shows a searchable, filterable list of doctors: a search box and area, service type and sort
 * popups sit above a SubDocListFragment that does the loading. Every filter works through
 * mFilterInfo, one SubDocFilterInfo object handed to the fragment when it is created, so changing
 * it here and calling reloadList makes the next request carry the new values. The service types
 * come from locally cached daily request data, not from a request made here. Each popup is built
 * on its first tap and then reused. onContinueCreate dereferences the bound views, so they must be
 * bound before it runs.
 */
package me.garsavio.family.subdoc;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Iterator;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.base.activity.CYDoctorActivity40;
import me.garsavio.family.AppResourceIds.ColorRes2;
import me.garsavio.family.AppResourceIds.DrawableRes2;
import me.garsavio.family.AppResourceIds.IdRes2;
import me.garsavio.family.AppResourceIds.StringRes2;
import me.garsavio.family.offlineclinic.SelectPopupWindow;
import me.garsavio.family.startup.location.ProvinceManager;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.dailyreq.DailyRequestData;
import me.garsavio.model.dailyreq.DailyRequestManager;
import me.garsavio.model.dailyreq.PersonalService;
import me.garsavio.widget.d.PopupHelper;

@LoginRequired
@NBSInstrumented
@ContentView(idStr = "activity_sub_doc_list")
public class SubDocListActivity extends CYDoctorActivity40 implements TraceFieldInterface {
    /**
     * The same instance goes to every fragment this activity creates, including the one built
     * after a restore, so the fragment's requests read whatever filters are set on it here.
     */
    SubDocFilterInfo mFilterInfo = new SubDocFilterInfo();

    /**
     * Filled from the vertical_type extra, overridden in parseExtras when the intent has a data
     * URI, then replaced in getTypeList by the type of the service that was chosen.
     */
    @IntentArgs(key = "vertical_type")
    String mVerticalType;
    private SubDocListFragment mSubDocListFragment;
    private SortWindow mSortWindow;
    private SelectPopupWindow mAreaWindow;
    private SelectPopupWindow mTypeWindow;
    /**
     * Null until getTypeList finds a non-empty cached service list; while it is null, taps on the
     * type filter do nothing.
     */
    ArrayList<PersonalService> mTypeList;
    /**
     * The service shown in the type label; initView stops early with a toast if it is missing or
     * has no short name.
     */
    private PersonalService mCurrentType;
    @ViewBinding(idStr = "sub_doc_list_edittext_search")
    EditText mSearchEditText;
    @ViewBinding(idStr = "sub_doc_list_textview_area")
    TextView mAreaTextView;
    @ViewBinding(idStr = "sub_doc_list_textview_type")
    TextView mTypeTextView;
    @ViewBinding(idStr = "sub_doc_list_textview_sort")
    TextView mSortTextView;
    @ViewBinding(idStr = "sub_doc_list_view_divider")
    View mDividerView;
    @ViewBinding(idStr = "sub_doc_list_imageview_clear")
    ImageView mClearView;

    /**
     * The fragment is added on first creation; after a restore the copy the fragment manager
     * brings back is replaced with a new one sharing this mFilterInfo.
     */
    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        if (savedInstanceState == null) {
            this.mSubDocListFragment = SubDocListFragment.newInstance(this.mFilterInfo);
            getSupportFragmentManager().beginTransaction().add(IdRes2.sub_doc_list_layout_container, this.mSubDocListFragment).commit();
        } else {
            this.mSubDocListFragment = SubDocListFragment.newInstance(this.mFilterInfo);
            // replace rather than add leaves a single fragment in the container after a restore,
            // removing the one the fragment manager recreated.
            getSupportFragmentManager().beginTransaction().replace(IdRes2.sub_doc_list_layout_container, this.mSubDocListFragment).commit();
        }
        initView();
    }

    private void initView() {
        addSearchEditListener();
        // getTypeList must run before the check below, because it is what sets mCurrentType.
        getTypeList();
        if (this.mCurrentType == null || this.mCurrentType.shortName == null) {
            showToast("DailyRequest数据有误");
            // Returning here also skips the clear icon's visibility update below, leaving it as
            // the layout set it.
            return;
        }
        this.mTypeTextView.setText(this.mCurrentType.shortName);
        // The clear icon shows only while there is search text.
        this.mClearView.setVisibility(this.mSearchEditText.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }

    private void addSearchEditListener() {
        this.mSearchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        this.mSearchEditText.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    protected void parseExtras() {
        super.parseExtras();
        // This runs after super.parseExtras(), so a data URI's vertical_type query parameter wins.
        // getQueryParameter returns null when the parameter is missing, and that null then
        // replaces any value taken from the extras.
        Uri data = getIntent().getData();
        if (data != null) {
            this.mVerticalType = data.getQueryParameter("vertical_type");
        }
    }

    /**
     * Does nothing when the fragment has not been created in this instance.
     */
    final void reloadList() {
        if (this.mSubDocListFragment != null) {
            this.mSubDocListFragment.forceReload();
        }
    }

    @ClickResponder(idStr = "sub_doc_list_imageview_back")
    void onBackIconClick(View arg) {
        onBackPressed();
    }

    @ClickResponder(idStr = "sub_doc_list_layout_area")
    void onAreaClick(View arg) {
        // The window is created once and kept, so the province list is read only on the first tap.
        if (this.mAreaWindow == null) {
            this.mAreaWindow = createAreaWindow();
        }
        selectFilter(this.mAreaTextView, true);
        // All three filter popups are anchored to the divider view with zero offsets.
        PopupHelper.showPopupWindow(this.mAreaWindow, this.mDividerView, 0, 0);
    }

    private SelectPopupWindow createAreaWindow() {
        // Row 0 is the all-regions label, and province i from the manager's list sits at row i +
        // 1; with three provinces the window has four rows. A null province list leaves only the
        // all-regions row.
        ArrayList<ProvinceManager.ProvinceItem> proviceList = ProvinceManager.getProviceList(getApplicationContext());
        ArrayList<String> win = new ArrayList<>();
        win.add(getString(StringRes2.all_regions));
        if (proviceList != null) {
            int size = proviceList.size();
            for (int i = 0; i < size; i++) {
                win.add(proviceList.get(i).name);
            }
        }
        SelectPopupWindow new_win = new SelectPopupWindow(this, win);
        new_win.setSelectListener(new AreaSelectListener(this));
        new_win.setOnDismissListener(new AreaDismissListener(this));
        return new_win;
    }

    /**
     * true gives green text with an up arrow and false gives black text with a down arrow. The
     * arrow is set as the right-hand compound drawable, which clears any left, top or bottom
     * drawable on the label.
     */
    protected void selectFilter(TextView view, boolean hightlight) {
        view.setTextColor(getResources().getColor(hightlight ? ColorRes2.text_green_2 : ColorRes2.text_black));
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(hightlight ? DrawableRes2.green_arrow_up : DrawableRes2.black_arrow_down), null);
    }

    @ClickResponder(idStr = "sub_doc_list_layout_type")
    void onTypeFilterClick(View arg) {
        // When getTypeList found no cached services the tap does nothing and no window is created.
        if (this.mTypeList != null && !this.mTypeList.isEmpty()) {
            if (this.mTypeWindow == null) {
                this.mTypeWindow = createTypeWindow();
            }
            selectFilter(this.mTypeTextView, true);
            PopupHelper.showPopupWindow(this.mTypeWindow, this.mDividerView, 0, 0);
        }
    }

    private SelectPopupWindow createTypeWindow() {
        ArrayList<String> typelist = new ArrayList<>();
        // Rows follow the order of mTypeList and show each service's short name.
        for (PersonalService service : this.mTypeList) {
            typelist.add(service.shortName);
        }
        SelectPopupWindow new_win = new SelectPopupWindow(this, typelist);
        // Preselects the first service in the list whose serviceType equals mVerticalType. Because
        // getTypeList sets mVerticalType from the chosen service, this marks the service whose
        // type is in the type label.
        Iterator<PersonalService> it = this.mTypeList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            PersonalService type = it.next();
            if (this.mVerticalType != null && this.mVerticalType.equals(type.serviceType)) {
                new_win.setCurrentSelect(type.shortName);
                break;
            }
        }
        new_win.setSelectListener(new TypeSelectListener(this));
        new_win.setOnDismissListener(new TypeDismissListener(this));
        return new_win;
    }

    /**
     * Leaves the type list unset if the cached service list is missing or empty.
     */
    private void getTypeList() {
        DailyRequestData daily_data = DailyRequestManager.getInstance().getLocalData();
        if (daily_data != null && daily_data.pesonalServices != null && !daily_data.pesonalServices.isEmpty()) {
            this.mTypeList = daily_data.pesonalServices;
            // defaults to the first service unless one matches the requested vertical type
            this.mCurrentType = this.mTypeList.get(0);
            Iterator<PersonalService> it = this.mTypeList.iterator();
            // The loop does not stop at a match, so if several services share the requested type
            // the last of them is kept. With mVerticalType null, equals never matches and the
            // first service stays selected.
            while (it.hasNext()) {
                PersonalService type = it.next();
                if (type.serviceType != null && type.serviceType.equals(this.mVerticalType)) {
                    this.mCurrentType = type;
                }
            }
            // Writing the service into mFilterInfo is what makes the fragment's request send its
            // type as vertical_type.
            this.mFilterInfo.personalService = this.mCurrentType;
            // The shown service's type becomes the screen's type, so the type window starts on it.
            this.mVerticalType = this.mFilterInfo.personalService.serviceType;
        }
    }

    @ClickResponder(idStr = "sub_doc_list_layout_sort")
    void onSortFilterClick(View arg) {
        if (this.mSortWindow == null) {
            this.mSortWindow = createSortWindow();
        }
        selectFilter(this.mSortTextView, true);
        PopupHelper.showPopupWindow(this.mSortWindow, this.mDividerView, 0, 0);
    }

    private SortWindow createSortWindow() {
        // The window is stored in mSortWindow here as well as returned, so the caller's assignment
        // stores the same object again.
        this.mSortWindow = new SortWindow(this, new SortChangeListener(this));
        this.mSortWindow.setOnDismissListener(new SortDismissListener(this));
        return this.mSortWindow;
    }

    @ClickResponder(idStr = "sub_doc_list_imageview_clear")
    void onClearIconClick(View arg) {
        // setText runs any TextWatcher on the field, so clearing goes through the watcher added in
        // addSearchEditListener like any other edit.
        this.mSearchEditText.setText(null);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // This and the three lifecycle overrides below report the activity's simple class name to
        // the trace engine or the application state monitor before calling super.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
