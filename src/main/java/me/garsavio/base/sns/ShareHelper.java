/*
 * Carries out a share for a ShareEntry. It shows a cancelable progress dialog, wraps the entry's
 * callback in ShareDialogCallback, and dispatches on the share type to a ShareUtils method. Types
 * 5 and 6 go through _processQQShareParams, which fills a default image. When there is no page
 * link and the image is a local file, it uploads the file first, and ShareUploadCallback resumes
 * through _shareToQQ. The source page set by setSourcePage is read only by sendCountly, which
 * ShareDialogCallback calls after a successful share.
 */
package me.garsavio.base.sns;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import java.io.File;

import me.garsavio.base.AppResources;
import me.garsavio.base.dialog.ProgressDialogFragment;
import me.garsavio.common.util.ImageUploader;
import me.garsavio.cyutil.garsavio.UrlUtil;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.share.ShareUtils;
import me.garsavio.share2.ShareCallback;

public final class ShareHelper {

    public static final class SourcePage {
        public static final int recommend_app = 1;
        public static final int recommend_news = 2;
        public static final int recommend_doctor = 3;
        public static final int recommend_live = 4;
        public static final int recommend_problem = 5;
        public static final int doc_topic = 6;

        private static final int[] VALUES = {recommend_app, recommend_news, recommend_doctor,
                recommend_live, recommend_problem, doc_topic};

        private SourcePage(final String s, final int n) {
        }

        /**
         * Returns a copy so callers cannot change the shared VALUES array.
         */
        public static int[] values() {
            return VALUES.clone();
        }
    }

    private int mSourcePage;


    public ShareHelper() {
        // 0 matches no SourcePage constant, so sendCountly logs an empty from_type until
        // setSourcePage is called.
        mSourcePage = 0;
    }

    public final void setSourcePage(int sourcePage) {
        mSourcePage = sourcePage;
    }

    public final void share(final FragmentActivity activity, final ShareEntry entry) {
        // A null activity or entry returns quietly, before any dialog is shown.
        if (activity == null || entry == null) return;

        final ProgressDialogFragment progressFragment = new ProgressDialogFragment().setDissmissOnPause(true);
        progressFragment.setTitle("正在分享中");
        progressFragment.setCancelable(true);

        // A freshly constructed fragment normally has no Dialog yet, so the setCancelable call on
        // the fragment is what takes effect.
        if (progressFragment.getDialog() != null) {
            progressFragment.getDialog().setCancelable(true);
        }

        final ShareCallback shareCallback = entry.getShareCallback();
        final ShareDialogCallback dialogCallback = new ShareDialogCallback(this, progressFragment, activity, shareCallback);
        // The dialog is shown before dispatch for every type. For type 4 and unknown types,
        // dialogCallback is not passed on, so neither the entry's callback nor sendCountly is
        // reached from here.
        progressFragment.show(activity.getSupportFragmentManager(), "");

        int type = entry.getShareType();
        switch (type) {
            case 4:
                ShareUtils.shareToSMS(activity, entry.getContent(), "");
                break;

            case 1:
                ShareUtils.shareToWeibo(activity, entry.getImgUrl(), entry.getContent(), entry.getPageUrl(), dialogCallback);
                break;

            case 2:
                // Only the two Weixin branches pass the page URL through UrlUtil.replace; the
                // others pass it unchanged.
                ShareUtils.shareToWeixin(activity, entry.getTitle(), entry.getImgUrl(), entry.getContent(), UrlUtil.replace(entry.getPageUrl()), dialogCallback);
                break;

            case 3:
                ShareUtils.shareToWeixinFriends(activity, entry.getTitle(), entry.getImgUrl(), entry.getContent(), UrlUtil.replace(entry.getPageUrl()), dialogCallback);
                break;

            case 5:
            case 6:
                _processQQShareParams(activity, type, entry, dialogCallback);
                break;
            default:
                break;
        }
    }

    /**
     * Maps mSourcePage to its event label. An unmatched value, such as the initial 0, leaves the
     * label as "".
     */
    final void sendCountly(final Context context) {
        final Context appContext = context.getApplicationContext();
        String type = "";
        switch (this.mSourcePage) {
            case SourcePage.recommend_app:
                type = "recommend_app";
                break;

            case SourcePage.recommend_news:
                type = "recommend_news";
                break;

            case SourcePage.recommend_doctor:
                type = "recommend_doctor";
                break;

            case SourcePage.recommend_live:
                type = "recommend_live";
                break;

            case SourcePage.recommend_problem:
                type = "recommend_problem";
                break;

            case SourcePage.doc_topic:
                type = "doc_topic";
                break;
            default:
                break;
        }

        EventLogger.getInstance(appContext).addEvent("ShareSuccessShow", "from_type", type);
    }

    private void _processQQShareParams(final FragmentActivity activity, final int type, final ShareEntry entry, final ShareCallback callback) {
        if (TextUtils.isEmpty(entry.getImgUrl())) {
            // An empty image is replaced by the app's default share image string resource.
            entry.setImgUrl(activity.getString(AppResources.StringRes.default_app_share_image));
        }

        if (TextUtils.isEmpty(entry.getPageUrl())) {
            // imgUrl was just filled above, so this throws only when the default image resource
            // string is itself empty.
            if (TextUtils.isEmpty(entry.getImgUrl())) {
                throw new IllegalArgumentException("不能既没有分享图片又没有分享链接");
            }

            // A non-empty imgUrl that names an existing file is treated as a local image. It is
            // uploaded, and the share continues asynchronously in ShareUploadCallback. The return
            // stops the share from running twice.
            File imgFile = new File(entry.getImgUrl());
            if (imgFile.exists()) {
                ImageUploader.uploadOneSimple(activity.getApplicationContext(), entry.getImgUrl(),
                        this.getUploadFinishListener(activity, type, entry, callback));
                return;
            }

            // If imgUrl names no local file, it is treated as a remote image address and also used
            // as the page link.
            entry.setPageUrl(entry.getImgUrl());
        }

        this._shareToQQ(activity, type, entry, callback);
    }

    /**
     * Package-private so ShareUploadCallback can call it after an upload. Type 6 goes to
     * shareToQzone and 5 to shareToQQFriends; any other type throws.
     */
    final void _shareToQQ(final Activity activity, final int type, final ShareEntry entry, final ShareCallback callback) {
        if (type == 6) {
            ShareUtils.shareToQzone(activity, entry.getTitle(), entry.getImgUrl(), entry.getContent(), entry.getPageUrl(), callback);
        } else if (type == 5) {
            ShareUtils.shareToQQFriends(activity, entry.getTitle(), entry.getImgUrl(), entry.getContent(), entry.getPageUrl(), callback);
        } else {
            throw new IllegalArgumentException("仅限于QQ分享使用");
        }
    }

    private ImageUploader.UploadListener getUploadFinishListener(final FragmentActivity activity, final int type, final ShareEntry entry, final ShareCallback callback) {
        return new ShareUploadCallback(this, entry, activity, type, callback);
    }
}
