/*
 * Shows a grid of images the user picks for a community post and tracks their upload through a
 * bound upload service. onCreate restores adapter state from a saved bundle and binds the service,
 * and onViewCreated attaches the adapter to the grid and decides whether the empty-state tip
 * shows. uploadImage opens a multi-select photo dialog, and deletions returned from the image
 * viewer are removed from both the adapter and the service. Comparing the adapter's image count
 * with the service's URL count tells whether every picked image has been uploaded.
 */
package me.garsavio.media.community.fragment;

import android.app.Activity;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.io.Serializable;
import java.util.ArrayList;

import me.garsavio.base.dialog.ChoosePhotoDialogFragment;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.media.community.utils.CommunityUploadImageService;
import me.garsavio.media.community.viewholder.UploadImageAdapter;
import me.garsavio.model.data.ImageObject;

import org.json.JSONArray;

@ContentView(idStr = "fragment_upload_image_gridview_item")
public class CommunityImageUploadFragment extends CYDoctorFragment implements Serializable {
    private static final String CHOOSE_PHOTO_DIALOG_TAG = "choose_photo_dialog";
    /**
     * Results with this request code and RESULT_OK are read in onActivityResult as a list of
     * deleted image URLs.
     */
    public static final int REQCODE_DELETE = 296;
    private static final String KEY_SHOW_TIPS = "KEY_SHOW_TIPS";
    private static final String KEY_ONLY_SHOW = "KEY_ONLY_SHOW";
    private static final String KEY_IMAGE_LIST = "KEY_IMAGE_LIST";
    private static final String tag = "UploadImageFragment";

    @ViewBinding(idStr = "community_gridview_image")
    protected GridView mImageGridView;

    /**
     * Adapter holding the picked images; it is created either in onCreate from saved state or
     * later in initImageGridView, so both paths check for null first.
     */
    UploadImageAdapter mImageGridViewAdapter;
    @ViewBinding(idStr = "upload_image_tv_tips")
    protected TextView mTVTips;

    /**
     * Limit passed to the adapter and the photo dialog; the processor overwrites it from the
     * "max_image_count" argument when that argument is given.
     */
    @IntentArgs(key = "max_image_count")
    protected int MAX_IMAGE_COUNT = 9;
    private boolean mShowTips = false;
    /**
     * When true the grid is display-only; the flag is saved in onSaveInstanceState and restored in
     * onCreate.
     */
    boolean mOnlyShow = false;

    /**
     * The tip shows only when tips are enabled and the adapter is missing or holds no images: true
     * with an empty list shows it, true with one image hides it. This may be called before the
     * view exists, since mTVTips is null-checked and the flag is also stored for onViewCreated.
     */
    public void setShowTips(boolean showTips) {
        this.mShowTips = showTips;
        if(mTVTips != null) {
            boolean showTV = false;

            if(showTips) {
                if (mImageGridViewAdapter == null
                        || mImageGridViewAdapter.getImageList() == null
                        || mImageGridViewAdapter.getImageList().isEmpty())
                    showTV = true;
            }

            mTVTips.setVisibility(showTV ? View.VISIBLE : View.GONE);
        }

        // The adapter gets the same flag and is refreshed so the grid redraws.
        if(mImageGridViewAdapter != null) {
            mImageGridViewAdapter.setShowTips(showTips);
            mImageGridViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Null or empty text leaves the current tip unchanged; mTVTips must already be bound, as it is
     * used without a null check.
     */
    public void setTips(String tips) {
        if(TextUtils.isEmpty(tips))
            return;

        mTVTips.setText(tips);
    }

    /**
     * Switches to display-only mode, hiding the tip and turning tips off in the adapter; the view
     * must be bound because mTVTips is not null-checked here.
     */
    public void onlyShow() {
        this.mOnlyShow = true;
        mTVTips.setVisibility(View.GONE);
        if(mImageGridViewAdapter != null) {
            mImageGridViewAdapter.setShowTips(false);
            mImageGridViewAdapter.setOnlyShow(mOnlyShow);
            mImageGridViewAdapter.notifyDataSetChanged();
        }
    }

    // Upload Image Service
    CommunityUploadImageService mService;
    DialogInterface.OnCancelListener mOnCancelListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment restores state here; on a fresh start the adapter is created
        // later in initImageGridView.
        if(savedInstanceState != null) {
            if(mImageGridViewAdapter == null) {
                mImageGridViewAdapter = new UploadImageAdapter(getActivity(), MAX_IMAGE_COUNT);
                // A restored adapter starts display-only, and the saved KEY_ONLY_SHOW value
                // replaces that when present.
                mImageGridViewAdapter.setOnlyShow(true);
            }
            if(savedInstanceState.containsKey(KEY_SHOW_TIPS)) {
                mShowTips = savedInstanceState.getBoolean(KEY_SHOW_TIPS, false);
                mImageGridViewAdapter.setShowTips(mShowTips);
            }
            if(savedInstanceState.containsKey(KEY_ONLY_SHOW)) {
                mOnlyShow = savedInstanceState.getBoolean(KEY_ONLY_SHOW, false);
                mImageGridViewAdapter.setOnlyShow(mOnlyShow);
            }
            // The saved list is cast back to ArrayList<ImageObject>; any exception is caught and
            // printed, and this step then sets no list.
            if(savedInstanceState.containsKey(KEY_IMAGE_LIST)) {
                try {
                    @SuppressWarnings("unchecked")
                    ArrayList<ImageObject> listBitmap = (ArrayList<ImageObject>) savedInstanceState.getSerializable(KEY_IMAGE_LIST);
                    mImageGridViewAdapter.setImageList(listBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mImageGridViewAdapter.notifyDataSetChanged();
        }

        new StringBuilder("uploadIGVFragment onCreate savedInstanceState: ").append(savedInstanceState);
        // The service is bound on every create, including recreation, and is unbound in onDestroy.
        bindUploadImageService();
    }

    /**
     * Both objects are created with the fragment, before onCreate uses conn to bind the service.
     */
    protected ServiceConnection conn = new UploadServiceConnection(this);
    Handler mHandler = new UploadImageHandler(this);

    @Override
    public void onDestroy() {
        // Unbinds the connection bound in onCreate before the fragment's own teardown runs.
        getActivity().unbindService(conn);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the image list, tip flag and display-only flag under the same keys onCreate reads
        // back.
        outState.putSerializable(KEY_IMAGE_LIST, mImageGridViewAdapter.getImageList());
        outState.putBoolean(KEY_SHOW_TIPS, mShowTips);
        outState.putBoolean(KEY_ONLY_SHOW, mOnlyShow);
        new StringBuilder("uploadIGVFragment onSaveInstanceState outState: ").append(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Binds by action name, limited to this app's package, and BIND_AUTO_CREATE creates the
     * service if it is not already running.
     */
    protected void bindUploadImageService() {
        Intent intent = new Intent();
        intent.setAction("upload_community_image_service");
        intent.setPackage(getActivity().getPackageName());
        getActivity().bindService(intent, conn, Service.BIND_AUTO_CREATE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new StringBuilder("uploadIGVFragment onViewCreated savedInstanceState: ").append(savedInstanceState);
        // initImageGridView creates the adapter when none was restored; then the same empty-list
        // rule as in setShowTips decides the tip.
        initImageGridView();

        boolean showTV = false;

        if(mShowTips) {
            if (mImageGridViewAdapter == null
                    || mImageGridViewAdapter.getImageList() == null
                    || mImageGridViewAdapter.getImageList().isEmpty())
                showTV = true;
        }

        mTVTips.setVisibility(showTV ? View.VISIBLE : View.GONE);
    }

    /**
     * Adds one picked image to the adapter and hides the tip, since the list is no longer empty.
     */
    public void addImagePath(ImageObject imagePath) {
        mImageGridViewAdapter.addImagePath(imagePath);
        mTVTips.setVisibility(View.GONE);
    }

    /**
     * Local paths of the images currently in the grid, as the adapter reports them.
     */
    public ArrayList<String> getImagePathList() {
        return mImageGridViewAdapter.getImageLocalPathList();
    }

    /**
     * Returns the service's uploaded URLs as a JSON array string, so two URLs u1 and u2 give
     * ["u1","u2"]; mService must be bound before this is called.
     */
    public String getUploadedImageList() {
        ArrayList<String> imageList = mService.getUrlList();
        return getImageList(imageList);
    }

    /**
     * Copies the ids, then writes each into a JSONArray. A null list skips the JSON step and
     * returns the initial empty string, while an empty list gives "[]".
     */
    private String getImageList(ArrayList<String> imageIdList) {
        String imageList = "";
        ArrayList<String> imgs = new ArrayList<String>();
        if(imageIdList != null) {
            for(String imageId : imageIdList)
                imgs.add(imageId);

            JSONArray imgArray = new JSONArray();
            for (String imageId : imgs) {
                imgArray.put(imageId);
            }
            imageList = NBSJSONArrayInstrumentation.toString(imgArray);
        }
        return imageList;
    }

    /**
     * Creates the adapter only when onCreate did not restore one, using the current display-only
     * flag; a restored adapter keeps the settings it was given there.
     */
    private void initImageGridView() {
        if(mImageGridViewAdapter == null) {
            mImageGridViewAdapter = new UploadImageAdapter(getActivity(), MAX_IMAGE_COUNT);
            mImageGridViewAdapter.setOnlyShow(mOnlyShow);
        }

        mImageGridView.setAdapter(mImageGridViewAdapter);
        // A transparent selector removes the grid's default press highlight.
        mImageGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        mImageGridView.setOnItemClickListener(new ImageItemClickListener(this));
    }

    /**
     * When the adapter reports its limit is reached, a toast shows the adapter's own max count,
     * such as "最多添加9张图片" for 9. Otherwise a multi-select photo dialog opens, capped at
     * MAX_IMAGE_COUNT and given the paths already in the grid.
     */
    public void uploadImage() {
        // if images exceed the max image count, hint
        if(mImageGridViewAdapter.isMaxCount())
            showToast(String.format("最多添加%d张图片", mImageGridViewAdapter.getMaxCount()));
        else {
            ChoosePhotoDialogFragment dialog = ChoosePhotoDialogFragment.getNewInstance();
            dialog.setMaxImageCount(MAX_IMAGE_COUNT);
            initChoosePhotoDialog(dialog);
            dialog.setAleadySelectedUri(mImageGridViewAdapter.getImageLocalPathList());
            showDialog(dialog, CHOOSE_PHOTO_DIALOG_TAG);
        }
    }

    /**
     * Turns on multi-select and attaches the completion callback and cancel listener, both built
     * around this fragment.
     */
    private void initChoosePhotoDialog(ChoosePhotoDialogFragment dialog) {
        dialog.setChooseMultiPhoto(true);
        dialog.setPhotoCompletedCallback(new ChoosePhotoCallback(this));
        dialog.setOnCancelListener(new UploadCancelListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each deleted URL is removed from both the adapter and the service, keeping the two
        // counts that isAllImageUploaded compares in step; other requests go to the superclass.
        if(requestCode == REQCODE_DELETE && resultCode == Activity.RESULT_OK) {
            ArrayList<String> deletedImageUrls = data.getStringArrayListExtra("me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_DELETED_IMAGE_URLS");
            for (int i=0; i<deletedImageUrls.size(); i++) {
                String imageUrl = deletedImageUrls.get(i);
                mImageGridViewAdapter.removeLocalPath(imageUrl);
                mService.removeUploaderUrl(imageUrl);
            }

            mImageGridViewAdapter.notifyDataSetChanged();
            // The tip reappears only when tips are on and the grid is now empty.
            if(mShowTips && mImageGridViewAdapter.getImageList().size() <= 0) {
                mTVTips.setVisibility(View.VISIBLE);
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * True when there are no images, or when the service holds at least as many URLs as the
     * adapter has images: 3 images with 3 URLs is true, 3 images with 2 URLs is false. Only counts
     * are compared, and mService must be bound.
     */
    public boolean isAllImageUploaded() {
        return mImageGridViewAdapter.getImageList() == null ||
                mImageGridViewAdapter.getImageList().size() <= 0 ||
                mImageGridViewAdapter.getImageList().size() <= mService.getUrlList().size();
    }

    /**
     * 上传项
     */
    public static final class UploadItem {
        /**
         * 图片网络Url
         */
        private String mImageUrl;

        /**
         * 图片上传进度
         */
        private double mUploadProcess;

        /**
         * Stores the URL and progress exactly as given; both are only read back through the
         * getters afterwards.
         */
        public UploadItem(String imageUrl, double progress) {
            mImageUrl = imageUrl;
            mUploadProcess = progress;
        }

        public final String getmImageUrl() {
            return mImageUrl;
        }

        public final double getmUploadProcess() {
            return mUploadProcess;
        }
    }
}
