/*
 * Lets a signed-in user write a new community post. The target community and an optional topic
 * come from intent extras, read by the $$Processor class, or from a deep-link URI. The user can
 * switch community through a chooser started with request code 0x01, whose answer arrives in
 * onActivityResult. onCommit checks network, title, body length and that a community is set before
 * deferring to the base class, and commitPostInfo copies the editor text, images, community id and
 * both checkbox flags into an AskHelpPost sent through PostEditModel. Backing out with any typed
 * text or picked image asks for confirmation first.
 */
package me.garsavio.media.community.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.media.AppResources.ResDrawable;
import me.garsavio.media.AppResources.ResString;
import me.garsavio.media.community.viewholder.CompletionInfoDialog;
import me.garsavio.media.model.community.PostEditModel;
import me.garsavio.media.model.data.AskHelpPost;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.network.NetworkUtils;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

@LoginRequired
@NBSInstrumented
public class CommunityPostEditActivity extends CommunityBasePostEditActivity implements TraceFieldInterface {

    /**
     * Upper body length, applied both as the editor's input cap and as a check in onCommit.
     */
    public static final int CONTENT_MAX_LENGTH = 10000;
    public static final int CONTENT_MIN_LENGTH = 15;
    public static final int TITLE_MIN_LENGTH = 5;
    public static final String FIRST_ENTER_POST_EDIT = "first_enter_post_edit";

    @IntentArgs(key = "community_id")
    protected int mCommunityId;

    @IntentArgs(key = "community_name")
    protected String mCommunityName;

    @IntentArgs(key = "topic_content")
    protected String mTopic;

    /**
     * Defaults to true; the processor replaces it only when the activity_from extra is present.
     */
    @IntentArgs(key = "activity_from")
    protected boolean mFromCommunity = true;

    @IntentArgs(key = "from_subject")
    protected boolean mFromSubject;

    @ViewBinding(idStr = "edit_post_community_name_tv")
    protected TextView mCommunityNameTv;

    @ViewBinding(idStr = "post_edit_edittext_title")
    public EditText mTitleEditText;

    @ViewBinding(idStr = "post_edit_edittext_content")
    public EditText mContentEditText;

    @ViewBinding(idStr = "anonymit_cb")
    public CheckBox mAnonymitCheckBox;

    @ViewBinding(idStr = "ask_help_cb")
    public CheckBox mAskHelpCheckBox;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        setTitle("发表帖子");
        getCYSupportActionBar().setNaviBtnWithBackground(ResDrawable.button_bkg_action_bar_right_820, "发帖", new PostEditCommitClickListener(this));
        mAnonymitCheckBox.setVisibility(View.VISIBLE);
        mAskHelpCheckBox.setVisibility(View.VISIBLE);
        // A topic is wrapped in hash marks before seeding the body, e.g. mTopic "diet" gives
        // "#diet#"; a null or empty topic clears the body instead.
        if (!TextUtils.isEmpty(mTopic)) {
            mTextEditFragment.setContent("#" + mTopic + "#");
        } else {
            mTextEditFragment.setContent("");
        }
        if (!TextUtils.isEmpty(mCommunityName)) {
            mCommunityNameTv.setText(mCommunityName);
        }
        // Posts started from a subject hide the community picker area, and onCommit also skips the
        // community check for them.
        if (mFromSubject) {
            mEditPostContainer.setVisibility(View.GONE);
        }
        mTextEditFragment.setContentMaxLength(CONTENT_MAX_LENGTH);
        initInfoDialog();
    }

    // 第一次进去帖子编辑页，弹出完善资料的Dialog
    private void initInfoDialog() {
        // The flag is written before the nickname test, so this check runs at most once per stored
        // preference, whether or not the dialog appears.
        if (!PreferenceUtils.get(getApplicationContext(), FIRST_ENTER_POST_EDIT, false)) {
            PreferenceUtils.set(getApplicationContext(), FIRST_ENTER_POST_EDIT, true);
            UserAccount ua = UserAccount.getUser(getApplication());
            // The prompt shows only when the nickname contains either of the two marker strings.
            if (ua.getNickname().contains("****") || ua.getNickname().contains("未知用户")) {
                CompletionInfoDialog dialog = new CompletionInfoDialog();
                dialog.setContent(ua.getNickname());
                dialog.setImageView(ua.getPortraitUrl(), this);
                dialog.setOnButtonClickListener(new CompletionInfoDialogListener(this, dialog));
                dialog.show(getSupportFragmentManager(), "show_user_info_tip");
            }
        }
    }

    /**
     * Deep-link query parameters are read after the base extras and overwrite them. A present but
     * non-numeric community_id is ignored. The name and topic are overwritten
     * even when absent, which sets them to null.
     */
    @Override
    protected void parseExtras() {
        super.parseExtras();
        final Uri data = getIntent().getData();
        if (data != null) {
            final String idStr = data.getQueryParameter("community_id");
            if (!TextUtils.isEmpty(idStr)) {
                try {
                    mCommunityId = Integer.parseInt(idStr);
                } catch (NumberFormatException e) {
                    // keep the id from the extras
                }
            }
            mCommunityName = data.getQueryParameter("community_name");
            // The deep link's topic is read from topic_name, while the extra uses topic_content.
            mTopic = data.getQueryParameter("topic_name");
        }
    }

    @ClickResponder(idStr = "edit_post_community_name_container")
    public void chooseCommunity(View anchor) {
        // Request code 0x01 ties this launch to the branch in onActivityResult; the currently
        // shown name is passed to the chooser as an extra.
        NV.or(this, 0x01, ChooseCommunityListActivity.class,
                "community_name", mCommunityNameTv.getText().toString());
    }

    @Override
    protected void onCommit() {
        if (!NetworkUtils.getNetworkState(getApplicationContext())) {
            showToast(ResString.network_error);
        } else if (mTitleEditText.getText().toString().trim().length() < TITLE_MIN_LENGTH && mTitleEditText.getText().length() > 0) {
            showToast(String.format("标题的最小长度为%d个字", TITLE_MIN_LENGTH));
        } else {
            // Body length is counted untrimmed, so 15 through 10000 characters inclusive pass,
            // spaces included.
            int inputLength = mContentEditText.getText().toString().length();
            if (inputLength < CONTENT_MIN_LENGTH) {
                showToast(String.format("正文的最小长度为%d个字", CONTENT_MIN_LENGTH));
            } else if (inputLength > CONTENT_MAX_LENGTH) {
                showToast(String.format("正文的最大长度为%d个字", CONTENT_MAX_LENGTH));
            } else if (mCommunityId == 0 && !mFromSubject) {
                showToast("请选择发帖社区");
            } else {
                super.onCommit();
            }
        }
    }

    @Override
    protected void commitPostInfo(AskHelpPost post) {
        // Title and body are taken from the text editor fragment, while the checks in onCommit
        // read the bound EditText fields.
        post.title = mTextEditFragment.getTitle();
        post.content = mTextEditFragment.getContent();
        post.imageList = mUploadImageFragment.getUploadedImageList();
        // The post's id field carries the community id.
        post.id = mCommunityId;
        post.isAnonymous = mAnonymitCheckBox.isChecked();
        post.askHelp = mAskHelpCheckBox.isChecked();

        PostEditModel postModel = new PostEditModel(this, post);
        postModel.setOnModelStatusChangedListener(new PostEditResultCallback(this));
        postModel.loadData();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only an OK result from the community chooser is handled here. Any other request or
        // result code goes to the base class, and an OK chooser result with no data is dropped.
        if (resultCode == RESULT_OK && requestCode == 0x01) {
            if (data != null) {
                mCommunityName = data.getStringExtra("community_name");
                // A missing name becomes an empty string, so the TextView and later chooser
                // launches never see null.
                if (mCommunityName == null) {
                    mCommunityName = "";
                }
                mCommunityNameTv.setText(mCommunityName);
                // community_id must come back as a numeric string; parseInt throws
                // NumberFormatException on null or non-digits.
                mCommunityId = Integer.parseInt(data.getStringExtra("community_id"));
                // Reports OK to whoever started this screen once a community was chosen.
                setResult(RESULT_OK);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The screen closes directly only when the body is empty, the title is empty and no image
        // paths are picked; anything else shows the discard confirmation.
        if (mTextEditFragment.getContent().isEmpty() && TextUtils.isEmpty(mTitleEditText.getText())
                && mUploadImageFragment.getImagePathList().size() == 0) {
            super.onBackPressed();
        } else {
            showDialog(new CYAlertDialogFragment()
                    .setMessage(getString(ResString.edit_back_tip))
                    .setButtons(
                            getString(ResString.edit_back_tip_ok),
                            getString(ResString.cancel)
                    )
                    .setOnButtonClickListener(new PostEditExitDialogListener(this)), "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getMaxPicSelectedNum() {
        return 9;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override reports the event to the NBS tracing agent by simple class name
        // before calling through to the superclass.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }

}
