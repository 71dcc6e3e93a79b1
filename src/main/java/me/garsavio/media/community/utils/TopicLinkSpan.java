/*
 * Makes a topic name in text clickable: a tap passes CommunityDetailWapActivity, the key "z5" and
 * a topic path carrying the URL-encoded name to NV.o, and the span is drawn in text_blue_1.
 */
package me.garsavio.media.community.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import java.net.URLEncoder;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.media.AppResources;
import me.garsavio.media.community.activity.CommunityDetailWapActivity;

final class TopicLinkSpan extends ClickableSpan {
    final String topicName;
    final Context context;

    TopicLinkSpan(Context context, String topicName) {
        this.context = context;
        this.topicName = topicName;
    }

    @Override
    public final void onClick(View view) {
        // Encoding keeps characters in the name from breaking the query string, e.g. "a b&c"
        // becomes "a+b%26c".
        NV.o(this.context, CommunityDetailWapActivity.class, "z5",
                String.format("/community/wap/topic/?topic_name=%s", URLEncoder.encode(this.topicName)));
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(this.context.getResources().getColor(AppResources.ResColor.text_blue_1));
    }
}
