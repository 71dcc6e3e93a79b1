package me.garsavio.media.community.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the topics written in post text, like "#abc#", into links to the topic page.
 */
public final class CommunityTextParser {

    /** A topic is the text between two hashes, with no hash or line break inside. */
    private static final Pattern TOPIC_PATTERN = Pattern.compile("#([^#\\n]+)#");

    private CommunityTextParser() {
    }

    /**
     * Returns the text with one TopicLinkSpan over each "#topic#", hashes included; a null text
     * gives an empty one.
     */
    public static SpannableString parse(Context context, String text) {
        // An empty text gives an empty result, just as a null one does.
        if (TextUtils.isEmpty(text)) {
            return new SpannableString("");
        }
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = TOPIC_PATTERN.matcher(text);
        // Matches do not overlap. In "#a#b#" only "#a#" is a topic, because its closing hash
        // cannot also open "#b#".
        while (matcher.find()) {
            String topicName = matcher.group(1).trim();
            // A name that is blank after trimming, as in "# #", gets no span.
            if (topicName.length() > 0) {
                spannable.setSpan(new TopicLinkSpan(context, topicName), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
