/*
 * Shows the full paged medical forum list in a ListView. MedicalForumPageLoader serves as the data
 * model, and G7BaseAdapter renders each MedicalForumDetail.Data through MedicalForumHolder.
 */
package me.garsavio.GarsavioDoctor.home;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import me.garsavio.GarsavioDoctor.hospital.models.medicalForum.MedicalForumDetail;
import me.garsavio.GarsavioDoctor.hospital.models.medicalForum.MedicalForumHolder;
import me.garsavio.GarsavioDoctor.hospital.models.medicalForum.MedicalForumPageLoader;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.base.fragment.Data4G7ListModelFragment;

/**
 * 
 * 医界论坛详情
 * 
 */
public class HomeMedicalForumMoreFragment extends Data4G7ListModelFragment {

    @Override
    protected void initView(View parent) {
        super.initView(parent);
        MedicalForumPageLoader mForumModel = new MedicalForumPageLoader();
        mForumModel.setOnModelStatusChangedListener(this);
        setModel(mForumModel);
        G7BaseAdapter adapter = new G7BaseAdapter(getActivity());
        // Maps the data class to its holder, so rows of this type are rendered by
        // MedicalForumHolder.
        adapter.setHolderForObject(MedicalForumDetail.Data.class, MedicalForumHolder.class);
        setListAdapter(adapter);
        // A transparent selector and zero divider height leave the row styling to the holder rows.
        getListView().setSelector(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getListView().setDividerHeight(0);
        // Loading starts only after the model, its listener and the adapter are all set, so the
        // first results have somewhere to go.
        getModel().loadData();
    }

}
