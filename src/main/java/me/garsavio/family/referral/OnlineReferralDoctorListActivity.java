/*
 * Lists doctors a referral can be sent to, with location and sort filters. At creation it takes
 * its title from the clinic name, registers for location-change broadcasts when location
 * permission is valid, and adds or reuses a list fragment whose arguments hold the clinic numbers,
 * sort type, province, city and referral id. The location and sort bars open popups that are built
 * on first use and given change and dismiss listeners created with this activity. refreshList
 * passes the current filter values to the fragment.
 */
package me.garsavio.family.referral;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.askdoc.DoctorService.DoctorList.FindDoctorFilterFragment;
import me.garsavio.askdoc.DoctorService.DoctorList.ProvinceCityPopup;
import me.garsavio.askdoc.DoctorService.DoctorList.SortPopupWindow;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.cyutil.garsavio.Locator;
import me.garsavio.cyutil.garsavio.LocationStore;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.family.AppResourceIds;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.widget.d.PopupHelper;

@NBSInstrumented
@ContentView(idStr="activity_referral_doc_list")
public class OnlineReferralDoctorListActivity extends CYSupportNetworkActivity implements TraceFieldInterface
{

    /**
     * These keys are the ones getSortTypeName maps to display labels.
     */
    public static final String SORT_TYPE_DEFAULT = "default";
    public static final String SORT_TYPE_SPEED = "speed";
    public static final String SORT_TYPE_USER_ASSESS = "recommend_rate";
    /**
     * Tag under which initFragment adds the list fragment and looks it up again after recreation.
     */
    public static final String TAG_DOC_LIST_FRAGMENT = "doc_list";

    @IntentArgs(key="f3")
    String mClinicName;

	@IntentArgs(key="f2")
	String mClinicNo;

	@ViewBinding(idStr="find_doctor_filter_tv_location")
	TextView mLocationText;

	@IntentArgs(key="z0")
	String mReferralId;

	@IntentArgs(key="second_clinic_no")
	String mSecondClinicNo;

	@ViewBinding(idStr="find_doctor_filter_tv_order")
	TextView mSortText;
    /**
     * Null at construction, so the fragment's "z12" argument and the sort popup's initial
     * selection stay null until something assigns it.
     */
    String mSortType;

    /**
     * Without valid location permission it returns before the locator is set up or any receiver is
     * registered, so this screen then gets no location-change broadcasts.
     */
    private void initAmap()
    {
      if (!LocationStore.isPermissionValid(this))
        return;
			Locator.setup(getSupportFragmentManager());
			LocationBroadcastReceiver errorClickListener = new LocationBroadcastReceiver(this);
			registerActivityBroadcastReceiver("me.garsavio.cyutil.garsavio.Locator.LOCATION_CHANGED", errorClickListener);
    }

	/**
	 * Null or unknown keys return an empty string; equals is called on the literals, so a null
	 * argument does not throw.
	 */
	public static String getSortTypeName(String sortType) {
		if ("default".equals(sortType)) {
			return "\u667a\u80fd\u6392\u5e8f";
		}
		if ("recommend_rate".equals(sortType)) {
			return "\u8bc4\u4ef7\u6700\u9ad8";
		}
		if ("speed".equals(sortType)) {
			return "\u56de\u590d\u901f\u5ea6\u4f18\u5148";
		}
		return "";
	}

    /**
     * After recreation (non-null bundle) the fragment the manager restored is found by tag, so no
     * second copy is added. A new fragment is built and added to referral_doc_list_content only
     * when none is found.
     */
    private void initFragment(Bundle bundle)
    {
      if (bundle != null)
      {
        mFragment = (OnlineReferralDoctorListFragment)getSupportFragmentManager().findFragmentByTag(TAG_DOC_LIST_FRAGMENT);
      }
			if (mFragment == null) {
      mFragment = new OnlineReferralDoctorListFragment();
			Bundle arguments = new Bundle();
			// Argument keys match the extra keys this activity reads: "f2", "second_clinic_no" and
			// "z0".
			arguments.putString("f2", mClinicNo);
			arguments.putString("second_clinic_no", mSecondClinicNo);
			arguments.putString("z12", mSortType);
			arguments.putString("province", mProvince);
			arguments.putString("city", mCity);
			arguments.putString("z0", mReferralId);
			mFragment.setArguments(arguments);

			getSupportFragmentManager().beginTransaction()
					.add(AppResourceIds.id.referral_doc_list_content, mFragment, "doc_list").commit();
			}
    }

    /**
     * Selected shows green text with an up arrow; unselected shows black text with a down arrow,
     * drawn to the right of the text.
     */
    final void selectFilter(TextView textView, boolean selected)
    {
      textView.setTextColor(getResources()
          .getColor(selected ? AppResourceIds.color.text_green_2 : AppResourceIds.color.text_black));
      textView.setCompoundDrawablesWithIntrinsicBounds(null, null,
          getResources().getDrawable(selected ? AppResourceIds.drawable.green_arrow_up : AppResourceIds.drawable.black_arrow_down), null);
    }

	String mCity;
	/**
	 * Both popups are created on first open and kept, so their listeners are attached once.
	 */
	private ProvinceCityPopup mLocationFilterWindow = null;

	private OnlineReferralDoctorListFragment mFragment;

	String mProvince;

	private SortPopupWindow mFindDoctorSortWindow = null;

	/**
	 * Passed to the location popup only when it is constructed, so a value assigned after the
	 * first open does not reach that popup.
	 */
	String mCurrentLocation = null;

    /**
     * Marks the location label selected before showing the popup, anchored to the clicked bar with
     * offsets 0 and 0.5 dp converted to pixels.
     */
    @ClickResponder(idStr="find_doctor_filter_layout_location")
    protected void showLocationFilter(View view)
    {
      selectFilter(mLocationText, true);
      if (mLocationFilterWindow == null)
      {
        mLocationFilterWindow = new ProvinceCityPopup(this, this.mProvince, this.mCurrentLocation);
				LocationChangeListener deviceBindClickListener = new LocationChangeListener(this);
        mLocationFilterWindow.setLocationChangeListener(deviceBindClickListener);
				LocationFilterDismissListener archivesLoadListener = new LocationFilterDismissListener(this);
        mLocationFilterWindow.setOnDismissListener(archivesLoadListener);
      }
      PopupHelper.showPopupWindow(mLocationFilterWindow, view, 0, AppUtils.dpToPx(this, 0.5f));
    }

	/**
	 * Same pattern as the location filter; the popup reads mSortType and the sort keys and names
	 * from FindDoctorFilterFragment only at construction.
	 */
	@ClickResponder(idStr="find_doctor_filter_layout_sort")
	protected void showSortFilter(View view)
	{
		selectFilter(mSortText, true);
		if (mFindDoctorSortWindow == null) {
			mFindDoctorSortWindow = new SortPopupWindow(this, this.mSortType, FindDoctorFilterFragment.getSortTypes(), FindDoctorFilterFragment.getSortNames());
			SortFilterChangeListener diseaseClickListener = new SortFilterChangeListener(this);
			mFindDoctorSortWindow.setFilterTabChangeListener(diseaseClickListener);
			SortFilterDismissListener loginSubmitClickListener = new SortFilterDismissListener(this);
			mFindDoctorSortWindow.setOnDismissListener(loginSubmitClickListener);
		}
		PopupHelper.showPopupWindow(mFindDoctorSortWindow, view, 0, AppUtils.dpToPx(this, 0.5f));
	}

	// Prefers the city, then the province, then "all areas".
	final String getLocationString(String province, String city)
	{
		// Example: an empty city with province "P" returns "P"; empty or null city and province
		// return the all_area string; a non-empty city is returned whatever the province.
		if (TextUtils.isEmpty(city))
		{
			if (!TextUtils.isEmpty(province))
				city = province;
			else
				city = getString(AppResourceIds.string.all_area);
		}
		return city;
	}

	/**
	 * Does nothing while no fragment exists; otherwise the fragment reloads with all five current
	 * filter values.
	 */
	final void refreshList()
	{
	if (this.mFragment != null)
	{
		this.mFragment.reloadByFilter(this.mClinicNo, this.mSecondClinicNo, this.mSortType, this.mProvince, this.mCity);
		}
	}

    /**
     * Order matters: title from the clinic-name extra, then location setup, then the fragment,
     * whose arguments take the field values as they stand at this point.
     */
    @Override
    protected void onContinueCreate(Bundle bundle)
    {
      super.onContinueCreate(bundle);
      setTitle(this.mClinicName);
      initAmap();
      initFragment(bundle);
    }

	/**
	 * This override and the three after it report the lifecycle event to the NetworkBench agent
	 * before calling super.
	 */
	@Override
	public void onPostCreate(Bundle bundle) {
		NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
		super.onPostCreate(bundle);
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
