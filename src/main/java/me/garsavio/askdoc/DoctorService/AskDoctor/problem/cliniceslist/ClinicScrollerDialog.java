/*
 * Builds its clinic tree once in onCreate from the locally cached daily data, then shows it
 * through two adapters that are handed the dialog itself. mCurrentItem picks the second-class list
 * shown on the right, while mSecondIndex and mSelectedViews track the check mark. Clicks on either
 * list and on the two buttons go to separate listener classes that also receive the dialog. A
 * right-hand choice reaches mClinicChangedListener through callChangeListener.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.cliniceslist;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.image.WebImageView;
import me.garsavio.model.dailyreq.DailyRequestData;
import me.garsavio.model.dailyreq.DailyRequestManager;
import me.garsavio.model.data.ClinicInfo;
import me.garsavio.model.data.SecondClassClinicItem;
import me.garsavio.widget.dialog.CYDialogFragment;

/**
 * Two-column clinic picker: first-class clinics on the left, the second-class clinics of the
 * highlighted one on the right, headed by an "all" row. The choice is handed to the select
 * listener when the user confirms.
 */
public class ClinicScrollerDialog extends CYDialogFragment {

    public interface SelectListener {
        void onSelect(ClinicInfo clinicItem, String clinicNo, String secondClinicNo);
    }

    public interface CancelListener {
        void onCancel();
    }

    public interface DismissListener {
        void onDismiss(DialogInterface dialog);
    }

    /**
     * clinicNo is the highlighted clinic's id as a string. For the "all" row, secondClinicNo is
     * empty and showStr is the parent's name; otherwise they are the sub-clinic's number and name.
     */
    public interface OnClinicChangedListener {
        void onClinicChanged(ClinicInfo info, String clinicNo, String secondClinicNo, String showStr);
    }

    public static final class FirstClassViewHolder {
        public TextView textView;
        public WebImageView webImageView;
    }

    public static final class SecondClassViewHolder {
        public TextView textView;
    }

    /**
     * Set by newInstance. onCreate falls back to the activity's application context when it is
     * null, as it is after the framework re-creates the dialog through the no-argument
     * constructor.
     */
    Context mAppContext;
    /**
     * Filled by loadClinics in rank order; it is empty, not null, when no daily data is cached.
     */
    ArrayList<ClinicInfo> mClinicItems;
    /** The first-class clinic highlighted on the left. */
    ClinicInfo mCurrentItem;
    /** The first-class clinic of the chosen row; null until a right-hand row is chosen. */
    ClinicInfo mChooseItem;
    String mClinicNo;
    String mSecondClinicNo;
    String mShowStr;
    /** Row of the right list to check when it is drawn; -1 for none. */
    int mSecondIndex = -1;
    final List<ImageView> mSelectedViews = new ArrayList<ImageView>();
    LeftClinicAdapter mLeftAdapter;
    RightClinicAdapter mRightAdapter;

    SelectListener mOnSelectListener;
    CancelListener mOnCancelListener;
    DismissListener mOnDismissListener;
    OnClinicChangedListener mClinicChangedListener = new ClinicChangeForwarder(this);

    /**
     * Read only by loadClinics. These are not saved, so a re-created dialog highlights the first
     * clinic and excludes nothing.
     */
    private String mCurrentClinicNo;
    private ArrayList<String> mNoSecondClinicNos;

    /**
     * currentClinicNo, a clinic number or name, is highlighted first; clinics listed in
     * noSecondClinicNos offer only their
     * "all" row.
     */
    public static ClinicScrollerDialog newInstance(Context context, String currentClinicNo, ArrayList<String> noSecondClinicNos) {
        ClinicScrollerDialog dialog = new ClinicScrollerDialog();
        dialog.mAppContext = context.getApplicationContext();
        dialog.mCurrentClinicNo = currentClinicNo;
        dialog.mNoSecondClinicNos = noSecondClinicNos;
        return dialog;
    }

    public ClinicScrollerDialog setOnSelectListener(SelectListener listener) {
        this.mOnSelectListener = listener;
        return this;
    }

    public ClinicScrollerDialog setOnCancelListener(CancelListener listener) {
        this.mOnCancelListener = listener;
        return this;
    }

    public ClinicScrollerDialog setOnDismissListener(DismissListener listener) {
        this.mOnDismissListener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mAppContext == null) {
            mAppContext = getActivity().getApplicationContext();
        }
        // Loading before onCreateView means the adapters find the list and mCurrentItem already
        // set on first draw.
        loadClinics();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestWindowFeature must precede setting the content, which DialogFragment does after
        // onCreateView returns. getDialog is null when the fragment is not shown as a dialog.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(AppResourceIds.LayoutRes2.dialog_clinic_scroller_askdoc_ask, container, false);
        ListView leftList = (ListView) view.findViewById(AppResourceIds.IdRes2.clinic_scroller_lv_first_askdoc_ask);
        ListView rightList = (ListView) view.findViewById(AppResourceIds.IdRes2.clinic_scroller_lv_second_askdoc_ask);
        mLeftAdapter = new LeftClinicAdapter(this);
        mRightAdapter = new RightClinicAdapter(this);
        leftList.setAdapter(mLeftAdapter);
        rightList.setAdapter(mRightAdapter);
        leftList.setOnItemClickListener(new LeftItemClickListener(this));
        rightList.setOnItemClickListener(new RightItemClickListener(this));
        view.findViewById(AppResourceIds.IdRes2.clinic_scroller_tv_cancel_askdoc_ask).setOnClickListener(new CancelClickListener(this));
        view.findViewById(AppResourceIds.IdRes2.clinic_scroller_tv_select_askdoc_ask).setOnClickListener(new SelectClickListener(this));
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    public void show(FragmentManager manager) {
        show(manager, ClinicScrollerDialog.class.getName());
    }

    /**
     * Joins the first- and second-class clinics of the daily data and orders both by rank.
     */
    private void loadClinics() {
        mClinicItems = new ArrayList<ClinicInfo>();
        // Without cached data the list stays empty and mCurrentItem stays null, which
        // callChangeListener treats as nothing to report.
        DailyRequestData data = DailyRequestManager.getInstance().getLocalData();
        if (data == null || data.getClinicList() == null) {
            return;
        }
        HashMap<String, ClinicInfo> clinicMap = new HashMap<String, ClinicInfo>();
        // Keyed by the id as a string because sub-clinics name their parent by a string number.
        // Each sub-list is reset here, so loading twice does not duplicate rows.
        for (ClinicInfo info : data.getClinicList()) {
            clinicMap.put(String.valueOf(info.getClinicId()), info);
            info.secondClassClinicItems = new ArrayList<SecondClassClinicItem>();
        }
        if (data.mSecondClassClinicItems != null) {
            for (SecondClassClinicItem item : data.mSecondClassClinicItems) {
                ClinicInfo info = clinicMap.get(item.firstClassClinicNo);
                // A clinic listed without second-class clinics, or a sub-clinic named like its
                // parent, is left to the "all" row.
                if (info != null && (mNoSecondClinicNos == null || !mNoSecondClinicNos.contains(item.firstClassClinicNo))
                        && item.clinicName != null && !item.clinicName.equals(info.getClinicName())) {
                    info.secondClassClinicItems.add(item);
                }
            }
        }
        // HashMap iteration order is arbitrary, so the order comes only from the sort below.
        for (ClinicInfo info : clinicMap.values()) {
            Collections.sort(info.secondClassClinicItems, new SecondClassRankComparator(this));
            mClinicItems.add(info);
        }
        Collections.sort(mClinicItems, new ClinicRankComparator(this));
        for (ClinicInfo info : mClinicItems) {
            // Matches either the id string or the clinic name and stops at the first hit. A name
            // shared by two clinics therefore picks the one sorted first.
            if (mCurrentClinicNo != null && (mCurrentClinicNo.equals(String.valueOf(info.getClinicId())) || mCurrentClinicNo.equals(info.getClinicName()))) {
                mCurrentItem = info;
                break;
            }
        }
        // A null or unknown current number falls back to the first clinic in sorted order.
        if (mCurrentItem == null && !mClinicItems.isEmpty()) {
            mCurrentItem = mClinicItems.get(0);
        }
    }

    /** Hides every check mark drawn on the right list. */
    final void setAllSelectedIcGone() {
        for (ImageView view : mSelectedViews) {
            view.setVisibility(View.GONE);
        }
        // The list is cleared after hiding, so it only holds marks shown since the last call.
        mSelectedViews.clear();
    }

    /**
     * A right-hand row was chosen; null is the "all" row of the highlighted clinic.
     */
    final void callChangeListener(SecondClassClinicItem item) {
        if (mCurrentItem == null || mClinicChangedListener == null) {
            return;
        }
        String clinicNo = String.valueOf(mCurrentItem.getClinicId());
        if (item == null) {
            // The "all" row sends an empty second number and the parent's name as the text to
            // show. For example, a parent with id 12 named X gives (X, "12", "", X).
            mClinicChangedListener.onClinicChanged(mCurrentItem, clinicNo, "", mCurrentItem.getClinicName());
        } else {
            mClinicChangedListener.onClinicChanged(mCurrentItem, clinicNo, item.clinicNo, item.clinicName);
        }
    }
}
