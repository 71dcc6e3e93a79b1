/*
 * Offers camera or album as the photo source and drives the activities that follow: an optional
 * crop, then an optional confirm screen, ending in a PhotoCompletedCallback. Each step starts an
 * activity with its own request code, and onActivityResult dispatches on that code to the next
 * step. A multi-select album pick skips crop and confirm and hands the list of URIs straight to
 * the callback. The camera file is kept in saved state so the camera result can still be read
 * after the fragment is recreated.
 */
package me.garsavio.base.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.AppResources;
import me.garsavio.base.activity.ConfirmPhotoActivity;
import me.garsavio.base.activity.imagecrop.ImageCropActivity;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.cyutil.file.FileHelper;
import me.garsavio.cyutil.image.ImageHelper;
import me.garsavio.cyutil.os.AppForegroundChecker;
import me.garsavio.imagepicker.ImagePickerActivity;
import me.garsavio.imagepicker.ImagePickerOptions;
import me.garsavio.widget.dialog.ChoiceDialogFragment;

public class ChoosePhotoDialogFragment extends ChoiceDialogFragment
{
    /**
     * These are the request codes for each step; onActivityResult tells results apart by them, so
     * they must stay distinct.
     */
    private static final int PHOTO_REQUEST_CAMERA_ID = 80;
    private static final int PHOTO_REQUEST_GALLERY_ID = 82;
    private static final int PHOTO_REQUEST_COMFIRM_ID = 256;

    private static final int PHOTO_REQUEST_CUT_ID = 86;
    /**
     * Must equal the code ChoosePhotoClickListener uses when it asks for the camera permission.
     */
    private static final int PHOTO_REQUEST_PERMISSION = 2;

    private File mCameraTempFile;
    private boolean mNeedCrop = false;
    private boolean mNeedConfirm = false;
    private int mScropX = 3;    // 裁剪比例, 默认 3:4
    private int mScropY = 4;
    private boolean mChooseMultiPhoto = false;
    private PhotoCompletedCallback mPhotoCompletedBack;
    private ArrayList<String> mAleadySelectedUri;
    private int maxImageCount = 9;

    /**
     * The listener treats index 0 as camera and index 1 as album, matching the order the buttons
     * are added here. With dismiss on item click turned off, the dialog is closed by the dismiss
     * calls at the end of each result path.
     */
    public ChoosePhotoDialogFragment() {
        setTitle("上传照片");
        addButton(AppResources.drawable.myproblem_dialog_icon_camera, "拍照");
        addButton(AppResources.drawable.myproblem_dialog_icon_album, "从相册中选取");
        setOnButtonClickListener(new ChoosePhotoClickListener(this));
        setDismissOnItemClick(false);
    }

    public static ChoosePhotoDialogFragment getNewInstance() {
        ChoosePhotoDialogFragment frag = new ChoosePhotoDialogFragment();
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mCameraTempFile = (File) savedInstanceState.getSerializable("mCameraTempFile");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("mCameraTempFile", mCameraTempFile);
    }

    @Override
    public void onPermission(int requestCode, boolean ok, boolean never, String[] perms) {
        // Takes the photo only when the camera permission request is granted; denials and other
        // codes go to the base handler.
        if (PHOTO_REQUEST_PERMISSION == requestCode && ok) {
            takePhoto();
        } else {
            super.onPermission(requestCode, ok, never, perms);
        }
    }

    // 上传多图片的最大数量
    public void setMaxImageCount(int maxImageCount) {
        this.maxImageCount = maxImageCount;
    }

    public void setNeedCrop(boolean needCrop) {
        mNeedCrop = needCrop;
    }

    public void setNeedCrop(boolean needCrop, int scropX, int scropY) {
        setNeedCrop(needCrop);
        mScropX = scropX;
        mScropY = scropY;
    }

    public void setNeedConfirm(boolean needConfirm) {
        mNeedConfirm = needConfirm;
    }

    public void setChooseMultiPhoto(boolean chooseMultiPhoto) {
        mChooseMultiPhoto = chooseMultiPhoto;
    }

    public void setAleadySelectedUri(ArrayList<String> aleadySelectedUri) {
        mAleadySelectedUri = aleadySelectedUri;
    }

    private void takePhoto() {
        try {
            // The file is obtained before launch so its URI can be passed to the camera and read
            // back when the result arrives.
            mCameraTempFile = FileHelper.getTempImageFile();

            AppForegroundChecker.takePhoto(this, PHOTO_REQUEST_CAMERA_ID, Uri.fromFile(mCameraTempFile));
        } catch (Exception e) {
            e.printStackTrace();

            showToast(AppResources.string.take_photo_errer, Toast.LENGTH_LONG);
        }
    }

    final void selectPhoto() {
        ImagePickerOptions.Builder builder = new ImagePickerOptions.Builder();
        // Single select is forced whenever confirm or crop is on, because those steps take one
        // image. Multi-select, capped at maxImageCount, needs multi-photo on and both of those
        // flags off.
        if (mNeedConfirm || mNeedCrop || !mChooseMultiPhoto) {
            builder.setSelectMode(ImagePickerOptions.SelectMode.MODE_SINGLE_SELECT);
        } else {
            builder.setSelectMode(ImagePickerOptions.SelectMode.MODE_MULTIP_SELECT);
            builder.setMaxPickSize(maxImageCount);
        }

        NV.or(this, PHOTO_REQUEST_GALLERY_ID, ImagePickerActivity.class,
                "me.garsavio.imagepicker.ImagePickerConstant.ARG_PICK_PARAMS", builder,
                "me.garsavio.imagepicker.ImagePickerConstant.ARG_IMAGE_SELECTED", mAleadySelectedUri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Cancelled results are ignored, which leaves the dialog open for another choice.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PHOTO_REQUEST_CAMERA_ID) {
                // Prefers a URI returned by the camera and falls back to the temp file the camera
                // was told to write.
                Uri uri = data != null && data.getData() != null ? data.getData()
                    : Uri.fromFile(mCameraTempFile);
                onChoosePhotoResult(uri);
            } else if (requestCode == PHOTO_REQUEST_CUT_ID) {
                Uri uri = Uri.parse(data.getStringExtra("image-path"));
                onCropPhotoResult(uri);
            } else if (requestCode == PHOTO_REQUEST_COMFIRM_ID) {
                Uri uri = Uri.parse(data.getStringExtra("j4"));
                onConfirmResult(uri);
            } else if (requestCode == PHOTO_REQUEST_GALLERY_ID && data != null) {
                ArrayList<String> resultUris = data.getStringArrayListExtra("me.garsavio.imagepicker.ImagePickerConstant.ARG_IMAGE_SELECT_RESULT");
                // Uses the same test as selectPhoto. Single picks send the first URI into the crop
                // and confirm chain, while multi picks close the dialog and pass the whole list,
                // possibly null, to the callback.
                if (mNeedConfirm || mNeedCrop || !mChooseMultiPhoto) {
                    // An empty pick just closes the dialog.
                    if (resultUris == null || resultUris.isEmpty()) {
                        dismiss();
                    } else {
                        Uri uri = Uri.parse(resultUris.get(0));
                        onChoosePhotoResult(uri);
                    }
                } else {
                    dismiss();
                    if (mPhotoCompletedBack != null) {
                        mPhotoCompletedBack.onSuccess(resultUris);
                    }
                }
            }
        }
    }

    /**
     * Ends the single-image chain. It closes the dialog first, then passes the URI and the
     * activity to the callback, or shows an error toast when the URI is null or empty.
     */
    private void onConfirmResult(Uri uri) {
        dismiss();
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            showToast("出错了，照片无效");
        } else {
            if (mPhotoCompletedBack != null) {
                mPhotoCompletedBack.onSuccess(uri, getActivity());
            }
        }
    }

    private void onCropPhotoResult(Uri uri) {
        // Either flag sends the image to the confirm screen; otherwise the crop output, or the
        // original pick, goes straight to the callback.
        if (mNeedConfirm || mNeedCrop) {
            NV.or(this, PHOTO_REQUEST_COMFIRM_ID, ConfirmPhotoActivity.class, "j4", uri.toString());
        } else {
            onConfirmResult(uri);
        }
    }

    /**
     * Single images from camera or album enter here. With crop on, the crop screen gets the URI
     * and the ratio from mScropX and mScropY.
     */
    private void onChoosePhotoResult(Uri uri) {
        if (mNeedCrop) {
            NV.or(this, PHOTO_REQUEST_CUT_ID,
                    ImageCropActivity.class, "hp1", uri.toString(),
                    "hp2", true,
                    "hp3", mScropX, "hp4", mScropY,
                    "return-data", true);
        } else {
            onCropPhotoResult(uri);
        }
    }

    /**
     * Links the callback back to this fragment so that its onFailed can dismiss the dialog.
     */
    public void setPhotoCompletedCallback(PhotoCompletedCallback callback) {
        mPhotoCompletedBack = callback;
        callback.setFragment(this);
    }

    /**
     * 选择后的回调处理: 默认实现: 直接加载到imageview中
     */
    public static class PhotoCompletedCallback {
        ImageView mShowImageView;
        ChoosePhotoDialogFragment mFragment;

        public PhotoCompletedCallback() {

        }

        public PhotoCompletedCallback(ImageView showImageView) {
            mShowImageView = showImageView;
        }

        public void setFragment(ChoosePhotoDialogFragment fragment) {
            mFragment = fragment;
        }

        /**
         * Decodes a thumbnail sized to the view's current width and height; a null bitmap is
         * reported as failure.
         */
        protected void onSuccess(Uri uri, Context context) {
            if (mShowImageView != null) {
                Bitmap b = ImageHelper.getThumb(context, uri, mShowImageView.getWidth(), mShowImageView.getHeight());
                if (b == null) {
                    onFailed();
                } else {
                    onSuccess(uri, b);
                }
            }
        }

        /**
         * Puts the URI in the view's tag so the chosen source can be read back from the view
         * later.
         */
        protected void onSuccess(Uri uri, Bitmap b) {
            if (mShowImageView != null) {
                mShowImageView.setImageBitmap(b);
                mShowImageView.setTag(uri);
            }
        }

        /**
         * Receives multi-select results; the default implementation ignores them.
         */
        protected void onSuccess(List<String> uriList) {

        }

        /**
         * Nothing happens without a fragment reference.
         */
        protected void onFailed() {
            if (mFragment != null) {
                mFragment.dismiss();
                ToastHelper.getInstance(mFragment.getActivity()).showToast("出错了，照片无效");
            }
        }
    }
}
