/*
 * Shows good ratings as rows in one LinearLayout, rebuilt on each updateFragment call. Each row
 * shows the rater's name, a satisfaction label and color, one tag, the rating time and remark, and
 * the doctor's avatar and name. Tapping a row passes its assess id to the click listener. The
 * satisfaction and tag views are filled only when assess_info is present; otherwise they keep what
 * the row layout defines.
 */
package me.garsavio.GarsavioDoctor.hospital.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Random;

import me.garsavio.GarsavioDoctor.GarsavioDoctorApp;
import me.garsavio.GarsavioDoctor.hospital.models.infos.GoodRateInfo;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

/**
 * Details child page (Good Rate)
 */

@ContentView(id = R.layout.fragment_hospital_list)
public class HospitalGoodRateFragment extends CYDoctorFragment {

    @ViewBinding(id = R.id.hospital_ll_list)
    LinearLayout mLlGoodRate;

    /**
     * Application context read once when the fragment object is built; it supplies the bad-level
     * color and loads the doctor's avatar.
     */
    private Context mAppContext = GarsavioDoctorApp.getAppContext();

    public void updateFragment(List<GoodRateInfo.DataEntity> datas) {
        // Null or empty input returns without clearing, so the earlier rows stay visible.
        if (datas == null || datas.isEmpty()) {
            return;
        }
        mLlGoodRate.removeAllViews();
        LayoutInflater inflater = getActivity().getLayoutInflater();

        int len = datas.size();
        for (int i = 0; i < len; ++i) {
            GoodRateInfo.DataEntity data = datas.get(i);
            View goodRateCell = inflater.inflate(R.layout.cell_hospital_good_rate, null);
            if (goodRateCell != null) {
                // The last row hides its divider so the list ends without a trailing line; with 4
                // ratings, only index 3 loses it.
                if (i == len - 1) {
                    goodRateCell.findViewById(R.id.cell_hospital_good_rate_divider).setVisibility(View.GONE);
                }

                TextView usernameTv = (TextView) goodRateCell.findViewById(
                        R.id.hospital_tv_rate_username);
                usernameTv.setText(data.assess.username);

                if (data.assess.assess_info != null) {
                    TextView rateLevelTv = (TextView) goodRateCell.findViewById(
                            R.id.hospital_tv_rate_level);

                    String level = data.assess.assess_info.level;
                    // Maps the level key to a label and a color: "bad", "good" and "best" each get
                    // their own text and color resource. Any other key gets empty text and keeps
                    // the layout's text color.
                    if (level.equals("bad")) {
                        rateLevelTv.setText("不满意");
                        rateLevelTv.setTextColor(mAppContext.getResources()
                                .getColor(R.color.assess_level_bad_color));
                    } else if (level.equals("good")) {
                        rateLevelTv.setText("一般");
                        rateLevelTv.setTextColor(getResources()
                                .getColor(R.color.assess_level_good_color));
                    } else if (level.equals("best")) {
                        rateLevelTv.setText("满意");
                        rateLevelTv.setTextColor(getResources()
                                .getColor(R.color.assess_level_best_color));
                    } else {
                        rateLevelTv.setText("");
                    }

                    TextView rateLabelTv = (TextView) goodRateCell.findViewById(
                            R.id.hospital_tv_rate_tag);
                    List<String> tags = data.assess.assess_info.tags;
                    if (tags != null && !tags.isEmpty()) {
                        rateLabelTv.setVisibility(View.VISIBLE);
                        // One tag is picked at random on each rebuild, so the same row can show a
                        // different tag after a refresh; with 3 tags, nextInt(3) returns 0, 1 or
                        // 2.
                        int index = (new Random()).nextInt(tags.size());
                        rateLabelTv.setText(tags.get(index));
                    } else {
                        // Without tags, the tag view is removed from the layout instead of showing
                        // empty.
                        rateLabelTv.setVisibility(View.GONE);
                    }
                }

                TextView rateTimeTv = (TextView) goodRateCell.findViewById(
                        R.id.hospital_tv_rate_time);
                rateTimeTv.setText(getResources().getString(R.string.hospital_cloud_assess,
                        data.assess.assess_time_text));

                TextView rateContentTv = (TextView) goodRateCell.findViewById(
                        R.id.hospital_tv_rate_content);
                rateContentTv.setText(data.assess.assess_remark);

                RoundedImageView rateIconRiv = (RoundedImageView) goodRateCell.findViewById(
                        R.id.hospital_riv_rate_icon);
                rateIconRiv.setImageURL(data.doctor_info.image, mAppContext);

                TextView rateAuthorTv = (TextView) goodRateCell.findViewById(
                        R.id.hospital_tv_rate_author);
                rateAuthorTv.setText(data.doctor_info.name);

                // The listener receives the assess id as an int, while the other list fragments
                // pass string ids.
                int assessId = data.assess.id;
                goodRateCell.setOnClickListener(new GoodRateClickListener(this, assessId));

                mLlGoodRate.addView(goodRateCell);
            }
        }
    }
}
