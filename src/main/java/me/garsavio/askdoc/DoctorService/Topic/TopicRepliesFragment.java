/*
 * Displays one doctor topic as a paged reply list whose header shows the topic body, the doctor
 * card and the follow and support controls. getListAdapter inflates that header into mHeaderView,
 * getLoadDataWebOperation requests comment pages, and setTopicDetail fills the header from a
 * TopicRepliesDetail before handing the doctor part to refreshDocDetailHeader.
 * refreshDocDetailHeader also records the doctor id, name and price flag that processUrl later
 * reads when deciding where a tapped web link goes. Follow and support changes are sent as network
 * operations whose callbacks receive this fragment, and setFollowStatus and updateSupportDetail
 * redraw the matching header views.
 */
package me.garsavio.askdoc.DoctorService.Topic;

import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Pattern;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.Topic.Data.TopicRepliesDetail;
import me.garsavio.askdoc.DoctorService.Topic.Data.TopicReply;
import me.garsavio.askdoc.DoctorService.Topic.ViewHolder.TopicRepliesViewHolder;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.base.emoji.TextFormatUtils;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.base.image.WebImageView;
import me.garsavio.base.utils.WebViewUtils;
import me.garsavio.cyutil.os.DeviceInfo;
import me.garsavio.docservice.model.doctor.follow.DoctorFollowRequest;
import me.garsavio.docservice.model.doctor.topic.TopicDetail;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.g7network.HttpMethod;
import me.garsavio.imageviewer.ImageViewPagerActivity;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.OperationRunner;
import me.garsavio.model.network.weboperations.GenericJsonOperation;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.widget.widget.HTML5WebView2;

public class TopicRepliesFragment extends RemoteDataList2Fragment {

    /**
     * TopicRepliesFragment$$Processor fills this from the topic_id argument. It is formatted into
     * the comments URL, so a null id would appear there as the text null.
     */
    @IntentArgs(key = "topic_id")
    protected String mTopicId;

    /**
     * Package-visible doctor id, set by refreshDocDetailHeader from the topic's clinic doctor and
     * left null while no doctor card has been shown.
     */
    String mDoctorId;

    private String mDoctorName;

    /**
     * True only when the doctor's price is above zero. processUrl uses it to let a buy_graph link
     * through or to show the unsupported toast instead.
     */
    private boolean mGraphOpen;

    /**
     * The single header row, assigned only in getListAdapter. setTopicDetail, setFollowStatus and
     * updateSupportDetail use it without a null check, so they require the adapter to have been
     * built first.
     */
    private View mHeaderView;

    TopicRepliesEventListener mTopicRepliesEventListener;

    /**
     * Reply body of the support endpoint. The JSON key supported fills mIsSupported and
     * support_num fills mSupportNum, which stay false and 0 until parsed.
     */
    public static class SupportData extends JSONableObject {
        @JSONDict(key = "supported")
        public boolean mIsSupported = false;

        @JSONDict(key = "support_num")
        int mSupportNum = 0;
    }

    // 当前点赞的状态
    SupportData mSupportDetail;

    /**
     * Created in onViewCreated and used by toggleDoctorFollowStatus, so a follow request needs the
     * view to exist. Support requests use the inherited getScheduler() instead.
     */
    private OperationRunner mScheduler;

    public TopicRepliesFragment() {
        // Starts with a not-supported, zero-count state so mSupportDetail is non-null before any
        // server reply.
        mSupportDetail = new SupportData();
    }

    public void setTopicRepliesEventListener(TopicRepliesEventListener topicRepliesEventListener) {
        this.mTopicRepliesEventListener = topicRepliesEventListener;
    }

    /**
     * Optional. When set, setTopicDetail passes it the topic's clinic doctor, which may be null.
     */
    private TopicRepliesActivity.RefreshDoctorCallBack mRefreshDoctorCallBack;

    public void setRefreshDoctorCallBack(TopicRepliesActivity.RefreshDoctorCallBack refreshDoctorCallBack) {
        this.mRefreshDoctorCallBack = refreshDoctorCallBack;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Only a TopicRepliesActivity host gets to set up its UI on this fragment's root view;
        // other hosts skip this step.
        if (getActivity() != null && getActivity() instanceof TopicRepliesActivity){
            ((TopicRepliesActivity) getActivity()).setupUI(v);
        }

        mScheduler = new OperationRunner(getAppContext());

        // Uses the A8 colour as the divider drawable, with the height given as 0.5 dp and
        // converted to pixels for this device.
        getListView().setDivider(getResources().getDrawable(AppResourceIds.ColorIds.A8));
        getListView().setDividerHeight(DeviceInfo.dip2px(getContext(), 0.5f));
    }

    /**
     * Fills the header from repliesDetail.topic in this order: title, date, body as a web page or
     * as text with an optional image, share button, doctor callback, description line, then the
     * doctor card. Throws if the adapter, and so mHeaderView, does not exist yet.
     */
    public void setTopicDetail(TopicRepliesDetail repliesDetail) {

        TopicDetail topicDetail = repliesDetail.topic;
        TextView tvTitle = (TextView) mHeaderView.findViewById(AppResourceIds.IdRes2.topic_tv_title);
        if (!TextUtils.isEmpty(topicDetail.mTitle)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(topicDetail.mTitle);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        TextView tvTime = (TextView) mHeaderView.findViewById(AppResourceIds.IdRes2.topic_tv_time_and_name);
        tvTime.setText(topicDetail.getCreatedDate());

        TextView topicContent = (TextView) mHeaderView.findViewById(AppResourceIds.IdRes2.topic_textview_content);
        WebImageView imageView = (WebImageView) mHeaderView.findViewById(AppResourceIds.IdRes2.topic_imageview);

        HTML5WebView2 webView = (HTML5WebView2) mHeaderView.findViewById(AppResourceIds.IdRes2.topic_webview);

        // 内容类型为 2 时以网页形式展示
        if (topicDetail.mContentType == 2) {
            topicContent.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            // Exposes this fragment to page scripts as jsInterface. The methods marked
            // @JavascriptInterface, here onImageClick, are what the page can call.
            WebViewUtils.initWebviewSetting(webView.getSettings());
            webView.addJavascriptInterface(TopicRepliesFragment.this, "jsInterface");
            // Only devices below KitKat get the text zoom lowered to 35 percent.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                webView.getSettings().setTextZoom(35);
            }
            webView.setWebViewClient(new RepliesWebViewClient(this));
            // The HTML is wrapped in the topic template at the topic font size. With a null base
            // URL, relative links in the content have no page address to resolve against.
            webView.loadDataWithBaseURL(null, WebViewUtils.getHtmlTemplateContent(GarsavioApp.getAppContext(), topicDetail.mHtmlContent,
                    WebViewUtils.WEB_TEMPLETE_TOPIC_FONT_SIZE), "text/html", "UTF-8", null);
        } else {
            webView.setVisibility(View.GONE);
            topicContent.setVisibility(View.VISIBLE);
            topicContent.setText(topicDetail.getContent());
            // 显示图片
            if (TextUtils.isEmpty(topicDetail.getImageUrl())) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageURL(topicDetail.getImageUrl(), getAppContext());
                // Tapping the single image hands the whole topic to ImagePreviewClickListener.
                imageView.setOnClickListener(new ImagePreviewClickListener(this, topicDetail));
            }
        }

        getGarsavioActionBar().setNaviImgBtnWithoutBackground(AppResourceIds.DrawableIds.share_icon,
                new ShareClickListener(this, topicDetail));

        if (mRefreshDoctorCallBack != null) {
            mRefreshDoctorCallBack.refreshDoctor(topicDetail.getClinicDoctor());
        }


        // Builds "<topic_description> <description>" and makes only the second string clickable.
        // For example, a 5-character prefix plus the space gives start 6, and end is 6 plus the
        // length of the second string.
        TextView tvDescription = (TextView) mHeaderView.findViewById(AppResourceIds.IdRes2.description);
        StringBuilder sb = new StringBuilder();
        sb.append(getString(AppResourceIds.StringRes2.topic_description)).append(" ");
        int actionPosStart = sb.length();
        sb.append(getString(AppResourceIds.StringRes2.description));
        int actionPosEnd = sb.length();

        SpannableString spannableString = new SpannableString(sb.toString());
        spannableString.setSpan(new DescriptionClickSpan(this), actionPosStart, actionPosEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDescription.setText(spannableString);
        // LinkMovementMethod routes taps to the span, and the transparent highlight removes the
        // coloured pressed background that would otherwise be drawn.
        tvDescription.setMovementMethod(LinkMovementMethod.getInstance());
        tvDescription.setHighlightColor(Color.TRANSPARENT);

        refreshDocDetailHeader(repliesDetail);
    }


    // 在帖子详情中对跳转网页逻辑进行扩展
    final boolean processUrl(WebView view, String url) {
        // Each path is matched with find, so it may appear anywhere in the URL, including the
        // query. Checks run in order, each doctor_id check falls through when the id is empty, and
        // every path returns true.
        if (Pattern.compile("/webapp/thank_doctor").matcher(url).find()) {
            Uri uri = Uri.parse(url);
            String doctorId = uri.getQueryParameter("doctor_id");
            if (!TextUtils.isEmpty(doctorId)) {
                 NV.o(
            this,
            "me.garsavio.GarsavioIntent.ACTION_THANK_DOCTOR",        "f4",
                        doctorId,
                        "thank_doc_is_pay",
                        Boolean.valueOf(true));
                return true;
            }
        }

        // With mGraphOpen false, any buy_graph link only shows a toast. With it true but no
        // doctor_id, the link falls through, skips the graph check because buy_graph does not
        // contain /webapp/doctor/graph, and reaches the generic web page.
        if (Pattern.compile("/webapp/doctor/buy_graph").matcher(url).find()) {
            if (mGraphOpen) {
                Uri uri = Uri.parse(url);
                String doctorId = uri.getQueryParameter("doctor_id");
                if (!TextUtils.isEmpty(doctorId)) {
                    NV.o(
            this,
            "me.garsavio.GarsavioIntent.ACTION_DOCTOR_BUY_SERVICE",    "f4",
                            doctorId,
                            "arg_service_type",
                            "graph",
                            "f5", mDoctorName);
                    return true;
                }
            } else {
                showToast(AppResourceIds.StringRes2.doctor_home_text_unsupported);
                return true;
            }
        }
        if (Pattern.compile("/webapp/doctor/graph").matcher(url).find()) {
            Uri uri = Uri.parse(url);
            String doctorId = uri.getQueryParameter("doctor_id");
            if (!TextUtils.isEmpty(doctorId)) {
            	NV.o(
            this,
            "me.garsavio.GarsavioIntent.ACTION_VIEW_DOCTOR_HOME",      "arg_service_type",
                        "graph",
                        "f4",
                        doctorId,
                        "z4",
                        Boolean.valueOf(true));
                return true;
            }
        }

        // Whatever is not consumed above is handed to NV.o with CommonWebViewActivity40, the URL
        // under z5 and ARG_AUTO_SET_TITLE set to true. The context here is getContext(), not the
        // fragment.
        NV.o(
        getContext(),
        CommonWebViewActivity40.class,
            "z5",
            url,
            "ARG_AUTO_SET_TITLE",
            Boolean.valueOf(true));
        return true;
    }

    /**
     * Sets an onclick attribute calling onImageClick(this) on every img present when the script
     * runs. That name is a page-level function, not jsInterface itself, so the HTML template has
     * to define it. Images added later are not wired.
     */
    final void setImagesClickListener(WebView webView) {
        String jsCode = "" +
                "(function() {" +
                "   var images = document.getElementsByTagName('img');" +
                "   for (var i = 0; i < images.length; i++) {" +
                "       images[i].setAttribute('onclick', 'onImageClick(this)');" +
                "   }" +
                "})();";

        onJavascript(webView, jsCode);
    }

    private void onJavascript(WebView webView, String javaScript) {
        // evaluateJavascript exists from KitKat on; older versions run the code by loading a
        // javascript: URL. The same prefix sent to evaluateJavascript parses as a JavaScript
        // label, so the code still runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("javascript:" + javaScript, null);
        } else {
            webView.loadUrl("javascript:" + javaScript);
        }
    }

    /**
     * Hides the doctor card when the topic has no clinic doctor; otherwise it fills the card and
     * stores mDoctorId, mDoctorName and mGraphOpen. With no header inflated, it does nothing at
     * all.
     */
    private void refreshDocDetailHeader(TopicRepliesDetail repliesDetail) {
        TopicDetail topicDetail = repliesDetail.topic;
        ClinicDoctorDetail docDetail = topicDetail.getClinicDoctor();
        if (mHeaderView != null) {
            if (docDetail == null) {
                mHeaderView.findViewById(AppResourceIds.IdRes2.topic_rl_doc_detail).setVisibility(View.GONE);
            } else {
                mHeaderView.findViewById(AppResourceIds.IdRes2.topic_rl_doc_detail).setVisibility(View.VISIBLE);

                RoundedImageView ivAvator = (RoundedImageView) mHeaderView.findViewById(AppResourceIds.IdRes2.topic_iv_doc_image);
                TextView tvDocName = (TextView) mHeaderView.findViewById(AppResourceIds.IdRes2.topic_tv_doc_name);
                TextView tvCareer = (TextView) mHeaderView.findViewById(AppResourceIds.IdRes2.topic_tv_doc_title);
                TextView tvHospital = (TextView) mHeaderView.findViewById(AppResourceIds.IdRes2.topic_tv_doc_clinic);
                TextView tvFollow = (TextView) mHeaderView.findViewById(AppResourceIds.IdRes2.topic_tv_follow);
                TextView tvSupport = (TextView) mHeaderView.findViewById(AppResourceIds.IdRes2.support_num);
                TextView tvReadnum = (TextView) mHeaderView.findViewById(AppResourceIds.IdRes2.topic_read_num);
                TextView tvCommentNum = (TextView) mHeaderView.findViewById(AppResourceIds.IdRes2.comment_num);
                TextView tvIsOriginal = (TextView) mHeaderView.findViewById(AppResourceIds.IdRes2.is_original);
                TextView tvOriginalName = (TextView) mHeaderView.findViewById(AppResourceIds.IdRes2.original_author);
                TextView tvOriginalContent = (TextView) mHeaderView.findViewById(AppResourceIds.IdRes2.original_content);
                View viewOriginalContent = mHeaderView.findViewById(AppResourceIds.IdRes2.original_container);
                View vCommentNumDivide = mHeaderView.findViewById(AppResourceIds.IdRes2.comment_num_divide);

                View viewContainer = mHeaderView.findViewById(AppResourceIds.IdRes2.topic_rl_doc_container);

                ivAvator.setImageURL(docDetail.mAvatar, getAppContext());
                tvDocName.setText(docDetail.mDoctorName);
                tvCareer.setText(docDetail.mTitle);
                tvHospital.setText(docDetail.mClinicName);
                // Counts pass through TextFormatUtils.formatTopicNum before going into the
                // read-count and comment-count strings.
                tvReadnum.setText(getString(AppResourceIds.StringRes2.media_read_num, TextFormatUtils.formatTopicNum(topicDetail.mReadNum)));
                // With zero replies, both the comment count and its divider are hidden; any
                // positive count shows both.
                tvCommentNum.setVisibility(topicDetail.mReplyNum == 0 ? View.GONE : View.VISIBLE);
                vCommentNumDivide.setVisibility(topicDetail.mReplyNum == 0? View.GONE : View.VISIBLE);
                tvCommentNum.setText(getString(AppResourceIds.StringRes2.topic_title_comment_num, TextFormatUtils.formatTopicNum(topicDetail.mReplyNum)));
                tvIsOriginal.setVisibility(topicDetail.mIsOriginal ? View.VISIBLE : View.GONE);

                // The original-work block and its description line are shown independently, each
                // only when its text is non-empty.
                if (TextUtils.isEmpty(topicDetail.mOriginalAuthor)) {
                    viewOriginalContent.setVisibility(View.GONE);
                } else {
                    tvOriginalName.setText(topicDetail.mOriginalAuthor);
                    viewOriginalContent.setVisibility(View.VISIBLE);
                }

                if (TextUtils.isEmpty(topicDetail.mOriginalDesc)) {
                    tvOriginalContent.setVisibility(View.GONE);
                } else {
                    tvOriginalContent.setText(topicDetail.mOriginalDesc);
                    tvOriginalContent.setVisibility(View.VISIBLE);
                }

                mDoctorId = docDetail.mDoctorId;
                mDoctorName = docDetail.mDoctorName;
                // A price of 0 or less counts as no graph service.
                mGraphOpen = docDetail.price > 0;

                // 咨询图文按钮事件
                View btnAskNow = mHeaderView.findViewById(AppResourceIds.IdRes2.topic_button_ask_now);
                btnAskNow.setOnClickListener(new AskDoctorClickListener(this));

                // 感谢医生事件跳转
                View vThanks = mHeaderView.findViewById(AppResourceIds.IdRes2.thank_doc);
                vThanks.setOnClickListener(new ThankDoctorClickListener(this));

                //头像点击事件
                ivAvator.setOnClickListener(new AskDoctorFooterClickListener(this));

                //点赞事件
                tvSupport.setOnClickListener(new SupportClickListener(this));

                //顶部显示的医生跳转
                viewContainer.setOnClickListener(new TopicRepliesDoctorClickListener(this));

                // Already followed: grey disabled style, with no listener attached here. Not
                // followed: green style, FollowDoctorClickListener, and a touch area widened
                // through expandViewTouchDelegate with 0, 0, 20, 20.
                if (repliesDetail.mIsFollow) {
                    tvFollow.setText(getString(AppResourceIds.StringRes2.doctor_followed));
                    tvFollow.setTextColor(getResources().getColor(AppResourceIds.ColorIds.gray_e7e7e7));
                    tvFollow.setBackgroundResource(AppResourceIds.DrawableIds.shape_bg_topic_button_ask_forbid);
                    tvFollow.setClickable(true);
                } else {
                    tvFollow.setText(getString(AppResourceIds.StringRes2.doctor_add_follow));
                    tvFollow.setTextColor(getResources().getColor(AppResourceIds.ColorIds.text_green_5));
                    tvFollow.setBackgroundResource(AppResourceIds.DrawableIds.shape_bg_topic_button_ask);
                    tvFollow.setOnClickListener(new FollowDoctorClickListener(this));

                    DeviceInfo deviceInfo = DeviceInfo.getInstance(GarsavioApp.getAppContext());
                    deviceInfo.expandViewTouchDelegate(tvFollow, 0, 0, 20, 20);
                }
            }
        }
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int start, int limit) {
        NetworkOperation.OperationListener append = getWebOperationCallback(start);

        // Turns the list offset into a 1-based page: with limit 20, start 0 gives page 1 and start
        // 40 gives page 3. The limit must be positive, since 0 throws ArithmeticException, and it
        // is not sent to the server.
        int page = (start / limit) + 1;
        // Locale.US keeps the page number in ASCII digits whatever the device locale.
        String url = String.format(Locale.US, "/api/v5/doctor_topic/%s/comments?page=%d", mTopicId, page);
        // The append callback chosen for this start offset is wrapped by TopicRepliesLoadCallback,
        // which also holds this fragment.
        return new GenericJsonOperation(url, TopicRepliesDetail.class, new TopicRepliesLoadCallback(this, append));

    }


    @Override
    protected G7BaseAdapter getListAdapter() {
        TopicRepliesAdapter repliesAdapter = new TopicRepliesAdapter(getActivity());
        repliesAdapter.setHolderForObject(TopicReply.class, TopicRepliesViewHolder.class);

        View headerView = getActivity().getLayoutInflater().inflate(AppResourceIds.LayoutRes2.view_topic_header, null);
        repliesAdapter.addHeader(headerView);

        repliesAdapter.setTopicRepliesEventListener(mTopicRepliesEventListener);
        this.mHeaderView = headerView;
        return repliesAdapter;
    }

    public void toggleDoctorFollowStatus(String doctorId, boolean isFollow) {
        // Logs the click first. For a user who is not logged in, it passes 21 and the login action
        // to NV.or and returns without sending anything; otherwise isFollow goes to
        // DoctorFollowRequest unchanged.
        EventLogger.getInstance(getActivity()).addEvent("TopicDetailsPage", "click_position", "关注");

        if (!UserAccount.getUser(getActivity()).isLoggedIn()) {
             NV.or(this, 21, "me.garsavio.GarsavioIntent.ACTION_LOGIN");
            return;
        }
        DoctorFollowRequest req = new DoctorFollowRequest(doctorId, isFollow, new FollowStatusCallback(this));
        mScheduler.sendOperation(req);
    }

    protected void setFollowStatus() {
        // Marks the doctor as followed: grey disabled style, listener removed so further taps do
        // nothing, then a success toast.
        TextView tvFollow = (TextView) mHeaderView.findViewById(AppResourceIds.IdRes2.topic_tv_follow);
        tvFollow.setText(AppResourceIds.StringRes2.doctor_followed);
        tvFollow.setTextColor(getResources().getColor(AppResourceIds.ColorIds.gray_e7e7e7));
        tvFollow.setBackgroundResource(AppResourceIds.DrawableIds.shape_bg_topic_button_ask_forbid);
        tvFollow.setOnClickListener(null);

        showToast(AppResourceIds.StringRes2.doctor_follow_success);
    }

    public void topicSupport(String topicId, boolean isSupported) {
        // Posts support=1 or support=0 as a blocking operation through getScheduler(). The reply
        // is parsed into SupportData and handed to SupportStatusCallback.
        String apiurl = String.format("/api/v5/doctor_topic/%s/support", topicId);
        getScheduler().sendBlockOperation(getActivity(), new GenericJsonOperation(apiurl, SupportData.class,
                new String[] {"support", isSupported ? "1" : "0"}, HttpMethod.POST, new SupportStatusCallback(this)), null);
    }

    final void updateSupportDetail(SupportData supportDetail, boolean hint) {
        // hint only decides whether a success or cancel toast appears; the redraw and the listener
        // notification happen either way.
        if (hint) {
            if (supportDetail.mIsSupported)
                showToast(AppResourceIds.StringRes2.topic_doctor_reply_support_succeded);
            else
                showToast(AppResourceIds.StringRes2.topic_doctor_reply_support_canceled);
        }

        TextView tvSupport = (TextView) mHeaderView.findViewById(AppResourceIds.IdRes2.support_num);

        // For example, supported with count 12 shows 12 in white on the yellow background; not
        // supported shows it in colour A4 on grey.
        tvSupport.setText(Integer.toString(supportDetail.mSupportNum));
        tvSupport.setBackgroundResource(supportDetail.mIsSupported ? AppResourceIds.DrawableIds.topic_support_yellow_bg
                : AppResourceIds.DrawableIds.topic_support_gray_bg);
        tvSupport.setTextColor(supportDetail.mIsSupported ? getResources().getColor(android.R.color.white) :getResources().getColor(AppResourceIds.ColorIds.A4));
        if(mTopicRepliesEventListener != null){
            mTopicRepliesEventListener.onSupportStatus(supportDetail.mIsSupported);
        }
    }

    /**
     * Called from page script on a JavaScript bridge thread, not the UI thread. The start index is
     * the clicked URL's position in urls, or -1 when it is absent. Any exception, such as a null
     * urls array, is printed and swallowed.
     */
    @JavascriptInterface
    public void onImageClick(String url, String[] urls) {
        try {
            ArrayList<String> iterable = new ArrayList<String>(Arrays.asList(urls));

            NV.o(
            getActivity(),
            ImageViewPagerActivity.class,
            "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_IMAGE_URLS",
            iterable,
            "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_TAB_INDEX",
            Integer.valueOf(iterable.indexOf(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
