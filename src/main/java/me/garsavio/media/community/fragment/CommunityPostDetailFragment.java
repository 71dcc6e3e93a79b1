/*
 * Shows one community post as a list of reply floors under a header built from the post itself.
 * The two parts load separately: PostFloorListModel feeds the list, and CommunityPostModel fetches
 * the post, whose listener is expected to fill the header. The header is inflated once, and its
 * HeaderViewHolder is kept in the view's tag, where updateHeaderView, updateShowIsOwnerLayout and
 * the click listeners read it back. Post and floor actions (praise, collect, delete floor, delete
 * reply, favor floor) each build a FloorActionModel from an action string and an id, and pass the
 * outcome to a dedicated listener. Clicks inside floor rows all arrive at onClick, which picks a
 * branch by view id or by the tag's type.
 */
package me.garsavio.media.community.fragment;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Dialog.ProgressDialogFragment;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.fragment.Data4G7ListModelFragment;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.imageviewer.ImageViewPagerActivity;
import me.garsavio.media.AppResources.ResColor;
import me.garsavio.media.AppResources.ResDrawable;
import me.garsavio.media.AppResources.ResId;
import me.garsavio.media.AppResources.ResLayout;
import me.garsavio.media.AppResources.string;
import me.garsavio.media.community.activity.CommunityFloorDetailActivity;
import me.garsavio.media.community.activity.CommunityPostDetailActivity;
import me.garsavio.media.community.activity.CommunityReplyEditActivity;
import me.garsavio.media.community.utils.CommunityContentUtils;
import me.garsavio.media.community.utils.CommunityNavUtils;
import me.garsavio.media.community.utils.CommunityTextParser;
import me.garsavio.media.community.viewholder.CommunityPostFloorHolder;
import me.garsavio.media.model.community.CommunityPostModel;
import me.garsavio.media.model.community.FloorActionModel;
import me.garsavio.media.model.community.PostFloorListModel;
import me.garsavio.media.model.data.FloorInfo;
import me.garsavio.media.model.data.PostDetailResponse;
import me.garsavio.media.model.data.PostInfo;
import me.garsavio.media.model.data.ReplyInfo;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

public class CommunityPostDetailFragment extends Data4G7ListModelFragment implements View.OnClickListener {
    /**
     * Holds the same string that deleteFloor and deleteReply pass literally when they show their
     * progress dialog.
     */
    public static final String TAG_PROCESS_DIALOG = "process_dialog";

    /**
     * Praise state for this fragment's post, kept per instance. praise() flips it before the
     * server replies.
     */
    volatile boolean mIsFavor;
    /**
     * True only when a filtered (non-"all") list came back empty. updateShowIsOwnerLayout uses it
     * to show the emptyReply hint.
     */
    private boolean mIsEmptyReply;
    /**
     * collect and praise do nothing while this is null, and they show its errorMsg as a toast when
     * isSuccess is false.
     */
    public PostDetailResponse mCommunityPostItem;
    /**
     * Filled from the "post_id" extra by the generated processor. Both models and the post-level
     * actions use this id.
     */
    @IntentArgs(key = "post_id")
    protected int mPostId;
    private View mHeaderView;
    /**
     * Decides whether the owner-only layout is visible. renderData recomputes it after every list
     * render.
     */
    private boolean mShowOwnerOnly;
    /**
     * The reply filter. This class only ever compares it with "all".
     */
    String mType;
    private CommunityPostModel communityPostModel;
    /**
     * Installed with setModel in initView, so getModel() in renderData returns this same instance.
     */
    PostFloorListModel mFloorModel;
    /**
     * When true, the community container in the header is hidden. The value is also passed to
     * CommunityPostModel.
     */
    @IntentArgs(key = "from_subject")
    protected boolean mFromSubject;
    /**
     * Chooses both the collect action string ("post_collect" or "post_un_collect") and the collect
     * icon drawn in the header.
     */
    boolean mIsCollect;

    /**
     * Starts unfiltered ("all"), with the owner-only layout hidden until the first renderData.
     */
    public CommunityPostDetailFragment() {
        mShowOwnerOnly = false;
        mType = "all";
    }

    /**
     * The generated processor assigns these fields by the same name strings. Its field order
     * differs, but each idStr must stay identical to the string the processor uses.
     */
    public static class HeaderViewHolder {
        @ViewBinding(idStr = "all_reply_iv")
        public ImageView allReplyIv;
        @ViewBinding(idStr = "all_reply_tv")
        public TextView allReplyTv;
        @ViewBinding(idStr = "post_community_container")
        public LinearLayout communityContainer;
        @ViewBinding(idStr = "post_community_icon")
        public WebImageView communityIcon;
        @ViewBinding(idStr = "post_community_title_tv")
        public TextView communityTitle;
        @ViewBinding(idStr = "post_community_user_icon_1")
        public RoundedImageView communityUser1;
        @ViewBinding(idStr = "post_community_user_icon_2")
        public RoundedImageView communityUser2;
        @ViewBinding(idStr = "post_community_user_icon_3")
        public RoundedImageView communityUser3;
        @ViewBinding(idStr = "cell_post_detail_layout_floor_content")
        public LinearLayout contentLayout;
        @ViewBinding(idStr = "empty_reply")
        public View emptyReply;
        @ViewBinding(idStr = "expert_reply_iv")
        public ImageView expertReplyIv;
        @ViewBinding(idStr = "expert_reply_tv")
        public TextView expertReplyTv;
        @ViewBinding(idStr = "goto_ask_iv")
        public ImageView gotoAsk;
        @ViewBinding(idStr = "goto_ask_layout")
        public View gotoAskLayout;
        @ViewBinding(idStr = "goto_live_iv")
        public WebImageView gotoLiveIcon;
        @ViewBinding(idStr = "goto_live_layout")
        public View gotoLiveLayout;
        @ViewBinding(idStr = "goto_live_tv")
        public TextView gotoLiveText;
        @ViewBinding(idStr = "cell_post_textview_host_name")
        public TextView hostName;
        @ViewBinding(idStr = "feed_textview_user_tag")
        public TextView mUserTag;
        @ViewBinding(idStr = "post_community_only_post_owner_layout")
        public View onlyPostOwnerLayout;
        @ViewBinding(idStr = "owner_reply_iv")
        public ImageView ownerReplyIv;
        @ViewBinding(idStr = "owner_reply_tv")
        public TextView ownerReplyTv;
        @ViewBinding(idStr = "cell_post_imageview_portrait")
        public WebImageView portrait;
        @ViewBinding(idStr = "post_collect_icon_iv")
        public ImageView postCollectIcon;
        @ViewBinding(idStr = "post_collect_num_tv")
        public TextView postCollectNum;
        @ViewBinding(idStr = "post_community_layout")
        public RelativeLayout postCommunityLayout;
        @ViewBinding(idStr = "cell_post_image_layout")
        public LinearLayout postImageLayout;
        @ViewBinding(idStr = "post_community_num_tv")
        public TextView postNum;
        @ViewBinding(idStr = "post_praise_icon_iv")
        public ImageView postPraiseIcon;
        @ViewBinding(idStr = "post_praise_num_tv")
        public TextView postPraiseNum;
        @ViewBinding(idStr = "cell_post_title_tv")
        public TextView postTitle;
        @ViewBinding(idStr = "cell_post_text_content_tv")
        public TextView textContent;
        @ViewBinding(idStr = "post_thank_doctor_iv")
        public ImageView thankDoc;
        @ViewBinding(idStr = "post_thank_doctor_layout")
        public View thankDocLayout;
        @ViewBinding(idStr = "cell_post_textview_time")
        public TextView time;
        @ViewBinding(idStr = "cell_post_imageview_user_tag")
        public ImageView userTag;

        public HeaderViewHolder() {
        }
    }

    /**
     * Order matters. The adapter gets its header and click listener before it is attached, and
     * each model gets its listener before loadData starts, so status changes from the load reach a
     * receiver.
     */
    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // A transparent selector keeps list rows from drawing the default press highlight.
        getListView().setSelector(android.R.color.transparent);
        mFloorModel = new PostFloorListModel(getActivity(), mPostId);
        setModel(mFloorModel);
        G7BaseAdapter baseAdapter = new G7BaseAdapter(getActivity());
        // Each FloorInfo item in the model's data is rendered with CommunityPostFloorHolder.
        baseAdapter.setHolderForObject(FloorInfo.class, CommunityPostFloorHolder.class);
        // getHeaderView inflates and binds the header on first use, so the holder exists before
        // any data arrives.
        baseAdapter.addHeader(getHeaderView());
        // Clicks on child views inside floor rows are routed to this fragment's onClick.
        baseAdapter.setChildViewOnClickListener(this);
        setListAdapter(baseAdapter);
        mFloorModel.setOnModelStatusChangedListener(this);
        mFloorModel.loadData();
        // The post is loaded by a second model, separate from the floor list, with its own
        // listener that keeps a reference to this fragment.
        communityPostModel = new CommunityPostModel(getActivity(), mPostId, mFromSubject);
        communityPostModel.setOnModelStatusChangedListener(new PostModelStatusListener(this));
        communityPostModel.loadData();
    }

    /**
     * Does nothing when the host is another activity, or when the fragment is detached, because a
     * null activity fails the instanceof test.
     */
    final void closeActivity() {
        if (getActivity() instanceof CommunityPostDetailActivity) {
            ((CommunityPostDetailActivity) getActivity()).close();
        }
    }

    /**
     * Forwards share info and a number to the host activity's initBtn. Like closeActivity, it does
     * nothing when the host activity is of another type.
     */
    final void updateBtn(PostDetailResponse.ShareInfo2 shareInfo, int i) {
        if (getActivity() instanceof CommunityPostDetailActivity) {
            ((CommunityPostDetailActivity) getActivity()).initBtn(shareInfo, i);
        }
    }

    /**
     * Skipped when detached or when postInfo is null. postInfo.mPostCreatorInfo is read without a
     * check, so it must be non-null. The method can run again on the same header, so every section
     * either overwrites or resets its views.
     */
    final void updateHeaderView(PostInfo postInfo, PostDetailResponse.CommunitySummary communitySummary) {
        if (getActivity() != null && postInfo != null) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) getHeaderView().getTag();
            // An empty avatar leaves the portrait showing whatever image it had before.
            if (!TextUtils.isEmpty(postInfo.mPostCreatorInfo.avatar)) {
                headerViewHolder.portrait.setImageURL(postInfo.mPostCreatorInfo.avatar, getActivity());
            }
            if (mFromSubject) {
                headerViewHolder.communityContainer.setVisibility(View.GONE);
            } else {
                headerViewHolder.communityContainer.setVisibility(View.VISIBLE);
            }
            // For "doctor", the doctor icon is shown and the text tag is restyled blue. For
            // "amateur", the master icon is shown. For "common", the icon is made INVISIBLE, so
            // its space is kept. Any other type leaves userTag untouched here.
            if ("doctor".equals(postInfo.mPostCreatorInfo.userType)) {
                headerViewHolder.userTag.setVisibility(View.VISIBLE);
                headerViewHolder.userTag.setImageResource(ResDrawable.community_doctor_icon);
                headerViewHolder.mUserTag.setBackgroundResource(ResDrawable.bkg_amateur_doc_tag);
                headerViewHolder.mUserTag.setTextColor(getActivity().getResources().getColor(ResColor.text_blue));
            } else if ("amateur".equals(postInfo.mPostCreatorInfo.userType)) {
                headerViewHolder.userTag.setVisibility(View.VISIBLE);
                headerViewHolder.userTag.setImageResource(ResDrawable.community_master_icon);
            } else if ("common".equals(postInfo.mPostCreatorInfo.userType)) {
                headerViewHolder.userTag.setVisibility(View.INVISIBLE);
            }
            headerViewHolder.hostName.setText(postInfo.mPostCreatorInfo.nickName);
            if (!TextUtils.isEmpty(postInfo.dateStr)) {
                headerViewHolder.time.setText(postInfo.dateStr);
            }
            if (TextUtils.isEmpty(postInfo.title)) {
                headerViewHolder.postTitle.setVisibility(View.GONE);
            } else {
                headerViewHolder.postTitle.setVisibility(View.VISIBLE);
                headerViewHolder.postTitle.setText(postInfo.title);
            }
            // The parsed content can contain spans, and LinkMovementMethod is what makes links
            // inside them respond to taps.
            headerViewHolder.textContent.setText(CommunityTextParser.parse(getActivity(), postInfo.content));
            headerViewHolder.textContent.setMovementMethod(LinkMovementMethod.getInstance());
            CommunityContentUtils.addTextCopy(headerViewHolder.textContent, getActivity(), null);
            // A non-empty tag only sets the text and does not make the view VISIBLE. The view
            // therefore keeps its earlier visibility.
            if (TextUtils.isEmpty(postInfo.mPostCreatorInfo.tag)) {
                headerViewHolder.mUserTag.setVisibility(View.GONE);
            } else {
                headerViewHolder.mUserTag.setText(postInfo.mPostCreatorInfo.tag);
            }
            // The image views are cleared before re-inflating, so repeated calls do not stack a
            // second set of images.
            headerViewHolder.postImageLayout.removeAllViews();
            if (postInfo.imageList == null || postInfo.imageList.size() <= 0) {
                headerViewHolder.postImageLayout.setVisibility(View.GONE);
            } else {
                headerViewHolder.postImageLayout.setVisibility(View.VISIBLE);
                CommunityContentUtils.inflateImageDetailContentLayout(getActivity(), headerViewHolder.postImageLayout, postInfo.imageList, new ImageClickListener2(this, postInfo));
            }
            // These counts come from the server. praise and collect later parse these same text
            // views to compute the adjusted counts.
            headerViewHolder.postCollectNum.setText(String.valueOf(postInfo.collectNum));
            headerViewHolder.postPraiseNum.setText(String.valueOf(postInfo.favorNum));
            // Both icons follow this fragment's mIsCollect and mIsFavor fields, not anything in
            // postInfo.
            if (mIsCollect) {
                headerViewHolder.postCollectIcon.setImageResource(ResDrawable.icon_collect_confirm);
            } else {
                headerViewHolder.postCollectIcon.setImageResource(ResDrawable.icon_collect_cancel);
            }
            if (mIsFavor) {
                headerViewHolder.postPraiseIcon.setImageResource(ResDrawable.icon_praise_confirm);
            } else {
                headerViewHolder.postPraiseIcon.setImageResource(ResDrawable.icon_praise_cancel);
            }
            // Anonymous posters get no portrait or name click listeners, and their badges are
            // hidden, overriding the userType branch above.
            if (!TextUtils.equals(postInfo.mPostCreatorInfo.userType, "anonymous")) {
                headerViewHolder.portrait.setOnClickListener(new PortraitClickListener(this, postInfo));
                headerViewHolder.hostName.setOnClickListener(new HostNameClickListener(this, postInfo));
            } else {
                headerViewHolder.userTag.setVisibility(View.INVISIBLE);
                headerViewHolder.mUserTag.setVisibility(View.GONE);
            }
            if (communitySummary != null) {
                headerViewHolder.postCommunityLayout.setVisibility(View.VISIBLE);
                headerViewHolder.communityTitle.setText(communitySummary.name);
                if (communitySummary.imageList != null) {
                    // Member avatars are set only when at least three URLs are present. With two
                    // URLs, none of the three views is updated.
                    if (communitySummary.imageList.size() >= 3) {
                        headerViewHolder.communityUser1.setImageURL(communitySummary.imageList.get(0), getActivity());
                        headerViewHolder.communityUser2.setImageURL(communitySummary.imageList.get(1), getActivity());
                        headerViewHolder.communityUser3.setImageURL(communitySummary.imageList.get(2), getActivity());
                    }
                }
                // The post count gets a fixed prefix. For example, a postNum of 12 shows as "帖子
                // 12".
                headerViewHolder.postNum.setText("帖子 " + communitySummary.postNum);
                headerViewHolder.postCommunityLayout.setOnClickListener(new CommunityClickListener(this, communitySummary));
            } else {
                headerViewHolder.postCommunityLayout.setVisibility(View.GONE);
            }
            // Same rule as updateShowIsOwnerLayout, using the value from the last renderData.
            headerViewHolder.onlyPostOwnerLayout.setVisibility(this.mShowOwnerOnly ? View.VISIBLE : View.GONE);
            // The live entry appears only when a lecture exists and has a non-empty id.
            if (postInfo.lecture == null || TextUtils.isEmpty(postInfo.lecture.id)) {
                headerViewHolder.gotoLiveLayout.setVisibility(View.GONE);
            } else {
                headerViewHolder.gotoLiveLayout.setVisibility(View.VISIBLE);
                headerViewHolder.gotoLiveText.setText(postInfo.lecture.text);
                headerViewHolder.gotoLiveLayout.setOnClickListener(new LiveClickListener(this, postInfo));
                headerViewHolder.gotoLiveIcon.setImageURL(postInfo.lecture.icon, getActivity());
            }
            // The ask and thank entries are shown together, and only for creators with a non-empty
            // doctorId.
            if (TextUtils.isEmpty(postInfo.mPostCreatorInfo.doctorId)) {
                headerViewHolder.gotoAskLayout.setVisibility(View.GONE);
                headerViewHolder.thankDocLayout.setVisibility(View.GONE);
            } else {
                headerViewHolder.gotoAskLayout.setVisibility(View.VISIBLE);
                headerViewHolder.gotoAsk.setOnClickListener(new GotoAskClickListener(this, postInfo));
                headerViewHolder.thankDocLayout.setVisibility(View.VISIBLE);
                headerViewHolder.thankDoc.setOnClickListener(new ThankDoctorClickListener(this, postInfo));
            }
            headerViewHolder.allReplyTv.setOnClickListener(new AllReplyClickListener(this, headerViewHolder));
            headerViewHolder.ownerReplyTv.setOnClickListener(new OwnerReplyClickListener(this, headerViewHolder));
            // The expert filter appears only when expertReplyNum is positive. The early return
            // skips the line that would hide it.
            if (postInfo.expertReplyNum > 0) {
                headerViewHolder.expertReplyTv.setVisibility(View.VISIBLE);
                headerViewHolder.expertReplyTv.setOnClickListener(new ExpertReplyClickListener(this, headerViewHolder));
                return;
            }
            headerViewHolder.expertReplyTv.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the header once and binds a holder through the processor that ProcessorRegistry
     * returns for HeaderViewHolder. The holder is stored as the view's tag. Praise and collect
     * listeners are attached only here, not on each updateHeaderView. The first call needs an
     * attached activity for LayoutInflater.
     */
    private View getHeaderView() {
        if (this.mHeaderView == null) {
            this.mHeaderView = LayoutInflater.from(getActivity()).inflate(ResLayout.cell_post_detail_header, null);
            HeaderViewHolder headerViewHolder = new HeaderViewHolder();
            ((GeneralProcessor) ProcessorRegistry.adaptProcessor(HeaderViewHolder.class)).bindViews(headerViewHolder, this.mHeaderView);
            this.mHeaderView.setTag(headerViewHolder);
            headerViewHolder.postPraiseIcon.setOnClickListener(new HeaderPraiseClickListener(this, headerViewHolder));
            headerViewHolder.postCollectIcon.setOnClickListener(new HeaderCollectClickListener(this, headerViewHolder));
        }
        return this.mHeaderView;
    }

    /**
     * Gated in order: the post must be loaded, the load must have succeeded, and the user must be
     * logged in. This method changes no view itself. It passes the parsed count, the text view and
     * the icon to CollectModelListener.
     */
    final void collect(ImageView imageView, TextView textView) {
        if (this.mCommunityPostItem != null) {
            if (!this.mCommunityPostItem.isSuccess) {
                showToast(this.mCommunityPostItem.errorMsg);
            } else if (!UserAccount.getUser(GarsavioApp.getAppContext()).isLoggedIn()) {
                // Not logged in: opens the login intent action and sends no request.
                NV.o(this, "me.garsavio.GarsavioIntent.ACTION_LOGIN");
            } else {
                String action = "post_collect";
                if (this.mIsCollect) {
                    action = "post_un_collect";
                }
                // If the count text is not an integer, -1 is passed to the listener instead.
                int collectNum = -1;
                try {
                    collectNum = Integer.parseInt(textView.getText().toString());
                } catch (Exception e) {
                }
                FloorActionModel actionModel = new FloorActionModel(getActivity(), action, mPostId);
                actionModel.setOnModelStatusChangedListener(new CollectModelListener(this, collectNum, textView, imageView));
                actionModel.loadData();
            }
        }
    }

    /**
     * Updates the count and icon before the request is sent, and flips mIsFavor immediately. For
     * example, "5" not yet praised becomes "6" with the confirm icon. "5" already praised becomes
     * "4". "0", or unparseable text (i = -1), while praised becomes "0". Unparseable text while
     * not praised becomes -1 + 1 = "0".
     */
    final void praise(ImageView imageView, TextView textView) {
        if (this.mCommunityPostItem != null) {
            if (!this.mCommunityPostItem.isSuccess) {
                showToast(this.mCommunityPostItem.errorMsg);
                return;
            }
            int i = -1;
            try {
                i = Integer.parseInt(textView.getText().toString());
            } catch (Exception e) {
            }
            if (mIsFavor) {
                if (i <= 0) {
                    textView.setText("0");
                } else {
                    textView.setText(String.valueOf(i - 1));
                }
                imageView.setImageResource(ResDrawable.icon_praise_cancel);
                mIsFavor = false;
            } else {
                textView.setText(String.valueOf(i + 1));
                imageView.setImageResource(ResDrawable.icon_praise_confirm);
                mIsFavor = true;
            }
            // The same "post_favor" action is sent for both praising and un-praising. The
            // direction is not part of the request.
            FloorActionModel praiseModel = new FloorActionModel(getAppContext(), "post_favor", mPostId);
            praiseModel.setOnModelStatusChangedListener(new PraiseModelListener(this));
            praiseModel.loadData();
        }
    }

    /**
     * Every branch calls onClickEventExit exactly once, to pair with the onClickEventEnter above.
     * Branches that require login clear the view's tag and open the register action instead of
     * acting.
     */
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (view.getId() == ResId.cell_floor_iv_favor_icon) {
            // A floor favor click. signUp reads the FloorInfo from this view's tag.
            signUp(view);
            NBSEventTraceEngine.onClickEventExit();
        } else if (view.getId() == ResId.cell_floor_imageview_delete_icon) {
            if (!UserAccount.getUser(getAppContext()).isLoggedIn()) {
                view.setTag(null);
                NV.o(getActivity(), "me.garsavio.GarsavioIntent.ACTION_REGISTER");
                NBSEventTraceEngine.onClickEventExit();
            } else {
                showDeleteFloorDialog((FloorInfo) view.getTag());
                NBSEventTraceEngine.onClickEventExit();
            }
        } else if (view.getId() == ResId.cell_floor_textview_show_more) {
            if (!UserAccount.getUser(getAppContext()).isLoggedIn()) {
                view.setTag(null);
                NV.o(getActivity(), "me.garsavio.GarsavioIntent.ACTION_REGISTER");
                NBSEventTraceEngine.onClickEventExit();
            } else {
                FloorInfo floorInfo = (FloorInfo) view.getTag();
                // A floor without a host user is ignored. Otherwise the floor id and the host's
                // nickname are passed as "floor_id" and "z1".
                if (floorInfo == null || floorInfo.mFloorHostUser == null) {
                    NBSEventTraceEngine.onClickEventExit();
                } else {
                    String nickName = floorInfo.mFloorHostUser != null ? floorInfo.mFloorHostUser.nickName : "";
                    NV.o(getActivity(), CommunityFloorDetailActivity.class, "floor_id", Integer.valueOf(floorInfo.id), "z1", nickName);
                    NBSEventTraceEngine.onClickEventExit();
                }
            }
        } else if (view.getId() == ResId.cell_floor_imageview_reply_icon) {
            if (!UserAccount.getUser(getAppContext()).isLoggedIn()) {
                view.setTag(null);
                NV.o(getActivity(), "me.garsavio.GarsavioIntent.ACTION_REGISTER");
                NBSEventTraceEngine.onClickEventExit();
            } else {
                FloorInfo floorInfo2 = (FloorInfo) view.getTag();
                if (floorInfo2 == null) {
                    NBSEventTraceEngine.onClickEventExit();
                } else {
                    // Opens the reply editor in "reply_floor" mode, with the floor id as "z0" and
                    // the floor host's nickname as "z1". mFloorHostUser is read without a null
                    // check.
                    NV.o(getActivity(), CommunityReplyEditActivity.class, "z4", "reply_floor", "z0", Integer.valueOf(floorInfo2.id), "z1", floorInfo2.mFloorHostUser.nickName);
                    NBSEventTraceEngine.onClickEventExit();
                }
            }
        } else if (view.getId() == ResId.reply_floor_layout) {
            if (!UserAccount.getUser(getAppContext()).isLoggedIn()) {
                view.setTag(null);
                NV.o(getActivity(), "me.garsavio.GarsavioIntent.ACTION_REGISTER");
                NBSEventTraceEngine.onClickEventExit();
            } else {
                ReplyInfo replyInfo = (ReplyInfo) view.getTag();
                if (replyInfo == null) {
                    NBSEventTraceEngine.onClickEventExit();
                } else {
                    // Replying to a comment uses "reply_floor_comment" mode. It passes the
                    // comment's floor id, its author's nickname, and the reply's own id as
                    // "reply_id".
                    NV.o(getActivity(), CommunityReplyEditActivity.class, "z4", "reply_floor_comment", "z0", Integer.valueOf(replyInfo.floorId), "z1", replyInfo.mFromUserInfo.nickName, "reply_id", Integer.valueOf(replyInfo.id));
                    NBSEventTraceEngine.onClickEventExit();
                }
            }
        } else if (view.getId() == ResId.cell_community_imageview_pic1 || view.getId() == ResId.cell_community_imageview_pic2 || view.getId() == ResId.cell_community_imageview_pic3 || view.getId() == ResId.cell_community_imageview_pic4 || view.getId() == ResId.cell_community_imageview_pic5 || view.getId() == ResId.cell_community_imageview_pic6) {
            // Each of the six picture views carries an ImageListTag holding the full image list
            // and its own index. The viewer opens at that index, with deletion off and download
            // on.
            CommunityContentUtils.ImageListTag imageListTag = (CommunityContentUtils.ImageListTag) view.getTag();
            NV.o(getActivity(), ImageViewPagerActivity.class, "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_IMAGE_URLS", imageListTag.imageList, "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_TAB_INDEX", Integer.valueOf(imageListTag.index), "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_IMAGE_CAN_DELETE", Boolean.valueOf(false), "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_IMAGE_CAN_DOWNLOAD", Boolean.valueOf(true));
            NBSEventTraceEngine.onClickEventExit();
        } else if (view.getId() == ResId.cell_floor_text_content_tv) {
            FloorInfo floorInfo3 = (FloorInfo) view.getTag();
            if (floorInfo3 == null) {
                NBSEventTraceEngine.onClickEventExit();
            } else {
                NV.o(getActivity(), CommunityFloorDetailActivity.class, "floor_id", Integer.valueOf(floorInfo3.id));
                NBSEventTraceEngine.onClickEventExit();
            }
        } else if (view.getId() == ResId.cell_floor_imageview_portrait || view.getId() == ResId.cell_floor_textview_host_name) {
            FloorInfo floorInfo4 = (FloorInfo) view.getTag();
            if (floorInfo4 == null) {
                NBSEventTraceEngine.onClickEventExit();
            } else {
                // Anonymous floor authors are not navigable. Their tap is consumed without effect.
                if (!TextUtils.equals(floorInfo4.mFloorHostUser.userType, "anonymous")) {
                    CommunityNavUtils.gotoHomePage(floorInfo4.mFloorHostUser.id, getActivity());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        } else if (view.getTag() instanceof CommunityContentUtils.ReplyTag) {
            CommunityContentUtils.ReplyTag replyTag = (CommunityContentUtils.ReplyTag) view.getTag();
            if (replyTag.operation == 2) {
                showDeleteReplyDialog(replyTag.mReplyInfo);
            }
            NBSEventTraceEngine.onClickEventExit();
        } else {
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * DeleteFloorDialogListener receives the dialog and the floor, so a confirmation can act on
     * that floor. Both delete dialogs share the fragment tag "delete".
     */
    private void showDeleteFloorDialog(FloorInfo floorInfo) {
        CYAlertDialogFragment dialogFragment = new CYAlertDialogFragment();
        dialogFragment.setMessage(getString(string.delete_tip)).setButtons(getString(string.delete_tip_ok), getString(string.cancel)).setOnButtonClickListener(new DeleteFloorDialogListener(this, dialogFragment, floorInfo)).show(getFragmentManager(), "delete");
    }

    /**
     * Shows the progress dialog before the request. The action "delete_floor" takes the floor's
     * id, not mPostId.
     */
    final void deleteFloor(FloorInfo floorInfo) {
        showDialog(new ProgressDialogFragment().setTitle("正在提交"), "process_dialog");
        FloorActionModel actionModel = new FloorActionModel(getActivity(), "delete_floor", floorInfo.id);
        actionModel.setOnModelStatusChangedListener(new DeleteFloorModelListener2(this));
        actionModel.loadData();
    }

    private void showDeleteReplyDialog(ReplyInfo replyInfo) {
        CYAlertDialogFragment dialogFragment = new CYAlertDialogFragment();
        dialogFragment.setMessage(getString(string.delete_tip)).setButtons(getString(string.delete_tip_ok), getString(string.cancel)).setOnButtonClickListener(new DeleteReplyDialogListener(this, dialogFragment, replyInfo)).show(getFragmentManager(), "delete");
    }

    /**
     * Deletes by the reply's own id under the action "floor_delete_reply". The progress dialog
     * goes up first.
     */
    final void deleteReply(ReplyInfo replyInfo) {
        showDialog(new ProgressDialogFragment().setTitle("正在提交"), "process_dialog");
        FloorActionModel deleteModel = new FloorActionModel(getActivity(), "floor_delete_reply", replyInfo.id);
        deleteModel.setOnModelStatusChangedListener(new DeleteReplyModelListener(this));
        deleteModel.loadData();
    }

    /**
     * Favors a single floor ("favor_floor") using the id of the FloorInfo stored in the clicked
     * view's tag. The tag must be a FloorInfo.
     */
    private void signUp(View view) {
        FloorActionModel signUpModel = new FloorActionModel(getActivity(), "favor_floor", ((FloorInfo) view.getTag()).id);
        signUpModel.setOnModelStatusChangedListener(new SignUpModelListener(this));
        signUpModel.loadData();
    }

    /**
     * Recomputes both header flags after the base render. With "all" and 0 floors, both are false.
     * With "all" and 3 floors, only mShowOwnerOnly is true. With a non-"all" type, mShowOwnerOnly
     * is always true, and mIsEmptyReply is true only if no floors came back.
     */
    @Override
    protected void renderData() {
        super.renderData();
        List dataAsList = getModel().getDataAsList();
        this.mShowOwnerOnly = !"all".equals(this.mType) || (dataAsList != null && !dataAsList.isEmpty());
        this.mIsEmptyReply = !"all".equals(this.mType) && (dataAsList == null || dataAsList.isEmpty());
        updateShowIsOwnerLayout();
    }

    private void updateShowIsOwnerLayout() {
        HeaderViewHolder holder = (HeaderViewHolder) getHeaderView().getTag();
        holder.onlyPostOwnerLayout.setVisibility(this.mShowOwnerOnly ? View.VISIBLE : View.GONE);
        holder.emptyReply.setVisibility(this.mIsEmptyReply ? View.VISIBLE : View.GONE);
    }

    /**
     * After the base refresh, the post model is reloaded too, so the header's post data is fetched
     * again along with the list.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        communityPostModel.loadData();
    }
}
