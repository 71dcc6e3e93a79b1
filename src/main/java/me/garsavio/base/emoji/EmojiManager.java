package me.garsavio.base.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 表情管理：the emoji the picker offers, page by page, and the spans that show them in text. Each
 * emoji is drawn from its own character, so no image has to be fetched.
 */
public final class EmojiManager {

    /**
     * Emoji per picker page; the page is filled up to 3 rows of 7 with a blank cell.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Size of the drawn emoji in dp, converted to pixels in getBitmap.
     */
    private static final int ICON_SIZE_DP = 20;

    /**
     * The smileys and people block of Unicode, U+1F600 to U+1F64F.
     */
    private static final int FIRST_EMOJI = 0x1F600;
    private static final int LAST_EMOJI = 0x1F64F;

    private static EmojiManager sInstance;

    private final List<EmojiItem> mEmojis = new ArrayList<EmojiItem>();
    private final List<List<EmojiItem>> mPages = new ArrayList<List<EmojiItem>>();
    /**
     * Lookup from the emoji's character string, used when scanning text.
     */
    private final Map<String, EmojiItem> mByUnicode = new HashMap<String, EmojiItem>();
    /**
     * One bitmap per emoji, never cleared; each is sized for the density of the context that first
     * asked for it.
     */
    private final Map<String, Bitmap> mBitmaps = new HashMap<String, Bitmap>();

    private EmojiManager() {
    }

    public static synchronized EmojiManager getInstance() {
        if (sInstance == null) {
            sInstance = new EmojiManager();
        }
        return sInstance;
    }

    /**
     * Builds the emoji list and its pages once; later calls keep them.
     */
    public synchronized void initEmojiData() {
        // A filled list means the data is built, so the pages are made once.
        if (!mEmojis.isEmpty()) {
            return;
        }
        for (int codePoint = FIRST_EMOJI; codePoint <= LAST_EMOJI; codePoint++) {
            EmojiItem item = new EmojiItem();
            // Every code point here is above U+FFFF, so each string is a surrogate pair of two
            // chars.
            item.setUnicode(new String(Character.toChars(codePoint)));
            // No URL: the image is drawn from the character itself.
            item.setUrl("");
            mEmojis.add(item);
            mByUnicode.put(item.getUnicode(), item);
        }
        // The 80 code points make 4 full pages of 20; a range not divisible by 20 would leave a
        // shorter last page, still ending with a blank.
        for (int start = 0; start < mEmojis.size(); start += PAGE_SIZE) {
            // Copied out of the subList view; adding the blank to the view itself would insert it
            // into mEmojis.
            List<EmojiItem> page = new ArrayList<EmojiItem>(
                    mEmojis.subList(start, Math.min(start + PAGE_SIZE, mEmojis.size())));
            // A blank cell ends each page; it shows nothing and ignores taps.
            EmojiItem blank = new EmojiItem();
            blank.setUnicode("");
            page.add(blank);
            mPages.add(page);
        }
    }

    public synchronized List<List<EmojiItem>> getEmojiPageLists() {
        initEmojiData();
        // The list itself, not a copy; callers share it.
        return mPages;
    }

    /**
     * The emoji as text with its image span, ready to insert into an input.
     */
    public SpannableString addIcon(Context context, String url, String unicode) {
        // Null or empty unicode gives empty text with no span.
        SpannableString ss = new SpannableString(unicode == null ? "" : unicode);
        if (!TextUtils.isEmpty(unicode)) {
            ss.setSpan(new EmojiImageSpan(context, getBitmap(context, unicode)), 0, unicode.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * The text, keeping its own spans, with every known emoji in it shown as its image; null
     * becomes empty text.
     */
    public SpannableString getExpressionString(Context context, CharSequence text) {
        // SpannableString copies the spans of Spanned text, so the caller's own spans are kept.
        SpannableString ss = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(text)) {
            return ss;
        }
        initEmojiData();
        int i = 0;
        // Stepping by code point keeps surrogate pairs whole: U+1F600 spans two chars and moves i
        // by 2.
        while (i < text.length()) {
            int codePoint = Character.codePointAt(text, i);
            int length = Character.charCount(codePoint);
            String unicode = text.subSequence(i, i + length).toString();
            if (mByUnicode.containsKey(unicode)) {
                ss.setSpan(new EmojiImageSpan(context, getBitmap(context, unicode)), i, i + length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i += length;
        }
        return ss;
    }

    /**
     * Synchronized because addIcon calls it without holding the lock.
     */
    private synchronized Bitmap getBitmap(Context context, String unicode) {
        Bitmap bitmap = mBitmaps.get(unicode);
        if (bitmap == null) {
            // E.g. density 2.0 gives 40 px, with 32 px text below.
            int size = (int) (ICON_SIZE_DP * context.getResources().getDisplayMetrics().density);
            // createBitmap rejects a zero size, so the size is at least 1 px.
            bitmap = Bitmap.createBitmap(Math.max(size, 1), Math.max(size, 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(size * 0.8f);
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Ascent is negative and descent positive, so subtracting half their sum drops the
            // baseline enough to center the glyph vertically.
            canvas.drawText(unicode, size / 2f, size / 2f - (fm.ascent + fm.descent) / 2, paint);
            mBitmaps.put(unicode, bitmap);
        }
        return bitmap;
    }
}
