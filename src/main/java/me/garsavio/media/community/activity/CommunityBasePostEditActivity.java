/*
 * Base screen for writing a community post; subclasses provide the maximum picture count and the
 * actual submission. It hosts a CommunityImageUploadFragment under a fixed tag and puts a commit
 * button in the action bar. A commit either asks the user to wait for pending uploads or shows
 * progress and calls commitPostInfo. Subclasses then call onCommitSuccess or onCommitFailed to
 * close the progress dialog.
 */
package me.garsavio.media.community.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.media.R;
import me.garsavio.media.community.fragment.CommunityImageUploadFragment;
import me.garsavio.media.community.fragment.CommunityPostEditFragment;
import me.garsavio.media.model.data.AskHelpPost;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

@ContentView(idStr = "activity_community_edit_post")
public abstract class CommunityBasePostEditActivity extends CYSupportNetworkActivity {

    /**
     * Tag used to find the upload fragment again after the activity is recreated.
     */
    public static String TAG_UPLOAD_IMAGE_FRAGMENT = "upload_image_fragment";
    public static final int MAX_PIC_NUM = 9;
    @ViewBinding(idStr = "fragment_upload_image_layout")
    protected View imageLayout;
    @ViewBinding(idStr = "community_post_edit_fragment")
    protected CommunityPostEditFragment mTextEditFragment;
    @ViewBinding(idStr = "community_container")
    protected LinearLayout mEditPostContainer;
    @ViewBinding(idStr = "post_edit_edittext_title_layout")
    protected View mTitleView;
    /**
     * Set in onContinueCreate, whether newly added or found again; image clicks and commits depend
     * on it.
     */
    protected CommunityImageUploadFragment mUploadImageFragment;
    public AskHelpPost mCommitInfo;

    protected abstract void commitPostInfo(AskHelpPost info) ;
    protected abstract int getMaxPicSelectedNum();

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment already exists under this tag, so it is not added twice.
        // In that case mUploadImageFragment is taken from the existing instance.
        Fragment uploadImgFragment = fm.findFragmentByTag(TAG_UPLOAD_IMAGE_FRAGMENT);
        if (uploadImgFragment == null) {
            FragmentTransaction ft = fm.beginTransaction();
            mUploadImageFragment = new CommunityImageUploadFragment();
            // 传入最大图片数量
            Bundle bundle = new Bundle();
            // The limit comes from the subclass and reaches the fragment through its arguments.
            bundle.putInt("max_image_count", getMaxPicSelectedNum());
            mUploadImageFragment.setArguments(bundle);

            ft.add(me.garsavio.media.R.id.fragment_upload_image_layout, mUploadImageFragment, TAG_UPLOAD_IMAGE_FRAGMENT);
            // Allowing state loss lets the add go ahead even if the activity state has already
            // been saved.
            ft.commitAllowingStateLoss();
        } else {
            mUploadImageFragment = (CommunityImageUploadFragment) uploadImgFragment;
        }
        // reset commit btn
        getCYSupportActionBar().getNaviButton().setVisibility(View.VISIBLE);
        // The commit button's clicks go to BasePostEditCommitClickListener, built with this
        // activity.
        getCYSupportActionBar().setNaviBtnWithBackground(R.drawable.button_bkg_action_bar_right_820, "提交", new BasePostEditCommitClickListener(this));
    }

    @ClickResponder(idStr = {"edit_post_community_iv_image"})
    protected void onImageBtnClick(View v)
    {
        mUploadImageFragment.uploadImage();
    }

    protected void onCommit() {
        // A new AskHelpPost is made on every commit, so anything stored in the previous one is
        // discarded.
        mCommitInfo = new AskHelpPost();
        // 检测图片并且发送
        if (mUploadImageFragment.getImagePathList().size() > 0 && !mUploadImageFragment.isAllImageUploaded()) {
            CYAlertDialogFragment dialog = new CYAlertDialogFragment();
            dialog.setTitle("提示");
            dialog.setMessage("您还有未上传完的图片，是否再等一下");
            dialog.setButtons("再等一下", "不等了").setOnButtonClickListener(new PostEditCommitDialogListener(this, dialog))
                    .show(getSupportFragmentManager(), "wait_all_image_uploaded");
        } else {
            showProgressDialog(getString(R.string.committing));
            // The subclass must later call onCommitSuccess or onCommitFailed, which are what close
            // this progress dialog.
            commitPostInfo(mCommitInfo);
        }
    }

    public void onCommitFailed(String msg) {
        dismissProgressDialog();
        showToast(msg);
    }

    protected void onCommitSuccess(String msg) {
        dismissProgressDialog();
        showToast(msg);
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
}
