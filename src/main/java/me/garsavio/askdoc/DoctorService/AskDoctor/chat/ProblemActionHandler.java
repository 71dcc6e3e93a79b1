/*
 * Connects a chat screen's event bus to the actions a user can take on a consultation problem.
 * init builds a handler bound to an activity, a share prefix and a bus, then registers it so the
 * bus calls its onEvent methods. A ProblemDetailEvent caches the current detail, and each later
 * ProblemActionEvent is dispatched by action code to navigation, dialogs or network requests that
 * use that cached detail. Long-press, repost and upload-media events open option or confirm
 * dialogs or start uploads, and the package's callback classes report back through mActivity,
 * mEventBus and mProblemDetail.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.chat;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import me.garsavio.G7Annotation.Dialog.ProgressDialogFragment;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.ProblemAssessActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.SuggestionActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.ProblemEvents;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.askmore.AskMoreDialog;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.ProblemRefundOperation;
import me.garsavio.askdoc.DoctorService.HospitalGuide.HospGuideRefundOperation;
import me.garsavio.askdoc.DoctorService.ProblemReview.ProblemReviewActivity;
import me.garsavio.askdoc.DoctorService.ThankDoctor.ThankDoctorActivity;
import me.garsavio.base.adapter.QAEvents;
import me.garsavio.base.adapter.ShowAlertEvent;
import me.garsavio.base.sns.GarsavioShareDialog;
import me.garsavio.common.util.ImageUploader;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.knowledge.search.Level2SearchResultActivity;
import me.garsavio.model.data.ProblemDetail;
import me.garsavio.model.data.ProblemPost;
import me.garsavio.model.network.UploadHelper;
import me.garsavio.model.network.weboperations.CreatePhoneCallUserOperation;
import me.garsavio.model.network.weboperations.GetOperation;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.widget.dialog.CYAlertDialogFragment;
import me.garsavio.widget.dialog.ChoiceDialogFragment;

public final class ProblemActionHandler {
    public static final String TAG_ASKMORE_DIALOG = "TAG_ASKMORE_DIALOG";
    /**
     * These fields are package-private so the callback and listener classes in this package can
     * reach the activity, bus and cached detail directly.
     */
    BaseChatActivity mActivity;
    EventBus mEventBus;
    /**
     * Null until a ProblemDetailEvent arrives, and action events are ignored while it is null. The
     * refund request and its callback read it again when they run, so they see whichever detail
     * arrived last.
     */
    ProblemDetail mProblemDetail;
    /**
     * Text placed in front of the problem title in shared messages.
     */
    private String mSharePrefix;
    public static final String tag = "ProblemExtensions";

    /**
     * Nothing here keeps the new handler except its registration with the bus, so the bus is its
     * only way to receive events. Each call creates and registers another handler, and every
     * registered handler reacts to the same events.
     */
    public static void init(BaseChatActivity activity, String sharePrefix, EventBus eventBus) {
        ProblemActionHandler handler = new ProblemActionHandler();
        handler.mActivity = activity;
        handler.mSharePrefix = sharePrefix;
        handler.mEventBus = eventBus;
        // Registration comes last so that all fields are set before the bus can deliver any event
        // to the handler.
        eventBus.register(handler);
    }

    private void showProgressDialog(String title) {
        new ProgressDialogFragment().setTitle(title).show(
                this.mActivity.getSupportFragmentManager(), ProgressDialogFragment.class.getName());
    }

    private void dismissProgressDialog() {
        DialogFragment f = (DialogFragment) this.mActivity
                .getSupportFragmentManager().findFragmentByTag(
                        ProgressDialogFragment.class.getName());
        if (f != null) {
            try {
                f.dismiss();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the cached detail each time, so later actions always use the most recent problem.
     */
    public final void onEvent(ProblemDetailEvent event) {
        this.mProblemDetail = event.problemDetail;
    }

    /**
     * Dispatches on the integer code in event.type. Nothing happens while no detail is cached, or
     * when the code matches none of the ActionType constants. Refund and Phone pass the event's
     * service type on instead of reading it from the detail; for example, a Phone event built with
     * HospGuide sends the hospital_guide source.
     */
    public final void onEvent(ProblemActionHandler.ProblemActionEvent event) {
        if (this.mProblemDetail != null) {
            if (event.type == ProblemActionHandler.ActionType.Assess) {
                this.assessProblem(this.mProblemDetail);
            } else if (event.type == ProblemActionHandler.ActionType.Analysis) {
                this.analysisProblem(this.mProblemDetail);
            } else if (event.type == ProblemActionHandler.ActionType.ThankDoctor) {
                this.thankDoctor(this.mProblemDetail);
            } else if (event.type == ProblemActionHandler.ActionType.Share) {
                this.shareProblem(this.mProblemDetail);
            } else if (event.type == ProblemActionHandler.ActionType.Refund) {
                this.showRefundDialog(event.serviceType);
            } else if (event.type == ProblemActionHandler.ActionType.SecondOpinion) {
                this.ToSecondOpinion(this.mProblemDetail);
            } else if (event.type == ProblemActionHandler.ActionType.AskMore) {
                this.showAskMoreDialog(this.mProblemDetail, event.mFromMoreBottomBar);
            } else if (event.type == ProblemActionHandler.ActionType.Suggest) {
                this.gotoSuggest(this.mProblemDetail);
            } else if (event.type == ProblemActionHandler.ActionType.Phone) {
                this.gotoPhone(event.serviceType);
            }
        }
    }

    /**
     * Sends a blocking call-creation request for the cached problem's doctor user id and shows the
     * submitting message while it runs. CallOnlineDocCallback then dials the number or shows an
     * error toast.
     */
    private void gotoPhone(ServiceType2 serviceType2) {
        final Context context = this.mActivity.getBaseContext();
        CallOnlineDocCallback callback = new CallOnlineDocCallback(this, context, context);
        // Only HospGuide sends a source value. Every other service type, and null, sends null.
        String fromType = ServiceType2.HospGuide.equals(serviceType2) ? "hospital_guide" : null;
        CreatePhoneCallUserOperation operation = new CreatePhoneCallUserOperation(
                Integer.toString(this.mProblemDetail.getDoctor().mDoctorUserId), fromType, callback);
        this.mActivity.getScheduler().sendBlockOperation(this.mActivity, operation,
                context.getString(AppResourceIds.StringRes2.submitting));
    }

    private void ToSecondOpinion(ProblemDetail detail) {
        NV.or(
                this.mActivity,
                0,
                ProblemReviewActivity.class,
                "f1",
                detail.getProblemId());
    }

    /**
     * Hands the doctor and problem fields to the assessment screen under the keys shown.
     * getDoctor() must return non-null here because mGoodAt is read from it.
     */
    private void assessProblem(ProblemDetail problemDetail) {
        NV.or(
                this.mActivity,
                0,
                ProblemAssessActivity.class,
                "f4",
                problemDetail.getDoctorId(),
                "f1",
                problemDetail.getProblemId(),
                "f5",
                problemDetail.getDoctorName(),
                "g0",
                problemDetail.getDoctorTitle(),
                "g8",
                problemDetail.getDoctorImageUrl(),
                "z13",
                problemDetail.getDoctor().mGoodAt);
    }

    private void analysisProblem(ProblemDetail problemDetail) {
        // A problem title must be present. With a null detail or an empty title, only a toast is
        // shown and the related-results screen is not opened.
        if (problemDetail == null || TextUtils.isEmpty(problemDetail.getProblemTitle())) {
            ToastHelper.getInstance(this.mActivity).showToast("请先描述您的问题，再查看相关问题");
        } else {
            NV.o(
                    this.mActivity,
                    Level2SearchResultActivity.class,
                    "z0",
                    problemDetail.getProblemId(),
                    "z1",
                    "",
                    "z4",
                    "related_content",
                    "k1",
                    Integer.valueOf(10));
        }
    }

    /**
     * An empty doctor id shows a toast and opens nothing. Hospital-guide details open the thank
     * screen with the doctor id only; other details also pass the problem id under f1.
     */
    private void thankDoctor(ProblemDetail problemDetail) {
        if (TextUtils.isEmpty(problemDetail.getDoctorId())) {
            ToastHelper.getInstance(this.mActivity).showToast("你的问题还未收到医生答复，等会再去送吧");
        } else if (problemDetail.isHospGuideDetail()) {
            NV.or(this.mActivity,
                    0,
                    ThankDoctorActivity.class,
                    "f4",
                    problemDetail.getDoctorId());
        } else {
            NV.or(
                    this.mActivity,
                    0,
                    ThankDoctorActivity.class,
                    "f4",
                    problemDetail.getDoctorId(),
                    "f1",
                    problemDetail.getProblemId());
        }
    }

    private void shareProblem(ProblemDetail problemDetail) {
        if (problemDetail != null) {
            String problemTitle = problemDetail.getProblemTitle();
            String shareText = this.mSharePrefix + problemTitle;
            String shareUrl = problemDetail.getShareLink();
            // The detail's own share link is used first. When it is empty, the URL is the
            // problem_share_url resource text with the problem id appended; for example, id 123
            // makes the URL end in 123.
            if (TextUtils.isEmpty(shareUrl)) {
                shareUrl = this.mActivity.getString(AppResourceIds.StringRes2.problem_share_url) + problemDetail.getProblemId();
            }
            // The SMS share sends the text and URL as one string with a space between them. The
            // Weixin session share gets the title, text and URL as separate arguments.
            GarsavioShareDialog shareDialog = new GarsavioShareDialog()
                    .addSMSshare(shareText + " " + shareUrl)
                    .addWeixinSessionShare(problemTitle, shareText, "", shareUrl, null);
            shareDialog.show(this.mActivity.getSupportFragmentManager(), shareDialog.getClass().getName());
        }
    }

    private void showAskMoreDialog(ProblemDetail detail, boolean fromMoreButtonBar) {
        // The tag lookup stops a second ask-more dialog from opening while one is still in the
        // fragment manager, for example when two AskMore events arrive in quick succession.
        if (this.mActivity.getSupportFragmentManager().findFragmentByTag(TAG_ASKMORE_DIALOG) == null) {
            AskMoreDialog dialog = AskMoreDialog.newInstance(detail.getProblemId(), fromMoreButtonBar);
            // The dialog cannot be cancelled by back or an outside touch, and it reports back
            // through the same bus. After it is shown, a ShowAlertEvent(false) is posted and an
            // analytics event is logged, named by whether the request came from the fixed bar or a
            // popup.
            dialog.setCancelable(false);
            dialog.setEventBus(this.mEventBus);
            this.mActivity.showDialog(dialog, TAG_ASKMORE_DIALOG);
            this.mEventBus.post(new ShowAlertEvent(false));
            EventLogger.getInstance(this.mActivity).addEvent(fromMoreButtonBar ? "QAAskManyDoctorsFixedPlay" : "QAAskManyDoctorsPopupPlay");
        }
    }

    private void gotoSuggest(ProblemDetail detail) {
        final String contentArg = "mine_problem";
        NV.o(
                this.mActivity,
                SuggestionActivity.class,
                "k1",
                contentArg,
                "f1",
                detail.getProblemId());
    }

    /**
     * Only asks for confirmation. RefundDialogListener calls refund with this same service type
     * when the confirm button is pressed.
     */
    private void showRefundDialog(final ServiceType2 type) {
        final Context context = this.mActivity.getBaseContext();
        CYAlertDialogFragment fragment = new CYAlertDialogFragment();
        fragment.setTitle(context.getString(AppResourceIds.StringRes2.myproblem_refund_tip_title))
                .setMessage(context.getString(AppResourceIds.StringRes2.myproblem_refund_tip_content))
                .setButtons(context.getString(AppResourceIds.StringRes2.myproblem_refund_ok),
                        context.getString(AppResourceIds.StringRes2.cancel))
                .setOnButtonClickListener(new RefundDialogListener(this, type, fragment));
        fragment.show(this.mActivity.getSupportFragmentManager(), "refund");
    }

    /**
     * HospGuide uses the hospital-guide refund request; every other service type, including the
     * default TextGraph, uses the problem refund request. Both take the cached problem id, run as
     * a blocking operation with the submitting message, and are answered in
     * RefundOperationCallback.
     */
    final void refund(final ServiceType2 type) {
        final BaseChatActivity activity = this.mActivity;
        RefundOperationCallback callback = new RefundOperationCallback(this, activity, type);
        GetOperation operation = !ServiceType2.HospGuide.equals(type) ?
                new ProblemRefundOperation(this.mProblemDetail.getProblemId(), callback) :
                new HospGuideRefundOperation(this.mProblemDetail.getProblemId(), callback);
        activity.getScheduler().sendBlockOperation(
                activity, operation, activity.getString(AppResourceIds.StringRes2.submitting));
    }

    /**
     * Opens a confirmation dialog for the post. ResendDialogListener posts the resend event if the
     * user confirms.
     */
    public final void onEvent(QAEvents.RepostEvent evt) {
        showRepostDialog(evt.post);
    }

    private void showRepostDialog(ProblemPost post) {
        // instanceof is false for null, so a null post opens no dialog.
        if (post instanceof ProblemPost) {
            Context context = this.mActivity.getBaseContext();
            CYAlertDialogFragment fragment = new CYAlertDialogFragment();
            fragment.setTitle(context.getString(AppResourceIds.StringRes2.myproblem_resend))
                    .setMessage(context.getString(AppResourceIds.StringRes2.myproblem_confirm_resend))
                    .setButtons(context.getString(AppResourceIds.StringRes2.myproblem_resend),
                            context.getString(AppResourceIds.StringRes2.cancel));
            fragment.setOnButtonClickListener(new ResendDialogListener(this, post, fragment));
            fragment.show(this.mActivity.getSupportFragmentManager(), "");
        }
    }

    /**
     * onEventMainThread makes the bus deliver this event on the main thread, where the dialog is
     * shown.
     */
    public final void onEventMainThread(ProblemEvents.LongClickPostEvent event) {
        showOptionDialog(this.mActivity, event.post);
    }

    private void showOptionDialog(FragmentActivity activity, ProblemPost post) {
        Context context = activity.getBaseContext();
        ChoiceDialogFragment fragment = new ChoiceDialogFragment();
        // The buttons depend on the post. Text and welcome posts get copy, and removable posts get
        // resend and delete; for example, a non-removable image post gets no buttons, so no dialog
        // is shown.
        if ("text".equals(post.getContentTypeText()) || "welcome".equals(post.getContentTypeText())) {
            fragment.addButton(AppResourceIds.DrawableRes.myproblem_dialog_icon_copy,
                    context.getString(AppResourceIds.StringRes2.myproblem_copy));
        }
        if (post.removable()) {
            fragment.addButton(AppResourceIds.DrawableRes.myproblem_dialog_icon_resend,
                    context.getString(AppResourceIds.StringRes2.myproblem_resend));
            fragment.addButton(AppResourceIds.DrawableRes.myproblem_dialog_icon_delete,
                    context.getString(AppResourceIds.StringRes2.myproblem_delete));
        }
        if (!fragment.getButtonTitles().isEmpty()) {
            PostOptionDialogListener listener = new PostOptionDialogListener(this, fragment, context, post);
            fragment.setOnButtonClickListener(listener);
            fragment.setTitle(context.getString(AppResourceIds.StringRes2.myproblem_msg_operation));
            fragment.show(activity.getSupportFragmentManager(), fragment.getClass().getName());
        }
    }

    /**
     * onEventBackgroundThread makes the bus start the upload off the main thread when the event is
     * posted from it.
     */
    public final void onEventBackgroundThread(UploadMediaEvent event) {
        uploadMedia(event.postToUpload);
    }

    private void uploadMedia(ProblemPost post) {
        // Image posts go through ImageUploader with a one-element URI list and
        // MediaUploadOneCallback. Every other content type goes through UploadHelper as a single
        // UploadParams with MediaUploadReturnCallback. Both paths end by posting an
        // UploadResultEvent for the post.
        if ("image".equals(post.getContentTypeText())) {
            Context context = this.mActivity.getBaseContext();
            MediaUploadOneCallback callback = new MediaUploadOneCallback(this, post);
            ArrayList<Object> uris = new ArrayList<Object>();
            uris.add(post.getMediaURI());
            ImageUploader.upload(context, uris, null, callback, null, true, 49);
        } else {
            MediaUploadReturnCallback callback = new MediaUploadReturnCallback(this, post);
            UploadHelper.UploadParams params = new UploadHelper.UploadParams(post.getMediaURI(), post.getContentTypeText());
            UploadHelper.uploadOneMedia(this.mActivity.getBaseContext(), params, callback);
        }
    }

    /**
     * Called by MediaUploadOneCallback on failure, so image failures produce the same event as
     * failures of other media.
     */
    final void uploadImageFail(ProblemPost post) {
        this.mEventBus.post(new UploadResultEvent(false, post));
    }

    /**
     * Posted on the bus to request an action, with type holding an ActionType code. serviceType
     * defaults to TextGraph and mFromMoreBottomBar to true unless a constructor or the caller
     * changes them.
     */
    public static final class ProblemActionEvent {
        public int type;
        public String fromType;
        public ServiceType2 serviceType = ServiceType2.TextGraph;
        public boolean mFromMoreBottomBar = true;

        public ProblemActionEvent(int type, ServiceType2 serviceType) {
            this.serviceType = serviceType;
            this.type = type;
        }

        public ProblemActionEvent(int type) {
            this.type = type;
        }

        public ProblemActionEvent(int type, String fromType) {
            this.type = type;
            this.fromType = fromType;
        }
    }

    public static final class UploadMediaEvent {
        public ProblemPost postToUpload;

        public UploadMediaEvent(ProblemPost post) {
            this.postToUpload = post;
        }
    }

    /**
     * Posted after every upload attempt, whether it was an image or other media. On success, the
     * post already holds its remote URI.
     */
    public static final class UploadResultEvent {
        public boolean success;
        public ProblemPost post;

        public UploadResultEvent(boolean success, ProblemPost problemPost) {
            this.success = success;
            this.post = problemPost;
        }
    }

    // Action codes carried in ProblemActionEvent.type
    public static final class ActionType {
        public static final int Assess = 0x1;
        public static final int Analysis = 0x2;
        public static final int ThankDoctor = 0x3;
        public static final int Share = 0x4;
        public static final int Refund = 0x5;
        public static final int SecondOpinion = 0x6;
        public static final int AskMore = 0x7;
        public static final int Suggest = 0x8;
        public static final int Phone = 0x9;
        private static final int[] VALUES = new int[]{Assess, Analysis, ThankDoctor, Share,
                Refund, SecondOpinion, AskMore, Suggest, Phone};

        private ActionType() {
        }

        /**
         * Returns a copy, so callers cannot change the shared array.
         */
        public static int[] values() {
            return VALUES.clone();
        }
    }

    /**
     * HospGuide switches the phone and refund requests to their hospital-guide forms. TextGraph is
     * the default, and it is the only type whose refund success opens the refund detail screen.
     */
    public enum ServiceType2 {
        TextGraph, Phone, Video, AddReg, HospGuide
    }
}
