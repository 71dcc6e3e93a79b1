/*
 * Builds a two-list popup for picking a clinic: the left list holds first-class clinics and the
 * right list the sub-clinics of the selected one. The constructor loads the locally cached daily
 * data and attaches each second-class item to its parent clinic object. It then sorts both levels
 * by rank and chooses the starting selection. The adapters and click listeners read and write
 * mClinicItems and mCurrentItem directly, and the final choice leaves through the
 * ClinicChangeListener.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import me.garsavio.base.image.WebImageView;
import me.garsavio.model.dailyreq.DailyRequestData;
import me.garsavio.model.dailyreq.DailyRequestManager;
import me.garsavio.model.data.ClinicInfo;
import me.garsavio.model.data.SecondClassClinicItem;

public final class ClinicFilterWindow extends TwoListPopupWindow {
    /**
     * This is null when no cached data exists or either source list is null; in that case the left
     * adapter shows only its All row.
     */
    ArrayList<ClinicInfo> mClinicItems;
    /**
     * This is the left-list selection whose sub-clinics fill the right list; it stays null only
     * when there are no clinic items.
     */
    ClinicInfo mCurrentItem;
    ClinicChangeListener mClinicChangeListener;

    public static final class FirstClassViewHolder {
        public WebImageView webImageView;
        public TextView textView;
    }

    public static final class SecondClassViewHolder {
        public TextView textView;
    }

    @Override
    protected BaseAdapter getLeftAdapter() {
        return new FirstClassAdapter(ClinicFilterWindow.this);
    }

    @Override
    protected BaseAdapter getRightAdapter() {
        return new SecondClassAdapter(ClinicFilterWindow.this);
    }

    protected void getClinicInfo() {
        DailyRequestData data = DailyRequestManager.getInstance().getLocalData();
        if (data != null) {
            mClinicItems = processClinicList(
                    data.getClinicList(), data.mSecondClassClinicItems);
        }
    }

    public ClinicFilterWindow(Context context, String currentClinicNo) {
        super(context);
        // This must run before the selection loop below, which reads mClinicItems.
        getClinicInfo();
        if (mClinicItems != null && !mClinicItems.isEmpty()) {
            // Has data
            for (ClinicInfo clinic : mClinicItems) {
                if (currentClinicNo != null
                        && currentClinicNo.equals(String.valueOf(clinic.getClinicId()))) {
                    mCurrentItem = clinic;
                    break;
                }
            }
            // If currentClinicNo is null or matches no clinic id, the window falls back to the
            // first clinic by rank; for example, "7" with ids 3 and 5 selects whichever of those
            // ranks first.
            if(mCurrentItem == null){
                mCurrentItem = mClinicItems.get(0);
            }
        }
        mLeftListView.setAdapter(mLeftAdapter);
        mRightListView.setAdapter(mRightAdapter);
        mLeftListView.setOnItemClickListener(new FirstClassClickListener(this));
        mRightListView.setOnItemClickListener(new SecondClassClickListener(this));
    }

    private ArrayList<ClinicInfo> processClinicList(ArrayList<ClinicInfo> clinics,
                                                    ArrayList<SecondClassClinicItem> secondClassList) {
        ArrayList<ClinicInfo> clinicInfoList = null;
        if (clinics != null && secondClassList != null) {
            HashMap<String, ClinicInfo> clinicHashMap = new HashMap<String, ClinicInfo>();
            for (ClinicInfo info : clinics) {
                // The map is keyed by the clinic id as a string so it can match the
                // firstClassClinicNo strings of the items; a repeated id keeps only the last
                // clinic.
                clinicHashMap.put(String.valueOf(info.getClinicId()), info);
            }

            for (SecondClassClinicItem two : secondClassList) {
                // Second-class items whose parent id is not in the map are dropped.
                ClinicInfo info = clinicHashMap.get(two.firstClassClinicNo);
                if (info != null) {
                    if (info.secondClassClinicItems == null) {
                        info.secondClassClinicItems = new ArrayList<SecondClassClinicItem>();
                    }

                    // An item with a null name, or the same name as its parent, is skipped; the
                    // parent still gets an empty list, so the right adapter shows just its All
                    // row.
                    if (two.clinicName != null && !two.clinicName.equals(info.getClinicName())) {
                        info.secondClassClinicItems.add(two);
                    }
                }
            }

            clinicInfoList = new ArrayList<ClinicInfo>();

            // HashMap iteration order is unspecified, so the rank sort below is what fixes the
            // order of the left list.
            for (ClinicInfo info : clinicHashMap.values()) {
                if (info != null && info.secondClassClinicItems != null) {
                    Collections.sort(info.secondClassClinicItems, new SecondClassRankComparator(this));
                }

                clinicInfoList.add(info);
            }

            Collections.sort(clinicInfoList, new ClinicRankComparator(this));
        }

        return clinicInfoList;
    }

    public interface ClinicChangeListener {
        void onClinicChanged(String firstClinicNo, String secondClinicNo, String clinicName);
    }

    public void setClinicChangeListener(ClinicChangeListener l) {
        mClinicChangeListener = l;
    }
}
