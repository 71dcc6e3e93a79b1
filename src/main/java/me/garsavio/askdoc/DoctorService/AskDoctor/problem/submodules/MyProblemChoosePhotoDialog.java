/*
 * Shows a choice dialog with a camera button and an album button for picking a photo. init takes
 * the activity's fragment manager and registers the dialog on the bus. A Picture InputTypeEvent
 * then shows the dialog if it is not already added. Camera captures pass through
 * ConfirmPhotoActivity under request code 256 before the Uri is posted. Album picks are posted one
 * PickedPhotoResult per image. onDestroy posts InputBarStateEvent(true) whenever a bus is set.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.activity.ConfirmPhotoActivity;
import me.garsavio.base.adapter.InputBarStateEvent;
import me.garsavio.base.fragment.BaseInputBarFragment;
import me.garsavio.cyutil.os.AppForegroundChecker;
import me.garsavio.cyutil.path.StorageUtils;
import me.garsavio.imagepicker.ImagePickerActivity;
import me.garsavio.imagepicker.ImagePickerOptions;
import me.garsavio.widget.dialog.ChoiceDialogFragment;

/**
 *
 * 我的问题-选择照片弹框（拍照、从相册中选取）
 * 通过PickedPhotoResult返回Uri
 *
 */
public class MyProblemChoosePhotoDialog extends ChoiceDialogFragment {
    private FragmentManager mFragmentManager;
    private EventBus mEventBus;

    private Uri mPhotoUri = null;

    boolean mFromVideoFlag = false;

    // -- static ------------------------------

    public static MyProblemChoosePhotoDialog init(FragmentActivity fragmentActivity, @NonNull EventBus eventBus, boolean aFromVideoFlag) {
        MyProblemChoosePhotoDialog dialog = new MyProblemChoosePhotoDialog();
        dialog.mFragmentManager = fragmentActivity.getSupportFragmentManager();
        dialog.mEventBus = eventBus;
        dialog.mFromVideoFlag = aFromVideoFlag;
        eventBus.register(dialog);
        return dialog;
    }

    public void onEventMainThread(BaseInputBarFragment.InputTypeEvent aEvent) {
        // The isChecked flag is ignored here, so any Picture event shows the dialog. The isAdded
        // check keeps it from being shown twice.
        if (aEvent.type == BaseInputBarFragment.InputTypeEvent.InputType.Picture && !isAdded()) {
            show(this.mFragmentManager, getTagName());
        }
    }

    /**
     * 构造方法
     */
    public MyProblemChoosePhotoDialog() {
        setTitle("上传照片");
        // Buttons are added in this order, camera first and album second. ChoosePhotoClickListener
        // receives the clicks.
        addButton(AppResourceIds.DrawableIds.myproblem_dialog_icon_camera, "拍照");
        addButton(AppResourceIds.DrawableIds.myproblem_dialog_icon_album, "从相册中选取");
        // Tapping a button does not close the dialog. It is dismissed only in onActivityResult,
        // after a successful pick or a confirmed photo.
        setDismissOnItemClick(false);
        this.setOnButtonClickListener(new ChoosePhotoClickListener(this));
    }

    @Override
    public void onPermission(int requestCode, boolean allPermissionsGranted, boolean userHintedTimeOut, String[] permissions) {
        // Request code 2 with every permission granted starts the camera. Every other permission
        // result goes to the superclass.
        if ((2 == requestCode) && allPermissionsGranted) {
            takePhoto();
        } else {
            super.onPermission(requestCode, allPermissionsGranted, userHintedTimeOut, permissions);
        }
    }

    protected void takePhoto() {
        mPhotoUri = null;
        try {
            // A failure here is swallowed, and the camera call then receives a null Uri.
            mPhotoUri = Uri.fromFile(StorageUtils.getTempImageFile());
        } catch (final Exception e) {
        }
        AppForegroundChecker.takePhoto(this, 80, mPhotoUri);
    }

    protected void selectPhoto() {
        // The picker opens with request code 82 and no preselected images.
        NV.or(this, 82, ImagePickerActivity.class,
                "me.garsavio.imagepicker.ImagePickerConstant.ARG_IMAGE_SELECTED", new ImagePickerOptions.Builder(false, ImagePickerOptions.SelectMode.MODE_MULTIP_SELECT));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Unlike MPImagePickerFragment, only a missing activity stops processing here. A finishing
        // activity still goes through the result handling.
        if (getActivity() == null) {
            return;
        }

        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == 80) {
                Uri imageUri = data != null ? data.getData() : null;
                if(imageUri == null) {
                    imageUri = mPhotoUri;
                }
                // 拍照后跳转到确认照片页面
                Intent intent = NV.buildIntent(getActivity(), ConfirmPhotoActivity.class);
                intent.setData(imageUri);
                startActivityForResult(intent, 256);
            }else if (requestCode == 82) {
                this.dismiss();
                if (data != null) {
                    ArrayList<String> temp = data.getStringArrayListExtra("me.garsavio.imagepicker.ImagePickerConstant.ARG_IMAGE_SELECT_RESULT");
                    // Each picked path becomes its own event, and the list field is always null in
                    // these events.
                    for (String imageUri : temp) {
                        mEventBus.post(new PickedPhotoResult(Uri.parse(imageUri), null));
                    }
                }

            }else if(requestCode == 256) {
                Uri imageUri = data.getData();
                // A missing or empty confirmed Uri shows a toast and keeps the dialog open. A
                // valid Uri is posted before the dismiss.
                if(imageUri == null || imageUri.equals(Uri.EMPTY)){
                    this.showToast(AppResourceIds.StringRes2.save_image_fail);
                }else {
                    mEventBus.post(new PickedPhotoResult(imageUri, null));
                    this.dismiss();
                }
            }
        }

    }


    /**
     * 获取本类class的名字
     */
    static public String getTagName() {
        // The fully qualified class name is the tag passed to show. It is also what a caller can
        // use to find the dialog in the fragment manager.
        return MyProblemChoosePhotoDialog.class.getName();
    }

    /**
     * 选择照片返回消息
     */
    public static final class PickedPhotoResult {
        public Uri imageUri;
        public ArrayList<String> imageUriList;

        public PickedPhotoResult(Uri aImageUri, ArrayList<String> aImageUriList) {
            imageUri = aImageUri;
            imageUriList = aImageUriList;
        }
    }

    @Override
    public void onDestroy() {
        // Every destroy with an event bus set posts an input bar state event with true, including
        // destroys that do not come from a user action.
        super.onDestroy();
        //发布广播
        if (mEventBus != null) {
            mEventBus.post(new InputBarStateEvent(true));
        }
    }
}
