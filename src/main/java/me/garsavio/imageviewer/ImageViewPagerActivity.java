/*
 * Shows a list of image URIs full screen in a swipeable pager fragment, with delete, save and pick
 * actions switched on by intent extras. onCreate reads the list (from the intent, or from
 * ImageUrlHolder when picking and none was sent), the picks and a start index, then hands the list
 * itself to ImageViewpagerFragment, so both share one list. Deleting removes the page through the
 * fragment and records the URI here; saving runs on its own thread and reports back through
 * showToast. Back and submit both end in finishWithResult, which returns the deleted URIs and,
 * when picking, the picks and whether the user submitted.
 */
package me.garsavio.imageviewer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览。Opened through NV with the ImageViewPagerArgs keys below; it can delete images (the
 * deleted URIs come back under ARG_DELETED_IMAGE_URLS), save them, or pick them when the image
 * picker previews its images.
 */
public class ImageViewPagerActivity extends FragmentActivity {

    public static final String ARG_IMAGE_URLS = "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_IMAGE_URLS";
    public static final String ARG_TAB_INDEX = "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_TAB_INDEX";
    public static final String ARG_CLICK_TO_DISAPPARED = "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_CLICK_TO_DISAPPARED";
    public static final String ARG_IMAGE_CAN_DELETE = "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_IMAGE_CAN_DELETE";
    public static final String ARG_IMAGE_CAN_DOWNLOAD = "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_IMAGE_CAN_DOWNLOAD";
    public static final String ARG_SHOW_ALERT = "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_SHOW_ALERT";
    /**
     * Filled on every finish, with an empty list when nothing was deleted.
     */
    public static final String ARG_DELETED_IMAGE_URLS = "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_DELETED_IMAGE_URLS";
    /**
     * Preview from the image picker: the images come from ImageUrlHolder, the picked ones under
     * ARG_IMAGE_SELECTED, at most ARG_MAX_PICK_SIZE of them; ARG_IMAGE_SUBMIT tells whether the
     * user finished picking here.
     */
    public static final String ARG_IMAGE_CAN_PICK = "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_IMAGE_CAN_PICK";
    /**
     * Used both ways: coming in it holds the picks so far, going out the picks at the moment of
     * leaving.
     */
    public static final String ARG_IMAGE_SELECTED = "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_IMAGE_SELECTED";
    public static final String ARG_MAX_PICK_SIZE = "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_MAX_PICK_SIZE";
    public static final String ARG_IMAGE_SUBMIT = "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_IMAGE_SUBMIT";

    protected ImageViewpagerFragment mFragment;
    // 删除、下载前是否弹出确认框
    boolean mShowAlert = true;
    /**
     * Off unless the intent asks; it gates the pick box, the submit button and the pick extras in
     * the result.
     */
    protected boolean mCanPick = false;
    /**
     * The default of 9 applies when the intent carries no ARG_MAX_PICK_SIZE.
     */
    protected int mMaxPickSize = 9;
    protected ArrayList<String> mAllImageUriList = new ArrayList<String>();
    protected ArrayList<String> mSelectedImageUriList = new ArrayList<String>();
    protected ArrayList<String> mDeletedImageUriList = new ArrayList<String>();

    private TextView mTitleView;
    private CheckBox mPickBox;
    private TextView mSubmitView;
    /**
     * Bound to the main looper so showToast can post from the save thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewpager);

        Intent intent = getIntent();
        mCanPick = intent.getBooleanExtra(ARG_IMAGE_CAN_PICK, false);
        mShowAlert = intent.getBooleanExtra(ARG_SHOW_ALERT, true);
        mMaxPickSize = intent.getIntExtra(ARG_MAX_PICK_SIZE, mMaxPickSize);
        List<String> urls = readList(intent, ARG_IMAGE_URLS);
        // An explicit ARG_IMAGE_URLS wins over the holder, even when picking.
        if (urls == null && mCanPick) {
            // 图片选择的预览：完整列表放在 ImageUrlHolder 里，免得 Intent 过大
            urls = ImageUrlHolder.getInstance().getAllImageUrlList();
        }
        if (urls != null) {
            // Copied into a list owned here, which the fragment will share and delete from.
            mAllImageUriList = new ArrayList<String>(urls);
        }
        List<String> selected = readList(intent, ARG_IMAGE_SELECTED);
        if (selected != null) {
            mSelectedImageUriList = new ArrayList<String>(selected);
        }
        int index = intent.getIntExtra(ARG_TAB_INDEX, 0);
        // An out-of-range index, e.g. 5 with 3 images, falls back to the first page.
        if (index < 0 || index >= mAllImageUriList.size()) {
            index = 0;
        }

        findViewById(R.id.image_viewpager_iv_back).setOnClickListener(new BackClickListener(this));
        mTitleView = (TextView) findViewById(R.id.image_viewpager_tv_title);
        View delete = findViewById(R.id.image_viewpager_iv_delete);
        delete.setVisibility(intent.getBooleanExtra(ARG_IMAGE_CAN_DELETE, false) ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new DeleteClickListener(this));
        View download = findViewById(R.id.image_viewpager_iv_download);
        download.setVisibility(intent.getBooleanExtra(ARG_IMAGE_CAN_DOWNLOAD, false) ? View.VISIBLE : View.GONE);
        download.setOnClickListener(new DownloadClickListener(this));
        mPickBox = (CheckBox) findViewById(R.id.image_viewpager_cb_pick);
        mPickBox.setVisibility(mCanPick ? View.VISIBLE : View.GONE);
        mPickBox.setOnClickListener(new PickClickListener(this));
        mSubmitView = (TextView) findViewById(R.id.image_viewpager_tv_submit);
        mSubmitView.setVisibility(mCanPick ? View.VISIBLE : View.GONE);
        mSubmitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult(true);
            }
        });

        // A fragment restored with the activity is reused, so a recreated activity does not add a
        // second one.
        mFragment = (ImageViewpagerFragment) getSupportFragmentManager()
                .findFragmentById(R.id.image_viewpager_fl_fragment);
        if (mFragment == null) {
            mFragment = new ImageViewpagerFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.image_viewpager_fl_fragment, mFragment).commit();
        }
        // The list is passed itself, not copied; replacing mAllImageUriList later would leave the
        // fragment and activity on different lists.
        mFragment.setImageUris(mAllImageUriList, index);
        mFragment.setClickDisappeared(intent.getBooleanExtra(ARG_CLICK_TO_DISAPPARED, false));
        mFragment.setOnPageSelectedListener(new PageSelectListener(this));

        // Before the fragment's view exists its current index is the start index, so the title and
        // pick box already match the first page.
        updateTitle();
        updatePreviewStatus(index);
    }

    @SuppressWarnings("unchecked")
    private static List<String> readList(Intent intent, String key) {
        Serializable value = intent.getSerializableExtra(key);
        // A List is returned as is with its elements unchecked; a String array is copied into a
        // list; anything else, or no extra, gives null.
        if (value instanceof List) {
            return (List<String>) value;
        }
        if (value instanceof String[]) {
            ArrayList<String> list = new ArrayList<String>();
            for (String s : (String[]) value) {
                list.add(s);
            }
            return list;
        }
        return null;
    }

    /**
     * 标题显示 "当前/总数"，预览选择时另显示已选数目
     */
    void updateTitle() {
        int count = mAllImageUriList.size();
        // Shows 0/0 with no images, otherwise a 1-based position: index 2 of 5 shows 3/5.
        int current = count == 0 ? 0 : mFragment.getCurrentIndex() + 1;
        mTitleView.setText(current + "/" + count);
        if (mCanPick) {
            // The submit text carries the pick count and the maximum, e.g. (3, 9).
            mSubmitView.setText(getString(R.string.image_viewer_submit_count,
                    mSelectedImageUriList.size(), mMaxPickSize));
        }
    }

    /**
     * Checks the pick box when the image at this index is picked.
     */
    void updatePreviewStatus(int index) {
        if (!mCanPick) {
            return;
        }
        // An index outside the list yields null, which isPicked treats as not picked.
        String uri = index >= 0 && index < mAllImageUriList.size() ? mAllImageUriList.get(index) : null;
        mPickBox.setChecked(isPicked(uri));
    }

    boolean isPicked(String uri) {
        return uri != null && mSelectedImageUriList.contains(uri);
    }

    /**
     * Returns true, unchecks the box and tells the user when one more pick would pass the max.
     */
    boolean checkImageOverCount(CheckBox checkBox) {
        // Counts only the current picks, e.g. with a maximum of 9 and 9 picked, 10 > 9, so the
        // pick is refused.
        if (mSelectedImageUriList.size() + 1 > mMaxPickSize) {
            checkBox.setChecked(false);
            showToast(getString(R.string.image_viewer_over_max_pick, mMaxPickSize));
            return true;
        }
        return false;
    }

    /**
     * 删除当前图片；删光了就关闭
     */
    void doDeleteCurrentItem() {
        // Read before the removal so the pick box can follow the page that takes the removed one's
        // place.
        int index = mFragment.getCurrentIndex();
        String removed = mFragment.removeCurrentItem();
        if (removed == null) {
            return;
        }
        // The fragment shares mAllImageUriList, so the removal already shows in it.
        mDeletedImageUriList.add(removed);
        // A deleted image cannot stay picked.
        mSelectedImageUriList.remove(removed);
        if (mAllImageUriList.isEmpty()) {
            // Removing the last image closes the viewer at once, as a non-submit result.
            finishWithResult(false);
            return;
        }
        updateTitle();
        // Clamped like the fragment's own page: deleting index 3 of 4 leaves 3 images and shows
        // index 2.
        updatePreviewStatus(Math.min(index, mAllImageUriList.size() - 1));
    }

    /**
     * 在后台线程保存当前图片
     */
    void doDownloadCurrentItem() {
        String url = mFragment.getCurrentItem();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The save blocks on loading and writing, so it runs on a new thread.
        new Thread(new SaveImageTask(this, url)).start();
    }

    /**
     * Saves the image into the public pictures folder and returns the file's path, or null when
     * it cannot be loaded or written. Runs off the main thread.
     */
    String downloadImage(String imageUrl) {
        OutputStream out = null;
        try {
            // get() loads synchronously and throws IOException on failure, which is why this must
            // run off the main thread.
            Bitmap bitmap = Picasso.with(getApplicationContext()).load(imageUrl).get();
            if (bitmap == null) {
                return null;
            }
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // A folder that is missing and cannot be made gives null rather than a failed write.
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            // A millisecond timestamp keeps file names distinct between saves.
            File file = new File(dir, "image_" + System.currentTimeMillis() + ".jpg");
            out = new FileOutputStream(file);
            // Writes JPEG at quality 90; a false return gives null.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return null;
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closed in finally so the early returns and the exception path all release the
            // stream.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * May be called from any thread.
     */
    void showToast(String msg) {
        mHandler.post(new ToastTask(this, msg));
    }

    @Override
    public void onBackPressed() {
        // Back also returns a result, with submit false, so deletes and picks made here still
        // reach the caller.
        finishWithResult(false);
    }

    /**
     * Deleted images and, when picking, the picked ones go back to the caller.
     */
    private void finishWithResult(boolean submit) {
        Intent data = new Intent();
        data.putExtra(ARG_DELETED_IMAGE_URLS, mDeletedImageUriList);
        if (mCanPick) {
            data.putExtra(ARG_IMAGE_SELECTED, mSelectedImageUriList);
            data.putExtra(ARG_IMAGE_SUBMIT, submit);
        }
        // RESULT_OK is set even when nothing changed, so callers judge by the extras.
        setResult(RESULT_OK, data);
        finish();
    }
}
