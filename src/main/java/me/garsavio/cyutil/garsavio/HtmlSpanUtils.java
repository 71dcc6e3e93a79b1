/*
 * Turns small, fixed HTML-like markup into styled Android text and attaches click handling to
 * links. The main path scans a string for span or font tags by plain index searches rather than a
 * parser. It emits the text around and inside each tag as its own piece with size, colour or
 * strikethrough spans, and appends the pieces to one SpannableStringBuilder. Separate helpers swap
 * URLSpans for UrlSpan objects that carry a click listener, and make one substring of a TextView
 * clickable.
 */
package me.garsavio.cyutil.garsavio;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.URLSpan;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.garsavio.cyutil.resource.ColorRes2;
import me.garsavio.cyutil.resource.DimenRes;
import me.garsavio.cyutil.os.DeviceInfo;

@Deprecated
public final class HtmlSpanUtils {
    /**
     * Uses the text_large dimension and a fixed dark colour as the defaults for text outside
     * recognised span classes.
     */
    public static  SpannableStringBuilder fromHtmlWithLocalCSS(Context ctx, String sourceHtml) {
        return HtmlSpanUtils.fromHtmlWithLocalCSS(ctx, sourceHtml, ctx.getResources().getDimensionPixelSize(DimenRes.text_large), Color.parseColor("#061218"));
    }

    public static  SpannableStringBuilder fromHtmlWithLocalCSS(Context ctx, String sourceHtml, int defaultSize, int defaultColor) {


        // Self-closing paragraph and line-break tags become newlines before the scan; other tags
        // stay in the text, apart from the span tags that the loop below consumes.
        String html = new String(sourceHtml);
        html = html.replaceAll("<p/>", "\n\n");
        html = html.replaceAll("<br/>", "\n");
        SpannableStringBuilder ret = new SpannableStringBuilder();
        String lastCleanHtml = html.trim();

        int lastLocation = 0;
        int largeFontSize = ctx.getResources().getDimensionPixelSize(DimenRes.text_huge);
        // Each pass emits the plain text before the next '<span' in the default style, then the
        // span body in a style picked from its opening tag; every '<span' needs a later '>' and
        // '</span>', otherwise substring throws. Example: "a<span class='redText'>b</span>c" gives
        // "a" in the default style, "b" in the redText colour, and, after the loop, "c" in the
        // default style.
        while(true) {
        	 int spanLocation = lastCleanHtml.indexOf("<span", lastLocation);
             if(spanLocation < 0){
            	 break;
             }
             if(spanLocation - lastLocation > 0){
            	 ret.append(HtmlSpanUtils.getSpannable(lastCleanHtml.substring(lastLocation, spanLocation), defaultColor, defaultSize, ctx));
             }
             int spanSheadEndLocation = lastCleanHtml.indexOf(">", spanLocation);
             String spanSHead = lastCleanHtml.substring(spanLocation, spanSheadEndLocation);
             // The body runs to the first '</span>' after the opening tag; 7 is the length of
             // '</span>', so the next pass starts just past it.
             int spanStEndLocation = lastCleanHtml.indexOf("</span>", spanSheadEndLocation + 1);
        	 String SpanSTail = lastCleanHtml.substring( spanSheadEndLocation + 1, spanStEndLocation);
        	 lastLocation = spanStEndLocation + 7;
        	 
             // Class keywords are tested in this order by substring and the first hit wins, so a
             // head naming both grey and redText is styled grey. An unmatched head falls through
             // to the default colour and size.
             if(spanSHead.contains("greenText") || spanSHead.contains("dsGreenText")){
            	 ret.append(HtmlSpanUtils.getSpannable(SpanSTail, Color.parseColor("#63b60f"), defaultSize, ctx)); 
            	 continue;
             }
             
             if(spanSHead.contains("blueText")){
            	 ret.append(HtmlSpanUtils.getSpannable(SpanSTail, Color.parseColor("#76aceb"), defaultSize, ctx));
            	 continue;
             }
             
             if(spanSHead.contains("grey")){
            	 ret.append(HtmlSpanUtils.getSpannable(SpanSTail, Color.parseColor("#9f9f9f"), defaultSize, ctx));
            	 continue;
             }
             
             if(spanSHead.contains("redText")){
            	 ret.append(HtmlSpanUtils.getSpannable(SpanSTail, Color.parseColor("#ff0000"), defaultSize, ctx));
            	 continue;
             }
             
             // largeText25 is the only class that changes size, using the text_huge dimension
             // instead of defaultSize.
             if(spanSHead.contains("largeText25")){
            	 ret.append(HtmlSpanUtils.getSpannable(SpanSTail, Color.parseColor("#061218"), largeFontSize, ctx));
            	 continue;
             }
             
             if(spanSHead.contains("brownText")){
            	 ret.append(HtmlSpanUtils.getSpannable(SpanSTail, Color.parseColor("#fd6817"), defaultSize, ctx));
            	 continue;
             }
             
             if(spanSHead.contains("s-hl")){
            	 ret.append(HtmlSpanUtils.getSpannable(SpanSTail, Color.parseColor("#e82d02"), defaultSize, ctx));
            	 continue;
             }
             
             ret.append(HtmlSpanUtils.getSpannable(SpanSTail, defaultColor, defaultSize, ctx));
        }
        
        // Text after the last closing tag, or the whole string when it has no span, is emitted in
        // the default style.
        if(lastCleanHtml.length() - lastLocation > 0){
        	ret.append(HtmlSpanUtils.getSpannable(lastCleanHtml.substring(lastLocation, lastCleanHtml.length()), defaultColor, defaultSize, ctx));
        }

        return ret;
    }

    /**
     * Scales a value by the screen density from DeviceInfo and truncates the product; for example,
     * 14 at density 2.0 gives 28.
     */
    public static int getRelativeFontSize(Context context, float pixels) {
        return (int) (pixels * DeviceInfo.getInstance(context.getApplicationContext()).getScreenDensity());
    }

    /**
     * Strips span tags, keeps their inner text, and marks with a StrikethroughSpan each body whose
     * opening tag contains 'line-through' in any case. Offsets are positions in the stripped text:
     * "x<span style='text-decoration:line-through'>y</span>" yields "xy" with the range [1,2)
     * struck.
     */
    public static SpannableStringBuilder getSpannable(String sourceHtml){
    	String lastCleanHtml = sourceHtml.trim();

        int lastLocation = 0;
        StringBuilder noTagString = new StringBuilder();
        List<Pair<Integer, Integer>> lineThroughRanges = new ArrayList<Pair<Integer,Integer>>();
        while(true) {
            int spanLocation = lastCleanHtml.indexOf("<span", lastLocation);
            if(spanLocation == -1){
                break;
            }
            noTagString.append(lastCleanHtml.substring(lastLocation, spanLocation));
            // Recorded before the body is appended, so the range covers exactly the body
            // characters.
            int lineThroughStart = noTagString.length();
            int temp = lastCleanHtml.indexOf(">", spanLocation);
            String spanSHead = lastCleanHtml.substring(spanLocation, temp);
            int spanStEndLocation = lastCleanHtml.indexOf("</span>", spanLocation);
            String SpanSTail = lastCleanHtml.substring( temp + 1, spanStEndLocation);
            noTagString.append(SpanSTail);
            int lineThroughEnd = noTagString.length();
            lastLocation = spanStEndLocation + 7;
            if(spanSHead.toLowerCase().contains("line-through")){
               lineThroughRanges.add(new Pair<Integer, Integer>(lineThroughStart ,lineThroughEnd));
            }
        }
        SpannableStringBuilder ss = new SpannableStringBuilder(noTagString.toString());
        for(Pair<Integer, Integer> range : lineThroughRanges){
            ss.setSpan(new StrikethroughSpan(), range.first, range.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }
    
    /**
     * Each piece gets one absolute-size span and one colour span over its whole length; the size
     * is in pixels, as AbsoluteSizeSpan(int) takes it.
     */
    private static SpannableString getSpannable(String str, int color, int size, Context context){
    	SpannableString ret = new SpannableString(str);
    	ret.setSpan(new AbsoluteSizeSpan(size), 0, str.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    	ret.setSpan(new ForegroundColorSpan(color), 0, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    	return ret;
    }
    
    /**
     * Replaces each URLSpan with a UrlSpan carrying the same URL, the text it covers, the
     * listener, the highlight colour and the underline flag, over the same range. Spans of other
     * types in the copy are left in place.
     */
    public static SpannableStringBuilder setURLSpan(Spanned sourceText, UrlSpan.UrlClickListener listener, int textColorHighLight, boolean isUnderlineText) {
        URLSpan[] urlSpanArr = sourceText.getSpans(0, sourceText.length(), URLSpan.class);
        SpannableStringBuilder ret = new SpannableStringBuilder(sourceText);
        for (URLSpan span : urlSpanArr) {
            ret.removeSpan(span);
            // Positions come from sourceText, which still holds the original spans after they are
            // removed from the copy.
            CharSequence text = sourceText.subSequence(sourceText.getSpanStart(span), sourceText.getSpanEnd(span));
            ret.setSpan(new UrlSpan(span.getURL(), text, listener, textColorHighLight, isUnderlineText), sourceText.getSpanStart(span), sourceText.getSpanEnd(span),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ret;
    }
    
    /**
     * Unlike the overload above, clearSpans drops every span of the copy, so the result carries
     * only the new UrlSpans, built with the listener alone.
     */
    public static SpannableStringBuilder setURLSpan(Spanned sourceText, UrlSpan.UrlClickListener listener) {
        URLSpan[] urlSpanArr = sourceText.getSpans(0, sourceText.length(), URLSpan.class);
        SpannableStringBuilder ret = new SpannableStringBuilder(sourceText);
        ret.clearSpans();
        for (URLSpan span : urlSpanArr) {
            CharSequence text = sourceText.subSequence(sourceText.getSpanStart(span), sourceText.getSpanEnd(span));
            ret.setSpan(new UrlSpan(span.getURL(), text, listener), sourceText.getSpanStart(span), sourceText.getSpanEnd(span),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ret;
    }
    
    /**
     * Reads '<font' tags and gives each tag body its own AbsoluteSizeSpan, assembling the result
     * from these bodies in order. The size scales the text_large dimension by the first quoted run
     * of digits in the tag, divided by 15. With text_large at 45px, size="20" gives 45*20/15 =
     * 60px, and a tag with no quoted number keeps 45px.
     */
    public static SpannableStringBuilder getFontSizeSpannable(String sourceHtml, Context context){
    	String lastCleanHtml = sourceHtml.trim();

        int lastLocation = 0;
        StringBuilder noTagString = new StringBuilder();
        
        List<Pair<Integer, Pair<Integer, Integer>>> fontRanges = new ArrayList<Pair<Integer,Pair<Integer, Integer>>>();
        // Matches a double-quoted value made only of digits, such as "20"; a quoted colour such as
        // "#fff" does not match.
        Pattern pt = Pattern.compile("\"(\\d+)\"");
        while(true) {
            int spanLocation = lastCleanHtml.indexOf("<font", lastLocation);
            if(spanLocation == -1){
                break;
            }
            noTagString.append(lastCleanHtml.substring(lastLocation, spanLocation));
            int fontStart = noTagString.length();
            int temp = lastCleanHtml.indexOf(">", spanLocation);
            String spanSHead = lastCleanHtml.substring(spanLocation, temp);
            
            Matcher mt = pt.matcher(spanSHead);
            int fontSize = context.getResources().getDimensionPixelSize(DimenRes.text_large);
            if(mt.find()){
            	// Multiplying before dividing keeps integer precision, and the division truncates.
            	fontSize = fontSize * Integer.parseInt(mt.group(1)) / 15;
            }
            
            int spanStEndLocation = lastCleanHtml.indexOf("</font>", spanLocation);
            String SpanSTail = lastCleanHtml.substring( temp + 1, spanStEndLocation);
            noTagString.append(SpanSTail);
            int fontEnd = noTagString.length();
            lastLocation = spanStEndLocation + 7;
            fontRanges.add(new Pair<Integer, Pair<Integer, Integer>>(fontSize, new Pair<Integer, Integer>(fontStart ,fontEnd)));
        }
        SpannableStringBuilder ss = new SpannableStringBuilder();
        for(Pair<Integer, Pair<Integer, Integer>> range : fontRanges){
        	ss.append(getSpannable(noTagString.substring(range.second.first, range.second.second), range.first, context));
        }
        return ss;
    }
    
    private static SpannableString getSpannable(String str, int size, Context context) {
        SpannableString ret = new SpannableString(str);
        ret.setSpan(new AbsoluteSizeSpan(size), 0, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return ret;
    }
    
    /**
     * Shows content in tv with the first occurrence of spanStr coloured and clickable, and
     * forwards taps to listener. A null view or empty strings return tv untouched; spanStr must
     * occur in content, because an index of -1 makes setSpan throw.
     */
    public static TextView setQAUnknowMessage(Context context,TextView tv,
    		String content,String spanStr,final View.OnClickListener listener) {
		
		if(tv == null || TextUtils.isEmpty(content) || TextUtils.isEmpty(spanStr)){
			return tv;
		}
		
		ClickableSpan clickSpan = new ListenerClickableSpan(listener);
		int spanLength = spanStr.length();
		int start = content.indexOf(spanStr);
		SpannableStringBuilder builder = new SpannableStringBuilder(content);
		builder.setSpan(clickSpan, start, start+spanLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(ColorRes2.default_url_span_color)), start, start + spanLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		// LinkMovementMethod routes touches to ClickableSpans; without it the span would not
		// receive clicks.
		tv.setMovementMethod(LinkMovementMethod.getInstance());
		tv.setText(new SpannableString(builder));
		
		return tv;
    }

}
