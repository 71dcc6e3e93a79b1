/*
 * List adapter that renders three kinds of doctor-selection rows (free, doctor and emergency),
 * choosing a holder by the item's runtime type. A holder is created and bound once for each newly
 * inflated view and cached on that view under a tag key specific to its type. On every call the
 * holder then receives the shared EventBus and the row view before setData runs. Holders rebuild
 * their dynamic child views on each bind because rows are recycled. Selection comes from each data
 * item's mSelected flag, and the free holder writes it back itself and posts a CheckChangedEvent
 * on the bus.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.DoctorService.AskDoctor.Data.DoctorSelectData;
import me.garsavio.askdoc.R;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.base.image.WebImageView;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;

public final class DocSelectAdapter extends G7BaseAdapter {

    /**
     * The context is used for inflation and handed to each holder's setData; the bus is passed to
     * every holder on each call.
     */
    protected Context mContext;
    protected EventBus mEventBus;

    public DocSelectAdapter(Context context, EventBus eventBus) {
        super(context);
        this.mContext = context;
        mEventBus = eventBus;
    }

    /**
     * Plain carrier for a doctor's follow flag, id and follow TextView, with no behavior of its
     * own.
     */
    public static final class DoctorFollowState {
        public boolean mFollowed = false;
        public String mDocId;
        public TextView mView;

        public DoctorFollowState(boolean followed, String docId, TextView view) {
            this.mFollowed = followed;
            this.mDocId = docId;
            this.mView = view;
        }
    }

    /**
     * FreeViewHolder.onCheckChanged posts this with isFree set to true and the free row's checkbox
     * state, once per free-row bind.
     */
    public static final class CheckChangedEvent {
        public boolean isFree = false;
        public boolean mChecked = false;

        public CheckChangedEvent(boolean isFree, boolean checked) {
            this.isFree = isFree;
            this.mChecked = checked;
        }
    }

    /**
     * An item of none of the three types gives null. A recycled oldView must have been built for
     * the same item type, since each holder is read back from its own tag key (tag_first,
     * tag_second, tag_3), and a key the view never received returns null.
     */
    @Override
    public final View viewForObject(Object item, View oldView, ViewGroup parent) {
        View view = null;
        if (item instanceof DoctorSelectData.Free) {
            FreeViewHolder freeViewHolder;

            if (oldView == null) {
                freeViewHolder = new FreeViewHolder();
                // The layout is inflated with a null parent, so its root params are not resolved
                // against the list; the registered processor then fills the holder's annotated
                // fields.
                oldView = LayoutInflater.from(this.mContext).inflate(freeViewHolder.getViewLayout(null), (ViewGroup) null);
                ((GeneralProcessor) ProcessorRegistry.adaptProcessor(FreeViewHolder.class)).bindViews(freeViewHolder, oldView);
                // Caching the holder on the view is what lets the else branch skip inflation and
                // binding when the view is reused.
                oldView.setTag(R.id.tag_first, freeViewHolder);
            } else {
                freeViewHolder = (FreeViewHolder) oldView.getTag(R.id.tag_first);
            }
            // Bus and row view are reassigned before setData on every call, because setData puts
            // the row click listener on mConvertView and posts through mEventBus.
            freeViewHolder.mEventBus = this.mEventBus;
            freeViewHolder.mConvertView = oldView;
            freeViewHolder.setData(this.mContext, (DoctorSelectData.Free) item);
            view = oldView;
        } else if (item instanceof DoctorSelectData.Doctor) {
            DoctorViewHolder doctorViewHolder;

            if (oldView == null) {
                doctorViewHolder = new DoctorViewHolder();
                oldView = LayoutInflater.from(this.mContext).inflate(doctorViewHolder.getViewLayout(null), (ViewGroup) null);
                ((GeneralProcessor) ProcessorRegistry.adaptProcessor(DoctorViewHolder.class)).bindViews(doctorViewHolder, oldView);
                oldView.setTag(R.id.tag_second, doctorViewHolder);
            } else {
                doctorViewHolder = (DoctorViewHolder) oldView.getTag(R.id.tag_second);
            }
            // Doctor setData needs mConvertView for the row listener and for its left padding in
            // the tag-width calculation.
            doctorViewHolder.mEventBus = this.mEventBus;
            doctorViewHolder.mConvertView = oldView;
            doctorViewHolder.setData(this.mContext, (DoctorSelectData.Doctor) item);
            view = oldView;
        } else if (item instanceof DoctorSelectData.Emergency) {
            EmergencyViewHolder emergencyViewHolder;

            if (oldView == null) {
                emergencyViewHolder = new EmergencyViewHolder();
                oldView = LayoutInflater.from(this.mContext).inflate(emergencyViewHolder.getViewLayout(null), (ViewGroup) null);
                ((GeneralProcessor) ProcessorRegistry.adaptProcessor(EmergencyViewHolder.class)).bindViews(emergencyViewHolder, oldView);
                oldView.setTag(R.id.tag_3, emergencyViewHolder);
            } else {
                emergencyViewHolder = (EmergencyViewHolder) oldView.getTag(R.id.tag_3);
            }
            // Emergency setData likewise attaches its row listener to mConvertView, so the field
            // must be current first.
            emergencyViewHolder.mEventBus = this.mEventBus;
            emergencyViewHolder.mConvertView = oldView;
            emergencyViewHolder.setData(this.mContext, (DoctorSelectData.Emergency) item);
            view = oldView;
        }

        return view;
    }

    public static final class Placeholder {
    }

    /**
     * Row for the free option. It shows the rain-drop balance and, when the balance falls short
     * and ads are offered, a radio choice between paying and watching an ad. The checkbox and
     * radio state are kept in step with the Free item's mSelected and isSelectedWatchAd.
     */
    public static class FreeViewHolder extends G7ViewHolder<DoctorSelectData.Free> {
        @ViewBinding(idStr = "doc_select_free_tv_raindrop")
        public TextView mTVRainDrop;
        @ViewBinding(idStr = "doc_select_free_riv_portrait")
        public RoundedImageView mRIVPortrait;
        @ViewBinding(idStr = "doc_select_free_cb_check")
        public CheckBox mCBCheck;
        @ViewBinding(idStr = "doc_select_help_icon_tv")
        public TextView mCoinHelpTv;
        @ViewBinding(idStr = "doctors_intro_text")
        public TextView mDoctorsIntroText;
        @ViewBinding(idStr = "doctors_money_text")
        public TextView mDoctorsMoneyText;
        @ViewBinding(idStr = "doctors_select_text")
        public TextView mDoctorsSelectText;
        @ViewBinding(idStr = "free_multi_choose_container")
        public RadioGroup mMultiChooseContainer;
        @ViewBinding(idStr = "choose_pay_free")
        public RadioButton mChoosePayFree;
        @ViewBinding(idStr = "choose_pay_free_container")
        public View mChoosePayFreeContainer;
        @ViewBinding(idStr = "choose_watch_ad")
        public RadioButton mChooseWatchAd;
        @ViewBinding(idStr = "choose_watch_ad_container")
        public View mChooseWatchAdContainer;
        public EventBus mEventBus;
        public View mConvertView;
        /**
         * Records which option was checked when the row was deselected, so onDocSelected can
         * restore it; it starts false, which means pay.
         */
        public boolean mTempIsSelectWatchAd;

        @Override
        public int getViewLayout(DoctorSelectData.Free object) {
            return R.layout.cell_doc_select_free;
        }

        @Override
        protected void setData(Context context, final DoctorSelectData.Free doctor) {
            mRIVPortrait.setDefaultResourceId(R.drawable.icon_doc_select_free);
            if (!TextUtils.isEmpty(doctor.mImage)) {
                this.mRIVPortrait.setImageURL(doctor.mImage, context);
            }
            // The data item rides on the checkbox tag. onCheckChanged and both option handlers
            // read it back from there, so it must be set before they run.
            mCBCheck.setTag(doctor);
            mConvertView.setOnClickListener(new FreeCheckListener(this));
            // Enough balance means mConsunme <= mTotalRainDrop: 10 of 12 passes, 10 of 10 passes,
            // 11 of 10 fails. Only a shortfall shows the select text and, possibly, the options.
            if (hasEnoughRainDrop(doctor)) {
                mTVRainDrop.setEnabled(true);
                mDoctorsSelectText.setVisibility(View.GONE);
                mMultiChooseContainer.setVisibility(View.GONE);
            } else {
                mTVRainDrop.setEnabled(false);
                mDoctorsSelectText.setVisibility(View.VISIBLE);
                mDoctorsSelectText.setText(doctor.mDoctorSelectText);
                if (doctor.mIsAdQa) {
                    mMultiChooseContainer.setVisibility(View.VISIBLE);
                    mChoosePayFree.setText(doctor.mDoctorMoneyText);
                    mChooseWatchAd.setText(doctor.mAdQaText);
                    // Taps are taken by the container views. The buttons are made non-clickable,
                    // so tapping a button does not toggle it directly and the container listener
                    // handles the tap.
                    mChoosePayFreeContainer.setOnClickListener(onRadioButtonClick);
                    mChooseWatchAdContainer.setOnClickListener(onRadioButtonClick);
                    mChoosePayFree.setClickable(false);
                    mChooseWatchAd.setClickable(false);
                } else {
                    mMultiChooseContainer.setVisibility(View.GONE);
                }
            }

            // Hoard mode overrides the rain-drop branch above whatever the balance: coin help
            // shown, rain-drop hidden, select text shown. The radio group's visibility stays as
            // that branch set it.
            if (doctor.is_qa_hoard) {
                mCoinHelpTv.setText(doctor.mDoctorCoinText);
                mCoinHelpTv.setEnabled(false);
                mCoinHelpTv.setVisibility(View.VISIBLE);
                mTVRainDrop.setVisibility(View.GONE);
                mDoctorsSelectText.setVisibility(View.VISIBLE);
                mDoctorsSelectText.setText(doctor.mDoctorSelectText);
            }
            // These texts are defaults; onCheckChanged below may replace the money and select text
            // according to the checked option.
            mTVRainDrop.setText(doctor.mDoctorCoinText);
            mDoctorsIntroText.setText(doctor.mDoctorIntroText);
            mDoctorsMoneyText.setText(doctor.mDoctorMoneyText);
            // The radio group is restored only while it is visible. A hidden group is cleared.
            if (!isMultiChooseVisible()) {
                mMultiChooseContainer.clearCheck();
            }
            // Restores the saved selection. The option follows isSelectedWatchAd only while the
            // group is visible.
            if (doctor.mSelected) {
                mCBCheck.setChecked(true);
                if (isMultiChooseVisible()) {
                    if (doctor.isSelectedWatchAd) {
                        mMultiChooseContainer.check(R.id.choose_watch_ad);
                    } else {
                        mMultiChooseContainer.check(R.id.choose_pay_free);
                    }
                }
            } else {
                mCBCheck.setChecked(false);
                if (isMultiChooseVisible()) {
                    mMultiChooseContainer.clearCheck();
                }
            }
            // This runs on every bind, so each bind writes state back to the item and posts a
            // CheckChangedEvent.
            onCheckChanged();
        }


        private boolean hasEnoughRainDrop(final DoctorSelectData.Free doctor) {
            return doctor.mConsunme <= doctor.mTotalRainDrop;
        }

        /**
         * A checked option forces the checkbox on before the state is copied to the item, so
         * choosing an option implies selecting the row. isSelectedWatchAd becomes true only when
         * the watch-ad button is checked; pay or no option gives false.
         */
        final void onCheckChanged() {

            if (mChoosePayFree.isChecked()) {
                onPayFreeChecked();
            }
            if (mChooseWatchAd.isChecked()) {
                onWatchAdChecked();
            }

            DoctorSelectData.Free doctor = (DoctorSelectData.Free) mCBCheck.getTag();
            doctor.mSelected = mCBCheck.isChecked();
            doctor.isSelectedWatchAd = mChooseWatchAd.isChecked();
            mEventBus.post(new CheckChangedEvent(true, mCBCheck.isChecked()));
        }

        /**
         * When the row turns selected with no option checked, checks the remembered option, or pay
         * if nothing was remembered. Does nothing while the group is hidden.
         */
        final void onDocSelected() {
            if (isMultiChooseVisible()) {
                if (!mChoosePayFree.isChecked() && !mChooseWatchAd.isChecked()) {
                    if (mTempIsSelectWatchAd) {
                        mMultiChooseContainer.check(R.id.choose_watch_ad);
                    } else {
                        mMultiChooseContainer.check(R.id.choose_pay_free);
                    }
                }
            }
        }

        /**
         * Saves the current option before clearing it, so a later onDocSelected can bring it back.
         */
        final void onDocNotSelected() {
            if (isMultiChooseVisible()) {
                mTempIsSelectWatchAd = mChooseWatchAd.isChecked();
                mMultiChooseContainer.clearCheck();
            }
        }

        /**
         * Choosing the ad option also selects the row and swaps in the ad-specific money and
         * select texts.
         */
        private void onWatchAdChecked() {
            mCBCheck.setChecked(true);
            DoctorSelectData.Free doctor = (DoctorSelectData.Free) mCBCheck.getTag();
            mDoctorsMoneyText.setText(doctor.mADDoctorMoneyText);
            mDoctorsSelectText.setText(doctor.mADDoctorSelectText);
        }

        private void onPayFreeChecked() {
            mCBCheck.setChecked(true);
            DoctorSelectData.Free doctor = (DoctorSelectData.Free) mCBCheck.getTag();
            // Example: mPayMoney 5 gives "5元/次"; %s formats any type.
            mDoctorsMoneyText.setText(String.format("%s元/次", doctor.mPayMoney));
            mDoctorsSelectText.setText(doctor.mDoctorSelectText);
        }

        private boolean isMultiChooseVisible() {
            return mMultiChooseContainer.getVisibility() == View.VISIBLE;
        }

        /**
         * Created once per holder when the holder is constructed and reused across binds; both
         * option containers share this one listener.
         */
        View.OnClickListener onRadioButtonClick = new FreeChooseListener(this);
    }

    /**
     * Row for a named doctor: portrait, follow button, and lines of display items built at bind
     * time that end in a divider and a checkbox row. Recommended tags are wrapped into lines that
     * fit the width left beside the portrait.
     */
    public static class DoctorViewHolder extends G7ViewHolder<DoctorSelectData.Doctor> {
        @ViewBinding(idStr = "doc_select_doctor_riv_portrait")
        public RoundedImageView mRIVPortrait;
        @ViewBinding(idStr = "doc_select_doctor_tv_follow")
        public TextView mTVFollow;
        @ViewBinding(idStr = "doc_select_doctor_tv_name")
        public TextView mTVName;
        @ViewBinding(idStr = "doc_select_doctor_tv_title")
        public TextView mTVTitle;
        @ViewBinding(idStr = "doc_select_doctor_ll_container")
        public LinearLayout mLLContainer;
        /**
         * Package-private so the processor in this package can assign it.
         */
        @ViewBinding(idStr = "doc_desc_container")
        View docDescContainer;
        public EventBus mEventBus;
        public View mConvertView;
        /**
         * This field has no binding annotation. addDisplay assigns it from the inflated check row,
         * so it stays null until a bind builds a last display row, which is why setData checks it.
         */
        public CheckBox mCBCheck;
        /**
         * Margins are in dp and converted with AppUtils.dpToPx where they are used.
         */
        private static final int MARGIN_RIGHT = 15;
        private static final int MARGIN_TOP = 5;
        private static final int MARGIN_LEFT = 7;

        @Override
        public int getViewLayout(DoctorSelectData.Doctor object) {
            return R.layout.cell_doc_select_doctor;
        }

        @Override
        protected void setData(Context context, final DoctorSelectData.Doctor doctor) {
            mRIVPortrait.setImageURL(doctor.mImage, context);
            mTVName.setText(doctor.mName);
            mTVTitle.setText(doctor.mTitle);
            // Follow state drives the text, background and enabled state, so a followed doctor's
            // button is disabled. The flag and id also go on the view under tag_1 and tag_2.
            mTVFollow.setText(doctor.mFollowed ? R.string.doctor_has_followed : R.string.doctor_follow);
            mTVFollow.setBackgroundResource(doctor.mFollowed ? R.drawable.shape_doc_select_unfollow : R.drawable.shape_doc_select_follow);
            mTVFollow.setTag(R.id.tag_1, doctor.mFollowed);
            mTVFollow.setTag(R.id.tag_2, doctor.mId);
            mTVFollow.setOnClickListener(new DoctorItemClickListener(this));
            mTVFollow.setEnabled(!doctor.mFollowed);
            // Rows are recycled, so every dynamic line from the previous bind is dropped before
            // addDisplay rebuilds them.
            mLLContainer.removeAllViews();
            addDisplay(context, doctor.mDisplay, doctor.mPrice, doctor.mTags);

            // 处理推荐标签
            if (doctor.mTags.mRecommendTags != null && doctor.mTags.mRecommendTags.size() > 0) {
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                Point screenPoint = new Point();
                display.getSize(screenPoint);
                int screenW = screenPoint.x;
                // measure(0, 0) passes UNSPECIFIED specs, so the measured widths are natural
                // content widths. Example: screen 1080, row padding 30, portrait 150 and
                // description padding 20 leave 880 px for tags.
                mRIVPortrait.measure(0, 0);
                docDescContainer.measure(0, 0);
                int leftLayoutW = screenW - mConvertView.getPaddingLeft() - mRIVPortrait.getMeasuredWidth() - docDescContainer.getPaddingLeft();

                LinearLayout childLayout = new LinearLayout(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, AppUtils.dpToPx(context, 4));
                childLayout.setLayoutParams(layoutParams);
                childLayout.setOrientation(LinearLayout.HORIZONTAL);
                View[] childViews = new View[doctor.mTags.mRecommendTags.size()];
                for (int i = 0; i < doctor.mTags.mRecommendTags.size(); i++) {
                    DoctorSelectData.DispItem item = new DoctorSelectData.DispItem();
                    item.mText = doctor.mTags.mRecommendTags.get(i);
                    // Font size 24 becomes 12sp because getDispItemView halves it.
                    item.mFontSize = 24;
                    item.mFontColor = "#FF6134";
                    // The row index passed is mDisplay.size(), so the two-line branch for index 1
                    // applies only when mDisplay has one row. j = i gives every tag except the
                    // first a left margin.
                    TextView itemView = getDispItemView(context, item, doctor.mDisplay.size(), i);
                    itemView.setBackgroundResource(R.drawable.bg_doc_tag_red);
                    childViews[i] = itemView;

                }
                // Index childCount - 2 places the tag lines before the last two children
                // addDisplay appends, the divider and the final row, when those exist.
                mLLContainer.addView(childLayout, mLLContainer.getChildCount() - 2);
                // Greedy wrap: each tag's natural width is added to the current line's width, and
                // a new line starts once the sum passes leftLayoutW. Example: a line of 700 plus a
                // tag of 200 exceeds 880, so a new line opens.
                for (View childView : childViews) {
                    childView.measure(0, 0);
                    childLayout.measure(0, 0);
                    if (childLayout.getMeasuredWidth() + childView.getMeasuredWidth() > leftLayoutW) {
                        childLayout = new LinearLayout(context);
                        childLayout.setOrientation(LinearLayout.HORIZONTAL);
                        childLayout.setLayoutParams(layoutParams);
                        LinearLayout.LayoutParams lastLayoutParams = (LinearLayout.LayoutParams) childView.getLayoutParams();
                        // A tag that starts a line loses its left margin, so wrapped lines align
                        // with the first.
                        lastLayoutParams.leftMargin = 0;
                        childView.setLayoutParams(lastLayoutParams);
                        childLayout.addView(childView);
                        // Each new line goes in at childCount - 2 again, which lands it after the
                        // previous tag line and still before the divider.
                        mLLContainer.addView(childLayout, mLLContainer.getChildCount() - 2);
                    } else {
                        childLayout.addView(childView);
                    }
                }

            }
            // Guarded because mCBCheck exists only after addDisplay has built a last row.
            if (mCBCheck != null) {
                mCBCheck.setTag(doctor);
                // The checkbox takes neither clicks nor focus, which leaves taps to the row
                // listener. The change listener is attached before setChecked, so it fires when
                // the restored state differs from the box's current one.
                mCBCheck.setClickable(false);
                mCBCheck.setFocusable(false);
                mCBCheck.setOnCheckedChangeListener(new DoctorCheckedChangeListener(this));
                mCBCheck.setChecked(doctor.mSelected);
                mConvertView.setOnClickListener(new DoctorRowClickListener(this));
            }

        }

        /**
         * Builds one horizontal line for each non-empty display row into mLLContainer; null or
         * empty rows are skipped. The last row's line also gets a top margin, price substitution,
         * a divider placed before it and the checkbox row inside it.
         */
        protected void addDisplay(Context context, ArrayList<ArrayList<DoctorSelectData.DispItem>> display, int price, DoctorSelectData.Tags tags) {
            if (display != null && !display.isEmpty()) {
                for (int i = 0; i < display.size(); i++) {
                    ArrayList<DoctorSelectData.DispItem> dispaly = display.get(i);
                    if (dispaly != null && !dispaly.isEmpty()) {
                        LinearLayout childLayout = new LinearLayout(context);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                        layoutParams.setMargins(0, 0, AppUtils.dpToPx(context, MARGIN_RIGHT), 0);
                        // Calling setMargins again replaces all four margins; only the last row
                        // gets the 5dp top margin.
                        if (i == display.size() - 1) {
                            layoutParams.setMargins(0, AppUtils.dpToPx(context, MARGIN_TOP), AppUtils.dpToPx(context, MARGIN_RIGHT), 0);
                        }
                        childLayout.setLayoutParams(layoutParams);
                        childLayout.setOrientation(LinearLayout.HORIZONTAL);

                        for (int j = 0; j < dispaly.size(); j++) {

                            TextView itemView = getDispItemView(context, dispaly.get(j), i, j);
                            if (i == display.size() - 1) {
                                // With exactly two items the last row shows the price first. Item
                                // 0 becomes "¥" + price in item 1's color, and item 1 shows item
                                // 0's text in item 0's color. Example: items [A, B] with price 30
                                // give "¥30" then A.
                                if (dispaly.size() == 2) {
                                    if (j == 0) {
                                        itemView.setText("¥" + price);
                                        itemView.setTextColor(Color.parseColor(dispaly.get(1).mFontColor));
                                    } else {
                                        itemView.setText(dispaly.get(0).mText);
                                        itemView.setTextColor(Color.parseColor(dispaly.get(0).mFontColor));
                                    }

                                }
                            }
                            childLayout.addView(itemView);

                            /*处理热门标签*/
                            if (i == 0 && j == dispaly.size() - 1 && tags != null && tags.mTopList != null && !tags.mTopList.isEmpty()) {
                                // On the first row's last item, when the top list is non-empty,
                                // the item is limited to 6 ems and the first top-list entry
                                // follows it at 26/2 = 13sp. j + 1 gives that entry a left margin.
                                itemView.setEms(6);
                                DoctorSelectData.DispItem item = new DoctorSelectData.DispItem();
                                item.mFontColor = "#ffa800";
                                item.mFontSize = 26;
                                item.mText = tags.mTopList.get(0);
                                childLayout.addView(getDispItemView(context, item, i, j + 1));
                            }

                        }
                        if (i == display.size() - 1) {
                            // The divider is added to mLLContainer before this row, so the
                            // container ends with the divider and then the last row; setData's
                            // childCount - 2 insert relies on that order.
                            View divider = new View(context);
                            LinearLayout.LayoutParams dividerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(context, 0.8f));
                            dividerLayoutParams.topMargin = AppUtils.dpToPx(context, MARGIN_TOP);
                            divider.setBackgroundResource(R.color.stroke_default);
                            mLLContainer.addView(divider, dividerLayoutParams);

                            LayoutInflater inflater = LayoutInflater.from(context);
                            // Inflated with no parent, so its layout params are set explicitly
                            // next.
                            View childView = inflater.inflate(R.layout.cell_doc_select_doctor_check, null);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.topMargin = AppUtils.dpToPx(context, MARGIN_TOP);
                            childView.setLayoutParams(params);
                            childView.setOnClickListener(new DoctorToggleClickListener(this));
                            // Every bind that builds a last row repoints mCBCheck at this freshly
                            // inflated box.
                            mCBCheck = (CheckBox) childView.findViewById(R.id.doc_select_doctor_cb_check);
                            // The check row sits inside the last horizontal line, after its items.
                            childLayout.addView(childView);
                        }

                        mLLContainer.addView(childLayout);
                    }
                }
            }

        }

        /**
         * Makes one styled TextView: HTML text, size mFontSize / 2 in sp (28 gives 14sp) and end
         * ellipsis, with a 5dp top margin and a 7dp left margin for any column after the first.
         * Color.parseColor throws IllegalArgumentException on an unparsable mFontColor.
         */
        protected TextView getDispItemView(Context context, DoctorSelectData.DispItem dispItem, int i, int j) {
            TextView itemView = new TextView(context);

            LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            itemLayoutParams.topMargin = AppUtils.dpToPx(context, 5);
            if (j > 0) {
                itemLayoutParams.leftMargin = AppUtils.dpToPx(context, MARGIN_LEFT);
            }
            itemView.setLayoutParams(itemLayoutParams);
            itemView.setEllipsize(TextUtils.TruncateAt.END);
            itemView.setText(Html.fromHtml(dispItem.mText));
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) dispItem.mFontSize / 2.0f);
            itemView.setTextColor(Color.parseColor(dispItem.mFontColor));
            // Row index 1 allows two lines with 1.2 line spacing; every other row is single-line.
            if (i == 1) {
                itemView.setMaxLines(2);
                itemView.setLineSpacing(0.0f, 1.2f);
            } else {
                itemView.setSingleLine();
            }
            return itemView;
        }
    }

    /**
     * Row for the emergency option: title, price with an optional struck-through original price,
     * purchase count, italic tag chips and bulleted detail lines, then a divider and a checkbox
     * that mirrors mSelected.
     */
    public static class EmergencyViewHolder extends G7ViewHolder<DoctorSelectData.Emergency> {
        @ViewBinding(idStr = "doc_select_emergency_portrait")
        WebImageView mRIVPortrait;
        @ViewBinding(idStr = "doc_emergency_doctor_tv_name")
        TextView mEmergencyTitle;
        @ViewBinding(idStr = "doc_emergency_doctor_tag_list_layout")
        LinearLayout mTitleTagListview;
        @ViewBinding(idStr = "doc_emergency_doctor_ll_container")
        LinearLayout mLLContainer;
        @ViewBinding(idStr = "doctors_money_text")
        TextView mPrice;
        @ViewBinding(idStr = "doctors_original_price_text")
        public TextView mDoctorsOriginalPriceText;
        @ViewBinding(idStr = "doctors_select_num")
        TextView mSelectNum;
        @ViewBinding(idStr = "doc_emergency_cb_check")
        CheckBox mCBCheck;
        public EventBus mEventBus;
        private static final int MARGIN_RIGHT = 10;
        private static final int MARGIN_TOP = 5;
        public View mConvertView;

        @Override
        public int getViewLayout(DoctorSelectData.Emergency object) {
            return R.layout.cell_doc_select_emergency;
        }

        @Override
        protected void setData(Context context, final DoctorSelectData.Emergency doctor) {

            mEmergencyTitle.setText(doctor.mTitle);
            mPrice.setText(context.getString(R.string.doc_select_Price, doctor.mPrice));

            // The original price appears only when it is above zero; zero or less hides it, which
            // also resets a recycled row.
            if (doctor.mOriginalPrice > 0) {
                mDoctorsOriginalPriceText.setText(String.format(context.getString(R.string.doc_select_original_price), doctor.mOriginalPrice));
                // setFlags replaces every paint flag with strike-through alone, so anti-aliasing
                // has to be turned back on right after.
                mDoctorsOriginalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mDoctorsOriginalPriceText.getPaint().setAntiAlias(true);
                mDoctorsOriginalPriceText.setVisibility(View.VISIBLE);
            } else {
                mDoctorsOriginalPriceText.setVisibility(View.GONE);
            }

            mSelectNum.setText(context.getString(R.string.doc_select_purchase, doctor.mPurchaseNum));
            mTitleTagListview.removeAllViews();

            if (doctor.mTagList != null && doctor.mTagList.size() > 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(AppUtils.dpToPx(context, 5), 0, 0, 0);

                int paddingVertical = AppUtils.dpToPx(context, 1);
                int paddingHorizontal = AppUtils.dpToPx(context, 2);

                for (int i = 0; i < doctor.mTagList.size(); i++) {
                    String tag = doctor.mTagList.get(i);

                    if (!TextUtils.isEmpty(tag)) {
                        TextView itemView = new TextView(context);
                        itemView.setText(tag);
                        itemView.setTextColor(context.getResources().getColor(R.color.A9));
                        itemView.setTextSize(10);
                        itemView.setTypeface(null, Typeface.ITALIC);
                        itemView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
                        itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.textview_bkg_red));
                        // Each chip gets its own copy of the template params, so width changes
                        // stay with that one view.
                        itemView.setLayoutParams(new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) layoutParams));

                        // The loop variable now points at this chip's params, so the next chip
                        // copies from them. Only the margins carry over, since the width is reset
                        // each time.
                        layoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                        // Width is the measured text plus three horizontal paddings: 40 px of text
                        // with 4 px padding gives 52 px.
                        layoutParams.width = (int) itemView.getPaint().measureText(tag) + paddingHorizontal * 3;
                        itemView.setLayoutParams(layoutParams);

                        mTitleTagListview.addView(itemView);
                    }
                }

                // Shown only when at least one non-empty tag was added; if every tag is empty,
                // visibility is left as the recycled view had it.
                if (mTitleTagListview.getChildCount() > 0) {
                    mTitleTagListview.setVisibility(View.VISIBLE);
                }
            } else {
                mTitleTagListview.setVisibility(View.GONE);
            }

            mLLContainer.removeAllViews();

            if (doctor.mDetailList != null && doctor.mDetailList.size() > 0) {
                // One params object is shared by all detail lines: 5dp top and 10dp right.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, AppUtils.dpToPx(context, MARGIN_TOP), AppUtils.dpToPx(context, MARGIN_RIGHT), 0);
                for (int i = 0; i < doctor.mDetailList.size(); i++) {
                    TextView itemView = new TextView(context);
                    itemView.setText(doctor.mDetailList.get(i));
                    itemView.setTextColor(Color.parseColor("#323232"));
                    itemView.setTextSize(13);
                    itemView.setLayoutParams(layoutParams);
                    Drawable drawable = context.getResources().getDrawable(R.drawable.gray_dot);
                    itemView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    itemView.setCompoundDrawablePadding(AppUtils.dpToPx(context, 3));
                    mLLContainer.addView(itemView);
                }

            }

            // The divider is appended after the details, or on its own when there are none.
            View divider = new View(context);
            LinearLayout.LayoutParams dividerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(context, 0.8f));
            dividerLayoutParams.topMargin = AppUtils.dpToPx(context, MARGIN_TOP);
            divider.setBackgroundResource(R.color.stroke_default);
            mLLContainer.addView(divider, dividerLayoutParams);
            mCBCheck.setTag(doctor);
            // As in the doctor row, the box takes neither clicks nor focus, its listener is
            // attached before the state is restored from mSelected, and row clicks go to
            // EmergencyCheckListener.
            mCBCheck.setClickable(false);
            mCBCheck.setFocusable(false);

            mCBCheck.setOnCheckedChangeListener(new EmergencyCheckedChangeListener(this));
            mCBCheck.setChecked(doctor.mSelected);

            mConvertView.setOnClickListener(new EmergencyCheckListener(this));

        }
    }
}
