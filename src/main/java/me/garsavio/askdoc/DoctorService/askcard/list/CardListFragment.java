/*
 * A fragment that builds one item view per card detail of a single info kind from its arguments
 * and records the items in mItemViews in position order. mExpandingIndex names the one item whose
 * body is visible, or -1 for none. chooseItem changes the index, logs the choice and scrolls to
 * the item; showExpanded applies the index to every body. Row taps go to listener objects built
 * with this fragment and the row's data.
 */
package me.garsavio.askdoc.DoctorService.askcard.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.askcard.services.data.CheckInfo;
import me.garsavio.askdoc.DoctorService.askcard.services.data.DrugInfo;
import me.garsavio.askdoc.DoctorService.askcard.services.data.OperationInfo;
import me.garsavio.askdoc.DoctorService.askcard.services.event.CardEventTracker;
import me.garsavio.base.fragment.CYDoctorFragment;

/**
 * The cards of one kind (drug, check or operation) as a list of items; an item's header unfolds
 * its rows (websites, institutes or doctors) and folds the other items. The item at the expanding
 * index starts unfolded.
 */
public class CardListFragment extends CYDoctorFragment {
    /**
     * These empty defaults remain when the arguments lack a key; both are passed to the tracker on
     * every choice.
     */
    String mProblemId = "";
    String mType = "";
    DrugInfo mDrugInfo;
    CheckInfo mCheckInfo;
    OperationInfo mOperationInfo;
    /**
     * -1 folds every item. A value past the last item also leaves all items folded, because
     * showExpanded only matches existing indexes.
     */
    private int mExpandingIndex = -1;
    private ScrollView mScrollView;
    /**
     * Index i holds item i, because items are appended in loop order to a cleared list; chooseItem
     * and showExpanded depend on that.
     */
    private final List<View> mItemViews = new ArrayList<View>();

    /**
     * The scroll view holding this list; an unfolded item is scrolled into sight.
     */
    public void setScrollView(ScrollView scrollView) {
        this.mScrollView = scrollView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // getString with a default keeps the current value when the key is missing or maps to
            // null.
            mProblemId = args.getString("f1", mProblemId);
            mType = args.getString("Args.ARG_CARD_TYPE", mType);
            mExpandingIndex = args.getInt("Args.ARG_CARD_EXPANDING_INDEX", mExpandingIndex);
            // A missing key gives null; a value of another type makes the cast throw.
            mDrugInfo = (DrugInfo) args.getSerializable("Args.ARG_CARD_DRUG_LIST");
            mCheckInfo = (CheckInfo) args.getSerializable("Args.ARG_CARD_CHECK_LIST");
            mOperationInfo = (OperationInfo) args.getSerializable("Args.ARG_CARD_OPERATION_LIST");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResourceIds.LayoutRes2.fragment_card_list_askdoc_rest, container, false);
        LinearLayout listLayout = (LinearLayout) view.findViewById(AppResourceIds.IdRes2.card_list_ll_container_askdoc_rest);
        // Cleared because onCreateView can run again for the same fragment, and leftover views
        // would shift every index.
        mItemViews.clear();
        // Only one kind is built: the first info with a non-null card_detail wins, checked as
        // drug, then check, then operation. itemName uses the same order, so names match
        // positions.
        if (mDrugInfo != null && mDrugInfo.card_detail != null) {
            for (int i = 0; i < mDrugInfo.card_detail.size(); i++) {
                addDrugItem(inflater, listLayout, i, mDrugInfo.card_detail.get(i));
            }
        } else if (mCheckInfo != null && mCheckInfo.card_detail != null) {
            for (int i = 0; i < mCheckInfo.card_detail.size(); i++) {
                addCheckItem(inflater, listLayout, i, mCheckInfo.card_detail.get(i));
            }
        } else if (mOperationInfo != null && mOperationInfo.card_detail != null) {
            for (int i = 0; i < mOperationInfo.card_detail.size(); i++) {
                addOperationItem(inflater, listLayout, i, mOperationInfo.card_detail.get(i));
            }
        }
        // Applies the starting index once every item exists.
        showExpanded();
        return view;
    }

    /**
     * Unfolds the item at position, folding the others; the unfolded item folds again when chosen
     * a second time.
     */
    void chooseItem(int position) {
        // For example, with item 2 open, choosing 2 gives -1 and folds everything without logging.
        // Choosing 3 opens item 3 and logs its name.
        if (position == mExpandingIndex) {
            mExpandingIndex = -1;
        } else {
            mExpandingIndex = position;
            CardEventTracker.chooseItemEvent(getAppContext(), mProblemId, mType, itemName(position));
        }
        showExpanded();
        // Scrolls only when an item is open; the offset is the item's top within the list layout.
        if (mExpandingIndex >= 0 && mScrollView != null) {
            mScrollView.smoothScrollTo(0, mItemViews.get(mExpandingIndex).getTop());
        }
    }

    private void showExpanded() {
        for (int i = 0; i < mItemViews.size(); i++) {
            // addItem gives every item a body with this id.
            View body = mItemViews.get(i).findViewById(AppResourceIds.IdRes2.card_item_ll_body_askdoc_rest);
            body.setVisibility(i == mExpandingIndex ? View.VISIBLE : View.GONE);
        }
    }

    private String itemName(int position) {
        if (mDrugInfo != null && mDrugInfo.card_detail != null) {
            return mDrugInfo.card_detail.get(position).name;
        } else if (mCheckInfo != null && mCheckInfo.card_detail != null) {
            return mCheckInfo.card_detail.get(position).name;
        }
        // Falls through to operation info, the only remaining source the items could have come
        // from.
        return mOperationInfo.card_detail.get(position).name;
    }

    /**
     * Returns the item's body so the caller can add rows to it. The header listener holds the
     * position, which equals the item's index in mItemViews.
     */
    private LinearLayout addItem(LayoutInflater inflater, LinearLayout listLayout, int position, String name, String desc) {
        View itemView = inflater.inflate(AppResourceIds.LayoutRes2.cell_card_item_askdoc_rest, listLayout, false);
        ((TextView) itemView.findViewById(AppResourceIds.IdRes2.card_item_tv_name_askdoc_rest)).setText(name);
        ((TextView) itemView.findViewById(AppResourceIds.IdRes2.card_item_tv_desc_askdoc_rest)).setText(desc);
        itemView.findViewById(AppResourceIds.IdRes2.card_item_ll_header_askdoc_rest).setOnClickListener(new ItemClickListener(this, position));
        listLayout.addView(itemView);
        mItemViews.add(itemView);
        return (LinearLayout) itemView.findViewById(AppResourceIds.IdRes2.card_item_ll_body_askdoc_rest);
    }

    private View addRow(LayoutInflater inflater, LinearLayout body, String title, String info, String action) {
        View row = inflater.inflate(AppResourceIds.LayoutRes2.cell_card_row_askdoc_rest, body, false);
        ((TextView) row.findViewById(AppResourceIds.IdRes2.card_row_tv_title_askdoc_rest)).setText(title);
        ((TextView) row.findViewById(AppResourceIds.IdRes2.card_row_tv_info_askdoc_rest)).setText(info);
        TextView actionView = (TextView) row.findViewById(AppResourceIds.IdRes2.card_row_tv_action_askdoc_rest);
        actionView.setText(action);
        // The action view is hidden for a null or empty action. The row is returned so the caller
        // can attach its own listener.
        actionView.setVisibility(TextUtils.isEmpty(action) ? View.GONE : View.VISIBLE);
        body.addView(row);
        return row;
    }

    private void addDrugItem(LayoutInflater inflater, LinearLayout listLayout, int position, DrugInfo.DrugDetailBean drug) {
        LinearLayout body = addItem(inflater, listLayout, position, drug.name, drug.desc);
        // A drug's first row shows its specification and factory with a search action. One row per
        // website follows, showing price and arrival time.
        addRow(inflater, body, drug.specification, drug.factory, getString(AppResourceIds.StringRes2.card_search_drug_askdoc_rest))
                .setOnClickListener(new DrugSearchClickListener(this, position));
        if (drug.website != null) {
            for (DrugInfo.DrugDetailBean.WebsiteBean website : drug.website) {
                addRow(inflater, body, website.name, join(website.price_str, website.arrive_time), null)
                        .setOnClickListener(new DrugWebsiteClickListener(this, drug.name, website));
            }
        }
    }

    private void addCheckItem(LayoutInflater inflater, LinearLayout listLayout, int position, CheckInfo.CheckDetailBean check) {
        LinearLayout body = addItem(inflater, listLayout, position, check.name, check.desc);
        if (check.institute != null) {
            for (CheckInfo.CheckDetailBean.InstituteBean institute : check.institute) {
                // The call action appears only when the institute has a telephone. Taps on the
                // action go to its own listener, and taps on the rest of the row go to the row's
                // listener.
                View row = addRow(inflater, body, institute.name, join(institute.price_str, institute.address, institute.distance),
                        TextUtils.isEmpty(institute.telephone) ? null : getString(AppResourceIds.StringRes2.card_call_hospital_askdoc_rest));
                row.setOnClickListener(new HospitalMoreClickListener(this, check.name, institute));
                row.findViewById(AppResourceIds.IdRes2.card_row_tv_action_askdoc_rest)
                        .setOnClickListener(new HospitalCallClickListener(this, check.name, institute));
            }
        }
    }

    private void addOperationItem(LayoutInflater inflater, LinearLayout listLayout, int position, OperationInfo.OperationDetailBean operation) {
        LinearLayout body = addItem(inflater, listLayout, position, operation.name, operation.desc);
        if (operation.doctor_info != null) {
            for (OperationInfo.OperationDetailBean.DoctorInfoBean doctor : operation.doctor_info) {
                // Doctor rows get a listener; the institute rows added below get none.
                addRow(inflater, body, join(doctor.name, doctor.title), join(doctor.hospital_name, doctor.clinic_name), null)
                        .setOnClickListener(new DoctorClickListener(this, operation.name, doctor));
            }
        }
        if (operation.institute != null) {
            for (OperationInfo.OperationDetailBean.InstituteInfoBean institute : operation.institute) {
                addRow(inflater, body, institute.name, join(institute.price_str, institute.address, institute.distance), null);
            }
        }
    }

    /**
     * Joins the non-empty parts with a space.
     */
    private static String join(String... parts) {
        // For example, join("a", null, "", "b") gives "a b", and all-empty parts give "".
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                if (sb.length() > 0) {
                    sb.append(" ");
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
