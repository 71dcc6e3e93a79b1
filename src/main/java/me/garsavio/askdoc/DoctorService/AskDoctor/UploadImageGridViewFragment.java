package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.app.Activity;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds.StringRes2;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.SelectEntryView;
import me.garsavio.base.dialog.ChoosePhotoDialogFragment;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.ImageObject;
import me.garsavio.model.data.PatientProfileInfo;

/**
 * The picture grid of a new question (and of the other forms that take pictures). Each picture
 * chosen is uploaded at once by UploadImageForStartAskService; when the form is sent, the
 * uploaded URLs are handed on to the patient screens together with the question text.
 */
@ContentView(idStr = "fragment_upload_image_grid_askdoc_ask")
public class UploadImageGridViewFragment extends CYDoctorFragment {
    private static final String CHOOSE_PHOTO_DIALOG_TAG = "choose_photo_dialog";
    /** Request code of the picture viewer; a RESULT_OK carries the deleted pictures. */
    public static final int REQCODE_DELETE = 296;
    /** Request code of the new patient screen opened while asking; its RESULT_OK goes on to the patient list. */
    public static final int REQCODE_ADD_PATIENT = 144;
    /**
     * The tip text and the title and bottom tip flags are not saved. A recreated fragment shows
     * them only when they are set again.
     */
    private static final String KEY_SHOW_TIPS = "KEY_SHOW_TIPS";
    private static final String KEY_ONLY_SHOW = "KEY_ONLY_SHOW";
    private static final String KEY_IMAGE_LIST = "KEY_IMAGE_LIST";

    @ViewBinding(idStr = "upload_image_gv_images_askdoc_ask")
    protected GridView mImageGridView;

    @ViewBinding(idStr = "upload_image_tv_tips_askdoc_ask")
    protected TextView mTVTips;

    @ViewBinding(idStr = "upload_image_tv_title_tips_askdoc_ask")
    protected TextView mTVTitleTips;

    @ViewBinding(idStr = "upload_image_tv_bottom_tips_askdoc_ask")
    protected TextView mTVBottomTips;

    ImageGridAdapter mImageGridViewAdapter;
    boolean mOnlyShow = false;
    private boolean mShowTips = false;
    private boolean mShowTitleTips = false;
    private boolean mShowBottomTips = false;
    private String mTips;

    /** Pictures chosen before the upload service was connected; sent once it is. */
    final ArrayList<ImageObject> mPendingUploads = new ArrayList<ImageObject>();

    /** Set by the screen that shows its own picture picker; null opens the photo dialog. */
    SelectEntryView mSelectImageListener;
    DialogInterface.OnCancelListener mOnCancelListener;

    UploadImageForStartAskService mService;
    /** The question waiting for its first patient: the arguments given to toAddPatientActivity. */
    private Object[] mAskWaitingForPatient;
    /**
     * Messages from the service arrive here: 0 for progress, 1 for a picture that was already
     * added.
     */
    Handler mHandler = new UploadImageHandler(this);
    protected ServiceConnection conn = new UploadServiceConnection(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created before the saved state is read, so the restored pictures go into
        // it.
        mImageGridViewAdapter = new ImageGridAdapter(getActivity());
        if (savedInstanceState != null) {
            mShowTips = savedInstanceState.getBoolean(KEY_SHOW_TIPS, false);
            mOnlyShow = savedInstanceState.getBoolean(KEY_ONLY_SHOW, false);
            mImageGridViewAdapter.setShowTips(mShowTips);
            mImageGridViewAdapter.setOnlyShow(mOnlyShow);
            @SuppressWarnings("unchecked")
            ArrayList<ImageObject> list = (ArrayList<ImageObject>) savedInstanceState.getSerializable(KEY_IMAGE_LIST);
            mImageGridViewAdapter.setImageList(list);
        }
        // Binding here pairs with the unbind in onDestroy. BIND_AUTO_CREATE creates the service if
        // it is not running. Restored pictures are not queued again here.
        bindUploadImageService();
    }

    @Override
    public void onDestroy() {
        getActivity().unbindService(conn);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_IMAGE_LIST, mImageGridViewAdapter.getImageList());
        outState.putBoolean(KEY_SHOW_TIPS, mShowTips);
        outState.putBoolean(KEY_ONLY_SHOW, mOnlyShow);
    }

    protected void bindUploadImageService() {
        Intent intent = new Intent(getActivity(), UploadImageForStartAskService.class);
        getActivity().bindService(intent, conn, Service.BIND_AUTO_CREATE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mImageGridView.setAdapter(mImageGridViewAdapter);
        // The transparent selector removes the grid's default press highlight.
        mImageGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mImageGridView.setOnItemClickListener(new ImageGridItemClickListener(this));
        // A tip text set before the view existed is applied now.
        if (!TextUtils.isEmpty(mTips)) {
            mTVTips.setText(mTips);
        }
        updateTips();
        mTVTitleTips.setVisibility(mShowTitleTips ? View.VISIBLE : View.GONE);
        mTVBottomTips.setVisibility(mShowBottomTips ? View.VISIBLE : View.GONE);
    }

    private void updateTips() {
        if (mTVTips == null) {
            return;
        }
        // The tip shows only when tips are enabled, the grid is editable and it has no pictures.
        boolean show = mShowTips && !mOnlyShow && mImageGridViewAdapter.getImageList().isEmpty();
        mTVTips.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** The tip under an empty grid. */
    public void setShowTips(boolean showTips) {
        mShowTips = showTips;
        mImageGridViewAdapter.setShowTips(showTips);
        mImageGridViewAdapter.notifyDataSetChanged();
        updateTips();
    }

    /** Replaces the text of the tip under an empty grid; null or empty text keeps it. */
    public void setTips(String tips) {
        if (TextUtils.isEmpty(tips)) {
            return;
        }
        mTips = tips;
        if (mTVTips != null) {
            mTVTips.setText(tips);
        }
    }

    /** The heading above the grid. */
    public void setShowTitleTips(boolean show) {
        mShowTitleTips = show;
        if (mTVTitleTips != null) {
            mTVTitleTips.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** The note on the number of pictures below the grid. */
    public void showBottomTips() {
        mShowBottomTips = true;
        if (mTVBottomTips != null) {
            mTVBottomTips.setVisibility(View.VISIBLE);
        }
    }

    /** Shows the pictures without the add tile; they can be viewed but not changed. */
    public void onlyShow() {
        mOnlyShow = true;
        mImageGridViewAdapter.setShowTips(false);
        mImageGridViewAdapter.setOnlyShow(true);
        mImageGridViewAdapter.notifyDataSetChanged();
        updateTips();
    }

    public void setSelectImageListener(SelectEntryView listener) {
        mSelectImageListener = listener;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        mOnCancelListener = listener;
    }

    /**
     * Shows pictures already stored, by local path or by URL; URLs count as uploaded.
     */
    public void setImagePathList(List<String> paths, boolean isLocalPath) {
        if (paths == null) {
            return;
        }
        ArrayList<ImageObject> list = new ArrayList<ImageObject>();
        for (String path : paths) {
            ImageObject item = new ImageObject(path, isLocalPath);
            if (!isLocalPath) {
                item.mUrl = path;
            }
            list.add(item);
        }
        mImageGridViewAdapter.setImageList(list);
        updateTips();
    }

    /**
     * The add tile: the screen's own picker when it set one, the photo dialog otherwise. A full
     * grid only shows how many pictures fit.
     */
    public void uploadImage(SelectEntryView listener) {
        // A full grid is checked first, so neither picker opens once the maximum is reached.
        if (mImageGridViewAdapter.isMaxCount()) {
            showToast(getString(StringRes2.upload_image_max_count_askdoc_ask, mImageGridViewAdapter.getMaxCount()));
        } else if (listener != null) {
            listener.showSelectEntry();
        } else {
            ChoosePhotoDialogFragment dialog = ChoosePhotoDialogFragment.getNewInstance();
            dialog.setMaxImageCount(mImageGridViewAdapter.getMaxCount());
            dialog.setChooseMultiPhoto(true);
            dialog.setPhotoCompletedCallback(new ChoosePhotoCallback(this));
            dialog.setOnCancelListener(new GridCancelListener(this));
            // Pictures already in the grid are passed in so the dialog knows them.
            dialog.setAleadySelectedUri(mImageGridViewAdapter.getImageLocalPathList());
            showDialog(dialog, CHOOSE_PHOTO_DIALOG_TAG);
        }
    }

    /**
     * One picture was chosen. A picture already in the grid is skipped; with warnSame the user is
     * told so.
     */
    public void onChoosePhotoSusseded(Uri uri, boolean warnSame) {
        if (uri == null) {
            return;
        }
        String path = uri.toString();
        // Duplicates are compared by the URI's string form, the same string stored as the local
        // path.
        if (mImageGridViewAdapter.containsLocalPath(path)) {
            if (warnSame) {
                showToast(StringRes2.start_ask_select_same_picture_error);
            }
            return;
        }
        addAndUploadImage(path);
    }

    /** Several pictures were chosen; those already in the grid are skipped. */
    public void onChoosePhotoSusseded(List<String> paths) {
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            if (!TextUtils.isEmpty(path) && !mImageGridViewAdapter.containsLocalPath(path)
                    && !mImageGridViewAdapter.isMaxCount()) {
                addAndUploadImage(path);
            }
        }
    }

    /** Adds a local picture to the grid and starts its upload. */
    public void addAndUploadImage(String localPath) {
        // The picture joins the grid before its upload starts, so it shows at once in the
        // UPLOADING state.
        ImageObject item = new ImageObject(localPath, true, ImageObject.ImageState.UPLOADING);
        mImageGridViewAdapter.addImagePath(item);
        updateTips();
        // mService stays null until the service connection sets it.
        if (mService != null) {
            mService.upload(item);
        } else {
            mPendingUploads.add(item);
            // Each picture added before the connection posts its own retry. The first run that
            // finds the service sends them all and clears the list, and later runs find it empty.
            mHandler.postDelayed(new PendingUploadRunnable(this), 200L);
        }
    }

    /** Sends the pictures chosen while the service was not yet connected. */
    final void uploadPending() {
        if (mService == null) {
            // This polls every 200 ms until the service is connected or the fragment is removed.
            mHandler.postDelayed(new PendingUploadRunnable(this), 200L);
            return;
        }
        // The loop runs over a copy. A picture the service already knows is refused there, not
        // uploaded twice.
        for (ImageObject item : new ArrayList<ImageObject>(mPendingUploads)) {
            mService.upload(item);
        }
        mPendingUploads.clear();
    }

    public ArrayList<String> getImagePathList() {
        return mImageGridViewAdapter.getImageLocalPathList();
    }

    /** The uploaded URL of every picture, in grid order; pictures not yet uploaded are left out. */
    public ArrayList<String> getRemoteUrlList() {
        ArrayList<String> urls = new ArrayList<String>();
        for (ImageObject item : mImageGridViewAdapter.getImageList()) {
            String url = item.mUrl;
            // Pictures shown by URL carry mUrl. Local ones take their URL from the service once
            // uploaded.
            if (TextUtils.isEmpty(url) && mService != null && item.mLocalPath != null) {
                url = mService.getUploadedUrl(item.mLocalPath);
            }
            if (!TextUtils.isEmpty(url)) {
                urls.add(url);
            }
        }
        return urls;
    }

    /** True when every picture in the grid has its URL. */
    public boolean isAllImageUploaded() {
        // For example, 3 pictures with 2 URLs gives false.
        return getRemoteUrlList().size() >= mImageGridViewAdapter.getImageList().size();
    }

    /**
     * Opens the screen for a new patient with the question in the extras; the first argument is
     * the uploaded picture URLs, or null. Once the patient is saved the question goes on to the
     * patient list (onActivityResult).
     */
    public void toAddPatientActivity(String[] imageUrls, String[] content, boolean askViaPhone, String doctorId,
                                     String askActivityType, boolean isAddComment, String noticeId) {
        // The order must match the casts in onActivityResult. The array is not saved with the
        // instance state, so it is lost if the fragment is recreated.
        mAskWaitingForPatient = new Object[]{imageUrls, content, askViaPhone, doctorId, askActivityType, isAddComment, noticeId};
        NV.or(this, REQCODE_ADD_PATIENT, "me.garsavio.GarsavioIntent.ACTION_PATIENT_PROFILE_NEW",
                "ask_image_urls", imageUrls,
                "ask_content", content,
                "f1", preProblemId(),
                "f6", Boolean.valueOf(askViaPhone),
                "f4", doctorId,
                "ask_activity_type", askActivityType,
                "ask_add_comment", Boolean.valueOf(isAddComment),
                "follow_problem_notice_id", noticeId,
                "ARG_PROFILE_HAS_SELF", Boolean.FALSE,
                "k1", "from_qa");
    }

    /** The question the host screen adds to (a paid question), or null for a new question. */
    private String preProblemId() {
        // Any other host screen gives null.
        return getActivity() instanceof StartAskActivity ? ((StartAskActivity) getActivity()).mPreProblemId : null;
    }

    /** Opens the patient list to choose who the question is for. */
    public void toSelectPatientActivity(String[] imageUrls, String[] content, ArrayList<PatientProfileInfo> patients,
                                        boolean askViaPhone, String doctorId, String askActivityType,
                                        boolean isAddComment, String noticeId) {
        NV.o(getActivity(), PatientManageActivity.class,
                "ask_patient_list", patients,
                "ask_image_urls", imageUrls,
                "ask_content", content,
                "f1", preProblemId(),
                "f6", Boolean.valueOf(askViaPhone),
                "f4", doctorId,
                "ask_activity_type", askActivityType,
                "ask_add_comment", Boolean.valueOf(isAddComment),
                "follow_problem_notice_id", noticeId,
                "k1", "from_qa");
    }

    /**
     * Goes on with the uploaded pictures: to the patient list when there are patients, to the new
     * patient screen otherwise. Pictures still uploading are not waited for.
     */
    public void uploadImageAndToSelectPatientActivity(String[] content, ArrayList<PatientProfileInfo> patients,
                                                      boolean askViaPhone, String doctorId, String askActivityType,
                                                      boolean isAddComment, String noticeId) {
        ArrayList<String> urls = getRemoteUrlList();
        String[] imageUrls = urls.toArray(new String[urls.size()]);
        // A null or empty patient list leads to the new patient screen.
        if (patients == null || patients.isEmpty()) {
            toAddPatientActivity(imageUrls, content, askViaPhone, doctorId, askActivityType, isAddComment, noticeId);
        } else {
            toSelectPatientActivity(imageUrls, content, patients, askViaPhone, doctorId, askActivityType, isAddComment, noticeId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With the patient saved the question goes on to the patient list, which loads the new
        // profile from the server.
        if (requestCode == REQCODE_ADD_PATIENT && resultCode == Activity.RESULT_OK && mAskWaitingForPatient != null) {
            Object[] ask = mAskWaitingForPatient;
            // Clearing the array before use keeps a later result from sending the question again.
            mAskWaitingForPatient = null;
            toSelectPatientActivity((String[]) ask[0], (String[]) ask[1], null, (Boolean) ask[2], (String) ask[3],
                    (String) ask[4], (Boolean) ask[5], (String) ask[6]);
            return;
        }
        // Pictures deleted in the viewer leave the grid and the service.
        if (requestCode == REQCODE_DELETE && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> deleted = data.getStringArrayListExtra("me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_DELETED_IMAGE_URLS");
            if (deleted != null) {
                for (String path : deleted) {
                    // The viewer returns local paths, which are removed from both the grid and the
                    // service.
                    mImageGridViewAdapter.removeLocalPath(path);
                    if (mService != null) {
                        mService.removeUploaderUrl(path);
                    }
                }
            }
            // The grid is notified once, after all removals.
            mImageGridViewAdapter.notifyDataSetChanged();
            updateTips();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Upload progress of one picture, sent by the service to the grid.
     */
    public static final class UploadProgressBean {
        /**
         * The service fills this with the picture's local path, not an uploaded URL.
         */
        private final String mImageUrl;
        private final double mUploadProcess;

        public UploadProgressBean(String imageUrl, double progress) {
            this.mImageUrl = imageUrl;
            this.mUploadProcess = progress;
        }

        public final String getmImageUrl() {
            return mImageUrl;
        }

        public final double getmUploadProcess() {
            return mUploadProcess;
        }
    }
}
