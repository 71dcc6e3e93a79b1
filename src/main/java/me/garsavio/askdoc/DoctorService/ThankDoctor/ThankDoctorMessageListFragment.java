/*
 * Builds the reward screen on top of the inherited past-reward list. A header inflated from
 * thank_doctor_detail holds the doctor's avatar and name, a row of price buttons, a message box
 * and a submit button. loadData requests ThankDoctorDetail for mDoctorId and hands the response to
 * ThankDoctorDetailCallback; updateView reads mThankDoctorDetail to fill the header. gotoPay sends
 * the chosen price to ThankDoctorPayActivity, and a successful result finishes the host and opens
 * the share screen.
 */
package me.garsavio.askdoc.DoctorService.ThankDoctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.network.weboperations.GenericJsonOperation;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.widget.widget.RefreshableListView;

public class ThankDoctorMessageListFragment extends ThankDoctorListFragment {

    /**
     * Holds the last amount returned for the custom-price request code; it stays 0 until one
     * arrives.
     */
    int mMorePrice = 0;
    @IntentArgs(key = "k1")
    protected String mFromType;
    @IntentArgs(key = "f1")
    protected String mProblemId;

    @IntentArgs(key = "topic_id")
    protected String mTopicId;
    @ViewBinding(idStr = "doctor_iv_avatar")
    protected RoundedImageView mAvatarView;
    @ViewBinding(idStr = "doctor_tv_name")
    protected TextView mDoctorNameView;
    @ViewBinding(idStr = "thank_doctor_tv_no_msg")
    protected TextView mEmptyTipView;
    @ViewBinding(idStr = "thank_doctor_tv_list_title")
    protected TextView mListTitleView;
    @ViewBinding(idStr = "thank_doctor_tv_message")
    protected EditText mMessageView;
    @ViewBinding(idStr = "doctor_radiogroup_price")
    protected LinearLayout mPriceRadioGroup;

    @ViewBinding(idStr = "thank_doctor_button_submit")
    protected Button mSubmitButton;
    ThankDoctorDetail mThankDoctorDetail;
    /**
     * True when the last reward option is priced zero or less, which marks that button as the
     * custom-amount option. It is recomputed by each addPriceRadioButton call.
     */
    boolean hasMorePrice = false;

    public static final int THANK_DOCTOR_PAY = 1;
    public static final int THANK_DOCTOR_MORE_PRICE = 2;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadData();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        // A blank view replaces the list's empty view. The header's mEmptyTipView, toggled in
        // refreshListView, tells the user there are no messages instead.
        View view = new View(getActivity());
        setEmptyView(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful payment closes the host activity and opens ThankDoctorShareActivity with
        // the doctor id and name, so mThankDoctorDetail must already be loaded.
        if (requestCode == THANK_DOCTOR_PAY) {
            if (resultCode == Activity.RESULT_OK) {
                getActivity().finish();
                NV.o(this, ThankDoctorShareActivity.class,
                        "f4",
                        mDoctorId,
                        "f5",
                        mThankDoctorDetail.mDoctorInfo.mDoctorName);

            }
        }
        if (requestCode == THANK_DOCTOR_MORE_PRICE) {
            // A custom amount is applied only when the last button is the custom option. A missing
            // ARG_PRICE extra yields 0.
            if (resultCode == Activity.RESULT_OK && hasMorePrice) {
                int price = data.getIntExtra("ARG_PRICE", 0);
                mMorePrice = price;

                UpdateMoreButton(price);
            }
        }

    }

    @Override
    public void refreshListView(boolean clean, List data) {
        super.refreshListView(clean, data);

        RefreshableListView listView = getListView();
        // The list stays visible even with no data, so the header holding the reward form still
        // shows. Only the empty tip follows the size of data.
        listView.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
        if (data.size() == 0) {
            params.height = LinearLayout.LayoutParams.FILL_PARENT;
            listView.setLayoutParams(params);
            mEmptyTipView.setVisibility(View.VISIBLE);
        } else {
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            listView.setLayoutParams(params);
            mEmptyTipView.setVisibility(View.GONE);
        }
    }

    @Override
    protected G7BaseAdapter getListAdapter() {
        bindHeaderView();
        return super.getListAdapter();
    }

    protected void loadData() {
        if (TextUtils.isEmpty(mDoctorId)) {
            return;
        }
        showDialog(AppResourceIds.StringRes2.loading, "loading");
        // With doctor id abc and from type x, the URL is
        // /api/v5/reward_doctor/price_info?doctor_id=abc&from_type=x; with no from type the query
        // has only doctor_id.
        String url = String.format(Locale.getDefault(), "/api/v5/reward_doctor/price_info?doctor_id=%s", mDoctorId);
        if (!TextUtils.isEmpty(mFromType)) {
            url += "&from_type=" + mFromType;
        }
        GenericJsonOperation op = new GenericJsonOperation(url, ThankDoctorDetail.class,
                new ThankDoctorDetailCallback(this));

        op.sendOperation(getScheduler());
    }

    /**
     * Fills the header from mThankDoctorDetail, which must be non-null and have a doctor entry.
     * The price row is rebuilt from scratch with one button per reward option, and it stays empty
     * when the list is null.
     */
    final void updateView() {
        String doctorName = mThankDoctorDetail.mDoctorInfo.mDoctorName;

        mListTitleView.setText(getString(AppResourceIds.StringRes2.thank_doctor_list_title, doctorName));
        mEmptyTipView.setText(getString(AppResourceIds.StringRes2.thank_doctor_no_msg, doctorName));
        mDoctorNameView.setText(doctorName);

        mAvatarView.setImageURL(mThankDoctorDetail.mDoctorInfo.mAvatarUrl, getActivity());

        mPriceRadioGroup.removeAllViews();
        if (mThankDoctorDetail.mRewardInfos != null) {
            int num = mThankDoctorDetail.mRewardInfos.size();
            for (int i = 0; i < num; ++i) {
                ThankDoctorDetail.RewardInfo rewardInfo = mThankDoctorDetail.mRewardInfos.get(i);
                // The option's desc becomes the button label and its word becomes the caption
                // under it.
                addPriceRadioButton(rewardInfo.mRewardInfoDesc, rewardInfo.mRewardInfoWord, num, i);
            }
        }
    }

    private void addPriceRadioButton(String price, String desc, int total, int pos) {
        View view = LayoutInflater.from(getAppContext()).inflate(
                AppResourceIds.LayoutRes2.cell_thank_doctor_price, null);
        RadioButton rb = (RadioButton) view.findViewById(AppResourceIds.IdRes2.cell_thank_doc_price_rb_text);
        TextView tv = (TextView) view.findViewById(AppResourceIds.IdRes2.cell_thank_doc_price_rb_desc);

        // Options priced 10, 20, 0 make hasMorePrice true, so the third button gets the custom
        // layout; options priced 10, 20, 50 make it false.
        hasMorePrice = mThankDoctorDetail.mRewardInfos.get(total - 1).mRewardInfoPrice <= 0;
        // 更多价格
        if (hasMorePrice && pos == total - 1) {
            rb.setTextSize(13);

            // The custom label is split onto two lines after its second character, so "ABCDE"
            // shows "AB" over "CDE", at 13 sp.
            price = price.substring(0, 2) + "\n" + price.substring(2);
            rb.setText(price);
        } else {
            rb.setText(price);
        }
        rb.setButtonDrawable(android.R.color.transparent);
        tv.setText(desc);
        tv.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);

        view.setTag(pos);
        view.setOnClickListener(new PriceRadioClickListener(this));

        // Buttons are 65 dp wide and 30 dp of the screen width is set aside. The remaining width
        // is split into equal gaps, with half of each gap on either side. Example with a 1080 px
        // screen, w = 195 px, padding = 90 px and 4 buttons: 1080 − 90 − 780 = 210, then /3 = 70,
        // then /2 = 35. The end buttons get 0 on their outer side, so buttons sit 70 px apart.
        // With one button the divisor is clamped to 1.
        int w = AppUtils.dpToPx(getActivity(), 65);
        int padding = AppUtils.dpToPx(getActivity(), 30);
        int space = getResources().getDisplayMetrics().widthPixels;
        space -= padding;
        space -= w * total;
        space /= Math.max(total - 1, 1);
        space /= 2;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(pos == 0 ? 0 : space, 0, pos == total - 1 ? 0 : space, 0);
        mPriceRadioGroup.addView(view, lp);
    }

    /**
     * Sets the enabled state of every child of the button at index, after reading the first
     * child's prior state. When enabling a button whose first child was disabled or absent, its
     * reward word goes into the message box with the cursor at the end. Enabling a button that was
     * already enabled leaves the message alone.
     */
    public void setRBEnabled(int index, boolean enable) {
        ViewGroup vg = (ViewGroup) mPriceRadioGroup.getChildAt(index);
        boolean ifHasFocus = false;
        if (vg != null) {
            for (int i = 0; i < vg.getChildCount(); i++) {
                View v = vg.getChildAt(i);
                if (i == 0) {
                    ifHasFocus = v.isEnabled();
                }
                vg.getChildAt(i).setEnabled(enable);
            }
        }
        if (enable && ifHasFocus == false) {
            String word = mThankDoctorDetail.mRewardInfos.get(index).mRewardInfoWord;
            if (!TextUtils.isEmpty(word)) {
                mMessageView.setText(word);
                mMessageView.setSelected(true);
                mMessageView.setSelection(word.length());
            }
        }

    }

    /**
     * Returns the position of the first button whose first child is enabled, or -1 when none is.
     */
    public int getEnabledRBIndex() {
        int ret = -1;
        int childNum = mPriceRadioGroup.getChildCount();
        for (int i = 0; i < childNum; i++) {
            ViewGroup vg = (ViewGroup) mPriceRadioGroup.getChildAt(i);
            if (vg != null && vg.getChildAt(0) != null && vg.getChildAt(0).isEnabled())
                return i;
        }
        return ret;
    }

    /**
     * A logged-out user is sent to the login action and nothing is paid. Otherwise the click is
     * logged and ThankDoctorPayActivity is started for result THANK_DOCTOR_PAY with the doctor,
     * problem, price, avatar, name, typed message, from type and topic id.
     */
    final void gotoPay(int price) {
        UserAccount account = UserAccount.getUser(getActivity().getApplicationContext());
        if (!account.isLoggedIn()) {
            NV.o(this, "me.garsavio.GarsavioIntent.ACTION_LOGIN");
        } else {
            EventLogger.getInstance(getAppContext()).addEvent("RewardCommitClick");
            NV.or(this, THANK_DOCTOR_PAY,
                    ThankDoctorPayActivity.class,
                    "f4",
                    mDoctorId,
                    "f1",
                    mProblemId,
                    "g9",
                    price,
                    "g8",
                    mThankDoctorDetail.mDoctorInfo.mAvatarUrl,
                    "f5",
                    mThankDoctorDetail.mDoctorInfo.mDoctorName,
                    "ARG_THANK_DOCTOR_CONTENT",
                    mMessageView.getText().toString(),
                    "k1",
                    mFromType,
                    "topic_id",
                    mTopicId);
        }
    }

    private void bindHeaderView() {
        LinearLayout v = (LinearLayout) getActivity().getLayoutInflater().inflate(
                AppResourceIds.LayoutRes2.thank_doctor_detail, null);
        // bindViews fills the @ViewBinding fields from this header view, so mSubmitButton and the
        // other header widgets are set only after this call.
        getFragmentProcessor().bindViews(this, v);

        mSubmitButton.setOnClickListener(new PayClickListener(this));

        getListView().addHeaderView(v);
    }

    /**
     * Relabels the last button with the custom amount, so the price row must have at least one
     * button.
     */
    private void UpdateMoreButton(int price) {
        int count = mPriceRadioGroup.getChildCount();
        ViewGroup vg = (ViewGroup) mPriceRadioGroup.getChildAt(count - 1);
        RadioButton rb = (RadioButton) vg.findViewById(AppResourceIds.IdRes2.cell_thank_doc_price_rb_text);

        String btnText = String.format(Locale.getDefault(), getString(AppResourceIds.StringRes2.thank_doctor_more_price_button), price);
        int textLen = btnText.length();

        SpannableStringBuilder builder = new SpannableStringBuilder(btnText);
        // The span applies the text_size_12 dimension to the last two characters. If the formatted
        // text is 8 characters long, characters 6 and 7 get that size and the rest use 15 sp.
        builder.setSpan(new TextAppearanceSpan(null, 0, (int) getResources().getDimension(AppResourceIds.DimenRes.text_size_12), null, null)
                , textLen - 2, textLen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        rb.setTextSize(15);
        rb.setText(builder);
    }
}
