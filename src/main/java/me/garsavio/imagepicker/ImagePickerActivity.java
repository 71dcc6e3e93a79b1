/*
 * Lets the user pick images from the device's media store in a grid, switched between folders
 * through a popup list, or take a new photo instead. onCreate reads the options and any URIs
 * already picked from the intent, wires the grid adapter and the folder popup, then starts
 * LoadFoldersTask, whose result fills the popup and shows the combined first folder in the grid.
 * The grid adapter holds the picks; previews open ImageViewPagerActivity for a result, and the
 * picks it returns replace the adapter's, with refreshBottom redrawing the counts. Picks,
 * single-select taps and camera shots all leave through onSubmit.
 */
package me.garsavio.imagepicker;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.ListPopupWindow;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import me.garsavio.imageviewer.ImageUrlHolder;
import me.garsavio.imageviewer.ImageViewPagerActivity;

/**
 * 从相册选择图片。Takes ImagePickerConstant.ARG_PICK_PARAMS (ImagePickerOptions.Builder) and
 * ARG_IMAGE_SELECTED (the URIs already picked); returns the picked URIs under
 * ARG_IMAGE_SELECT_RESULT.
 */
public class ImagePickerActivity extends FragmentActivity {

    public static final String ARG_PICK_PARAMS = "me.garsavio.imagepicker.ImagePickerConstant.ARG_PICK_PARAMS";
    public static final String ARG_IMAGE_SELECTED = "me.garsavio.imagepicker.ImagePickerConstant.ARG_IMAGE_SELECTED";
    public static final String ARG_IMAGE_SELECT_RESULT = "me.garsavio.imagepicker.ImagePickerConstant.ARG_IMAGE_SELECT_RESULT";

    /**
     * Request codes only need to differ from each other so onActivityResult can tell the camera
     * from the viewer.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_PREVIEW = 2;

    /**
     * Never null after onCreate, since a missing or wrongly typed extra falls back to a default
     * Builder.
     */
    ImagePickerOptions.Builder mImagePickerParams;
    ImagePickerAdapter mAdapter;
    FolderAdapter mFolderAdapter;
    ListPopupWindow mPopupWindow;
    TextView mTVImageFolder;
    View mShadowBg;
    // 当前文件夹的图片
    ArrayList<String> mAllImageUriList = new ArrayList<String>();

    private TextView mTVPreview;
    private TextView mTVSubmit;
    /**
     * Set by takePhoto and read back when REQUEST_CAMERA returns; the camera app writes the photo
     * into this file.
     */
    private File mCameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);

        Serializable params = getIntent().getSerializableExtra(ARG_PICK_PARAMS);
        mImagePickerParams = params instanceof ImagePickerOptions.Builder
                ? (ImagePickerOptions.Builder) params : new ImagePickerOptions.Builder();

        findViewById(R.id.image_picker_iv_back).setOnClickListener(new BackClickListener(this));
        mShadowBg = findViewById(R.id.image_picker_v_shadow);
        mShadowBg.setVisibility(View.GONE);
        mTVPreview = (TextView) findViewById(R.id.image_picker_tv_preview);
        mTVPreview.setOnClickListener(new PreviewSelectedClickListener(this));
        mTVSubmit = (TextView) findViewById(R.id.image_picker_tv_submit);
        mTVSubmit.setOnClickListener(new SubmitClickListener(this));

        GridView gridView = (GridView) findViewById(R.id.image_picker_gv_images);
        gridView.setNumColumns(mImagePickerParams.getNumColumns());
        mAdapter = new ImagePickerAdapter(this, mAllImageUriList);
        mAdapter.setPhotoSelectParams(mImagePickerParams);
        mAdapter.setOnItemClick(new ActivityPhotoListener(this));
        mAdapter.setPreviewListener(new ActivityPreviewListener(this));
        // Only String entries are kept, so a list of any other element type is filtered rather
        // than cast blindly.
        Serializable selected = getIntent().getSerializableExtra(ARG_IMAGE_SELECTED);
        if (selected instanceof ArrayList) {
            ArrayList<String> picked = new ArrayList<String>();
            for (Object uri : (ArrayList<?>) selected) {
                if (uri instanceof String) {
                    picked.add((String) uri);
                }
            }
            // Picks are seeded before the adapter is attached, so the first draw already shows
            // them checked.
            mAdapter.setSelectedImage(picked);
        }
        gridView.setAdapter(mAdapter);

        mTVImageFolder = (TextView) findViewById(R.id.image_picker_tv_folder);
        // The tag tells FolderToggleClickListener whether the folder list is showing.
        mTVImageFolder.setTag(false);
        // The listener reads and flips the Boolean tag set just above, so the tag must be set
        // before any click.
        mTVImageFolder.setOnClickListener(new FolderToggleClickListener(this));
        mFolderAdapter = new FolderAdapter(this);
        mPopupWindow = new ListPopupWindow(this);
        mPopupWindow.setAdapter(mFolderAdapter);
        mPopupWindow.setAnchorView(findViewById(R.id.image_picker_rl_bottom));
        mPopupWindow.setModal(true);
        mPopupWindow.setOnItemClickListener(new FolderItemClickListener(this));
        // The dismiss listener lets the activity react when the popup closes by any route, not
        // only by a folder tap.
        mPopupWindow.setOnDismissListener(new PopupDismissListener(this));

        // Draws the counts for the seeded picks now; the images themselves arrive later from the
        // task.
        refreshBottom();
        // The media query runs off the main thread; its folders reach onPostExecute on the main
        // thread.
        new LoadFoldersTask().execute();
    }

    /**
     * Reads every image in the media store, newest first, grouped by folder; the first entry is
     * all of them together.
     */
    private final class LoadFoldersTask extends AsyncTask<Void, Void, ArrayList<ImageFolder>> {
        @Override
        protected ArrayList<ImageFolder> doInBackground(Void... voids) {
            ArrayList<String> all = new ArrayList<String>();
            // A LinkedHashMap keeps folders in the order their newest image appears, because rows
            // come sorted newest first.
            Map<String, ArrayList<String>> byFolder = new LinkedHashMap<String, ArrayList<String>>();
            Cursor cursor = null;
            try {
                cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media.DATA}, null, null,
                        MediaStore.Images.Media.DATE_MODIFIED + " DESC");
                // The resolver may return a null cursor, which ends the loop at once and leaves
                // only the empty combined entry.
                while (cursor != null && cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // Rows with no file path are skipped, so they appear in no folder and not in
                    // the combined list.
                    if (TextUtils.isEmpty(path)) {
                        continue;
                    }
                    File file = new File(path);
                    String uri = Uri.fromFile(file).toString();
                    all.add(uri);
                    // A path with no parent folder is grouped under the empty key.
                    String folder = file.getParent() == null ? "" : file.getParent();
                    ArrayList<String> list = byFolder.get(folder);
                    if (list == null) {
                        list = new ArrayList<String>();
                        byFolder.put(folder, list);
                    }
                    list.add(uri);
                }
            } catch (RuntimeException e) {
                // No media store or no permission: the picker shows no images.
                e.printStackTrace();
            } finally {
                // The cursor is closed in finally so a failed read does not leave it open.
                if (cursor != null) {
                    cursor.close();
                }
            }
            ArrayList<ImageFolder> folders = new ArrayList<ImageFolder>();
            // The combined entry always goes first with an empty path, so onPostExecute can read
            // index 0 even with no images; its cover is the newest image, or empty.
            folders.add(new ImageFolder("", getString(R.string.image_picker_all_images),
                    all.isEmpty() ? "" : all.get(0), all));
            for (Map.Entry<String, ArrayList<String>> entry : byFolder.entrySet()) {
                String folder = entry.getKey();
                // The name is the last path segment: /sdcard/DCIM/Camera gives Camera, and the
                // empty key gives an empty name since lastIndexOf returns -1.
                String name = folder.substring(folder.lastIndexOf('/') + 1);
                // get(0) cannot fail: a key enters the map only when its first URI is added, and
                // that URI is the folder's newest.
                folders.add(new ImageFolder(folder, name, entry.getValue().get(0), entry.getValue()));
            }
            return folders;
        }

        @Override
        protected void onPostExecute(ArrayList<ImageFolder> folders) {
            // The task may finish after the user left; the views are not touched then.
            if (isFinishing()) {
                return;
            }
            mFolderAdapter.setFolderList(folders);
            ImageFolder first = folders.get(0);
            mTVImageFolder.setText(first.getFolderName());
            mAdapter.setImageUriList(first.getImageUriList());
            // Reads the list back from the adapter so previewAllImage indexes the list the adapter
            // now holds.
            mAllImageUriList = mAdapter.getImageUriList();
        }
    }

    /**
     * 底部：已选数目，没有选中时不能预览
     */
    void refreshBottom() {
        int count = mAdapter.getCheckedCount();
        mTVPreview.setEnabled(count > 0);
        mTVPreview.setText(getString(R.string.image_picker_preview_count, count));
        // Both numbers go into the text, e.g. 2 picked with a maximum of 9 passes (2, 9).
        mTVSubmit.setText(getString(R.string.image_picker_submit_count, count,
                mImagePickerParams.getMaxPickSize()));
    }

    void showToast(String text) {
        // Posted to the UI thread so the method may be called from any thread.
        runOnUiThread(new ToastRunnable(this, text));
    }

    /**
     * 拍照，照片存在临时文件里
     */
    void takePhoto() {
        try {
            // The temp file is made first so the camera has a destination; failing to make it
            // raises IOException and shows the error toast.
            mCameraFile = ImagePickerUtils.getCameraImageFile(this);
            ImagePickerUtils.takePhoto(this, REQUEST_CAMERA, Uri.fromFile(mCameraFile));
        } catch (IOException e) {
            e.printStackTrace();
            showToast(getString(R.string.image_picker_camera_error));
        }
    }

    /**
     * Single-select returns the tapped image at once; multi-select opens it in the viewer.
     */
    void previewAllImage(int position) {
        // With the camera tile at grid position 0, images start at 1: position 3 maps to index 2,
        // and the camera tile maps to -1, which the check below drops.
        int index = mImagePickerParams.isShowCamera() ? position - 1 : position;
        if (index < 0 || index >= mAllImageUriList.size()) {
            return;
        }
        if (ImagePickerOptions.SelectMode.MODE_SINGLE_SELECT.equals(mImagePickerParams.getSelectMode())) {
            ArrayList<String> result = new ArrayList<String>();
            result.add(mAllImageUriList.get(index));
            onSubmit(result);
            return;
        }
        // The full list travels through ImageUrlHolder rather than the intent; openViewer gets
        // null URLs so the viewer reads the holder instead.
        ImageUrlHolder.getInstance().setAllImageUrlList(mAllImageUriList);
        openViewer(null, index);
    }

    /**
     * 预览已选的图片
     */
    void previewSelectedImage(View view) {
        if (mAdapter.getCheckedCount() == 0) {
            return;
        }
        // Opens at the first picked image, passing a copy of the picks as the pages.
        openViewer(new ArrayList<String>(mAdapter.getPickedImageUri()), 0);
    }

    private void openViewer(ArrayList<String> urls, int index) {
        Intent intent = new Intent(this, ImageViewPagerActivity.class);
        if (urls != null) {
            intent.putExtra(ImageViewPagerActivity.ARG_IMAGE_URLS, urls);
        }
        // Every preview allows picking, so the viewer shows its pick box and submit button.
        intent.putExtra(ImageViewPagerActivity.ARG_IMAGE_CAN_PICK, true);
        intent.putExtra(ImageViewPagerActivity.ARG_TAB_INDEX, index);
        // The viewer gets a copy of the current picks and returns its own list under the same key.
        intent.putExtra(ImageViewPagerActivity.ARG_IMAGE_SELECTED,
                new ArrayList<String>(mAdapter.getPickedImageUri()));
        intent.putExtra(ImageViewPagerActivity.ARG_MAX_PICK_SIZE, mImagePickerParams.getMaxPickSize());
        startActivityForResult(intent, REQUEST_PREVIEW);
    }

    void onSubmit(ArrayList<String> picked) {
        Intent data = new Intent();
        // A fresh copy goes into the result so later changes to the caller's list cannot reach it.
        data.putStringArrayListExtra(ARG_IMAGE_SELECT_RESULT, new ArrayList<String>(picked));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or viewer leaves the picks as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The camera result counts only when the file exists; otherwise neither branch matches and
        // nothing is returned.
        if (requestCode == REQUEST_CAMERA && mCameraFile != null && mCameraFile.exists()) {
            // 拍的照片直接作为结果返回
            ArrayList<String> result = new ArrayList<String>();
            result.add(Uri.fromFile(mCameraFile).toString());
            onSubmit(result);
        } else if (requestCode == REQUEST_PREVIEW && data != null) {
            // The viewer's picks replace the adapter's wholesale, including any unpicked there.
            ArrayList<String> picked = data.getStringArrayListExtra(ImageViewPagerActivity.ARG_IMAGE_SELECTED);
            if (picked != null) {
                mAdapter.setSelectedImage(picked);
                refreshBottom();
            }
            // The viewer's submit button sets this flag, so the activity finishes with the updated
            // picks at once.
            if (data.getBooleanExtra(ImageViewPagerActivity.ARG_IMAGE_SUBMIT, false)) {
                onSubmit(mAdapter.getPickedImageUri());
            }
        }
    }
}
