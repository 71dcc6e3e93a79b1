/*
 * Item-selection dialog whose OK button is wired to SelectCheckOkListener. The host activity must
 * implement OnCheckSelectedListener, which receives the chosen ids and names.
 */
package me.garsavio.family.startup.profile;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class SelectCheckDialog extends SelectItemDialog {
    public static SelectCheckDialog newInstance(List<DiseaseAndCheckingItem.CheckOrDiseaseItem> items, DialogType type) {
        SelectCheckDialog dialog = new SelectCheckDialog();
        // The items and dialog type are handed over before the instance is returned, so callers
        // create it through this method.
        dialog.setItemList(items, type);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mButtonOK exists only after the superclass has built the view, so super must run first.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mButtonOK.setOnClickListener(new SelectCheckOkListener(this));
        return view;
    }

    public interface OnCheckSelectedListener {
        void setSelectedChecks(List<String> ids, List<String> names);
    }

    OnCheckSelectedListener clickOKListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // An activity that does not implement the interface fails when the dialog attaches,
            // not later when OK is tapped.
            clickOKListener = (OnCheckSelectedListener) activity;
        } catch (final ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement onClickOnListener");
        }
    }
}
