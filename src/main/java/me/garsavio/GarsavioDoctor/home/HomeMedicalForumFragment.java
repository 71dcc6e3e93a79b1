/*
 * Shows a home screen section of medical forum posts under a styled title bar. onViewCreated
 * styles the header and attaches MedicalForumMoreClickListener to the more button.
 * refreshFragmentUI later rebuilds the rows from a MedicalForumDetail, with one MedicalForumHolder
 * per post. initView uses the bound fields without null checks.
 */
package me.garsavio.GarsavioDoctor.home;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctor.hospital.models.medicalForum.MedicalForumDetail;
import me.garsavio.GarsavioDoctor.hospital.models.medicalForum.MedicalForumHolder;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(idStr = "doc_home_medical_forum_layout")
public class HomeMedicalForumFragment extends CYDoctorFragment {

    @ViewBinding(idStr = "home_navigation_bar_center")
    protected TextView mTitleView;

    @ViewBinding(idStr = "home_navigation_bar_right_button")
    protected TextView mMoreButton;

    @ViewBinding(idStr = "home_medical_forum_list")
    protected LinearLayout mForumList;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        TextView title = mTitleView;
        title.setText(R.string.home_medical_forum_title);
        title.setTextColor(getResources().getColor(R.color.color_ed8719));
        title.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_home_medical_forum_left),
                null, getResources().getDrawable(R.drawable.icon_home_medical_forum_right), null);
        // dpToPx converts 10 dp to pixels for the screen density, e.g. 20 px at density 2.
        title.setCompoundDrawablePadding(AppUtils.dpToPx(getAppContext(), 10.0f));
        TextView moreBtn = mMoreButton;
        moreBtn.setText(R.string.more);
        moreBtn.setCompoundDrawablesWithIntrinsicBounds(null, null,
                getResources().getDrawable(R.drawable.icon_home_medical_forum_more), null);
        moreBtn.setCompoundDrawablePadding(AppUtils.dpToPx(getAppContext(), 3.0f));

        moreBtn.setOnClickListener(new MedicalForumMoreClickListener(this));

    }

    public void refreshFragmentUI(MedicalForumDetail detail) {
        // A refresh before the fragment is added or before its view exists is ignored, so the
        // caller must refresh again once the view is ready.
        if (isAdded() && detail != null && detail.data != null && getView() != null) {
            try {
                // Clearing first means each refresh replaces the old rows instead of appending to
                // them.
                mForumList.removeAllViews();
                ArrayList<MedicalForumDetail.Data> list = detail.data;
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    MedicalForumDetail.Data d = list.get(i);
                    MedicalForumHolder holder = new MedicalForumHolder();
                    View view = holder.inflateView(getAppContext(), d, null);
                    holder.setData(getActivity(), d);
                    // 最后一条线不显示
                    if (i == size - 1) {
                        holder.mBottomLineView.setVisibility(View.INVISIBLE);
                    }
                    mForumList.addView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
