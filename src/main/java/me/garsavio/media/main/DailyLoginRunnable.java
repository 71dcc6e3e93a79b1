/*
 * Static UI helpers with no shared state. onBannerClick picks an NV.o call, with its target and
 * extras, from a banner's contentType. renderHotTagStr puts an inline image tag, drawn by
 * DrawableTagSpan, in front of a TextView's text. DrawableTagSpan measures and positions itself
 * from the drawable's bounds, so renderHotTagStr sets those bounds before it attaches the span.
 */
package me.garsavio.media.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.net.URLEncoder;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.ad.AdClickTracker;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.media.AppResources.ResDrawable;
import me.garsavio.media.community.activity.CommunityDetailWapActivity;
import me.garsavio.media.community.activity.CommunityPostDetailActivity;
import me.garsavio.media.model.data.BannerInfo;
import me.garsavio.media.news.NewsDetailActivity;
import me.garsavio.model.utils.EventLogger;

public final class DailyLoginRunnable {

    /**
     * An ImageSpan whose reported line metrics and drawing offset both come from the drawable's
     * current bounds, which the caller sets beforehand.
     */
    public static final class DrawableTagSpan extends ImageSpan {
        public DrawableTagSpan(Drawable drawable) {
            super(drawable);
        }

        // Centers the drawable vertically against the font's line metrics.
        @Override
        public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;
                // Example: font top -40 and bottom 10 give fontHeight 50 and centerY 12. A
                // 30px-tall drawable has a half-height of 15, so ascent becomes -27 and descent 3.
                // The span is still 30px tall but sits a quarter of the font height above the
                // baseline.
                int centerY = fontHeight / 4;
                int top = drHeight / 2;
                fm.ascent = -(centerY + top);
                fm.top = fm.ascent;
                int top2 = drHeight / 2;
                fm.bottom = top2 - centerY;
                fm.descent = top2 - centerY;
            }
            // bounds.right is the width here because renderHotTagStr starts the bounds at x 0.
            return rect.right;
        }

        @Override
        public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable d = getDrawable();
            canvas.save();
            // Centers the drawable in the line box with integer division. For example, top 0,
            // bottom 50 and a drawable bottom of 30 shift y by 10. Save and restore keep the
            // translation from carrying over to later drawing.
            canvas.translate(x, (((bottom - top) - d.getBounds().bottom) / 2) + top);
            d.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * A null banner or an unmatched contentType does nothing. Each matched type makes one NV.o
     * call and returns.
     */
    public static void onBannerClick(Context context, BannerInfo bannerInfo) {
        if (bannerInfo != null) {
            // contentType must be non-null, because switching on a null String throws
            // NullPointerException.
            switch (bannerInfo.contentType) {
                case "news":
                    NV.o(context, NewsDetailActivity.class, "z0", Integer.valueOf(bannerInfo.id));
                    return;
                case "post":
                    NV.o(context, CommunityPostDetailActivity.class, "post_id", Integer.valueOf(bannerInfo.id));
                    return;
                case "topic":
                    NV.o(context, CommunityDetailWapActivity.class, "z5", String.format("/community/wap/topic/?topic_name=%s", URLEncoder.encode(bannerInfo.topicName)));
                    return;
                case "live":
                    // Defaults to "0" when extraInfo or its lectureId is missing. The room id is
                    // passed as a string too.
                    String lectureId = "0";
                    if (!(bannerInfo.extraInfo == null || bannerInfo.extraInfo.lectureId == null)) {
                        lectureId = bannerInfo.extraInfo.lectureId;
                    }
                    NV.o(context, "me.garsavio.GarsavioIntent.ACTION_LIVE_DETAIL", "ARG_LIVE_ROOM_ID", Integer.toString(bannerInfo.id), "ARG_LIVE_LECTURE_ID", lectureId);
                    return;
                case "url":
                    NV.o(context, CommonWebViewActivity40.class, "z5", bannerInfo.url, "ARG_AUTO_SET_TITLE", true);
                    return;
                case "ad":
                    EventLogger.getInstance(context.getApplicationContext()).addEvent("ADTalkChannelBannerClick");
                    // The event is logged in every case, but click URLs are uploaded only for a
                    // non-empty list. After that it follows the same path as the url case.
                    if (bannerInfo.clickUrls != null && bannerInfo.clickUrls.size() > 0) {
                        AdClickTracker.uploadClickUrls(context.getApplicationContext(), bannerInfo.clickUrls);
                    }
                    NV.o(context, CommonWebViewActivity40.class, "z5", bannerInfo.url, "ARG_AUTO_SET_TITLE", true);
                    return;
                default:
                    return;
            }
        }
    }

    public static void renderHotTagStr(Context context, String commentString, TextView tvCommentContent) {
        try {
            SpannableStringBuilder commentsBuilder = new SpannableStringBuilder();
            commentsBuilder.append((CharSequence) "[精华]");
            Drawable db = context.getResources().getDrawable(ResDrawable.post_tag_digest);
            // The tag height is the mean of the line height and the text size. For example, line
            // height 60 and text size 40 give 50.
            int maxSize = (int) ((((float) tvCommentContent.getLineHeight()) + tvCommentContent.getTextSize()) / 2.0f);
            // Keeps the intrinsic aspect ratio, so an 80x40 drawable becomes 100x50 in the example
            // above.
            db.setBounds(0, 0, (db.getIntrinsicWidth() * maxSize) / db.getIntrinsicHeight(), maxSize);
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so the spaces and comment text appended next
            // stay outside the image span.
            commentsBuilder.setSpan(new DrawableTagSpan(db), 0, commentsBuilder.length(), 33);
            commentsBuilder.append((CharSequence) "  ").append((CharSequence) commentString);
            tvCommentContent.setText(new SpannableString(commentsBuilder));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
