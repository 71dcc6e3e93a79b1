/*
 * Shows one floor of a community thread: a header with the floor author's portrait, type tag,
 * name, time, text and images, with the post above it when one is present, followed by a list of
 * replies to the floor. initView creates two models keyed by the floor id. A CommunityFloorModel
 * drives the reply list and reports to this fragment, while a FloorDetailModel reports to a
 * FloorDetailModelListener that is given this fragment. updateHeaderView fills the header through
 * the HeaderViewHolder stored as the header view's tag. Tapping a reply passes request code 2, and
 * a RESULT_OK for that code reloads the list. Deleting a reply runs from a confirm dialog to a
 * FloorActionModel.
 */
package me.garsavio.media.community.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Dialog.ProgressDialogFragment;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.fragment.Data4G7ListModelFragment;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.media.AppResources;
import me.garsavio.media.community.activity.CommunityReplyEditActivity;
import me.garsavio.media.community.utils.CommunityContentUtils;
import me.garsavio.media.community.viewholder.ReplyFloorHolder;
import me.garsavio.media.model.community.CommunityFloorModel;
import me.garsavio.media.model.community.FloorActionModel;
import me.garsavio.media.model.community.FloorDetailModel;
import me.garsavio.media.model.data.FloorPostInfo;
import me.garsavio.media.model.data.PostInfo;
import me.garsavio.media.model.data.ReplyInfo;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

public class CommunityFloorDetailFragment extends Data4G7ListModelFragment implements AdapterView.OnItemClickListener {

    /**
     * Passed to both models and with a tapped reply, so it must be set before initView; it stays 0
     * when the floor_id extra is missing.
     */
    @IntentArgs(key = "floor_id")
    protected int mFloorId;

    /**
     * Passed to FloorDetailModel as its third argument; stays false when the show_post extra is
     * absent.
     */
    @IntentArgs(key = "show_post")
    protected boolean mShowPost = false;

    /**
     * Package-private and set only through setFloorDetailListener in this class.
     */
    FloorDetailListener mFloorDetailListener;

    /**
     * Returned unchanged by getFloorDetailInfo; nothing in this class assigns it, so it is null
     * until set elsewhere.
     */
    protected FloorPostInfo mFloorDetailInfo;

    /**
     * Inflated on the first getHeaderView call and reused after that; it carries its
     * HeaderViewHolder as its tag.
     */
    private View mHeaderView;

    private CommunityFloorModel mCommunityFloorModel;

    /**
     * View references filled by its processor from the id names in each annotation;
     * updateHeaderView and updatePostView only read them.
     */
    public static class HeaderViewHolder {
        @ViewBinding(idStr = "post_layout")
        public View postLayout;

        @ViewBinding(idStr = "post_user_imageview_portrait")
        public WebImageView postPortrait;

        @ViewBinding(idStr = "post_user_imageview_user_tag")
        public ImageView postUserTag;

        @ViewBinding(idStr = "post_textview_user_tag")
        public TextView postUserTextTag;

        @ViewBinding(idStr = "post_textview_host_name")
        public TextView postHostName;

        @ViewBinding(idStr = "post_textview_time")
        public TextView postTime;

        @ViewBinding(idStr = "post_textview_title")
        public TextView postTitle;

        @ViewBinding(idStr = "post_textview_content")
        public TextView postContent;

        @ViewBinding(idStr = "post_textview_more")
        public TextView postMore;

        @ViewBinding(idStr = "cell_floor_layout")
        public View floorLayout;

        @ViewBinding(idStr = "floor_user_imageview_portrait")
        public WebImageView portrait;

        @ViewBinding(idStr = "floor_user_imageview_user_tag")
        public ImageView userTag;

        @ViewBinding(idStr = "floor_textview_host_name")
        public TextView floorHostName;

        @ViewBinding(idStr = "floor_textview_time")
        public TextView time;

        @ViewBinding(idStr = "floor_text_content_tv")
        public TextView textContentTV;

        @ViewBinding(idStr = "floor_view_message_divider")
        public View mReplyDivider;

        @ViewBinding(idStr = "cell_floor_image_layout")
        public LinearLayout imageLayout;
    }

    /**
     * Each model's listener is attached before its loadData call, so a status change reported
     * during loading is not missed.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);

        // A transparent selector and a zero-height transparent divider leave rows with no press
        // highlight and no separator line.
        getListView().setSelector(android.R.color.transparent);
        getListView().setDividerHeight(0);
        getListView().setDivider(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getListView().setOnItemClickListener(this);

        mCommunityFloorModel = new CommunityFloorModel(getActivity(), mFloorId);
        // The same model is installed as the list model and also kept in mCommunityFloorModel.
        setModel(mCommunityFloorModel);

        G7BaseAdapter adapter = new G7BaseAdapter(getActivity());
        // Rows whose item is a ReplyInfo are drawn with ReplyFloorHolder.
        adapter.setHolderForObject(ReplyInfo.class, ReplyFloorHolder.class);
        adapter.setChildViewOnClickListener(new ChildViewClickListener(this));
        adapter.clearHeaders();
        // getHeaderView returns the same instance on every call, so the header added here is the
        // one that updateHeaderView later fills.
        adapter.addHeader(getHeaderView());
        setListAdapter(adapter);
        mCommunityFloorModel.setOnModelStatusChangedListener(this);
        mCommunityFloorModel.loadData();

        // A separate model for the header data, whose status goes to FloorDetailModelListener
        // rather than to this fragment.
        FloorDetailModel floorDetailModel = new FloorDetailModel(getActivity(), mFloorId, mShowPost);
        floorDetailModel.setOnModelStatusChangedListener(new FloorDetailModelListener(this));
        floorDetailModel.loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 2 is the request code passed when a reply is tapped; any other code or result is
        // ignored.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) { 
    	// The enter and exit calls bracket the handler, and every return path reaches
    	// onItemClickExit.
    	NBSEventTraceEngine.onItemClickEnter(view, position, this);
        Object replyInfoObj = getListView().getItemAtPosition(position);
        // Only ReplyInfo items react; any other item at the tapped position does nothing.
        if (replyInfoObj instanceof ReplyInfo) { //点击ListView
            ReplyInfo replyInfo = (ReplyInfo) replyInfoObj;
            if (replyInfo == null) {
            	NBSEventTraceEngine.onItemClickExit();
                return;
            } else {
            	// Passes 2, the code that onActivityResult checks, then alternating keys and
            	// values: reply_floor_comment under z4, the floor id under z0, the replied user's
            	// nickname under z1 and the reply id under reply_id. replyInfo.mFromUserInfo must
            	// be non-null here.
            	NV.or(this, 2, CommunityReplyEditActivity.class,
            			"z4", "reply_floor_comment", "z0", mFloorId, "z1", replyInfo.mFromUserInfo.nickName, "reply_id", replyInfo.id);
            }
        }
		NBSEventTraceEngine.onItemClickExit();
    }

    /**
     * Does nothing when floorInfo or its mFloorInfo is null, and it reads mFloorHostUser without a
     * null check. The holder comes from the header tag, which getHeaderView bound at inflation.
     */
    final void updateHeaderView(FloorPostInfo floorInfo) {
        HeaderViewHolder holder = (HeaderViewHolder) getHeaderView().getTag();

        if (floorInfo != null && floorInfo.mFloorInfo != null) {
            // With a post, the list gets the A8 background and the post section is shown. Without
            // one, the section is removed from the layout and the background turns white.
            if (floorInfo.postInfo != null) {
                getListView().setBackgroundColor(getResources().getColor(AppResources.ResColor.A8));
                holder.postLayout.setVisibility(View.VISIBLE);

                updatePostView(holder, floorInfo.postInfo);
            } else {
                holder.postLayout.setVisibility(View.GONE);
                getListView().setBackgroundColor(getResources().getColor(android.R.color.white));
            }

            // An empty avatar leaves the portrait showing whatever image it had before.
            if (!TextUtils.isEmpty(floorInfo.mFloorInfo.mFloorHostUser.avatar)) {
                holder.portrait.setImageURL(floorInfo.mFloorInfo.mFloorHostUser.avatar, getActivity());
            }

            // doctor and amateur show their icon, and common hides it but keeps its space. Any
            // other type leaves the tag as it was: a refill with an unknown type keeps the
            // previous icon.
            if ("doctor".equals(floorInfo.mFloorInfo.mFloorHostUser.userType)) {
                holder.userTag.setVisibility(View.VISIBLE);
                holder.userTag.setImageResource(AppResources.ResDrawable.community_doctor_icon);
            } else if ("amateur".equals(floorInfo.mFloorInfo.mFloorHostUser.userType)) {
                holder.userTag.setVisibility(View.VISIBLE);
                holder.userTag.setImageResource(AppResources.ResDrawable.community_master_icon);
            } else if ("common".equals(floorInfo.mFloorInfo.mFloorHostUser.userType)) {
                holder.userTag.setVisibility(View.INVISIBLE);
            }

            // Anonymous hosts get no portrait click listener, and their tag is hidden whatever the
            // type check above chose.
            if (!TextUtils.equals(floorInfo.mFloorInfo.mFloorHostUser.userType, "anonymous")) {
                holder.portrait.setOnClickListener(new HostPortraitClickListener(this, floorInfo));
            } else {
                holder.userTag.setVisibility(View.INVISIBLE);
            }

            holder.floorHostName.setText(floorInfo.mFloorInfo.mFloorHostUser.nickName);

            // An empty time string keeps the previous text in the view.
            if (!TextUtils.isEmpty(floorInfo.mFloorInfo.timeStr)) {
                holder.time.setText(floorInfo.mFloorInfo.timeStr);
            }

            holder.textContentTV.setText(floorInfo.mFloorInfo.content);

            // Old image views are cleared first so that a refill does not add to the previous
            // images.
            holder.imageLayout.removeAllViews();
            if (floorInfo.mFloorInfo.imageList != null && floorInfo.mFloorInfo.imageList.size() > 0) {
                holder.imageLayout.setVisibility(View.VISIBLE);
                CommunityContentUtils.inflateImageContentLayout(getActivity(), holder.imageLayout, floorInfo.mFloorInfo.imageList, new ImageClickListener(this));
            } else {
                holder.imageLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * postInfo must be non-null. When mPostCreatorInfo is null, the creator views keep their
     * previous content and only the time, content, title and header click are updated.
     */
    public void updatePostView(HeaderViewHolder holder, PostInfo postInfo) {

        if (postInfo.mPostCreatorInfo != null) {
            if ("doctor".equals(postInfo.mPostCreatorInfo.userType)) {
                holder.postUserTag.setVisibility(View.VISIBLE);
                holder.postUserTag.setImageResource(AppResources.ResDrawable.community_doctor_icon);
            } else if ("amateur".equals(postInfo.mPostCreatorInfo.userType)) {
                holder.postUserTag.setVisibility(View.VISIBLE);
                holder.postUserTag.setImageResource(AppResources.ResDrawable.community_master_icon);
            } else if ("common".equals(postInfo.mPostCreatorInfo.userType)) {
                holder.postUserTag.setVisibility(View.INVISIBLE);
            }

            // An empty tag hides the text tag; a non-empty one is shown as blue text on
            // bkg_amateur_doc_tag.
            if (TextUtils.isEmpty(postInfo.mPostCreatorInfo.tag)) {
                holder.postUserTextTag.setVisibility(View.GONE);
            } else {
            	holder.postUserTextTag.setText(postInfo.mPostCreatorInfo.tag);
            	holder.postUserTextTag.setBackgroundResource(AppResources.ResDrawable.bkg_amateur_doc_tag);
            	holder.postUserTextTag.setTextColor(getActivity().getResources().getColor(AppResources.ResColor.text_blue));
            }

            // For anonymous creators, the portrait gets no new image or click listener, and the
            // type icon is hidden.
            if (!TextUtils.equals(postInfo.mPostCreatorInfo.userType, "anonymous")) {
            	holder.postPortrait.setImageURL(postInfo.mPostCreatorInfo.avatar, getActivity());
            	holder.postPortrait.setOnClickListener(new PostPortraitClickListener(this, postInfo));
            } else {
            	holder.postUserTag.setVisibility(View.INVISIBLE);
            }

            holder.postHostName.setText(postInfo.mPostCreatorInfo.nickName);
        }

        if (!TextUtils.isEmpty(postInfo.dateStr)) {
        	holder.postTime.setText(postInfo.dateStr);
        }

        holder.postContent.setText(postInfo.content);

        // The title is hidden when empty and made visible otherwise, so a refill brings back a
        // title that was hidden before.
        if (TextUtils.isEmpty(postInfo.title)) {
        	holder.postTitle.setVisibility(View.GONE);
        } else {
        	holder.postTitle.setVisibility(View.VISIBLE);
        	holder.postTitle.setText(postInfo.title);
        }

        // Any click on the header goes to a PostClickListener for this post and replaces any
        // header listener set before. updateHeaderView calls this method only when postInfo is
        // non-null.
        mHeaderView.setOnClickListener(new PostClickListener(this, postInfo));
    }

    public FloorPostInfo getFloorDetailInfo() {
        return mFloorDetailInfo;
    }

    /**
     * Inflates floor_detail_header once, with no parent, and binds a new HeaderViewHolder through
     * the processor registered for that class. It then stores the holder as the view's tag, so
     * later calls return the same view. The first call needs getActivity to be non-null.
     */
    private View getHeaderView() {
        if (mHeaderView == null) {
            mHeaderView = LayoutInflater.from(getActivity()).inflate(AppResources.ResLayout.floor_detail_header, null);

            HeaderViewHolder holder = new HeaderViewHolder();
            ((GeneralProcessor) ProcessorRegistry.adaptProcessor(HeaderViewHolder.class)).bindViews(holder, mHeaderView);
            mHeaderView.setTag(holder);
        }

        return mHeaderView;
    }

    /**
     * Receives an updated FloorPostInfo and is registered through setFloorDetailListener.
     */
    public interface FloorDetailListener {
        public void onFloorDetailUpdate(FloorPostInfo floorDetailInfo);
    }

    /**
     * Shows a confirm dialog tagged delete, with a confirm button and a cancel button.
     * DeleteConfirmListener gets this fragment, the dialog and the reply so it can act on the
     * choice.
     */
    final void showDeleteFloorDialog(ReplyInfo replyInfo) {
    	CYAlertDialogFragment frag = new CYAlertDialogFragment();
    	frag.setMessage(getString(AppResources.string.delete_tip))
    	.setButtons(getString(AppResources.string.delete_tip_ok), getString(AppResources.string.cancel))
    	.setOnButtonClickListener(new DeleteConfirmListener(this, frag, replyInfo))
    	.show(getFragmentManager(), "delete");
    }

    final void deleteFloor(ReplyInfo replyInfo) {
    	// Shows a progress dialog tagged process_dialog, then runs a floor_delete_reply action for
    	// the reply id. DeleteFloorModelListener receives this fragment to handle the outcome.
    	showDialog(new ProgressDialogFragment().setTitle("正在提交"), "process_dialog");
    	FloorActionModel model = new FloorActionModel(getActivity(), "floor_delete_reply", replyInfo.id);
    	model.setOnModelStatusChangedListener(new DeleteFloorModelListener(this));
    	model.loadData();
    }

    /**
     * Replaces any earlier listener; a null argument is stored as it is.
     */
    public void setFloorDetailListener(FloorDetailListener floorDetailListener) {
        this.mFloorDetailListener = floorDetailListener;
    }
}
