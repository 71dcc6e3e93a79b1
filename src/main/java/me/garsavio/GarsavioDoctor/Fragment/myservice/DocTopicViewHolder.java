/*
 * Renders one TopicDetail as an item_doc_topic row. The row shows the title, an optional digest,
 * the date, the doctor's avatar, name, clinic and title, an optional topic image, and formatted
 * read, support and reply counts. The generated processor fills the fields from their @ViewBinding
 * ids. setData adds click listeners for the image and for opening the doctor's page.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.emoji.TextFormatUtils;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.base.image.WebImageView;
import me.garsavio.docservice.model.doctor.topic.TopicDetail;
import me.garsavio.g7anno.annotation.ViewBinding;

public class DocTopicViewHolder extends G7ViewHolder<TopicDetail> {
    @ViewBinding(idStr = "doc_topic_riv_avatar")
    RoundedImageView mRivAvatar;
    @ViewBinding(idStr = "doc_topic_tv_name")
    TextView mTvName;
    @ViewBinding(idStr = "doc_topic_tv_date")
    TextView mTvDate;
    @ViewBinding(idStr = "doc_topic_tv_title")
    TextView mTvTitle;
    @ViewBinding(idStr = "doc_topic_tv_content")
    TextView mTvContent;

    @ViewBinding(idStr = "read_num")
    TextView mReadNum;

    @ViewBinding(idStr = "approval_num")
    TextView mApprovalNum;

    @ViewBinding(idStr = "comment_num")
    TextView mCommentNum;

    @ViewBinding(idStr = "clinic_name")
    TextView mClinicName;

    @ViewBinding(idStr = "title")
    TextView mTitle;

    @ViewBinding(idStr = "topic_image")
    WebImageView mTopicImage;

    @Override
    public int getViewLayout(TopicDetail topicDetail) {
        return R.layout.item_doc_topic;
    }

    /**
     * A null topic leaves the row as it was.
     */
    @Override
    protected void setData(Context context, TopicDetail topicDetail) {
        if (topicDetail != null) {
            mTvTitle.setText(topicDetail.mTitle);
            // The digest line is set to GONE when it is empty, so it takes no space.
            if (!TextUtils.isEmpty(topicDetail.digest)) {
                mTvContent.setVisibility(View.VISIBLE);
                mTvContent.setText(topicDetail.digest);
            } else {
                mTvContent.setVisibility(View.GONE);
            }
            mTvDate.setText(topicDetail.getCreatedDate());
            // Doctor fields are set only when mClinicDoctor exists; otherwise the avatar and name
            // keep what they held.
            if (topicDetail.mClinicDoctor != null) {
                mRivAvatar.setImageURL(topicDetail.mClinicDoctor.mAvatar, context);
                mTvName.setText(topicDetail.mClinicDoctor.mDoctorName);
            }

            // The image and its click listener appear only when there is a URL. R.color.A8 is set
            // as the default resource before the URL.
            if (TextUtils.isEmpty(topicDetail.mImageUrl)) {
                mTopicImage.setVisibility(View.GONE);
            } else {
                mTopicImage.setVisibility(View.VISIBLE);
                mTopicImage.setDefaultResourceId(R.color.A8);
                mTopicImage.setImageURL(topicDetail.mImageUrl, context);
                mTopicImage.setOnClickListener(new TopicImageClickListener(this, topicDetail, context));
            }

            // Each count goes through TextFormatUtils.formatTopicNum before it fills its string
            // template.
            mReadNum.setText(context.getString(R.string.media_read_num, TextFormatUtils.formatTopicNum(topicDetail.mReadNum)));
            mApprovalNum.setText(context.getString(R.string.media_support_num, TextFormatUtils.formatTopicNum(topicDetail.mSupportNum)));
            mCommentNum.setText(context.getString(R.string.media_comment_num, TextFormatUtils.formatTopicNum(topicDetail.mReplyNum)));
            // The avatar and the name both get a listener that opens the page for the same
            // mDoctorId.
            if (topicDetail.mClinicDoctor != null) {
                mClinicName.setText(topicDetail.mClinicDoctor.mClinicName);
                mTitle.setText(topicDetail.mClinicDoctor.mTitle);
                setDocHomePageListener(mRivAvatar, topicDetail.mClinicDoctor.mDoctorId);
                setDocHomePageListener(mTvName, topicDetail.mClinicDoctor.mDoctorId);
            }
        }
    }

    /**
     * Each call creates a new DoctorDynamicsClickListener, so the avatar and the name do not share
     * an instance.
     */
    private void setDocHomePageListener(View view, String docId) {
        view.setOnClickListener(new DoctorDynamicsClickListener(this, docId));
    }
}
