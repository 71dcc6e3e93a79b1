/*
 * Carries out the user actions of a problem-detail screen in response to EventBus events. init
 * builds a helper bound to a ProblemDetailActivity361 and registers it on the bus. The helper then
 * caches the latest ProblemDetail from each ProblemDetailEvent and dispatches each
 * ProblemActionEvent to one private action: assess, analyse, thank, share, refund, second opinion,
 * ask more, suggest, phone or favor. Other events show a repost confirmation, a long-press option
 * menu for a post, or start a media upload on a background thread. Network and dialog replies come
 * back through companion listener classes that read the package-private fields mActivity,
 * mEventBus and mProblemDetail.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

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
import me.garsavio.askdoc.DoctorService.AskDoctor.ProblemFavorManager;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.ProblemDetailActivity361;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.ProblemEvents;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.askmore.AskMoreDialog;
import me.garsavio.askdoc.DoctorService.HospitalGuide.HospGuideRefundOperation;
import me.garsavio.askdoc.DoctorService.PhoneService.PhoneServiceAssessActivity;
import me.garsavio.askdoc.DoctorService.ProblemReview.ProblemReviewActivity;
import me.garsavio.askdoc.DoctorService.ThankDoctor.ThankDoctorActivity;
import me.garsavio.base.adapter.QAEvents;
import me.garsavio.base.adapter.ShowAlertEvent;
import me.garsavio.base.model.ProblemDetail;
import me.garsavio.base.sns.GarsavioShareDialog;
import me.garsavio.base.sns.ShareHelper;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.knowledge.search.Level2SearchResultActivity;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.data.ProblemInfo;
import me.garsavio.model.data.ProblemPost;
import me.garsavio.model.data.ShareInfo;
import me.garsavio.model.network.UploadHelper;
import me.garsavio.model.network.weboperations.CreatePhoneCallUserOperation;
import me.garsavio.model.network.weboperations.GetOperation;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.common.util.ImageUploader;
import me.garsavio.share2.ShareCallback;
import me.garsavio.widget.dialog.CYAlertDialogFragment;
import me.garsavio.widget.dialog.ChoiceDialogFragment;

public final class ProblemActionHelper {

    /**
     * The fragment tag under which the ask-more dialog is shown; showAskMoreDialog checks for it
     * so that only one such dialog exists at a time.
     */
    public static final String TAG_ASKMORE_DIALOG = "TAG_ASKMORE_DIALOG";
    /**
     * Package-private so the companion listeners can reach the activity, the bus and the cached
     * detail directly.
     */
    ProblemDetailActivity361 mActivity;
    EventBus mEventBus;
    private String mSharePrefix;
    private String mShareTitle;
    /**
     * Null until the first ProblemDetailEvent arrives, and while it is null every
     * ProblemActionEvent is dropped.
     */
    ProblemDetail mProblemDetail;
    public static final String tag = "ProblemExtensions";

    /**
     * Uses an empty share title, so shareProblem takes the title from the problem's ShareInfo.
     */
    public static void init(ProblemDetailActivity361 activity, String sharePrefix, EventBus eventBus) {
        init(activity, "", sharePrefix, eventBus);
    }

    /**
     * The new helper is not returned; registering it on eventBus is its only link to the outside,
     * so it can be driven only by events posted to that bus. eventBus must not be null.
     */
    public static void init(ProblemDetailActivity361 activity, String shareTitle, String sharePrefix,
                            EventBus eventBus) {
        ProblemActionHelper problemActionHelper = new ProblemActionHelper();
        problemActionHelper.mActivity = activity;
        problemActionHelper.mSharePrefix = sharePrefix;
        problemActionHelper.mShareTitle = shareTitle;
        problemActionHelper.mEventBus = eventBus;
        eventBus.register(problemActionHelper);
    }

    /**
     * Uses the fragment class name as the tag, which is the same tag dismissProgressDialog looks
     * up.
     */
    private void showProgressDialog(String text) {
        new ProgressDialogFragment().setTitle(text).show(mActivity.getSupportFragmentManager(), ProgressDialogFragment.class.getName());
    }

    private void dismissProgressDialog() {
        DialogFragment dialog = (DialogFragment) mActivity.getSupportFragmentManager().findFragmentByTag(ProgressDialogFragment.class.getName());
        if (dialog != null) {
            // DialogFragment.dismiss commits a fragment transaction, which throws
            // IllegalStateException once the activity has saved its state; that failure is printed
            // rather than allowed to crash the screen.
            try {
                dialog.dismiss();
            } catch (IllegalStateException ise) {
                ise.printStackTrace();
            }
        }
    }

    /**
     * Each event replaces the cache, so a later event with a null detail stops actions again.
     */
    public final void onEvent(ProblemDetailEvent updateEvent) {
        mProblemDetail = updateEvent.problemDetail;
    }

    /**
     * Describes one requested action. Every constructor first sets serviceType to TextGraph and
     * mFromMoreBottomBar to true. Only the (type, serviceType) constructor changes serviceType,
     * and only the (type, fromType) constructor sets fromType, which otherwise stays null.
     */
    public static final class ProblemActionEvent {
        public ActionType type;
        public boolean mFromMoreBottomBar;
        public String fromType;
        public ServiceType2 serviceType;

        public ProblemActionEvent(ActionType type, ServiceType2 serviceType) {
            super();
            this.serviceType = ServiceType2.TextGraph;
            this.mFromMoreBottomBar = true;
            // Overwrites the TextGraph default, so passing null here leaves serviceType null; the
            // null-safe equals checks in gotoPhone and refund then treat it like any type other
            // than HospGuide.
            this.serviceType = serviceType;
            this.type = type;
        }

        public ProblemActionEvent(ActionType type, String fromType) {
            super();
            this.serviceType = ServiceType2.TextGraph;
            this.mFromMoreBottomBar = true;
            this.type = type;
            this.fromType = fromType;
        }

        public ProblemActionEvent(ActionType type) {
            super();
            this.serviceType = ServiceType2.TextGraph;
            this.mFromMoreBottomBar = true;
            this.type = type;
        }
    }

    /**
     * Reads the cached detail once and drops the event if none has arrived. Most actions take that
     * detail; Refund and Phone use the event's serviceType, and AskMore uses mFromMoreBottomBar.
     * For example, new ProblemActionEvent(ActionType.Refund) carries the default TextGraph, so
     * showRefundDialog(TextGraph) runs, and after a successful refund the refund detail screen
     * opens.
     */
    public final void onEvent(ProblemActionEvent problemActionEvent) {
        ProblemDetail detail = mProblemDetail;
        if (detail != null) {
            if (problemActionEvent.type == ActionType.Assess) {
                assessProblem(detail, problemActionEvent.fromType);
            } else if (problemActionEvent.type == ActionType.Analysis) {
                analysisProblem(detail);
            } else if (problemActionEvent.type == ActionType.ThankDoctor) {
                thankDoctor(detail, problemActionEvent.fromType);
            } else if (problemActionEvent.type == ActionType.Share) {
                shareProblem(detail);
            } else if (problemActionEvent.type == ActionType.Refund) {
                showRefundDialog(problemActionEvent.serviceType);
            } else if (problemActionEvent.type == ActionType.SecondOpinion) {
                ToSecondOpinion(detail);
            } else if (problemActionEvent.type == ActionType.AskMore) {
                showAskMoreDialog(detail, problemActionEvent.mFromMoreBottomBar);
            } else if (problemActionEvent.type == ActionType.Suggest) {
                gotoSuggest(detail);
            } else if (problemActionEvent.type == ActionType.Phone) {
                gotoPhone(problemActionEvent.serviceType);
            } else if (problemActionEvent.type == ActionType.UnFavor) {
                // mProblemDetail here is the same object as detail, which was checked non-null
                // above.
                favorProblem(mProblemDetail.getProblemId(), false);
            } else if (problemActionEvent.type == ActionType.Favor) {
                favorProblem(mProblemDetail.getProblemId(), true);
            }
        }
    }

    /**
     * Sends the request through ProblemFavorManager; FavorResultCallback later reports the result
     * and posts the change on this helper's bus.
     */
    private void favorProblem(String problemId, boolean favor) {
        ProblemFavorManager.getInstance(GarsavioApp.getAppContext()).
                favor(problemId, favor, new FavorResultCallback(this, favor, problemId), mActivity);
    }

    /**
     * Sends a blocking call-doctor request that shows the "submitting" text while it runs. Its
     * reply goes to CallDoctorOperationListener, which gets the activity's base context as both of
     * its contexts. fromType is "hospital_guide" only for HospGuide and null for every other type,
     * including null. No request is sent when the detail has no doctor.
     */
    private void gotoPhone(ServiceType2 serviceType) {
        Context applicationContext = mActivity.getBaseContext();
        CallDoctorOperationListener callDoctorOperationListener = new CallDoctorOperationListener(this, applicationContext, applicationContext);
        String fromType = null;
        if (ServiceType2.HospGuide.equals(serviceType)) {
            fromType = "hospital_guide";
        }
        if (mProblemDetail.getDoctor() != null) {
            CreatePhoneCallUserOperation callUserOperation = new CreatePhoneCallUserOperation(
                    mProblemDetail.getDoctor().mDoctorId, fromType, callDoctorOperationListener
            );
            mActivity.getScheduler().sendBlockOperation(mActivity, callUserOperation,
                    applicationContext.getString(AppResourceIds.StringRes2.submitting));
        }
    }

    /**
     * Logs the click, then passes ProblemReviewActivity, 0 and the problem id to NV.or.
     */
    private void ToSecondOpinion(ProblemDetail detail) {
        EventLogger.getInstance(mActivity).addEvent("QASecondPlanClick");
        NV.or(mActivity, 0, ProblemReviewActivity.class,
                new Object[]{"f1", detail.getProblemId()});
    }

    /**
     * A problem whose ProblemInfo service type is exactly "inquiry" logs an event and goes to
     * PhoneServiceAssessActivity with the phone id as an extra entry. Every other case, including
     * a missing ProblemInfo, goes to ProblemAssessActivity. Both branches read the doctor's title
     * and specialties, so the detail must have a doctor. fromType may be null.
     */
    private void assessProblem(ProblemDetail detail, String fromType) {
        ProblemInfo problemInfo = detail.getProblemInfo();
        if (problemInfo != null && !TextUtils.isEmpty(problemInfo.mServiceType)
                && problemInfo.mServiceType.equals("inquiry")) {
            EventLogger.getInstance(GarsavioApp.getAppContext()).addEvent("InquiryAssessShow",
                    "from_type", "inquiry_summary");
            NV.or(mActivity, 0, PhoneServiceAssessActivity.class,
                    new String[]{"f4", detail.getDoctorId(), "f1", detail.getProblemId(),
                            "z0", detail.getPhoneId(), "f5", detail.getDoctorName(), "g0",
                            detail.getDoctor().mTitle, "g8", detail.getDoctorImageUrl(),
                            "z13", detail.getDoctor().mGoodAt, "k1", fromType});
        } else {
            NV.or(mActivity, 0, ProblemAssessActivity.class,
                    new String[]{"f4", detail.getDoctorId(), "f1", detail.getProblemId(),
                            "f5", detail.getDoctorName(), "g0", detail.getDoctor().mTitle, "g8",
                            detail.getDoctorImageUrl(), "z13", detail.getDoctor().mGoodAt, "k1",
                            fromType});
        }
    }

    private void analysisProblem(ProblemDetail detail) {
        // An empty problem shows a fixed toast instead; otherwise the problem id, an empty value,
        // "related_content" and the Integer 10 are passed to NV.o together with
        // Level2SearchResultActivity.
        if (detail != null && !detail.isEmptyProblem()) {
            NV.o(mActivity, Level2SearchResultActivity.class,
                    new Object[]{"z0", detail.getProblemId(), "z1","", "z4",
                            "related_content", "k1", Integer.valueOf(10)});
        } else {
            ToastHelper.getInstance(mActivity).showToast("请先描述您的问题，再查看相关问题");
        }
    }

    private void thankDoctor(ProblemDetail detail, String fromType) {
        // A problem with no doctor id gets a fixed toast. Otherwise a hospital-guide detail sends
        // only the doctor id and fromType, while any other detail also sends the problem id under
        // "f1".
        if (TextUtils.isEmpty(detail.getDoctorId())) {
            ToastHelper.getInstance(mActivity).showToast("你的问题还未收到医生答复，等会再去送吧");
        } else {
            if (detail.isHospGuideDetail()) {
                NV.or(mActivity, 0, ThankDoctorActivity.class,
                        new Object[]{"f4", detail.getDoctorId(), "k1", fromType});
            } else {
                NV.or(mActivity, 0, ThankDoctorActivity.class,
                        new Object[]{"f4", detail.getDoctorId(), "k1", fromType, "f1",
                                detail.getProblemId()});
            }
        }
    }

    /**
     * Does nothing without ProblemInfo or ShareInfo. The title prefers mShareTitle, the
     * description falls back to the title, and the link falls back to the problem_share_url string
     * plus the problem id. For example, with mShareTitle "", ShareInfo title "T", an empty
     * description and an empty link, the SMS text is "T: T " followed by that fallback URL. WeChat
     * gets the title, mSharePrefix plus the description, the logo string and the URL, with a null
     * callback.
     */
    private void shareProblem(ProblemDetail detail) {
        if (detail != null && detail.getProblemInfo() != null) {
            ShareInfo shareInfo = detail.getProblemInfo().mShareInfo;
            if (shareInfo != null) {
                ShareCallback textToShare = null;
                String title = TextUtils.isEmpty(mShareTitle) ? shareInfo.mTitle : mShareTitle;
                String desc = TextUtils.isEmpty(shareInfo.mDesc) ? title : shareInfo.mDesc;
                String url = shareInfo.mLink;
                if (TextUtils.isEmpty(url)) {
                    url = mActivity.getString(AppResourceIds.StringRes2.problem_share_url) + detail.getProblemId();
                }
                GarsavioShareDialog share = new GarsavioShareDialog()
                        .addSMSshare(title + ": " + desc + " " + url)
                        .addWeixinSessionShare(title, mSharePrefix + desc, mActivity.getResources().getString(AppResourceIds.StringRes2.share_weixin_logo), url, textToShare);
                share.setSourcePage(ShareHelper.SourcePage.recommend_problem);
                share.show(mActivity.getSupportFragmentManager(), share.getClass().getName());
            }
        }
    }

    /**
     * The tag check stops a second ask-more dialog while one is already in the fragment manager.
     * The dialog cannot be cancelled and gets this helper's bus. A ShowAlertEvent(false) is then
     * posted, and the logged event name depends on whether the request came from the bottom bar.
     */
    private void showAskMoreDialog(ProblemDetail detail, boolean fromBottomBar) {
        if (mActivity.getSupportFragmentManager().findFragmentByTag(TAG_ASKMORE_DIALOG) == null) {
            AskMoreDialog askMoreDialog = AskMoreDialog.newInstance(detail.getProblemId(), fromBottomBar);
            askMoreDialog.setCancelable(false);
            askMoreDialog.setEventBus(mEventBus);
            mActivity.showDialog(askMoreDialog, TAG_ASKMORE_DIALOG);
            mEventBus.post(new ShowAlertEvent(false));
            EventLogger.getInstance(mActivity).addEvent(fromBottomBar ? "QAAskManyDoctorsFixedPlay" : "QAAskManyDoctorsPopupPlay");
        }
    }

    private void gotoSuggest(ProblemDetail detail) {
        // Passes SuggestionActivity, the fixed source "mine_problem" and the problem id to NV.o.
        NV.o(mActivity, SuggestionActivity.class,
                new String[]{"k1", "mine_problem", "f1", detail.getProblemId()});
    }

    public static final class ProblemSuccessEvent {
        public ProblemPost post;
        public boolean success;

        public ProblemSuccessEvent(boolean success, ProblemPost post) {
            super();
            this.success = success;
            this.post = post;
        }
    }

    /**
     * Shows a refund confirmation dialog tagged "refund". RefundDialogClickListener2 calls
     * refund(type) when the button index is 1 and dismisses the dialog when it is 0.
     */
    private void showRefundDialog(ServiceType2 type) {
        Context applicationContext = mActivity.getBaseContext();
        CYAlertDialogFragment dialog = new CYAlertDialogFragment();
        dialog.setTitle(applicationContext.getString(AppResourceIds.StringRes2.myproblem_refund_tip_title))
                .setMessage(applicationContext.getString(AppResourceIds.StringRes2.myproblem_refund_tip_content))
                .setButtons(applicationContext.getString(AppResourceIds.StringRes2.myproblem_refund_ok),
                        applicationContext.getString(AppResourceIds.StringRes2.cancel))
                .setOnButtonClickListener(new RefundDialogClickListener2(this, type, dialog));
        dialog.show(mActivity.getSupportFragmentManager(), "refund");
    }

    /**
     * HospGuide uses HospGuideRefundOperation, and every other type, including null, uses
     * ProblemRefundOperation. Both take the cached problem id, so mProblemDetail must be non-null.
     * The request blocks while it shows the "submitting" text, and RefundOperationListener handles
     * its success.
     */
    final void refund(ServiceType2 serviceType) {
        RefundOperationListener refundOperationListener = new RefundOperationListener(this, mActivity, serviceType);
        GetOperation refundOperation;
        if (ServiceType2.HospGuide.equals(serviceType)) {
            refundOperation = new HospGuideRefundOperation(mProblemDetail.getProblemId(), refundOperationListener);
        } else {
            refundOperation = new ProblemRefundOperation(mProblemDetail.getProblemId(), refundOperationListener);
        }
        mActivity.getScheduler().sendBlockOperation(mActivity, refundOperation,
                mActivity.getString(AppResourceIds.StringRes2.submitting));
    }

    public static final class UploadMediaEvent {
        public ProblemPost postToUpload;

        public UploadMediaEvent(ProblemPost post) {
            super();
            postToUpload = post;
        }
    }

    /**
     * Each repost event opens a confirmation dialog; ProblemResendClickListener handles the button
     * chosen.
     */
    public final void onEvent(QAEvents.RepostEvent repostEvent) {
        showRepostDialog(repostEvent.post);
    }

    private void showRepostDialog(ProblemPost post) {
        // post is already typed ProblemPost, so this check only filters out null.
        if (post instanceof ProblemPost) {
            Context applicationContext = mActivity.getBaseContext();
            CYAlertDialogFragment dialog = new CYAlertDialogFragment();
            dialog.setTitle(applicationContext.getString(AppResourceIds.StringRes2.myproblem_resend))
                    .setMessage(applicationContext.getString(AppResourceIds.StringRes2.myproblem_confirm_resend))
                    .setButtons(applicationContext.getString(AppResourceIds.StringRes2.myproblem_resend),
                            applicationContext.getString(AppResourceIds.StringRes2.cancel));
            dialog.setOnButtonClickListener(new ProblemResendClickListener(this, post, dialog));
            dialog.show(mActivity.getSupportFragmentManager(), "");
        }
    }

    /**
     * With greenrobot EventBus, the onEventMainThread name makes the bus deliver this on the main
     * thread, which showing a dialog requires.
     */
    public final void onEventMainThread(ProblemEvents.LongClickPostEvent longClickPostEvent) {
        showOptionDialog(mActivity, longClickPostEvent.post);
    }

    /**
     * Adds copy for "text" and "welcome" posts, then resend and delete for removable posts, in
     * that order. When no button was added, no dialog is shown; for example, an image post that is
     * not removable shows nothing. ProblemActionClickListener receives the dialog, the context and
     * the post so it can act on the chosen button.
     */
    private void showOptionDialog(FragmentActivity activity, ProblemPost post) {
        Context applicationContext = activity.getBaseContext();
        ChoiceDialogFragment dialog = new ChoiceDialogFragment();
        if ("text".equals(post.getContentTypeText()) || "welcome".equals(post.getContentTypeText())) {
            dialog.addButton(AppResourceIds.DrawableIds.myproblem_dialog_icon_copy,
                    applicationContext.getString(AppResourceIds.StringRes2.myproblem_copy));
        }
        if (post.removable()) {
            dialog.addButton(AppResourceIds.DrawableIds.myproblem_dialog_icon_resend,
                    applicationContext.getString(AppResourceIds.StringRes2.myproblem_resend));
            dialog.addButton(AppResourceIds.DrawableIds.myproblem_dialog_icon_delete,
                    applicationContext.getString(AppResourceIds.StringRes2.myproblem_delete));
        }
        if (!dialog.getButtonTitles().isEmpty()) {
            dialog.setOnButtonClickListener(new ProblemActionClickListener(this, dialog, applicationContext, post));
            dialog.setTitle(applicationContext.getString(AppResourceIds.StringRes2.myproblem_msg_operation));
            dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getName());
        }
    }

    /**
     * With greenrobot EventBus, the onEventBackgroundThread name makes the bus deliver this off
     * the main thread, so the upload does not run on the UI thread.
     */
    public final void onEventBackgroundThread(UploadMediaEvent uploadMediaEvent) {
        uploadMedia(uploadMediaEvent.postToUpload);
    }

    private void uploadMedia(ProblemPost post) {
        // An "image" post goes through ImageUploader as a one-item list with
        // ProblemUploadListener. Any other content type goes through UploadHelper with its type
        // text and ProblemUploadCallback. Both listeners get this helper and the post.
        if ("image".equals(post.getContentTypeText())) {
            Context applicationContext = mActivity.getBaseContext();
            ProblemUploadListener problemUploadListener = new ProblemUploadListener(this, post);
            ArrayList<Object> imageUri_List = new ArrayList<>();
            imageUri_List.add(post.getMediaURI());
            ImageUploader.upload(applicationContext, imageUri_List, null, problemUploadListener, null, true, 49);
        } else {
            ProblemUploadCallback problemUploadCallback = new ProblemUploadCallback(this, post);
            UploadHelper.UploadParams uploadParams = new UploadHelper.UploadParams(post.getMediaURI(), post.getContentTypeText());
            UploadHelper.uploadOneMedia(mActivity.getBaseContext(), uploadParams, problemUploadCallback);
        }
    }

    /**
     * Each constant has its own branch in onEvent(ProblemActionEvent).
     */
    public enum ActionType {
        Assess,
        Analysis,
        ThankDoctor,
        Share,
        Refund,
        SecondOpinion,
        AskMore,
        Suggest,
        Phone,
        Favor,
        UnFavor,
    }

    /**
     * Among the shown code, HospGuide changes the phone request's fromType and the refund
     * operation used, and TextGraph decides whether a successful refund opens the refund detail
     * screen; the other constants act like any type that is not one of those.
     */
    public enum ServiceType2 {
        TextGraph,
        Phone,
        Video,
        AddReg,
        HospGuide,
    }
}
