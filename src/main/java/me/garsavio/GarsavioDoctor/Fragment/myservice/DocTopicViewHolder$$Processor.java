/*
 * Binds the eleven DocTopicViewHolder fields to their views inside an inflated row, looking each
 * view up by its resource name.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class DocTopicViewHolder$$Processor<T extends DocTopicViewHolder> extends GeneralProcessor<T> {

	@Override
	protected void bindViewsInternal(T t, View view) {
		t.mRivAvatar = (RoundedImageView) getView(view, "doc_topic_riv_avatar", t.mRivAvatar);
		t.mTvName = (TextView) getView(view, "doc_topic_tv_name", t.mTvName);
		t.mTvDate = (TextView) getView(view, "doc_topic_tv_date", t.mTvDate);
		t.mTvTitle = (TextView) getView(view, "doc_topic_tv_title", t.mTvTitle);
		t.mTvContent = (TextView) getView(view, "doc_topic_tv_content", t.mTvContent);
		t.mReadNum = (TextView) getView(view, "read_num", t.mReadNum);
		t.mApprovalNum = (TextView) getView(view, "approval_num", t.mApprovalNum);
		t.mCommentNum = (TextView) getView(view, "comment_num", t.mCommentNum);
		t.mClinicName = (TextView) getView(view, "clinic_name", t.mClinicName);
		t.mTitle = (TextView) getView(view, "title", t.mTitle);
		t.mTopicImage = (WebImageView) getView(view, "topic_image", t.mTopicImage);
	}

}
