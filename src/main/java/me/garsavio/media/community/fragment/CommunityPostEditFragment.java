/*
 * Edit form for a community post with a title box and a content box, each given a maximum input
 * length and a Chinese hint message during setup. Callers read back the title as typed and the
 * content trimmed, or prefill both.
 */
package me.garsavio.media.community.fragment;

import android.view.View;
import android.widget.EditText;

import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.media.community.utils.CommunityContentUtils;

@ContentView(idStr = "fragment_community_edit_post")
public class CommunityPostEditFragment extends CYDoctorFragment {
    @ViewBinding(idStr = "post_edit_edittext_title")
    public EditText mTitleEditText;

    @ViewBinding(idStr = "post_edit_edittext_content")
    public EditText mContentEditText;

    /**
     * These limits are static and non-final, so a changed value applies to every instance that
     * runs initView afterwards.
     */
    public static int TITLE_MAX_LENGTH = 32;
    public static int CONTENT_MAX_LENGTH = 1000;

    @Override
    protected void initView(View view) {
        super.initView(view);
        CommunityContentUtils.setMaxInputLength(mTitleEditText, TITLE_MAX_LENGTH,
                String.format("标题的最大长度为%d个字", TITLE_MAX_LENGTH), getActivity());
        CommunityContentUtils.setMaxInputLength(mContentEditText, CONTENT_MAX_LENGTH,
                String.format("内容的最大长度为%d个字", CONTENT_MAX_LENGTH), getActivity());
    }

    /**
     * Replaces the content limit and its hint message; the view must be bound, since
     * mContentEditText is not null-checked here.
     */
    public void setContentMaxLength(int max_length) {
        CommunityContentUtils.setMaxInputLength(mContentEditText, max_length,
                String.format("内容的最大长度为%d个字", max_length), getActivity());
    }

    public String getTitle() {
        return mTitleEditText != null ? mTitleEditText.getText().toString() : null;
    }

    public String getContent() {
        // Content is trimmed but the title is not, and both getters return null before the views
        // are bound.
        return mContentEditText != null ? mContentEditText.getText().toString().trim() : null;
    }

    /**
     * The view must be bound, since mTitleEditText is used without a null check.
     */
    public void setTitle(String expertRecommend) {
        mTitleEditText.setText(expertRecommend);
    }

    public void setContent(String questionDescript) {
        mContentEditText.setText(questionDescript);
    }

}
