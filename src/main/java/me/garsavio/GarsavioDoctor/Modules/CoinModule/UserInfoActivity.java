/*
 * Shows and edits the user's profile: photo, nickname, bound phone and open id. onResume fills
 * these in from the stored account, and requests VIP info or the open id when the local values are
 * empty. A photo change goes from the choose-photo dialog to an image upload and then to a profile
 * update request, with callbacks linking each step. A nickname change comes back through
 * onActivityResult, which re-reads the account.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import me.garsavio.GarsavioDoctor.Activities.Account.BindPhoneActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.dialog.ChoosePhotoDialogFragment;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.common.util.ImageUploader;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.data.usercenter.MyVipInfo;
import me.garsavio.model.data.usercenter.OpenIdDetail;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

@NBSInstrumented
@ContentView(id = R.layout.activity_user_info)
public class UserInfoActivity extends CYSupportNetworkActivity implements TraceFieldInterface {
    public NBSTraceUnit _nbs_trace;

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }


    /**
     * Not read by the code shown here.
     */
    private static final String tag = "UserInfoActivity";

    private static final String CHOOSE_PHOTO_DIALOG_TAG = "choose_photo_dialog";
    /**
     * Passed to NV.or when opening the nickname screen and checked in onActivityResult.
     */
    private static final int REQUEST_CODE_FOR_MODIFY_NICKNAME = 10;

    @ViewBinding(id = R.id.mytask_iv_photo)
    RoundedImageView mIvPhoto;

    @ViewBinding(id = R.id.mytask_tv_name)
    TextView mTvName;

    @ViewBinding(id = R.id.mytask_ll_phone)
    View mVPhone;

    @ViewBinding(id = R.id.mytask_tv_phone)
    TextView mTvPhone;

    @ViewBinding(id = R.id.mytask_tv_open_id)
    TextView mTvOpenId;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        setTitle("个人信息");
    }

    @Override
    protected void onResume() {
        super.onResume();

        UserAccount user = UserAccount.getUser(getApplicationContext());
        if (!TextUtils.isEmpty(user.getPortraitUrl())) {
            mIvPhoto.setImageURL(user.getPortraitUrl(), this);
        }
        mTvName.setText(user.getDisplayName());
        if (user.isHasBindPhone()) {
            // Once a phone is bound the row is disabled, so the bind-phone click no longer starts
            // binding.
            mVPhone.setEnabled(false);
            if (!TextUtils.isEmpty(user.getBindPhone())) {
                mTvPhone.setText(user.getBindPhone());
            } else {
                // The number is missing locally even though a phone is bound, so VIP info is
                // requested as a blocking operation.
                updateVipStatus();
            }
        }

        if (!TextUtils.isEmpty(user.getOpenId())) {
            mTvOpenId.setText(user.getOpenId());
        } else {
            // With no local open id, it is fetched as a blocking operation and handled by
            // UserInfoOpenIdCallback.
            loadOpenId();
        }
    }

    protected void updateVipStatus() {
        Class<MyVipInfo> clazz = MyVipInfo.class;
        UserInfoVipInfoCallback callback = new UserInfoVipInfoCallback(this);
        getScheduler().sendBlockOperation(this, new GenericJsonOperation("/api/vip/info/", clazz, callback));
    }

    protected void loadOpenId() {
        Class<OpenIdDetail> clazz = OpenIdDetail.class;
        UserInfoOpenIdCallback callback = new UserInfoOpenIdCallback(this);
        getScheduler().sendBlockOperation(this, new GenericJsonOperation("/api/v8/get_open_id/", clazz, callback));
    }

    @ClickResponder(id = R.id.mytask_ll_photo)
    protected void onPhotoClicked(View v) {
        // The dialog's completed-photo callback is set before it is shown; cropping is on, with
        // 100 and 100 as the crop arguments.
        ChoosePhotoDialogFragment dialog = ChoosePhotoDialogFragment.getNewInstance();
        initChoosePhotoDialog(dialog);
        dialog.setNeedCrop(true, 100, 100);
        showDialog(dialog, CHOOSE_PHOTO_DIALOG_TAG);
    }

    private void initChoosePhotoDialog(ChoosePhotoDialogFragment dialog) {
        dialog.setPhotoCompletedCallback(new UserInfoChoosePhotoCallback(this));
    }

    /**
     * Shows the progress dialog, then uploads the image. The callback keeps photoUri so a later
     * step can use it along with the uploaded result.
     */
    final void uploadAndModifyPhoto(Uri photoUri) {
        showProgressDialog(getString(R.string.uploading_hint));
        UserInfoUploadCallback callback = new UserInfoUploadCallback(this, photoUri);
        ImageUploader.uploadOneSimple(this, photoUri.toString(), callback);
    }

    /**
     * May run on a thread with no Looper, so one is prepared on it; the failure runnable is
     * posted to the main Looper and runs there after 300 ms.
     */
    final void uploadImageFail() {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        new Handler(Looper.getMainLooper()).postDelayed(new UserInfoUploadFailRunnable(this), 300);
    }

    /**
     * Sends the uploaded url as a blocking profile request with a progress message; the first
     * request argument is null.
     */
    final void modifyPhoto(Uri photoUri, String url) {
        PhotoUploadCallback callback = new PhotoUploadCallback(this, this, photoUri, url);
        PersonalInfoRequest request = new PersonalInfoRequest(null, url, callback);
        getScheduler().sendBlockOperation(this, request, getString(R.string.mytask_modifying_photo));
    }

    @ClickResponder(id = R.id.mytask_ll_name)
    protected void onSetNameClicked(View v) {
        // The current text of the name view is passed to the nickname screen under "z1".
        NV.or(this, REQUEST_CODE_FOR_MODIFY_NICKNAME,
                ModifyNickNameActivity.class, "z1", mTvName.getText().toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result or request code goes to the superclass.
        if ((requestCode == REQUEST_CODE_FOR_MODIFY_NICKNAME) && (resultCode == RESULT_OK)) {
            showToast(R.string.modnickname_succeded);
            // The name is read again from the stored account, not from the returned Intent.
            mTvName.setText(UserAccount.getUser(getApplicationContext()).getDisplayName());
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @ClickResponder(id = R.id.mytask_ll_phone)
    protected void onBindPhoneClicked(View v) {
        // Request code 39 is not handled in onActivityResult here, so its result goes to the
        // superclass.
        NV.or(this, 39, BindPhoneActivity.class);
    }

    @Override
    public void onBackPressed() {
        // The result code -2 is set before super.onBackPressed, so it is in place before the
        // activity finishes.
        setResult(-2);

        super.onBackPressed();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle hook below reports the class's simple name to the trace agent before
        // calling the superclass.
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
