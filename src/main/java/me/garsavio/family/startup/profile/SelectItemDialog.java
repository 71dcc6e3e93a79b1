package me.garsavio.family.startup.profile;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.garsavio.family.R;

/**
 * Multi-select list dialog over diseases or checks: a question title, one checkbox row per item
 * plus a last "none of the above" row, and an OK button that subclasses wire up.
 */
public class SelectItemDialog extends DialogFragment {
    public enum DialogType {
        DISEASE,
        CHECKS
    }

    DialogType mDialogueType;
    /**
     * Empty, not null, until setItemList is called.
     */
    private List<DiseaseAndCheckingItem.CheckOrDiseaseItem> mItems = new ArrayList<>();

    /**
     * Question title and "none of the above" label, by dialog type.
     */
    HashMap<DialogType, Integer> mTitleMap = new DiseaseAskMap(this);
    HashMap<DialogType, Integer> mNoAboveTitleMap = new NoAboveMap(this);

    ListView mListView;
    Button mButtonOK;
    DiseaseCheckAdapter mCheckAdapter;

    /**
     * Filled by the OK listener of the subclass.
     */
    List<String> mSelectedCheckIDList = new ArrayList<>();
    List<String> mSelectedCheckNameList = new ArrayList<>();

    /**
     * Visible row range, kept by CheckListScrollListener.
     */
    int mFirstVisiblePosition;
    int mLastVisiblePosition;

    /**
     * Call before the view is created. onCreateView reads the items and the type only once and
     * looks up both labels by the type.
     */
    public void setItemList(List<DiseaseAndCheckingItem.CheckOrDiseaseItem> items, DialogType type) {
        // The caller's list itself is kept, not a copy.
        mItems = items;
        mDialogueType = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_select_items_family, container, false);
        TextView titleView = (TextView) view.findViewById(R.id.select_items_title);
        // The Integer is unboxed to a string resource id. A type with no entry in the map gives
        // null here.
        titleView.setText(mTitleMap.get(mDialogueType));
        mListView = (ListView) view.findViewById(R.id.select_items_list);
        mButtonOK = (Button) view.findViewById(R.id.select_items_ok);
        // The adapter gets the "none of the above" label for its extra last row, so list positions
        // run one past the end of mItems.
        mCheckAdapter = new DiseaseCheckAdapter(mItems, getActivity(), mNoAboveTitleMap.get(mDialogueType));
        mListView.setAdapter(mCheckAdapter);
        mListView.setOnItemClickListener(new CheckItemClickListener(this));
        mListView.setOnScrollListener(new CheckListScrollListener(this));
        return view;
    }
}
