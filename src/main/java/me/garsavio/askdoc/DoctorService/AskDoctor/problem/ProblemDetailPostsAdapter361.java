/*
 * Renders each ProblemPost of a problem's conversation as one list row, with optional group title
 * rows from getTitleView. getItemView sorts posts by content-type code and user-type code and
 * hands each post to a builder. A builder reuses convertView only when its root id matches the
 * layout it would inflate, and it keeps a holder in the view tag. Doctor details, the portrait
 * URL, the problem id and the badge flags arrive through setters and are read on every bind. Click
 * handlers are separate classes that receive this adapter. The constructor registers with the
 * EventBus so that audio state events rebind all rows.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import me.garsavio.G7Annotation.Adapter.GroupedAdapter;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.R;
import me.garsavio.askdoc.DoctorService.AskDoctor.ProblemBubbleLayout;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels.BuyDrugCardHolder;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.AudioPlayer;
import me.garsavio.base.emoji.EmojiManager;
import me.garsavio.askdoc.DoctorService.askcard.AskCardActivity;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.base.ad.common.ImageAd;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.base.image.WebImageView;
import me.garsavio.base.utils.ImageUrlUtils;
import me.garsavio.cyutil.garsavio.SpanUtils;
import me.garsavio.cyutil.garsavio.span.TagClickListener;
import me.garsavio.cyutil.image.BitmapUtils;
import me.garsavio.cyutil.os.DensityUtils;
import me.garsavio.cyutil.os.ScreenUtils;
import me.garsavio.ehr.EHRDataManager;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.model.app.HostConfig;
import me.garsavio.model.data.ProblemPost;
import me.garsavio.model.data.ProblemPostSubCard;
import me.garsavio.model.network.OperationRunner;
import me.garsavio.widget.widget.AutoFeedLineLayout2;

public final class ProblemDetailPostsAdapter361 extends GroupedAdapter<ProblemPost> {
    private static final int CARD_MAX_EXTRA_ITEM_COUNT = 3;
    private static final int CARD_MAX_MULTI_ITEM_COUNT = 3;
    /**
     * gotoCardDetail fills this in order: problem id, card type, sub card ids and index. The ids
     * appear as ArrayList.toString() renders them, so ids a and b give sub_card_list=[a, b].
     */
    private static final String URL_CARD_DETAIL = "/problem_card/detail/?problem_id=%s&type=%s&sub_card_list=%s&index=%s&h5_detail=1";
    OnItemClickListener mItemClickListener;
    /**
     * Link handler for text posts. It is captured in a post's cached formatted content the first
     * time updateContentView formats that post.
     */
    private TagClickListener mTagClickListener;
    /**
     * Link handler for posts of content type 529. Like mTagClickListener, it is built into the
     * post's cached formatted content on the first bind.
     */
    private TagClickListener mTelRecommendTagListener;
    /**
     * Doctor portrait shown on doctor rows and several card rows. It stays null until
     * setPortraitImageUrl; builders differ on whether they skip loading a null or empty URL.
     */
    private String mPortraitUrl = null;
    /**
     * setDoctorInfo joins name, clinic and title on the first doctor post. An empty name also
     * hides the portrait on non-system doctor posts.
     */
    String mDoctorName = null;
    /**
     * Also handed to each new BuyDrugCardHolder when it is constructed.
     */
    private String mDoctorClinic = null;
    private String mDoctorTitle = null;
    String mDoctorId = null;
    /**
     * gotoCardDetail does nothing while this is empty. The value is also passed to each new
     * BuyDrugCardHolder.
     */
    String mProblemId = null;
    /**
     * Together with mIsQuick, chooses the badge icons in setDoctorInfo.
     */
    private boolean mIsGood = false;
    private boolean mIsQuick = false;
    /**
     * When true, system doctor posts show a fixed flower portrait instead of hiding the portrait
     * area.
     */
    private boolean mIsHospitalGuide = false;
    /**
     * Registered in the constructor and passed to each new BuyDrugCardHolder.
     */
    EventBus mEventBus;
    /**
     * Kept for EmojiManager when text posts are bound.
     */
    private Context mContext;

    public interface OnItemClickListener {
        void onClick(ProblemPost question);
    }

    /**
     * Views shared by user and doctor message rows. getUserItemView and getDoctorItemView fill
     * them by hand with findViewById; setViewContent and updateStatus then drive them.
     */
    private class BaseViewHolder {
        public ProblemBubbleLayout bubbleLayout;
        public ImageView voiceIcon;
        public TextView secondText;
        public FrameLayout imageLayout;
        public ImageView warningIcon;
        public TextView reaskTimeText;
        public TextView docInfoText;
        public ViewGroup docInfoLayout;
        public TextView contentView;
        public WebImageView imageView;
        public ProgressBar progressBar;

        private BaseViewHolder() {
        }

        BaseViewHolder(byte b) {
            this();
        }
    }

    /**
     * Tag type for user rows. Its reaskTimeText comes from the base class and is looked up only
     * for user rows.
     */
    private final class UserViewHolder extends BaseViewHolder {

        private UserViewHolder() {
            super((byte) 0);
        }

        UserViewHolder(byte b) {
            this();
        }
    }

    /**
     * Tag type for doctor rows. setDoctorInfo casts the row tag to this type to reach the
     * portrait, badge icons and content layout.
     */
    private final class DoctorViewHolder extends BaseViewHolder {
        public ImageView bottomIcon;
        public ImageView topIcon;
        public RoundedImageView portraitView;
        public View portraitArea;
        public LinearLayout contentLayout;
        private DoctorViewHolder() {
            super((byte) 0);
        }

        DoctorViewHolder(byte b) {
            this();
        }
    }

    public static class RecommendViewHolder {
        @ViewBinding(idStr = "myproblem_recommend_tv_desc")
        public TextView mTVDesc;
        @ViewBinding(idStr = "myproblem_recommend_tv_gold_coin_info")
        public TextView mTVGoldCoinInfo;
        @ViewBinding(idStr = "myproblem_recommend_tv_recommend_info")
        public TextView mTVRecommendInfo;
        @ViewBinding(idStr = "myproblem_recommend_tv_similar_info")
        public TextView mTVSimilarInfo;
        @ViewBinding(idStr = "myproblem_recommend_tv_title")
        public TextView mTVTitle;
        @ViewBinding(idStr = "myproblem_recommend_imageview")
        public WebImageView mWIVImage;

        public RecommendViewHolder(View view) {
            ((GeneralProcessor) ProcessorRegistry.adaptProcessor(getClass())).bindViews(this, view);
        }
    }

    /**
     * Frame shared by multi-card and mixed-card rows. mLLContent holds the cell rows, and the
     * caller shows or hides mLLViewAll.
     */
    public static class MultiCardViewHolder {
        @ViewBinding(idStr = "problem_card_ll_content")
        public LinearLayout mLLContent;
        @ViewBinding(idStr = "problem_card_ll_view_all")
        public LinearLayout mLLViewAll;

        public MultiCardViewHolder(View view) {
            ((GeneralProcessor) ProcessorRegistry.adaptProcessor(getClass())).bindViews(this, view);
        }
    }

    /**
     * Row for a single sub card. mImageAdTag has package access, which the same-package processor
     * can still assign.
     */
    public static class SingleCardViewHolder {
        @ViewBinding(idStr = "img_ad_tag")
        ImageAd mImageAdTag;
        @ViewBinding(idStr = "problem_card_ll_content")
        public LinearLayout mLLContent;
        @ViewBinding(idStr = "problem_card_ll_details")
        public LinearLayout mLLDetails;
        @ViewBinding(idStr = "problem_card_ll_single_extra_content")
        public LinearLayout mLLExtraContent;
        @ViewBinding(idStr = "problem_card_tv_single_extra")
        public ViewGroup mLayoutExtra;
        @ViewBinding(idStr = "problem_card_tv_single_desc")
        public TextView mTVDesc;
        @ViewBinding(idStr = "problem_card_tv_single_extra_title")
        public TextView mTVExtraTitle;
        @ViewBinding(idStr = "problem_card_tv_single_name")
        public TextView mTVName;

        public SingleCardViewHolder(View view) {
            ((GeneralProcessor) ProcessorRegistry.adaptProcessor(getClass())).bindViews(this, view);
        }
    }

    /**
     * Ad row holder, bound by annotation and filled by getAdView.
     */
    public static class AdViewHolder {
        @ViewBinding(idStr = "problem_item_ad_ll")
        public LinearLayout mAdContainer;
        @ViewBinding(idStr = "problem_ad_text")
        public TextView mContentTV;
        @ViewBinding(idStr = "problem_ad_icon")
        public WebImageView mIconWV;

        public AdViewHolder(View view) {
            ((GeneralProcessor) ProcessorRegistry.adaptProcessor(getClass())).bindViews(this, view);
        }
    }

    /**
     * Binds the same three resource names as SpecailServiceViewHolder.
     */
    public static class SpecialServiceViewIntroHolder {
        @ViewBinding(idStr = "problem_item_portrait")
        public RoundedImageView mRIVPortrait;
        @ViewBinding(idStr = "problem_item_tv_service_name")
        public TextView mTVName;
        @ViewBinding(idStr = "problem_item_tv_service_title")
        public TextView mTVTitle;

        public SpecialServiceViewIntroHolder(View view) {
            ((GeneralProcessor) ProcessorRegistry.adaptProcessor(getClass())).bindViews(this, view);
        }
    }

    public static class SpecailServiceViewHolder {
        @ViewBinding(idStr = "problem_item_portrait")
        public RoundedImageView mRIVPortrait;
        @ViewBinding(idStr = "problem_item_tv_service_name")
        public TextView mTVName;
        @ViewBinding(idStr = "problem_item_tv_service_title")
        public TextView mTVTitle;

        public SpecailServiceViewHolder(View view) {
            ((GeneralProcessor) ProcessorRegistry.adaptProcessor(getClass())).bindViews(this, view);
        }
    }

    /**
     * Clinic appointment row holder, filled by getClinicAppointView.
     */
    public static class ClinicAppointViewHolder {
        @ViewBinding(idStr = "problem_item_portrait")
        public RoundedImageView mRIVPortrait;
        @ViewBinding(idStr = "problem_item_tv_appoint_tips")
        public TextView mTVTips;
        @ViewBinding(idStr = "problem_item_tv_appoint_title")
        public TextView mTVTitle;
        @ViewBinding(idStr = "problem_item_wiv_clinic_appoint")
        public WebImageView mWebImageView;

        public ClinicAppointViewHolder(View view) {
            ((GeneralProcessor) ProcessorRegistry.adaptProcessor(getClass())).bindViews(this, view);
        }
    }

    /**
     * Holder filled by hand and shared by content types 538, 777 and 544 in getCommonCardView.
     */
    private final class CommonCardViewHolder {
        public RoundedImageView doctorAvatar;
        public View extraLayout;
        public TextView extraText;
        public TextView mDesc;
        public WebImageView mImage;
        public TextView mTitle;

        private CommonCardViewHolder() {
        }

        CommonCardViewHolder(byte b) {
            this();
        }
    }

    /**
     * Holder filled by hand for topic rows from getTopicView.
     */
    private final class TopicViewHolder {
        public TextView digestText;
        public RoundedImageView mRIVPortrait;
        public TextView mTVTitle;

        private TopicViewHolder() {
        }

        TopicViewHolder(byte b) {
            this();
        }
    }

    /**
     * Stores the link handler for tel-recommend posts. A post formatted earlier keeps the handler
     * it was built with, because getTelRecommendView formats each post only once.
     */
    public final void setTelRecommendTagListener(TagClickListener listener) {
        this.mTelRecommendTagListener = listener;
    }

    /**
     * The setters only store values. Rows read them while binding, so rows already on screen
     * change only after the next rebind, such as notifyDataSetChanged.
     */
    public final void setPortraitImageUrl(String url) {
        this.mPortraitUrl = url;
    }

    public final void setDoctorName(String doctorName) {
        this.mDoctorName = doctorName;
    }

    public final void setDoctorTitle(String doctorTitle) {
        this.mDoctorTitle = doctorTitle;
    }

    public final void setDoctorClinic(String doctorClinic) {
        this.mDoctorClinic = doctorClinic;
    }

    public final void setDoctorId(String doctorId) {
        this.mDoctorId = doctorId;
    }

    /**
     * Needed before card rows are tapped: gotoCardDetail returns early on an empty id, and
     * BuyDrugCardHolder receives the value only when it is created.
     */
    public final void setProblemId(String problemId) {
        this.mProblemId = problemId;
    }

    public final void setIsGood(boolean isGood) {
        this.mIsGood = isGood;
    }

    public final void setIsQuick(boolean isQuick) {
        this.mIsQuick = isQuick;
    }

    public final void setHospitalGuide(boolean isHospitalGuide) {
        this.mIsHospitalGuide = isHospitalGuide;
    }

    /**
     * Used only when a text post is first formatted in updateContentView; posts already formatted
     * keep the earlier handler.
     */
    public final void setOnLinkedTagClickListener(TagClickListener onClickListener) {
        this.mTagClickListener = onClickListener;
    }

    public final void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    /**
     * eventBus must be non-null. It is registered at once, which makes onEventMainThread a
     * subscriber for AudioPlayer.AudioStateEvent.
     */
    public ProblemDetailPostsAdapter361(Context ctx, EventBus eventBus) {
        super(ctx);
        this.mEventBus = eventBus;
        this.mContext = ctx;
        eventBus.register(this);
    }

    @Override
    public final View getItemView(ProblemPost obj, View convertView, ViewGroup parent) {
        View ret;
        ProblemPost post = obj;
        // The content types checked here win over any user type. For example, content 529 from
        // user type 67 gets the tel-recommend row, not a doctor row.
        if (post.getContentType() == 784) {
            ret = getBuyDrugCardView(post, convertView, parent);
        } else if (post.getContentType() == 543) {
            ret = getSystemHintView(post, convertView, parent);
        } else if (post.getContentType() == 541) {
            ret = getPatientAssessView(post, convertView);
        } else if (post.getContentType() == 542) {
            ret = getSystemHintView(post, convertView, parent);
        } else if (post.getContentType() == 540) {
            ret = getSystemUpgradeHintView(post, convertView, parent);
        } else if (post.getContentType() == 539 || post.getContentType() == 1025) {
            ret = getSystemClickableTipView(post, convertView, parent);
        } else if (post.getContentType() == 529) {
            ret = getTelRecommendView(post, convertView, parent);
        } else if (post.getContentType() == 536) {
            ret = getAdView(post, convertView, parent);
        } else if (post.getUserType() == 67) {
            if (post.getContentType() == 530) {
                return getCouponDoctorView(post, convertView, parent);
            }
            if (post.getContentType() == 531) {
                return getTopicView(post, convertView, parent);
            }
            if (post.getContentType() == 532) {
                return getBuyDrugsView(post, convertView, parent);
            }
            if (post.getContentType() == 533) {
                return getRewardView(post, convertView, parent);
            }
            if (post.getContentType() == 534) {
                return getClinicAppointView(post, convertView, parent);
            }
            if (post.getContentType() == 535) {
                return getSpecailServiceView(post, convertView, parent);
            }
            if (post.getContentType() == 538 || post.getContentType() == 777 || post.getContentType() == 544) {
                return getCommonCardView(post, convertView, parent, post.getContentType());
            }
            if (post.getContentType() == 49 || post.getContentType() == 67 || post.getContentType() == 119 || post.getContentType() == 311) {
                return getDoctorItemView(post, convertView, parent);
            }
            ret = getUnrecognizedTipView(post, convertView, parent);
        } else if (post.getUserType() == 49) {
            return getUserItemView(post, convertView, parent);
        } else {
            // User type 310 maps 769 to 776 to card rows. 774, 775 and 776 share one recommend
            // layout that varies by content type.
            if (post.getUserType() == 310) {
                if (post.getContentType() == 769) {
                    return getSystemAskCardView(post, convertView, parent);
                }
                if (post.getContentType() == 770) {
                    return getDrugCardView(post, convertView, parent);
                }
                if (post.getContentType() == 771) {
                    return getCheckCardView(post, convertView, parent);
                }
                if (post.getContentType() == 772) {
                    return getOperationCardView(post, convertView, parent);
                }
                if (post.getContentType() == 773) {
                    return getMixCardView(post, convertView, parent);
                }
                if (post.getContentType() == 774) {
                    return getRecommendCardView(post, convertView, parent);
                }
                if (post.getContentType() == 775) {
                    return getRecommendCardView(post, convertView, parent);
                }
                if (post.getContentType() == 776) {
                    return getRecommendCardView(post, convertView, parent);
                }
                ret = getUnrecognizedTipView(post, convertView, parent);
            } else if (post.getUserType() == 311) {
                if (post.getContentType() == 537) {
                    return getSystemHintView(post, convertView, parent);
                }
                if (post.getContentType() == 49) {
                    return getDoctorItemView(post, convertView, parent);
                }
                ret = getUnrecognizedTipView(post, convertView, parent);
            } else {
                ret = getUnrecognizedTipView(post, convertView, parent);
            }
        }
        return ret;
    }

    /**
     * Always inflates a fresh hint layout and ignores convertView. It marks the part of
     * qa_unrecognized_tip that equals qa_unrecognized_tip_span as a colored clickable span.
     */
    private View getUnrecognizedTipView(ProblemPost post, View convertView, ViewGroup parent) {
        try {
            View systemHintView = getInflater().inflate(R.layout.layout_myproblem_system_hint, parent, false);
            TextView textView = (TextView) systemHintView.findViewById(R.id.myproblem_system_hint_textview);
            UnrecognizedTipSpan tipClickableSpan = new UnrecognizedTipSpan(this);
            String tip = getContext().getString(R.string.qa_unrecognized_tip);
            String tipNeedClick = getContext().getString(R.string.qa_unrecognized_tip_span);
            int tipNeedClickLength = tipNeedClick.length();
            // If the span text is not in the tip, indexOf gives -1 and setSpan throws
            // IndexOutOfBoundsException. The catch turns that into an empty view.
            int beginIndex = tip.indexOf(tipNeedClick);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(tip);
            // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE, used for the same range on both the
            // click span and the color span.
            stringBuilder.setSpan(tipClickableSpan, beginIndex, beginIndex + tipNeedClickLength, 17);
            stringBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.span_color_for_unrecognized_message)), beginIndex, beginIndex + tipNeedClickLength, 17);
            // LinkMovementMethod is what routes taps to the clickable span.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(new SpannableString(stringBuilder));
            return systemHintView;
        } catch (Exception e) {
            e.printStackTrace();
            return getEmptyView(parent);
        }
    }

    /**
     * Reuses a recycled view only when its id is problem_card_buy_drug. A reused holder keeps the
     * problem id and clinic it was created with, because those are passed only at construction.
     */
    private View getBuyDrugCardView(ProblemPost post, View convertView, ViewGroup parent) {
        BuyDrugCardHolder holder;
        if (convertView != null && convertView.getId() == R.id.problem_card_buy_drug) {
            holder = (BuyDrugCardHolder) convertView.getTag();
        } else {
            holder = new BuyDrugCardHolder(this.mEventBus, this.mProblemId, this.mDoctorClinic);
            // The holder picks the layout for this post, which is inflated without a parent and
            // then bound through the processor registered for the holder's class.
            convertView = getInflater().inflate(holder.getViewLayout(post), null, false);
            ((GeneralProcessor) ProcessorRegistry.adaptProcessor(holder.getClass())).bindViews(holder, convertView);
            convertView.setTag(holder);
        }
        // setData runs on every bind, for both new and reused holders.
        holder.setData(getContext(), post);
        return convertView;
    }

    /**
     * Returns an empty view when the post has no assessInfo; otherwise it reuses a view with id
     * problem_assess.
     */
    private View getPatientAssessView(ProblemPost post, View convertView) {
        if (post.assessInfo == null) {
            return getEmptyView(null);
        }
        View assessView;
        if (convertView == null || convertView.getId() != R.id.problem_assess) {
            assessView = getInflater().inflate(R.layout.layout_myproblem_assess, null, false);
        } else {
            assessView = convertView;
        }
        TextView textView = (TextView) assessView.findViewById(R.id.tv_patient_name);
        TextView textView2 = (TextView) assessView.findViewById(R.id.tv_assess_level);
        TextView textView3 = (TextView) assessView.findViewById(R.id.tv_thank_doc);
        TextView textView4 = (TextView) assessView.findViewById(R.id.tv_assess);
        AutoFeedLineLayout2 autoFeedLy = (AutoFeedLineLayout2) assessView.findViewById(R.id.tv_assess_tags);
        setTextView(textView, post.assessInfo.patientName);
        setTextView(textView2, post.assessInfo.assessLevel);
        setTextView(textView4, post.assessInfo.remark);
        // The thank-you line appears only for a positive price; zero or negative hides it.
        if (post.assessInfo.thankDocPrice > 0) {
            textView3.setVisibility(View.VISIBLE);
            textView3.setText(getContext().getString(R.string.thank_doctor_price, new Object[]{Integer.valueOf(post.assessInfo.thankDocPrice)}));
        } else {
            textView3.setVisibility(View.GONE);
        }
        // Cleared first because a reused view still holds the previous post's tags.
        autoFeedLy.removeAllViews();
        int i;
        if (post.assessInfo.assessTagList == null || post.assessInfo.assessTagList.size() <= 0) {
            autoFeedLy.setVisibility(View.GONE);
        } else {
            autoFeedLy.setVisibility(View.VISIBLE);
            // Each tag is followed by an empty-text item that shows its divider unless it is the
            // last. Tags A and B give: A, divider, B, then a blank item with no divider.
            for (i = 0; i < post.assessInfo.assessTagList.size(); i++) {
                getAndAddTagView(autoFeedLy, post.assessInfo.assessTagList.get(i), i == post.assessInfo.assessTagList.size() - 1);
                getAndAddTagView(autoFeedLy, "", i == post.assessInfo.assessTagList.size() - 1);
            }
        }
        return assessView;
    }

    /**
     * Hides the view for null or empty text, so no blank line is left.
     */
    private void setTextView(TextView textView, String content) {
        if (TextUtils.isEmpty(content)) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(content);
    }

    /**
     * The divider is switched on only for empty items that are not last. Items with text keep the
     * layout's default divider state.
     */
    private void getAndAddTagView(AutoFeedLineLayout2 autoFeedLayout, String tag, boolean last) {
        View tagView = getInflater().inflate(R.layout.item_thank_doc_tag, null);
        ((TextView) tagView.findViewById(R.id.tv_tag)).setText(tag);
        if (TextUtils.isEmpty(tag) && !last) {
            tagView.findViewById(R.id.tag_divider).setVisibility(View.VISIBLE);
        }
        autoFeedLayout.addView(tagView);
    }

    /**
     * Text for content type 540 is set as plain text in a fixed gray, next to a fixed upgrade
     * icon.
     */
    private View getSystemUpgradeHintView(ProblemPost post, View convertView, ViewGroup parent) {
        if (convertView == null || convertView.getId() != R.id.problem_system_hint_image) {
            convertView = getInflater().inflate(R.layout.layout_myproblem_system_hint_image, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.myproblem_system_hint_textview);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.myproblem_system_hint_image);
        textView.setText(post.getContent());
        textView.setTextColor(Color.parseColor("#666666"));
        imageView.setImageResource(R.drawable.multi_ask_upgrade_icon);
        return convertView;
    }

    /**
     * Used for content types 542 and 543, and for user type 311 with content 537. The content is
     * parsed as HTML, and the icon is hidden when the post has none.
     */
    private View getSystemHintView(ProblemPost post, View convertView, ViewGroup parent) {
        if (convertView == null || convertView.getId() != R.id.problem_system_hint) {
            convertView = getInflater().inflate(R.layout.layout_myproblem_system_hint, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.myproblem_system_hint_textview);
        textView.setText(Html.fromHtml(post.getContent()));
        WebImageView systemIcon = (WebImageView) convertView.findViewById(R.id.myproblem_system_hint_icon);
        if (TextUtils.isEmpty(post.mIcon)) {
            systemIcon.setVisibility(View.GONE);
        } else {
            systemIcon.setVisibility(View.VISIBLE);
            systemIcon.setImageURL(post.mIcon, getContext().getApplicationContext());
        }
        return convertView;
    }

    /**
     * Newlines become <br/> before parsing because Html.fromHtml treats plain line breaks as
     * spaces. Links become #ea500e spans handled by SystemTipClickListener.
     */
    private View getSystemClickableTipView(ProblemPost post, View convertView, ViewGroup parent) {
        if (convertView == null || convertView.getId() != R.id.problem_system_hint) {
            convertView = getInflater().inflate(R.layout.layout_myproblem_system_hint, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.myproblem_system_hint_textview);
        SpannableStringBuilder content = SpanUtils.setURLSpan(Html.fromHtml(post.getContent().replaceAll("\n", "<br/>")), new SystemTipClickListener(this), Color.parseColor("#ea500e"), false);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setText(content);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return convertView;
    }

    /**
     * Fallback row for posts that cannot be drawn.
     */
    private View getEmptyView(ViewGroup parent) {
        return getInflater().inflate(R.layout.empty_view, parent, false);
    }

    /**
     * Always inflates anew and shows the content as the title, with the doctor portrait over the
     * doctor_pic default.
     */
    private View getCouponDoctorView(ProblemPost post, View convertView, ViewGroup parent) {
        View view = getInflater().inflate(R.layout.problem_doc_post_conpon_view, parent, false);
        ((TextView) view.findViewById(R.id.post_coupon_title)).setText(post.getContent());
        RoundedImageView portraitView = (RoundedImageView) view.findViewById(R.id.problem_item_portrait);
        portraitView.setDefaultResourceId(R.drawable.doctor_pic);
        portraitView.setImageURL(this.mPortraitUrl, getContext().getApplicationContext());
        return view;
    }

    /**
     * Any other content type gets the unrecognized tip.
     */
    private View getTelRecommendView(ProblemPost post, View convertView, ViewGroup parent) {
        if (post.getContentType() != 529) {
            return getUnrecognizedTipView(post, convertView, parent);
        }
        if (convertView == null || convertView.getId() != R.id.tel_recommend_ll_root) {
            convertView = getInflater().inflate(R.layout.layout_tel_recommend, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.tel_recommend_tv_content);
        // Formatting runs once per post and is cached on the post, so later listener changes do
        // not reach this post.
        if (TextUtils.isEmpty(post.getFormattedContent())) {
            post.setFormattedContent(SpanUtils.setURLSpan(Html.fromHtml(post.getContent()), this.mTelRecommendTagListener, getContext().getResources().getColor(R.color.action_bar_bg), false));
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(post.getFormattedContent());
        return convertView;
    }

    /**
     * Reuses a view by root id problem_item_doc_topic_post. The portrait click listener is
     * replaced on each bind.
     */
    private View getTopicView(ProblemPost post, View convertView, ViewGroup parent) {
        TopicViewHolder holder;
        if (convertView != null && convertView.getId() == R.id.problem_item_doc_topic_post) {
            holder = (TopicViewHolder) convertView.getTag();
        } else {
            holder = new TopicViewHolder();
            convertView = getInflater().inflate(R.layout.problem_doc_topic_post_list_view, parent, false);
            holder.mRIVPortrait = (RoundedImageView) convertView.findViewById(R.id.problem_item_portrait);
            holder.mTVTitle = (TextView) convertView.findViewById(R.id.problem_item_tv_topic_title);
            holder.digestText = (TextView) convertView.findViewById(R.id.problem_item_tv_topic_digest);
            convertView.setTag(holder);
        }
        holder.mRIVPortrait.setDefaultResourceId(R.drawable.doctor_pic);
        holder.mRIVPortrait.setImageURL(this.mPortraitUrl, getContext().getApplicationContext());
        holder.mRIVPortrait.setOnClickListener(new TopicAvatarClickListener(this));
        // An empty title hides the title line. Titled posts make it visible again because the view
        // may be recycled.
        if (TextUtils.isEmpty(post.mTitle)) {
            holder.mTVTitle.setVisibility(View.GONE);
        } else {
            holder.mTVTitle.setText(post.mTitle);
            holder.mTVTitle.setVisibility(View.VISIBLE);
        }
        holder.digestText.setText(post.mTopicDigest);
        return convertView;
    }

    /**
     * Both this and getRewardView ignore convertView and inflate every time. The reward text is
     * parsed as HTML; this one is not.
     */
    private View getBuyDrugsView(ProblemPost post, View convertView, ViewGroup parent) {
        View view = getInflater().inflate(R.layout.probelm_doc_ad_post_list_view, parent, false);
        ((TextView) view.findViewById(R.id.problem_item_ad_tv)).setText(post.getContent());
        return view;
    }

    private View getRewardView(ProblemPost post, View convertView, ViewGroup parent) {
        View view = getInflater().inflate(R.layout.problem_doc_post_reward_view, parent, false);
        ((TextView) view.findViewById(R.id.problem_reward_tv)).setText(Html.fromHtml(post.getContent()));
        return view;
    }

    /**
     * The portrait and clinic image get their default resources first and load a URL only when one
     * is present.
     */
    private View getClinicAppointView(ProblemPost post, View convertView, ViewGroup parent) {
        ClinicAppointViewHolder holder;
        if (convertView != null && convertView.getId() == R.id.problem_item_doc_appoint_post) {
            holder = (ClinicAppointViewHolder) convertView.getTag();
        } else {
            convertView = getInflater().inflate(R.layout.problem_doc_post_clinic_appoint_view, parent, false);
            holder = new ClinicAppointViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.mRIVPortrait.setDefaultResourceId(R.drawable.doctor_pic);
        if (!TextUtils.isEmpty(this.mPortraitUrl)) {
            holder.mRIVPortrait.setImageURL(this.mPortraitUrl, getContext().getApplicationContext());
        }
        holder.mRIVPortrait.setOnClickListener(new ClinicAppointAvatarClickListener(this));
        holder.mWebImageView.setDefaultResourceId(R.drawable.icon_problem_doc_post_clinic_appoint);
        if (!TextUtils.isEmpty(post.getMediaURI())) {
            holder.mWebImageView.setImageURL(post.getMediaURI(), getContext().getApplicationContext());
        }
        holder.mTVTitle.setText(post.mTitle);
        holder.mTVTips.setText(post.getContent());
        return convertView;
    }

    /**
     * Shows the service title and name from the post with the doctor portrait; the portrait click
     * listener is replaced on each bind.
     */
    private View getSpecailServiceView(ProblemPost post, View convertView, ViewGroup parent) {
        SpecailServiceViewHolder holder;
        if (convertView != null && convertView.getId() == R.id.problem_item_doc_specail_service_post) {
            holder = (SpecailServiceViewHolder) convertView.getTag();
        } else {
            convertView = getInflater().inflate(R.layout.problem_doc_post_specail_service_view, parent, false);
            holder = new SpecailServiceViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.mRIVPortrait.setDefaultResourceId(R.drawable.doctor_pic);
        if (!TextUtils.isEmpty(this.mPortraitUrl)) {
            holder.mRIVPortrait.setImageURL(this.mPortraitUrl, getContext().getApplicationContext());
        }
        holder.mRIVPortrait.setOnClickListener(new SpecialServiceAvatarClickListener(this));
        holder.mTVTitle.setText(post.mServiceTitle);
        holder.mTVName.setText(post.mServiceName);
        return convertView;
    }

    /**
     * A post without ad data returns the view as it is.
     */
    private View getAdView(ProblemPost post, View convertView, ViewGroup parent) {
        AdViewHolder holder;
        if (convertView != null && convertView.getId() == R.id.problem_item_doc_post_ad) {
            holder = (AdViewHolder) convertView.getTag();
        } else {
            convertView = getInflater().inflate(R.layout.problem_doc_post_ad_view, parent, false);
            holder = new AdViewHolder(convertView);
            convertView.setTag(holder);
        }
        ProblemPost.AdData adData = post.getNewAdData();
        if (adData != null) {
            try {
                if (TextUtils.isEmpty(adData.mIcon)) {
                    holder.mIconWV.setVisibility(View.GONE);
                } else {
                    holder.mIconWV.setVisibility(View.VISIBLE);
                    holder.mIconWV.setImageURL(adData.mIcon, getContext().getApplicationContext());
                }
                // Inside the try, a color string Color.parseColor cannot read, or a null mStyle,
                // throws. The empty catch then skips the text and click listener too, so only the
                // icon, set earlier, is updated.
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(Color.parseColor(adData.mStyle.mBgColor));
                drawable.setCornerRadius(getContext().getResources().getDimension(R.dimen.ad_corner_size));
                holder.mContentTV.setText(Html.fromHtml(adData.mText));
                holder.mAdContainer.setOnClickListener(new AdClickListener(this, adData, post));
                holder.mAdContainer.setBackgroundDrawable(drawable);
            } catch (Exception e) {
            }
        }
        return convertView;
    }

    /**
     * Fresh layout with one cell per entry of mSystemAskList, in list order.
     */
    private View getSystemAskCardView(ProblemPost post, View convertView, ViewGroup parent) {
        View view = getInflater().inflate(R.layout.problem_post_card_system_ask, parent, false);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.problem_card_ll_content);
        for (String content : post.mSystemAskList) {
            View cellView = getInflater().inflate(R.layout.cell_pro_post_card_system_ask, linearLayout, false);
            ((TextView) cellView.findViewById(R.id.cell_post_card_append_tv)).setText(content);
            linearLayout.addView(cellView);
        }
        return view;
    }

    /**
     * Drug, check and operation cards share one rule. No sub cards gives an empty view, exactly
     * one gives a single card, and more give a list of up to three cells with view all.
     */
    private View getDrugCardView(ProblemPost post, View convertView, ViewGroup parent) {
        if (post.mSubCardList == null || post.mSubCardList.isEmpty()) {
            return getEmptyView(parent);
        }
        if (post.mSubCardList.size() == 1) {
            return getSingleCardView(post.mSubCardList.get(0), post.mCardExtraTitle, post.getContentTypeText(), post.mCardIsGotoH5, post.mUrl, convertView, parent);
        }
        return getMultiSubCardView(post, convertView, parent);
    }

    /**
     * Same rule as getDrugCardView; getContentTypeText supplies the card type that
     * getSingleCardView branches on.
     */
    private View getCheckCardView(ProblemPost post, View convertView, ViewGroup parent) {
        if (post.mSubCardList == null || post.mSubCardList.isEmpty()) {
            return getEmptyView(parent);
        }
        if (post.mSubCardList.size() == 1) {
            return getSingleCardView(post.mSubCardList.get(0), post.mCardExtraTitle, post.getContentTypeText(), post.mCardIsGotoH5, post.mUrl, convertView, parent);
        }
        return getMultiSubCardView(post, convertView, parent);
    }

    private View getOperationCardView(ProblemPost post, View convertView, ViewGroup parent) {
        if (post.mSubCardList == null || post.mSubCardList.isEmpty()) {
            return getEmptyView(parent);
        }
        if (post.mSubCardList.size() == 1) {
            return getSingleCardView(post.mSubCardList.get(0), post.mCardExtraTitle, post.getContentTypeText(), post.mCardIsGotoH5, post.mUrl, convertView, parent);
        }
        return getMultiSubCardView(post, convertView, parent);
    }

    /**
     * Builds one cell per non-empty list in the order check, drug, operation, each inserted at
     * index 0, so they show as operation, drug, check. View all is hidden.
     */
    private View getMixCardView(ProblemPost post, View convertView, ViewGroup parent) {
        View view = getMultiCardView(post, convertView, parent);
        MultiCardViewHolder holder = (MultiCardViewHolder) view.getTag();
        holder.mLLViewAll.setVisibility(View.GONE);
        // mixData tells each later cell whether a cell was already added. Only the first one
        // added, which ends at the bottom, lacks a divider: with all three lists, operation and
        // drug show dividers and check does not.
        boolean mixData = false;
        boolean isGotoH5 = post.mCardIsGotoH5;
        String uuid;
        View cellView;
        if (post.mCheckCardList == null || post.mCheckCardList.isEmpty()) {
            mixData = false;
        } else {
            // uuid holds the cell title, formatted with the list size. desc joins the names with
            // single spaces, so names X and Y give "X Y".
            uuid = getContext().getString(R.string.problem_post_card_mix_check, new Object[]{Integer.valueOf(post.mCheckCardList.size())});
            StringBuilder desc = new StringBuilder();
            for (int i = 0; i < post.mCheckCardList.size(); i++) {
                desc.append(post.mCheckCardList.get(i).mName);
                if (i != post.mCheckCardList.size() - 1) {
                    desc.append(" ");
                }
            }
            // The ids of every item in the list go to the cell's click listener, together with the
            // H5 flag.
            ArrayList<String> uuidList = new ArrayList(post.mCheckCardList.size());
            for (int i = 0; i < post.mCheckCardList.size(); i++) {
                uuidList.add(post.mCheckCardList.get(i).mSubCardId);
            }
            cellView = getCellMultiCardView(uuid, desc.toString(), false);
            cellView.setOnClickListener(new MixCheckCardClickListener(this, isGotoH5, uuidList));
            holder.mLLContent.addView(cellView, 0);
            mixData = true;
        }
        if (!(post.mDrugCardList == null || post.mDrugCardList.isEmpty())) {
            uuid = getContext().getString(R.string.problem_post_card_mix_drug, new Object[]{Integer.valueOf(post.mDrugCardList.size())});
            StringBuilder desc = new StringBuilder();
            for (int i = 0; i < post.mDrugCardList.size(); i++) {
                desc.append(post.mDrugCardList.get(i).mName);
                if (i != post.mDrugCardList.size() - 1) {
                    desc.append(" ");
                }
            }
            ArrayList<String> uuidList = new ArrayList(post.mDrugCardList.size());
            for (int i = 0; i < post.mDrugCardList.size(); i++) {
                uuidList.add(post.mDrugCardList.get(i).mSubCardId);
            }
            cellView = getCellMultiCardView(uuid, desc.toString(), mixData);
            cellView.setOnClickListener(new MixDrugCardClickListener(this, isGotoH5, uuidList));
            holder.mLLContent.addView(cellView, 0);
            mixData = true;
        }
        if (!(post.mOperationCardList == null || post.mOperationCardList.isEmpty())) {
            uuid = getContext().getString(R.string.problem_post_card_mix_operation, new Object[]{Integer.valueOf(post.mOperationCardList.size())});
            StringBuilder desc = new StringBuilder();
            for (int i = 0; i < post.mOperationCardList.size(); i++) {
                desc.append(post.mOperationCardList.get(i).mName);
                if (i != post.mOperationCardList.size() - 1) {
                    desc.append(" ");
                }
            }
            ArrayList<String> uuidList = new ArrayList(post.mOperationCardList.size());
            for (int i = 0; i < post.mOperationCardList.size(); i++) {
                uuidList.add(post.mOperationCardList.get(i).mSubCardId);
            }
            cellView = getCellMultiCardView(uuid, desc.toString(), mixData);
            cellView.setOnClickListener(new MixOperationCardClickListener(this, isGotoH5, uuidList));
            holder.mLLContent.addView(cellView, 0);
        }
        return view;
    }

    /**
     * cardType picks the extra rows: drug lists websites, while check and operation list
     * institutes. gotoH5 and h5Url go to both click listeners.
     */
    private View getSingleCardView(ProblemPostSubCard subCard, String extraTitle, String cardType, boolean gotoH5, String h5Url, View convertView, ViewGroup parent) {
        SingleCardViewHolder holder;
        if (convertView != null && convertView.getId() == R.id.problem_card_single_layout) {
            holder = (SingleCardViewHolder) convertView.getTag();
        } else {
            convertView = getInflater().inflate(R.layout.problem_post_card_single, parent, false);
            holder = new SingleCardViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.mTVName.setText(subCard.mName);
        holder.mTVDesc.setText(subCard.mDesc);
        holder.mTVExtraTitle.setText(extraTitle);
        // Extra rows are cleared first because the view may be recycled.
        holder.mLLExtraContent.removeAllViews();
        // 8 and 0 are GONE and VISIBLE, so the ad tag shows only when h5Url is non-empty.
        holder.mImageAdTag.setVisibility(TextUtils.isEmpty(h5Url) ? 8 : 0);
        holder.mLLContent.setOnClickListener(new SingleCardContentClickListener(this, h5Url, cardType, subCard, gotoH5));
        holder.mLLDetails.setOnClickListener(new SingleCardDetailsClickListener(this, h5Url, cardType, subCard, gotoH5));
        boolean needEllipsize = false;
        if ("drug".equals(cardType)) {
            if (subCard.mDrugWebsite == null || subCard.mDrugWebsite.isEmpty()) {
                holder.mLayoutExtra.setVisibility(View.GONE);
            } else {
                holder.mLayoutExtra.setVisibility(View.VISIBLE);
                // At most three rows are shown. Three or more entries also switch the description
                // to one line, so five websites give three rows and a one-line description.
                for (int i = 0; i < subCard.mDrugWebsite.size() && i < 3; i++) {
                    holder.mLLExtraContent.addView(getCellSingleCardView(subCard.mDrugWebsite.get(i), subCard));
                }
            }
            if (subCard.mDrugWebsite != null && subCard.mDrugWebsite.size() >= 3) {
                needEllipsize = true;
            }
        } else if ("check".equals(cardType) || "operation".equals(cardType)) {
            if (subCard.mInstitute == null || subCard.mInstitute.isEmpty()) {
                holder.mLayoutExtra.setVisibility(View.GONE);
            } else {
                holder.mLayoutExtra.setVisibility(View.VISIBLE);
                for (int i2 = 0; i2 < subCard.mInstitute.size() && i2 < 3; i2++) {
                    holder.mLLExtraContent.addView(getCellSingleCardView(subCard.mInstitute.get(i2), subCard, cardType));
                }
            }
            if (subCard.mInstitute != null && subCard.mInstitute.size() >= 3) {
                needEllipsize = true;
            }
        }
        // Otherwise the description may span up to three lines; both cases end with an ellipsis.
        if (needEllipsize) {
            holder.mTVDesc.setSingleLine();
            holder.mTVDesc.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            holder.mTVDesc.setSingleLine(false);
            holder.mTVDesc.setMaxLines(3);
            holder.mTVDesc.setEllipsize(TextUtils.TruncateAt.END);
        }
        return convertView;
    }

    /**
     * Website row. 4 is INVISIBLE, so a missing URL or price hides the field but keeps its space.
     */
    private View getCellSingleCardView(ProblemPostSubCard.Website websiteInfo, ProblemPostSubCard subCard) {
        View view = getInflater().inflate(R.layout.cell_pro_post_card_single_drug, null, false);
        TextView tvView = (TextView) view.findViewById(R.id.cell_post_card_drug_tv_view);
        if (TextUtils.isEmpty(websiteInfo.mUrl)) {
            tvView.setVisibility(4);
            tvView.setOnClickListener(null);
        } else {
            tvView.setVisibility(0);
            String subCardName = subCard.mName;
            tvView.setOnClickListener(new WebsiteClickListener(this, subCardName, websiteInfo));
        }
        TextView tvPrice = (TextView) view.findViewById(R.id.cell_post_card_drug_tv_price);
        if (TextUtils.isEmpty(websiteInfo.mPrice)) {
            tvPrice.setVisibility(4);
        } else {
            tvPrice.setVisibility(0);
            tvPrice.setText(websiteInfo.mPrice);
        }
        ((TextView) view.findViewById(R.id.cell_post_card_drug_tv_website)).setText(websiteInfo.mWebsiteName);
        ((TextView) view.findViewById(R.id.cell_post_card_drug_tv_arrive_time)).setText(websiteInfo.mArriveTime);
        return view;
    }

    /**
     * Institute row with the same visibility rule. Unlike the website row, its view control's
     * listener also gets cardType.
     */
    private View getCellSingleCardView(ProblemPostSubCard.Institute instituteInfo, ProblemPostSubCard subCard, String cardType) {
        View view = getInflater().inflate(R.layout.cell_pro_post_card_single_check_and_operation, null, false);
        ((TextView) view.findViewById(R.id.cell_post_card_single_tv_hospital)).setText(instituteInfo.mInstituteName);
        TextView tvPrice = (TextView) view.findViewById(R.id.cell_post_card_single_tv_price);
        if (TextUtils.isEmpty(instituteInfo.mPrice)) {
            tvPrice.setVisibility(4);
        } else {
            tvPrice.setVisibility(0);
            tvPrice.setText(instituteInfo.mPrice);
        }
        TextView tvView = (TextView) view.findViewById(R.id.cell_post_card_drug_tv_view);
        if (TextUtils.isEmpty(instituteInfo.mUrl)) {
            tvView.setVisibility(4);
            tvView.setOnClickListener(null);
        } else {
            tvView.setVisibility(0);
            String subCardName = subCard.mName;
            tvView.setOnClickListener(new InstituteClickListener(this, cardType, subCardName, instituteInfo));
        }
        return view;
    }

    /**
     * Shared by mixed and multi cards. The content list is emptied on every call, so callers add
     * cells after this and set view all themselves.
     */
    private View getMultiCardView(ProblemPost post, View convertView, ViewGroup parent) {
        MultiCardViewHolder holder;
        if (convertView != null && convertView.getId() == R.id.problem_card_multi_layout) {
            holder = (MultiCardViewHolder) convertView.getTag();
        } else {
            convertView = getInflater().inflate(R.layout.problem_post_card_multiple, parent, false);
            holder = new MultiCardViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.mLLContent.removeAllViews();
        return convertView;
    }

    /**
     * Inflated without a parent; isDivider maps to VISIBLE (0) or GONE (8).
     */
    private View getCellMultiCardView(String name, String desc, boolean isDivider) {
        View view = getInflater().inflate(R.layout.cell_pro_post_card_multi, null);
        TextView tvName = (TextView) view.findViewById(R.id.cell_post_card_multi_tv_name);
        TextView tvDesc = (TextView) view.findViewById(R.id.cell_post_card_multi_tv_desc);
        View divider = view.findViewById(R.id.cell_post_card_multi_divider);
        tvName.setText(name);
        tvDesc.setText(desc);
        divider.setVisibility(isDivider ? 0 : 8);
        return view;
    }

    /**
     * All sub card ids go to view all and to every cell, but only the first three get cells. Each
     * cell also passes its own index.
     */
    private View getMultiSubCardView(ProblemPost post, View convertView, ViewGroup parent) {
        View view = getMultiCardView(post, convertView, parent);
        MultiCardViewHolder holder = (MultiCardViewHolder) view.getTag();
        String cardType = post.getContentTypeText();
        ArrayList<String> subCardList = new ArrayList(post.mSubCardList.size());
        boolean isGotoH5 = post.mCardIsGotoH5;
        for (int i = 0; i < post.mSubCardList.size(); i++) {
            subCardList.add(post.mSubCardList.get(i).mSubCardId);
        }
        holder.mLLViewAll.setVisibility(View.VISIBLE);
        holder.mLLViewAll.setOnClickListener(new MultiViewAllClickListener(this, cardType, isGotoH5, subCardList));
        for (int i2 = 0; i2 < post.mSubCardList.size() && i2 < 3; i2++) {
            ProblemPostSubCard subCard = post.mSubCardList.get(i2);
            // No divider on the last list item or on the third cell. Five cards give dividers on
            // cells 0 and 1; two cards give one only on cell 0.
            View cellView = getCellMultiCardView(subCard.mName, subCard.mDesc, (i2 == post.mSubCardList.size() - 1 || i2 == 2) ? false : true);
            String subCardName = subCard.mName;
            cellView.setOnClickListener(new MultiCardItemClickListener(this, cardType, subCardName, isGotoH5, subCardList, i2));
            holder.mLLContent.addView(cellView);
        }
        return view;
    }

    /**
     * Does nothing when mProblemId is empty. With isH5 it opens the web page built from
     * URL_CARD_DETAIL; problem 123, type drug, ids [a, b] and position 1 give
     * ...&sub_card_list=[a, b]&index=1&h5_detail=1.
     */
    final void gotoCardDetail(boolean isH5, String cardType, ArrayList<String> subCardList, int position) {
        if (!TextUtils.isEmpty(this.mProblemId)) {
            String h5Url;
            if (isH5) {
                h5Url = String.format(URL_CARD_DETAIL, new Object[]{this.mProblemId, cardType, subCardList.toString(), Integer.valueOf(position)});
                NV.o(getContext(), CommonWebViewActivity40.class, "z5", h5Url, "ARG_AUTO_SET_TITLE", Boolean.valueOf(true));
                return;
            }
            // Native path: card type, problem id and ids go to AskCardActivity. A negative
            // position leaves out the expanding index.
            Intent intent = NV.buildIntent(getContext(), AskCardActivity.class, "Args.ARG_CARD_TYPE", cardType, "f1", this.mProblemId, "Args.ARG_CARD_LIST", subCardList);
            if (position >= 0) {
                intent.putExtra("Args.ARG_CARD_EXPANDING_INDEX", position);
            }
            getContext().startActivity(intent);
        }
    }

    /**
     * Serves content types 774, 775 and 776 with one reused holder, so each branch below resets
     * what another type may have set.
     */
    private View getRecommendCardView(ProblemPost post, View convertView, ViewGroup parent) {
        RecommendViewHolder holder;
        if (convertView != null && convertView.getId() == R.id.problem_card_recommend_layout) {
            holder = (RecommendViewHolder) convertView.getTag();
        } else {
            convertView = getInflater().inflate(R.layout.problem_post_card_recommend, parent, false);
            holder = new RecommendViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.mTVGoldCoinInfo.setText(post.mRecommendBaseInfo.mGoldCoinInfo);
        holder.mTVSimilarInfo.setText(post.mRecommendBaseInfo.mSimlarInfo);
        holder.mTVRecommendInfo.setText(post.mRecommendBaseInfo.mRecommendInfo);
        holder.mTVTitle.setText(Html.fromHtml(post.mCommonCardInfo.mTitle));
        // Only 775 shows the image. The bg_recommend_card_health_image color is set as the
        // default, and a URL is loaded only when one is given.
        if (post.getContentType() == 775) {
            holder.mWIVImage.setVisibility(View.VISIBLE);
            holder.mWIVImage.setDefaultResourceId(R.color.bg_recommend_card_health_image);
            if (!TextUtils.isEmpty(post.mCommonCardInfo.mImage)) {
                holder.mWIVImage.setImageURL(post.mCommonCardInfo.mImage, getContext());
            }
        } else {
            holder.mWIVImage.setVisibility(View.GONE);
        }
        holder.mTVDesc.setText(post.mCommonCardInfo.mDesc);
        if (post.getContentType() == 776) {
            holder.mTVDesc.setBackgroundResource(R.drawable.disease_detail_problem_bubble);
            // With a 5 dp unit, the bubble padding is 10 dp left, 15 dp top, 10 dp right and 10 dp
            // bottom.
            int paddingOffset = ScreenUtils.dpToPx(getContext(), 5.0f);
            holder.mTVDesc.setPadding(paddingOffset * 2, paddingOffset * 3, paddingOffset * 2, paddingOffset * 2);
        } else {
            holder.mTVDesc.setBackgroundResource(android.R.color.transparent);
            holder.mTVDesc.setPadding(0, 0, 0, 0);
        }
        // 775 caps the title and description at two lines. Other types allow an unlimited title
        // and three lines of description.
        if (post.getContentType() == 775) {
            holder.mTVTitle.setMaxLines(2);
            holder.mTVTitle.setEllipsize(TextUtils.TruncateAt.END);
            holder.mTVDesc.setMaxLines(2);
        } else {
            holder.mTVTitle.setMaxLines(Integer.MAX_VALUE);
            holder.mTVDesc.setMaxLines(3);
        }
        return convertView;
    }

    /**
     * Shared by 538, 777 and 544. Avatar and text come from the post, then the content type picks
     * the default image, and 538 also replaces the title and description.
     */
    private View getCommonCardView(ProblemPost post, View convertView, ViewGroup parent, int contentType) {
        CommonCardViewHolder holder;
        if (convertView != null && convertView.getId() == R.id.problem_common_card_layout) {
            holder = (CommonCardViewHolder) convertView.getTag();
        } else {
            holder = new CommonCardViewHolder();
            convertView = getInflater().inflate(R.layout.problem_common_card_view, parent, false);
            holder.doctorAvatar = (RoundedImageView) convertView.findViewById(R.id.problem_common_card_doctor_avatar);
            holder.mImage = (WebImageView) convertView.findViewById(R.id.problem_common_card_image);
            holder.mTitle = (TextView) convertView.findViewById(R.id.problem_common_card_title);
            holder.mDesc = (TextView) convertView.findViewById(R.id.problem_common_card_desc);
            holder.extraLayout = convertView.findViewById(R.id.problem_common_card_extra_layout);
            holder.extraText = (TextView) convertView.findViewById(R.id.problem_common_card_extra_text);
            convertView.setTag(holder);
        }
        holder.doctorAvatar.setDefaultResourceId(R.drawable.default_doctor_avatar);
        // A null portrait URL skips loading and leaves the default avatar.
        if (this.mPortraitUrl != null) {
            holder.doctorAvatar.setImageURL(this.mPortraitUrl, getContext().getApplicationContext());
        }
        holder.doctorAvatar.setOnClickListener(new CommonCardAvatarClickListener(this));
        // Null or empty title and description become empty strings. The extra line shows only when
        // mExtraText is non-empty.
        if (post.mCommonCardInfo != null) {
            if (!TextUtils.isEmpty(post.mCommonCardInfo.mImage)) {
                holder.mImage.setImageURL(post.mCommonCardInfo.mImage, getContext().getApplicationContext());
            }
            holder.mTitle.setText(TextUtils.isEmpty(post.mCommonCardInfo.mTitle) ? "" : post.mCommonCardInfo.mTitle);
            holder.mDesc.setText(TextUtils.isEmpty(post.mCommonCardInfo.mDesc) ? "" : post.mCommonCardInfo.mDesc);
            if (TextUtils.isEmpty(post.mCommonCardInfo.mExtraText)) {
                holder.extraLayout.setVisibility(View.GONE);
            } else {
                holder.extraLayout.setVisibility(View.VISIBLE);
                holder.extraText.setText(post.mCommonCardInfo.mExtraText);
            }
        }
        if (contentType == 777) {
            holder.mImage.setDefaultResourceId(R.drawable.icon_problem_survey_table);
        } else if (contentType == 538) {
            // Runs after the common info, so its title and description win for 538.
            convertView = getSpecialServiceIntroView(post, convertView, parent, holder);
        } else if (contentType == 544) {
            holder.mImage.setDefaultResourceId(R.drawable.icon_consultation_summary);
        }
        return convertView;
    }

    /**
     * Returns convertView unchanged; only the holder's default image and texts change.
     */
    private View getSpecialServiceIntroView(ProblemPost post, View convertView, ViewGroup parent, CommonCardViewHolder holder) {
        holder.mImage.setDefaultResourceId(R.drawable.icon_problem_post_specail_service);
        holder.mTitle.setText(TextUtils.isEmpty(post.mTitle) ? "" : post.mTitle);
        holder.mDesc.setText(R.string.special_service_intro_tips);
        return convertView;
    }

    /**
     * A recycled view is reused only when its id is problem_item_doc_post and the post's user type
     * is 67. Other callers, such as user type 311, get a fresh view each time.
     */
    private View getDoctorItemView(ProblemPost post, View convertView, ViewGroup parent) {
        if (convertView == null || convertView.getId() != R.id.problem_item_doc_post || post.getUserType() != 67) {
            convertView = getInflater().inflate(R.layout.problem_doc_post_list_view, parent, false);
            DoctorViewHolder holder = new DoctorViewHolder();
            holder.imageLayout = (FrameLayout) convertView.findViewById(R.id.problem_item_layout_image);
            holder.imageView = (WebImageView) convertView.findViewById(R.id.problem_item_iv_image_content);
            holder.bubbleLayout = (ProblemBubbleLayout) convertView.findViewById(R.id.problem_item_layout_content);
            holder.contentView = (TextView) convertView.findViewById(R.id.problem_item_tv_content);
            holder.secondText = (TextView) convertView.findViewById(R.id.problem_item_tv_second);
            holder.voiceIcon = (ImageView) convertView.findViewById(R.id.problem_item_iv_voice);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.problem_item_pb_loading);
            holder.warningIcon = (ImageView) convertView.findViewById(R.id.problem_item_iv_warning);
            holder.bottomIcon = (ImageView) convertView.findViewById(R.id.problem_item_doc_icon_bottom);
            holder.topIcon = (ImageView) convertView.findViewById(R.id.problem_item_doc_icon_top);
            holder.portraitView = (RoundedImageView) convertView.findViewById(R.id.problem_item_portrait);
            holder.portraitArea = convertView.findViewById(R.id.problem_item_portrait_area);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.problem_item_tv_content_layout);
            holder.docInfoText = (TextView) convertView.findViewById(R.id.problem_item_tv_doc_info);
            holder.docInfoLayout = (ViewGroup) convertView.findViewById(R.id.problem_item_layout_doc_info);
            convertView.setTag(holder);
        }
        // setViewContent resets the shared parts first; setDoctorInfo and setWelcome then add the
        // parts only doctor rows have.
        setViewContent(convertView, post);
        setDoctorInfo(convertView, post);
        setWelcome(post, convertView);
        return convertView;
    }

    /**
     * Only content type 311 shows the welcome view with a click listener. Other types hide it and
     * drop the listener left by a recycled row.
     */
    private void setWelcome(ProblemPost post, View convertView) {
        View welcomView = convertView.findViewById(R.id.problem_doc_post_list_welcome);
        if (post.getContentType() == 311) {
            welcomView.setOnClickListener(new WelcomeClickListener(this));
            welcomView.setVisibility(0);
            return;
        }
        welcomView.setVisibility(8);
        welcomView.setOnClickListener(null);
    }

    /**
     * context must be a FragmentActivity, or the cast throws ClassCastException. The profiles come
     * back through EhrCallback, which receives this adapter and the context.
     */
    final void gotoEHR(Context context) {
        EhrCallback callback = new EhrCallback(this, context);
        EHRDataManager manager = EHRDataManager.createInstance(new OperationRunner(context));
        manager.setActivity((FragmentActivity) context);
        manager.fetchEHRProfiles(callback);
    }

    /**
     * Mirrors getDoctorItemView for user type 49, without doctor info. The reuse check needs id
     * problem_item_user_post.
     */
    private View getUserItemView(ProblemPost post, View convertView, ViewGroup parent) {
        if (convertView == null || convertView.getId() != R.id.problem_item_user_post || post.getUserType() != 49) {
            convertView = getInflater().inflate(R.layout.problem_user_post_list_view, parent, false);
            UserViewHolder holder = new UserViewHolder();
            holder.imageLayout = (FrameLayout) convertView.findViewById(R.id.problem_item_layout_image);
            holder.imageView = (WebImageView) convertView.findViewById(R.id.problem_item_iv_image_content);
            holder.bubbleLayout = (ProblemBubbleLayout) convertView.findViewById(R.id.problem_item_layout_content);
            holder.contentView = (TextView) convertView.findViewById(R.id.problem_item_tv_content);
            holder.secondText = (TextView) convertView.findViewById(R.id.problem_item_tv_second);
            holder.voiceIcon = (ImageView) convertView.findViewById(R.id.problem_item_iv_voice);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.problem_item_pb_loading);
            holder.warningIcon = (ImageView) convertView.findViewById(R.id.problem_item_iv_warning);
            holder.reaskTimeText = (TextView) convertView.findViewById(R.id.problem_user_item_tv_reask_time);
            convertView.setTag(holder);
        }
        setViewContent(convertView, post);
        return convertView;
    }

    /**
     * Hides the image and bubble and zeroes the bubble length, then shows only what the content
     * type needs: 49 or 311 text, 67 image, 119 audio. Other types leave both hidden. The flag
     * passed on is true when the user type is 49.
     */
    private void setViewContent(View contentView, ProblemPost post) {
        boolean z = false;
        BaseViewHolder holder = (BaseViewHolder) contentView.getTag();
        holder.imageLayout.setVisibility(8);
        holder.bubbleLayout.setVisibility(8);
        holder.bubbleLayout.setBubbleLen(0);
        if (post.getContentType() == 49 || post.getContentType() == 311) {
            if (post.getUserType() == 49) {
                z = true;
            }
            updateContentView(holder, post, z);
        } else if (post.getContentType() == 67) {
            if (post.getUserType() == 49) {
                z = true;
            }
            updateImageView(holder, post, z);
        } else if (post.getContentType() == 119) {
            if (post.getUserType() == 49) {
                z = true;
            }
            updateAudioView(holder, post, z);
        }
        updateStatus(holder, post);
    }

    /**
     * Both indicators are hidden first. Status 49 shows the progress bar; 119 shows the warning
     * icon, with the post as its tag and a click listener.
     */
    private void updateStatus(BaseViewHolder holder, ProblemPost post) {
        holder.progressBar.setVisibility(8);
        holder.warningIcon.setVisibility(8);
        switch (post.getStatus()) {
            case 49:
                holder.progressBar.setVisibility(0);
                return;
            case 119:
                holder.warningIcon.setVisibility(0);
                holder.warningIcon.setTag(post);
                holder.warningIcon.setOnClickListener(new WarningIconClickListener(this, post));
                return;
            default:
                return;
        }
    }

    /**
     * Treats mediaURI as a local path, and if that is absent looks for AudioPlayer's file for the
     * URI. Returns -1 when neither exists, otherwise the length AudioPlayer reports.
     */
    private int getAudioSeconds(ProblemPost post) {
        File audioFile = new File(post.getMediaURI());
        boolean isDownloadedFile = false;
        String filePath = "";
        if (audioFile.exists()) {
            filePath = audioFile.getAbsolutePath();
        } else {
            filePath = AudioPlayer.getAudioFileName(post.getMediaURI());
            audioFile = new File(filePath);
            isDownloadedFile = true;
            if (!audioFile.exists()) {
                return -1;
            }
        }
        int second = AudioPlayer.getAudioSeconds(filePath);
        // The player is released after each measurement.
        AudioPlayer.releaseMediaPlayer();
        // Only the fallback file is deleted when its length cannot be read; the file at mediaURI
        // is not deleted here.
        if (isDownloadedFile && second < 0) {
            audioFile.delete();
        }
        return second;
    }

    /**
     * Shows the text bubble and hides the voice parts. The content is formatted once per post:
     * newlines become <br/> and links become spans for mTagClickListener.
     */
    private void updateContentView(BaseViewHolder holder, ProblemPost post, boolean isMyPost) {
        holder.bubbleLayout.setVisibility(0);
        holder.contentView.setVisibility(0);
        holder.voiceIcon.setVisibility(8);
        holder.secondText.setVisibility(8);
        if (TextUtils.isEmpty(post.getFormattedContent())) {
            post.setFormattedContent(SpanUtils.setURLSpan(Html.fromHtml(post.getContent().replaceAll("\n", "<br/>")), this.mTagClickListener));
        }
        // The bubble's own LayoutParams object is set to wrap content both ways and given to the
        // content view, so both views then hold the same object.
        ViewGroup.LayoutParams dp = holder.bubbleLayout.getLayoutParams();
        dp.width = -2;
        dp.height = -2;
        holder.contentView.setLayoutParams(dp);
        holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
        // Emoji codes in the cached text are expanded on every bind.
        holder.contentView.setText(EmojiManager.getInstance().getExpressionString(this.mContext, post.getFormattedContent()));
    }

    /**
     * Status 65 loads a thumbnail URL built from HostConfig's media URL. Any other status reads
     * mediaURI as a local file and takes a bitmap from BitmapUtils.getThumb.
     */
    private void updateImageView(BaseViewHolder holder, ProblemPost post, boolean bussiness) {
        holder.imageLayout.setVisibility(0);
        if (holder.imageView != null) {
            holder.imageView.setVisibility(0);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (post.getStatus() == 65) {
                holder.imageView.setDefaultResourceId(R.drawable.background_default_image);
                holder.imageView.setImageURL(ImageUrlUtils.getInstance().getCommonThumbnailUrl(getContext(), HostConfig.getMediaImageUrl(post.getMediaURI())), getContext().getApplicationContext());
                return;
            }
            holder.imageView.setImageBitmap(BitmapUtils.getThumb(post.getMediaURI(), 300, 400));
        }
    }

    /**
     * Works out the recording length, picks a static or animated voice icon, and sizes the bubble.
     */
    private void updateAudioView(BaseViewHolder holder, ProblemPost post, boolean bussiness) {
        holder.bubbleLayout.setVisibility(0);
        holder.contentView.setVisibility(8);
        holder.voiceIcon.setVisibility(0);
        int recordSecond;
        // Status 65 reuses the cached length and measures only when that length is zero or less;
        // even a result of -1 is cached.
        if (post.getStatus() == 65) {
            recordSecond = post.getAudioSeconds();
            if (recordSecond <= 0) {
                recordSecond = getAudioSeconds(post);
                post.setAudioSeconds(recordSecond);
            }
        } else {
            // Other statuses measure on every bind. A positive length is cached, and if mediaURI
            // is not a local file the post switches to status 65, so later binds use the cache.
            recordSecond = getAudioSeconds(post);
            if (recordSecond > 0) {
                post.setAudioSeconds(recordSecond);
                if (!new File(post.getMediaURI()).exists()) {
                    post.setStatus(65);
                }
            }
        }
        // The animation runs only while the post is playing and has a known length. bussiness,
        // true for user type 49 posts, picks the right-facing icons.
        if (post.isAudioPlaying() && post.getAudioSeconds() > 0) {
            holder.bubbleLayout.setPressed(true);
            holder.voiceIcon.setImageResource(bussiness ? R.drawable.voice_anim_right : R.drawable.voice_anim_left);
            ((AnimationDrawable) holder.voiceIcon.getDrawable()).start();
        } else if (bussiness) {
            holder.bubbleLayout.setPressed(false);
            holder.voiceIcon.setImageResource(R.drawable.voice_right_3);
        } else {
            holder.bubbleLayout.setPressed(false);
            holder.voiceIcon.setImageResource(R.drawable.voice_left_3);
        }
        if (recordSecond > 0) {
            holder.secondText.setVisibility(0);
            holder.secondText.setText(recordSecond + "''");
            // The bubble length in dp is seconds times 2 plus 80, so 10 s gives 100 dp and 60 s
            // gives 200 dp. The text reads like 10''.
            try {
                // the bubble grows with the length of the recording
                holder.bubbleLayout.setBubbleLen(DensityUtils.dip2px(getContext(), recordSecond * 2 + 80));
                ViewGroup.LayoutParams dp = holder.bubbleLayout.getLayoutParams();
                dp.width = -1;
                holder.contentView.setLayoutParams(dp);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            // With no length, the seconds text is hidden and the bubble wraps its content.
            holder.secondText.setVisibility(8);
            holder.bubbleLayout.setBubbleLen(0);
            ViewGroup.LayoutParams dp = holder.bubbleLayout.getLayoutParams();
            dp.width = -2;
            holder.contentView.setLayoutParams(dp);
        }
    }

    /**
     * On the first doctor post, name, clinic and title are joined with spaces; String.format
     * prints a null field as null.
     */
    private void setDoctorInfo(View convertView, ProblemPost post) {
        DoctorViewHolder holder = (DoctorViewHolder) convertView.getTag();
        WebImageView doctorIcon = holder.portraitView;
        View portraitLayout = holder.portraitArea;
        ImageView qualityIcon = holder.topIcon;
        ImageView quickIcon = holder.bottomIcon;
        if (post.isFirstDocPost()) {
            holder.docInfoLayout.setVisibility(View.VISIBLE);
            holder.docInfoText.setText(String.format("%s %s %s", new Object[]{this.mDoctorName, this.mDoctorClinic, this.mDoctorTitle}));
        } else {
            holder.docInfoLayout.setVisibility(View.GONE);
        }
        // System posts show a fixed flower portrait with no click action only when
        // mIsHospitalGuide is set, and they return before the badges. Otherwise the portrait area
        // is hidden.
        if (post.isSystemPost()) {
            if (this.mIsHospitalGuide) {
                holder.portraitArea.setVisibility(View.VISIBLE);
                doctorIcon.setImageResource(R.drawable.icon_flowers);
                doctorIcon.setImageURL("", getContext().getApplicationContext());
                portraitLayout.setOnClickListener(null);
                return;
            }
            holder.portraitArea.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(this.mDoctorName)) {
            holder.portraitArea.setVisibility(View.GONE);
        } else {
            holder.portraitArea.setVisibility(View.VISIBLE);
            // With both flags, good is on top and quick below. With one flag, its icon goes in the
            // bottom slot and the top is cleared. With neither, both are hidden.
            if (this.mIsGood && this.mIsQuick) {
                qualityIcon.setVisibility(View.VISIBLE);
                quickIcon.setVisibility(View.VISIBLE);
                quickIcon.setImageResource(R.drawable.is_quick);
                qualityIcon.setImageResource(R.drawable.is_good);
            } else if (this.mIsQuick) {
                quickIcon.setVisibility(View.VISIBLE);
                quickIcon.setImageResource(R.drawable.is_quick);
                qualityIcon.setVisibility(View.GONE);
                qualityIcon.setImageDrawable(null);
            } else if (this.mIsGood) {
                quickIcon.setImageResource(R.drawable.is_good);
                quickIcon.setVisibility(View.VISIBLE);
                qualityIcon.setImageDrawable(null);
                qualityIcon.setVisibility(View.GONE);
            } else {
                quickIcon.setVisibility(View.GONE);
                qualityIcon.setVisibility(View.GONE);
            }
            // The portrait loads mPortraitUrl over the doctor_pic default and gets a new click
            // listener on each bind.
            doctorIcon.setDefaultResourceId(R.drawable.doctor_pic);
            doctorIcon.setImageURL(this.mPortraitUrl, getContext().getApplicationContext());
            portraitLayout.setOnClickListener(new DoctorInfoClickListener(this));
        }
    }

    /**
     * Returns null for a null or empty title. Any non-null convertView is taken to be a title view
     * and reused.
     */
    @Override
    protected final View getTitleView(String title, View convertView, ViewGroup parent) {
        if (title == null || title.length() == 0) {
            return null;
        }
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.problem_detail_post_group_title, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.group_title)).setText(title);
        return convertView;
    }

    /**
     * EventBus calls this on the main thread for every AudioStateEvent. Rebinding all rows
     * refreshes the voice icons and animations.
     */
    public final void onEventMainThread(AudioPlayer.AudioStateEvent event) {
        notifyDataSetChanged();
    }
}
