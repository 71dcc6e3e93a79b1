/*
 * Serves as the base holder for one chat row of a question thread. inflateView calls the parent's
 * inflateView, inflates the subclass's content layout into mContentLayout and then binds annotated
 * views again. setData fills either the avatar or the send-status markers, then the time header,
 * and last the subclass content through showContentView. Subclasses supply only
 * getContentViewLayout and showContentView, and they read mEventBus to pass it on to their content
 * views.
 */
package me.garsavio.base.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Date;

import de.greenrobot.event.EventBus;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.AppResources;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.cyutil.os.TimeUtils;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.model.data.ProblemPost;
import me.garsavio.model.data.protocol.CyRedirectHandler;

public abstract class QABaseViewHolder extends G7ViewHolder<ProblemPost> {

    public QABaseViewHolder(EventBus eventBus) {
        mEventBus = eventBus;
    }

    public void setEventBus(EventBus eventBus) {
        mEventBus = eventBus;
    }

    // 头像显示
    @ViewBinding(idStr = "avatar")
    public RoundedImageView mAvatarView;

    // 消息时间
    @ViewBinding(idStr = "qa_group_title")
    public TextView mCreateTimeView;

    // 发送状态view
    @ViewBinding(idStr = "qa_status_running")
    public View mStatusRunningView;

    @ViewBinding(idStr = "qa_status_failed")
    public View mStatusFailedView;

    @ViewBinding(idStr = "cell_qa_root_view")
    public View mQARootView;

    // 子类的根view
    @ViewBinding(idStr = "content_layout")
    public LinearLayout mContentLayout;

    protected abstract int getContentViewLayout(Context context, ProblemPost problemPost);
    protected abstract void showContentView(Context context, ProblemPost problemPost);

    /**
     * Set by the constructor or setEventBus; subclasses read it during showContentView, so it
     * should be set before setData runs.
     */
    public EventBus mEventBus;

    // 根据消息来源选择不同的布局
    @Override
    public int getViewLayout(ProblemPost item) {
        // A true mIsLeftMessage picks the left-hand frame, used for the doctor's messages in
        // setData; false picks the right-hand frame for the user's own messages.
        return item.mIsLeftMessage ? AppResources.layout.cell_qa_base_left : AppResources.layout.cell_qa_base_right;
    }

    // 填充数据
    @Override
    public void setData(Context context, ProblemPost problemPost) {

        // Left rows set up only the avatar, and only when doctor details exist; right rows set up
        // only the send-status markers.
        if (problemPost.mIsLeftMessage) {
            // 医生的消息
            if (problemPost.mDoctorDetail != null) {
                // The default portrait is set before the optional image URL is applied.
                mAvatarView.setDefaultResourceId(AppResources.drawable.default_doc_portrait);
                if (!TextUtils.isEmpty(problemPost.mDoctorDetail.mImage)) {
                    mAvatarView.setImageURL(problemPost.mDoctorDetail.mImage, context);
                }

                String doctorId = problemPost.mDoctorDetail.mDoctorId;
                // An empty id or the literal "-1" leaves the avatar without a
                // DoctorHomeClickListener.
                if (!TextUtils.isEmpty(doctorId) && !"-1".equals(doctorId)) {
                    mAvatarView.setOnClickListener(new DoctorHomeClickListener(this, context, doctorId, problemPost));
                }
            }
        } else {
            // 自己的消息
            // 设置发送状态布局
            mStatusRunningView.setVisibility(View.GONE);
            // Both markers are hidden first, so a reused holder does not keep the previous post's
            // marker; the switch below shows the matching one again.
            mStatusFailedView.setVisibility(View.GONE);

            // The failed marker gets a new PostClickListener for this post on every bind; it only
            // receives taps while it is visible.
            mStatusFailedView.setOnClickListener(new PostClickListener(this, problemPost));

            // Status 49 shows the running marker and 119 shows the failed marker; any other value
            // leaves both hidden.
            switch (problemPost.status) {
                case 49:
                    mStatusRunningView.setVisibility(View.VISIBLE);
                    break;

                case 119:
                    mStatusFailedView.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // Both times are in milliseconds, which matches the 300 * 1000 threshold and the Date
        // constructor used in parseCreateTime.
        showTimeString(parseCreateTime(context, problemPost.mLastCreateTime, problemPost.mCurrentCreateTime));

        // 显示子类的布局
        showContentView(context, problemPost);
    }

    public void showTimeString(String timeStr) {

        // A null or empty string hides the header instead of showing an empty line.
        if (!TextUtils.isEmpty(timeStr)) {
            mCreateTimeView.setVisibility(View.VISIBLE);
            mCreateTimeView.setText(timeStr);
        } else {
            mCreateTimeView.setVisibility(View.GONE);
        }
    }

    // 判断是是否要显示出时间
    public String parseCreateTime(Context context, long lastCreatetime, long currentCreatetime) {

        // 如果时间间隔超过300s, 那么显示时间
        long duration = currentCreatetime - lastCreatetime;
        String unlimitTime = "";
        // Here 300 * 1000 ms is five minutes. For example, with last = 1,000,000 and current =
        // 1,400,000, the gap of 400,000 exceeds 300,000, so a time is formatted. A gap of exactly
        // 300,000, or a negative gap, returns "" and the header is hidden.
        if (duration > 300 * 1000) {
            unlimitTime = TimeUtils.getUnlimitQATime(context, new Date(currentCreatetime));
        }

        return unlimitTime;
    }

    public CharSequence parseHtmlContent(String content) {

        // Null or empty content becomes "" instead of being passed to Html.fromHtml; anything else
        // is parsed as HTML into styled text.
        return TextUtils.isEmpty(content) ? "" : Html.fromHtml(content);
    }

    @Override
    public View inflateView(Context context, ProblemPost item, ViewGroup parent) {
        View view = super.inflateView(context, item, parent);

        // mContentLayout is used as the parent here, so it must already refer to this row's
        // container. Binding then runs again with the processor for the runtime class, which fills
        // subclass fields such as mAudioButton that live in the content layout just inflated.
        LayoutInflater.from(context).inflate(getContentViewLayout(context, item), mContentLayout);

        // 实际view已经被填充进来了，这里进行一次声明绑定
        ((GeneralProcessor) ProcessorRegistry.adaptProcessor(getClass())).bindViews(this, view);
        return view;
    }

    public void JumpWithUrl(Context context, String url) {

        if (!TextUtils.isEmpty(url)) {
            CyRedirectHandler handler = new CyRedirectHandler();

            // URLs accepted by isAccordWithCyRedirect go through the handler with a
            // RedirectFinishListener. Any other non-empty URL is passed to NV.o with the web-view
            // action, the URL under the key "z5" and ARG_AUTO_SET_TITLE set to true. Null or empty
            // URLs do nothing.
            if (CyRedirectHandler.isAccordWithCyRedirect(url)) {
                handler.onClick(context, url, new RedirectFinishListener(this));
            } else {
                NV.o(
                        context,
                        "me.garsavio.GarsavioIntent.ACTION_OPEN_WEBVIEW",
                        "z5",
                        url,
                        "ARG_AUTO_SET_TITLE", true
                );
            }
        }
    }
}
