/*
 * Shows thank-you messages as rows in one LinearLayout, rebuilt on each updateFragment call. Each
 * row shows the sender's avatar, name, time and words, and the amount with the 元 suffix. Tapping a
 * row passes its problem id to the click listener. Amounts below 37 appear in a round badge
 * colored by getPriceDrawable; 37 and above switch to a separate plain text view.
 */
package me.garsavio.GarsavioDoctor.hospital.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import me.garsavio.GarsavioDoctor.GarsavioDoctorApp;
import me.garsavio.GarsavioDoctor.hospital.models.infos.ThanksMailInfo;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

/**
 * Details child page (Thanks Mail)
 */

@ContentView(id = R.layout.fragment_hospital_list)
public class HospitalThanksMailFragment extends CYDoctorFragment {

    @ViewBinding(id = R.id.hospital_ll_list)
    LinearLayout mLlGoodRate;

    /**
     * Application context taken once at construction and used to load the sender's avatar.
     */
    final Context mAppContext = GarsavioDoctorApp.getAppContext();

    public void updateFragment(List<ThanksMailInfo.DataEntity> datas) {
        // Null or empty input returns before removeAllViews, so the old rows remain.
        if (datas == null || datas.isEmpty()) {
            return;
        }

        mLlGoodRate.removeAllViews();
        LayoutInflater inflater = getActivity().getLayoutInflater();

        int len = datas.size();
        for (int i = 0; i < len; ++i) {
            ThanksMailInfo.DataEntity data = datas.get(i);
            View thanksMailCell = inflater.inflate(R.layout.cell_hospital_thanks_mail, null);
            if (thanksMailCell != null) {
                // Only the final row hides its divider; for 2 messages, that is index 1.
                if (i == len - 1) {
                    thanksMailCell.findViewById(R.id.cell_hospital_thanks_mail_divider)
                            .setVisibility(View.GONE);
                }

                RoundedImageView userIconRiv = (RoundedImageView) thanksMailCell.findViewById(
                        R.id.hospital_riv_thanks_user_icon);
                userIconRiv.setImageURL(data.user_image, mAppContext);

                TextView thanksMoneyTv = (TextView) thanksMailCell.findViewById(
                        R.id.hospital_tv_thanks_money);
                TextView thanksMoneyMoreTv = (TextView) thanksMailCell.findViewById(
                        R.id.hospital_tv_thanks_money_more);
                // Each row shows exactly one of the two money views: price 40 shows "40元" in the
                // plain view, and price 12 shows "12元" in the badge view.
                if(data.price >= 37) {
                    thanksMoneyTv.setVisibility(View.GONE);
                    thanksMoneyMoreTv.setVisibility(View.VISIBLE);
                    thanksMoneyMoreTv.setText(String.format("%d元", data.price));
                }else{
                    thanksMoneyTv.setVisibility(View.VISIBLE);
                    thanksMoneyMoreTv.setVisibility(View.GONE);
                    thanksMoneyTv.setText(String.valueOf(data.price) + "元");
                    // The oval replaces the view's background, so the badge color steps up with
                    // the amount.
                    thanksMoneyTv.setBackgroundDrawable(getPriceDrawable(data.price));
                }

                TextView thanksUsernameTv = (TextView) thanksMailCell.findViewById(
                        R.id.hospital_tv_thanks_person);
                thanksUsernameTv.setText(data.username);

                TextView thanksTimeTv = (TextView) thanksMailCell.findViewById(
                        R.id.hospital_tv_thanks_time);
                thanksTimeTv.setText(data.created_time_text);

                TextView thanksWordTv = (TextView) thanksMailCell.findViewById(
                        R.id.hospital_tv_thanks_words);
                thanksWordTv.setText(data.reward_words);

                String problemId =data.problem_id;
                thanksMailCell.setOnClickListener(new ThanksMailClickListener(this, problemId));

                mLlGoodRate.addView(thanksMailCell);
            }
        }
    }

    /**
     * Picks the badge color by amount: below 2 uses price_1, 2 to 9 uses price_2, 10 to 19 uses
     * price_3, and 20 or more keeps price_4. For example, price 5 gets price_2 and price 25 gets
     * price_4. Within updateFragment, only amounts below 37 reach this method.
     */
    private  Drawable getPriceDrawable(int price) {
        Resources res = GarsavioDoctorApp.getAppContext().getResources();
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        // The fourth color is assigned first as the fallback that the chained checks below
        // overwrite.
        int color = res.getColor(R.color.thank_doc_msg_item_price_4);
        if(price < 2)color = res.getColor(R.color.thank_doc_msg_item_price_1);
         else if( price < 10) color = res.getColor(R.color.thank_doc_msg_item_price_2);
        else if( price < 20) color = res.getColor(R.color.thank_doc_msg_item_price_3);
        drawable.getPaint().setColor(color);
        return drawable;
    }
}
