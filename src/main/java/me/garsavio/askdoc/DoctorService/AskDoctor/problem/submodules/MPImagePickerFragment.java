/*
 * Provides the embedded panel on the problem edit page for adding images by camera or from the
 * album. init registers the fragment on the bus. It is then added to or removed from its container
 * in response to InputTypeEvent and CloseMoreEvent. A camera capture is routed through
 * ConfirmPhotoActivity before its Uri is posted. Album results are posted directly, as
 * PickedPhotoResult events for MyProblemChoosePhotoDialog subscribers. After a successful pick,
 * autoClose removes the panel and posts CloseMoreEvent so related panels close too.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.View;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import me.garsavio.G7Annotation.Fragment.G7Fragment;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.SelectEntryView;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.activity.ConfirmPhotoActivity;
import me.garsavio.base.adapter.CloseMoreEvent;
import me.garsavio.base.fragment.BaseInputBarFragment;
import me.garsavio.cyutil.os.AppForegroundChecker;
import me.garsavio.cyutil.path.StorageUtils;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.imagepicker.ImagePickerActivity;
import me.garsavio.imagepicker.ImagePickerOptions;

/**
 * <p>Summary: 问题编辑页，自定义的从图库选择图片、从相机选择图片（不考虑裁剪） </p>
 * <p>Description: 相机、图库返回添加病例的模块</p>
 *
 */

@ContentView(idStr = "fragment_mp_image_picker")
public class MPImagePickerFragment extends G7Fragment {
    private static final String tag = "MPImagePickerFragment";
    private Context mContext;
    private EventBus mEventBus;
    private FragmentManager mFragmentManager;
    private String mTipPointFrom;

    // 从图库返回多个图片开关
    private boolean mIsCanReturnMultiPhoto = false;
    
    @ViewBinding(idStr = "image_picker_ll_take_photo")
    protected View mLlTakePhoto;

    @ViewBinding(idStr = "image_picker_ll_choose_photo")
    protected View mLlChoosePhoto;

    @IdRes
    private int mContainerId;
    /**
     * The Uri of the temp file the camera writes into. It is used in onActivityResult when the
     * camera returns no data Uri.
     */
    private Uri mPhotoUri = null;
    /**
     * This list is sent to the picker as the already-selected images. setAleadySelectedUri
     * replaces the list reference rather than copying the entries.
     */
    private ArrayList<String> mAlreadySelectedUriList = new ArrayList<String>();

    /**
     * Called before the picker opens, so the listener can refresh the already-selected list first.
     */
    private SelectEntryView mSelectImageListener;

    public void setTipPointFrom(String aTipPointFrom) {
        mTipPointFrom = aTipPointFrom;
    }

    /**
     * 设置可以在图库多选返回多个图片Uri，默认false：返回一张一张图片
     * @param mIsCanReturnMultiPhoto
     */
    public void setIsCanReturnMultiPhoto(boolean mIsCanReturnMultiPhoto) {
        this.mIsCanReturnMultiPhoto = mIsCanReturnMultiPhoto;
    }

    public void setSelectImageListener(SelectEntryView aSelectImageListener) {
        mSelectImageListener = aSelectImageListener;
    }

    public void setAleadySelectedUri(ArrayList<String> aArrayList) {
        mAlreadySelectedUriList = aArrayList;
    }

    /**
     * 外部调用这个初始化fragment
     */
    public static MPImagePickerFragment init(FragmentManager fragmentManager, int containerId, @NonNull EventBus eventBus) {
        MPImagePickerFragment fragment = new MPImagePickerFragment();
        fragment.mFragmentManager = fragmentManager;
        fragment.mContainerId = containerId;
        fragment.mEventBus = eventBus;
        // The fragment is on the bus from creation. It can therefore receive InputTypeEvent and
        // add itself to the container before it has ever been shown.
        eventBus.register(fragment);
        return fragment;
    }

    @Override
    protected void initView(View aFragmentView) {
        super.initView(aFragmentView);
        // The application context is kept instead of the activity, so holding it does not tie the
        // fragment to one activity instance.
        mContext = getAppContext();

        mLlTakePhoto.setOnClickListener(new CameraClickListener(this));
        mLlChoosePhoto.setOnClickListener(new AlbumClickListener(this));
    }

    @Override
    public void onPermission(int requestCode, boolean allPermissionsGranted, boolean userHintedTimeOut, String[] permissions) {
        // Only request code 2 with every permission granted starts the camera here. All other
        // outcomes go to the superclass.
        if ((2 == requestCode) && allPermissionsGranted) {
            takePhoto();
        } else {
            super.onPermission(requestCode, allPermissionsGranted, userHintedTimeOut, permissions);
        }
    }

    protected void takePhoto() {
        mPhotoUri = null;
        try {
            // If creating the temp file throws, mPhotoUri stays null and that null is what is
            // passed to the camera call.
            mPhotoUri = Uri.fromFile(StorageUtils.getTempImageFile());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Request code 80 is the one the camera branch of onActivityResult handles.
        AppForegroundChecker.takePhoto(this, 80, mPhotoUri);
    }

    protected void selectPhoto() {

        if (mSelectImageListener != null) {
            mSelectImageListener.setAlreadyUriList();
        }

        // The picker opens with request code 82, in multi-select mode, and receives
        // mAlreadySelectedUriList as the preselected images.
        NV.or(this, 82, ImagePickerActivity.class,
                "me.garsavio.imagepicker.ImagePickerConstant.ARG_PICK_PARAMS", new ImagePickerOptions.Builder(false, ImagePickerOptions.SelectMode.MODE_MULTIP_SELECT),
                "me.garsavio.imagepicker.ImagePickerConstant.ARG_IMAGE_SELECTED", mAlreadySelectedUriList);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = getActivity();
        // Results are dropped when the activity is gone or finishing, or when init was never
        // called, because the follow-up steps need both the activity and the fragment manager.
        if (activity == null || activity.isFinishing() || mFragmentManager == null) {
            return;
        }

        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == 80) {
                Uri imageUri = data != null ? data.getData() : null;
                if(imageUri == null) {
                    imageUri = mPhotoUri;
                }
                // 拍照后跳转到确认照片页面
                Intent intent = NV.buildIntent(getActivity(), ConfirmPhotoActivity.class);
                intent.setData(imageUri);
                // A camera result leads to a second round through ConfirmPhotoActivity under code
                // 256. Only that confirmed Uri is posted.
                startActivityForResult(intent, 256);
            }else if (requestCode == 82) {
                // The panel closes as soon as the picker returns OK, before the result list is
                // read.
                this.autoClose();
                if (data != null) {
                    ArrayList<String> temp = data.getStringArrayListExtra("me.garsavio.imagepicker.ImagePickerConstant.ARG_IMAGE_SELECT_RESULT");

                    if(mIsCanReturnMultiPhoto){
                        mEventBus.post(new MyProblemChoosePhotoDialog.PickedPhotoResult(null, temp));
                    }else {
                        // In single mode each path is posted separately. For example, three picked
                        // images produce three PickedPhotoResult events, each with its own Uri and
                        // a null list.
                        for (String imageUri : temp) {
                            mEventBus.post(new MyProblemChoosePhotoDialog.PickedPhotoResult(Uri.parse(imageUri), null));
                        }
                    }
                }

            }else if(requestCode == 256) {
                Uri imageUri = data.getData();
                // A missing or empty confirmed Uri shows a toast and leaves the panel open. Only a
                // valid Uri is posted, and then the panel closes.
                if(imageUri == null || imageUri.equals(Uri.EMPTY)){
                    this.showToast(AppResourceIds.StringRes2.save_image_fail);
                }else {
                    mEventBus.post(new MyProblemChoosePhotoDialog.PickedPhotoResult(imageUri, null));
                    this.autoClose();
                }
            }
        }

    }

    /**
     * 自动关闭自己
     */
    private void autoClose() {
        // The fragment also receives the CloseMoreEvent it posts, which calls hide again. The
        // hasAdded check in hide keeps that second call from removing it twice.
        this.hide();
        mEventBus.post(new CloseMoreEvent());
    }

    private void show() {
        if (!hasAdded()) {
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state. In that case the change can be lost if the activity is restored.
            mFragmentManager.beginTransaction().add(mContainerId, this, getTagName()).commitAllowingStateLoss();
        }
    }

    private void hide() {
        if (hasAdded()) {
            mFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    private String getTagName() {
        return MPImagePickerFragment.class.getSimpleName();
    }

    public void onEventMainThread(CloseMoreEvent aCloseMoreEvent) {
        this.hide();
    }

    public void onEventMainThread(BaseInputBarFragment.InputTypeEvent aEvent) {
        // Only a checked Picture input shows the panel. Any other type, or an unchecked Picture,
        // hides it.
        if (aEvent.type == BaseInputBarFragment.InputTypeEvent.InputType.Picture && aEvent.isChecked) {
            this.show();
        } else {
            this.hide();
        }
    }

    @ClickResponder(idStr = "image_picker_take_photo_help_tip")
    protected void onClickHelpTip(View view) {
        PhotoTipHelper.getInstance().goToTip(getActivity(), mTipPointFrom, false);
    }

    // -- 私有方法 ----------------------------

    private boolean hasAdded() {
        // The tag lookup also finds a fragment whose add is already committed but not yet
        // attached. This stops show from adding the panel twice.
        return mFragmentManager.findFragmentByTag(getTagName()) != null || this.isAdded();
    }

}
