/*
 * Shows doctor topics by building one row per entry into a single LinearLayout. Each row gets the
 * topic title, the doctor's name, title, avatar, clinic and hospital, a support and reply count
 * line, and a click listener that carries the topic id. Before updateFragment is called,
 * mLlHotTopicList must already be bound and the fragment must be attached to an activity.
 */
package me.garsavio.GarsavioDoctor.hospital.views;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import me.garsavio.GarsavioDoctor.hospital.models.infos.HospitalMainInfo;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(id = R.layout.fragment_hospital_list)
public class HospitalDoctorTopicFragment extends CYDoctorFragment {

    @ViewBinding(idStr = "hospital_ll_list")
    LinearLayout mLlHotTopicList;

    public void updateFragment(List<HospitalMainInfo.DataEntity.DoctorTopicEntity> datas) {
        // Null or empty input returns before the old rows are removed, so the previous list stays
        // on screen.
        if (datas == null || datas.isEmpty())
            return;

        // Clearing first makes each call a full rebuild rather than an append.
        mLlHotTopicList.removeAllViews();
        LayoutInflater inflater = getActivity().getLayoutInflater();

        int count = datas.size();
        for (int i = 0; i < count; ++i) {
            HospitalMainInfo.DataEntity.DoctorTopicEntity data = datas.get(i);
            // Inflating with a null parent drops the layout parameters declared on the row's root;
            // addView then gives the row the container's default parameters.
            View hotTopicCell = inflater.inflate(R.layout.cell_hospital_doctor_topic, null);
            if (hotTopicCell != null) {
                // Only the last row hides its divider; with 3 topics, index 2 is the row without a
                // line below it.
                if (i == datas.size() - 1) {
                     hotTopicCell.findViewById(R.id.cell_doc_home_topic_divider).setVisibility(View.GONE);
                }

                TextView titleTv = (TextView) hotTopicCell
                        .findViewById(R.id.cell_doc_home_topic_tv_title);
                titleTv.setText(data.title);

                TextView nameTv = (TextView) hotTopicCell.findViewById(
                        R.id.cell_doc_home_topic_tv_name);
                nameTv.setText(data.doctor.name);

                TextView positionTv = (TextView) hotTopicCell.findViewById(
                        R.id.cell_doc_home_topic_tv_position);
                positionTv.setText(data.doctor.title);

                TextView supportTv = (TextView) hotTopicCell.findViewById(
                        R.id.cell_doc_home_topic_tv_support);
                // The support count and the reply count fill the format string in that order.
                supportTv.setText(getString(R.string.doc_service_home_topic_support,
                        data.support_num, data.reply_num));

                RoundedImageView imageIv = (RoundedImageView) hotTopicCell.findViewById(
                        R.id.cell_doc_home_topic_riv_avatar);
                imageIv.setImageURL(data.doctor.image, getAppContext());

                TextView clinicTv = (TextView) hotTopicCell.findViewById(
                        R.id.cell_doc_home_topic_tv_clinic);
                clinicTv.setText(data.doctor.clinic_name);

                TextView hospitalTv = (TextView) hotTopicCell.findViewById(
                        R.id.cell_doc_home_topic_tv_hospital);
                hospitalTv.setText(data.doctor.hospital_name);

                // The id is turned into text because the click listener takes a string.
                String topicId = String.valueOf(data.id);
                hotTopicCell.setOnClickListener(new HotTopicClickListener(this, topicId));

                mLlHotTopicList.addView(hotTopicCell);
            }
        }
    }
}
