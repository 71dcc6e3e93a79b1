/*
 * Static helpers that fill community post and floor views from model data: a thumbnail grid, a
 * full-width image list, a reply list with its reply text, a copy-on-long-press hook and a capped
 * text input. Each layout method clears the target layout first, so calling it again on a reused
 * view replaces its content. Image views carry an ImageListTag and reply lines carry their
 * ReplyInfo or a ReplyTag. A single click listener from the caller can therefore tell what was
 * touched by reading the view's tag. Reply text is built by getSpannableStringByMessage, which
 * colors names through appendName and can link them to home pages through CommunityNavUtils.
 */
package me.garsavio.media.community.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import me.garsavio.base.image.WebImageView;
import me.garsavio.media.AppResources;
import me.garsavio.media.R;
import me.garsavio.media.community.widget.CommunityWebImageView;
import me.garsavio.media.model.data.ReplyInfo;

/**
 * Builds the shared parts of community posts and floors: image rows, reply lines, copyable text
 * and length limited inputs.
 */
public final class CommunityContentUtils {

    /** Thumbnails shown for one floor or post at most; the ids below name them in order. */
    private static final int[] THUMB_IDS = {
            AppResources.ResId.cell_community_imageview_pic1,
            AppResources.ResId.cell_community_imageview_pic2,
            AppResources.ResId.cell_community_imageview_pic3,
            AppResources.ResId.cell_community_imageview_pic4,
            AppResources.ResId.cell_community_imageview_pic5,
            AppResources.ResId.cell_community_imageview_pic6,
    };
    /**
     * Number of columns in the thumbnail grid. With six ids this gives at most two rows, and the
     * same value sets the tile side and where new rows start.
     */
    private static final int THUMBS_PER_ROW = 3;

    /** Operation of a ReplyTag: the reply was tapped. */
    public static final int OPERATION_CLICK = 1;
    /** Operation of a ReplyTag: its author long-pressed the reply to delete it. */
    public static final int OPERATION_DELETE = 2;

    /**
     * All members are static; the private constructor stops instances from being created.
     */
    private CommunityContentUtils() {
    }

    /**
     * Tag of an image view: the whole list and the position of this image in it.
     */
    public static final class ImageListTag {
        /**
         * The full list, shared by every image view of one layout, so a click handler can open all
         * images starting from the one tapped.
         */
        public final ArrayList<String> imageList;
        /**
         * Zero-based position of this view's image in imageList.
         */
        public final int index;

        public ImageListTag(ArrayList<String> imageList, int index) {
            this.imageList = imageList;
            this.index = index;
        }
    }

    /**
     * Tag of a reply line: the reply and what was done on it (OPERATION_CLICK or OPERATION_DELETE).
     */
    public static final class ReplyTag {
        /**
         * The reply the action applies to.
         */
        public final ReplyInfo mReplyInfo;
        /**
         * Either OPERATION_CLICK or OPERATION_DELETE.
         */
        public final int operation;

        public ReplyTag(ReplyInfo replyInfo, int operation) {
            this.mReplyInfo = replyInfo;
            this.operation = operation;
        }
    }

    /**
     * Caps the input at maxLength characters; typing past it is cut and shows tip.
     */
    public static void setMaxInputLength(EditText editText, int maxLength, String tip, Context context) {
        // A null field is ignored. Context is not checked, so it must be non-null whenever
        // editText is given.
        if (editText == null) {
            return;
        }
        // The filter keeps only the application context, which is enough for a toast and outlives
        // the screen.
        final Context appContext = context.getApplicationContext();
        final String tipText = tip;
        // This replaces any filters already set on the field.
        editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                    int dstart, int dend) {
                // LengthFilter returns null when the whole edit fits and otherwise returns the
                // part that fits, which may be empty. A non-null result therefore means input was
                // cut: with maxLength 10 and 8 characters present, pasting 5 keeps only the first
                // 2.
                CharSequence result = super.filter(source, start, end, dest, dstart, dend);
                // With an empty tip the input is cut without any message.
                if (result != null && !TextUtils.isEmpty(tipText)) {
                    Toast.makeText(appContext, tipText, Toast.LENGTH_SHORT).show();
                }
                return result;
            }
        }});
    }

    /**
     * A long press on textView copies copyText, or the view's own text when copyText is null.
     */
    public static void addTextCopy(final TextView textView, Context context, final String copyText) {
        final Context appContext = context.getApplicationContext();
        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Falling back to getText reads the text at the moment of the press, so later
                // setText calls are reflected in what is copied.
                CharSequence text = copyText != null ? copyText : textView.getText();
                if (TextUtils.isEmpty(text)) {
                    // With empty text nothing is copied, and returning false leaves the long press
                    // unhandled.
                    return false;
                }
                ClipboardManager clipboard = (ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // "community" is only the clip's label; the pasted value is the plain string.
                clipboard.setPrimaryClip(ClipData.newPlainText("community", text.toString()));
                // Shows a fixed message saying the text was copied.
                Toast.makeText(appContext, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
                return true;
            }
        });
    }

    /**
     * Lays out up to six square thumbnails, three a row, in layout. Each is tagged with an
     * ImageListTag and, when a listener is given, clicks go to it.
     */
    public static void inflateImageContentLayout(Context context, LinearLayout layout,
            ArrayList<String> imageList, View.OnClickListener listener) {
        // Clearing first keeps a reused layout from showing old thumbnails.
        layout.removeAllViews();
        // A null or empty list hides the layout completely.
        if (imageList == null || imageList.isEmpty()) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The gap between tiles is one third of the margin15 dimension.
        int spacing = context.getResources().getDimensionPixelSize(AppResources.dimen.margin15) / 3;
        // Usable width is the screen width minus margin15 on both sides, so the grid assumes the
        // layout spans the screen less those margins.
        int width = context.getResources().getDisplayMetrics().widthPixels
                - 2 * context.getResources().getDimensionPixelSize(AppResources.dimen.margin15);
        // Three tiles and two gaps share the width. For example, a 1080 px screen with a 45 px
        // margin gives spacing 15, width 990 and side (990 - 30) / 3 = 320. Integer division drops
        // any remainder.
        int side = (width - spacing * (THUMBS_PER_ROW - 1)) / THUMBS_PER_ROW;
        // Images beyond the sixth are not shown, though each tag still carries the whole list.
        int count = Math.min(imageList.size(), THUMB_IDS.length);
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            // New rows start at indexes 0 and 3. Index 0 always creates a row, so row is set
            // before its first use.
            if (i % THUMBS_PER_ROW == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The first row has no top gap; the second row gets one spacing.
                rowParams.topMargin = i == 0 ? 0 : spacing;
                layout.addView(row, rowParams);
            }
            WebImageView imageView = new WebImageView(context);
            // Each position gets its own id from THUMB_IDS, which needs an entry for every index
            // below count.
            imageView.setId(THUMB_IDS[i]);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundResource(AppResources.ResColor.default_image_bkg);
            imageView.setDefaultResourceId(AppResources.ResDrawable.default_thumb);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(side, side);
            // Only tiles after the first in a row get a left gap.
            params.leftMargin = i % THUMBS_PER_ROW == 0 ? 0 : spacing;
            row.addView(imageView, params);
            imageView.setImageURL(imageList.get(i), context);
            // The index lets the click handler open the list at this picture.
            imageView.setTag(new ImageListTag(imageList, i));
            if (listener != null) {
                imageView.setOnClickListener(listener);
            } else {
                // Without a listener the tile is not clickable, so it does not consume taps.
                imageView.setClickable(false);
            }
        }
    }

    /**
     * Lays out every image of a post one under another at full width, each tagged with an
     * ImageListTag and sending clicks to listener.
     */
    public static void inflateImageDetailContentLayout(Context context, LinearLayout layout,
            ArrayList<String> imageList, View.OnClickListener listener) {
        // Cleared and hidden on null or empty input, as in the grid.
        layout.removeAllViews();
        if (imageList == null || imageList.isEmpty()) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The gap here is the full margin15, three times the grid spacing.
        int spacing = context.getResources().getDimensionPixelSize(AppResources.dimen.margin15);
        // There is no cap here: every image in the list gets a view.
        for (int i = 0; i < imageList.size(); i++) {
            CommunityWebImageView imageView = new CommunityWebImageView(context);
            // All views share one id, so findViewById on the layout finds only the first; use
            // ImageListTag.index to tell them apart.
            imageView.setId(R.id.image_content_imageview);
            // With wrap_content sizes, adjustViewBounds keeps each view at its image's aspect
            // ratio.
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setDefaultResourceId(AppResources.ResDrawable.default_thumb);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = i == 0 ? 0 : spacing;
            layout.addView(imageView, params);
            imageView.setImageURL(imageList.get(i), context);
            imageView.setTag(new ImageListTag(imageList, i));
            // The listener is set as given, without the null check the grid uses.
            imageView.setOnClickListener(listener);
        }
    }

    /**
     * "Name: text" for a reply to the floor, "Name 回复 Target: text" for a reply to someone. With
     * linkNames the names are links to the users' home pages (anonymous users have none).
     */
    public static SpannableString getSpannableStringByMessage(Context context, ReplyInfo replyInfo,
            View.OnClickListener listener, boolean linkNames) {
        // Example: a reply from "Ann" to "Bo" with content "hi" gives "Ann 回复 Bo: hi"; a reply to
        // the floor gives "Ann: hi".
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Both names use one color; the rest of the text keeps the TextView's own color.
        int nameColor = context.getResources().getColor(AppResources.ResColor.text_blue);
        // With no sender, the text starts directly with " 回复 " or ": ".
        if (replyInfo.mFromUserInfo != null) {
            appendName(context, builder, replyInfo.mFromUserInfo.nickName, replyInfo.mFromUserInfo.id,
                    replyInfo.mFromUserInfo.userType, nameColor, linkNames);
        }
        // The target is shown only for a reply that is not to the floor and that has target info.
        if (!replyInfo.isReplyToFloor && replyInfo.mTargetUserInfo != null) {
            builder.append(" 回复 ");
            appendName(context, builder, replyInfo.mTargetUserInfo.nickName, replyInfo.mTargetUserInfo.id,
                    replyInfo.mTargetUserInfo.userType, nameColor, linkNames);
        }
        builder.append(": ");
        // Null content leaves the text ending in ": ".
        if (replyInfo.content != null) {
            builder.append(replyInfo.content);
        }
        return new SpannableString(builder);
    }

    private static void appendName(final Context context, SpannableStringBuilder builder, String name,
            final int userId, String userType, final int color, boolean link) {
        // An empty name adds neither text nor a span.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // The span covers exactly the appended name, from start to the new length.
        int start = builder.length();
        builder.append(name);
        // Names become links only when link is true and the user type is not "anonymous";
        // otherwise they are only colored.
        if (link && !TextUtils.equals(userType, "anonymous")) {
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Uses the captured userId and context. The span responds to taps only if the
                    // TextView has a movement method, as addReplyMessage sets.
                    CommunityNavUtils.gotoHomePage(userId, context);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Only the color is set; because super is not called, the default link
                    // underline and link color are not applied.
                    ds.setColor(color);
                }
            }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended right after the name from taking its
            // color.
            builder.setSpan(new android.text.style.ForegroundColorSpan(color), start, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Lists the replies of floor floorId in layout. A tap on a line sends the line (id
     * reply_floor_layout, tagged with its ReplyInfo) to listener; a long press by the reply's
     * author sends its text view tagged with a delete ReplyTag.
     */
    public static void addReplyMessage(Context context, LinearLayout layout, ArrayList<ReplyInfo> replyList,
            final View.OnClickListener listener, boolean linkNames, int floorId) {
        // A null list leaves the layout empty but, unlike the image layouts, still visible.
        layout.removeAllViews();
        if (replyList == null) {
            return;
        }
        // Id of the signed-in user, compared with each sender to decide who gets the delete long
        // press.
        int userId = me.garsavio.model.account.UserAccount.getUser(context.getApplicationContext()).getUserId();
        // Vertical padding of each line, one third of margin15.
        int padding = context.getResources().getDimensionPixelSize(AppResources.dimen.margin15) / 3;
        for (final ReplyInfo replyInfo : replyList) {
            // A floorId of 0 counts as unset. The given floorId is written into the ReplyInfo
            // itself, so the caller's objects are changed.
            if (replyInfo.floorId == 0) {
                replyInfo.floorId = floorId;
            }
            LinearLayout line = new LinearLayout(context);
            line.setId(AppResources.ResId.reply_floor_layout);
            // The line carries the plain ReplyInfo, and this is what a tap hands to listener.
            line.setTag(replyInfo);
            final TextView textView = new TextView(context);
            textView.setTextColor(context.getResources().getColor(AppResources.ResColor.A2));
            textView.setPadding(0, padding, 0, padding);
            textView.setText(getSpannableStringByMessage(context, replyInfo, listener, linkNames));
            // LinkMovementMethod lets the name ClickableSpans respond to taps.
            textView.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
            line.addView(textView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.addView(line, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Without a listener, lines get no click or long-press handling, though linked names
            // still work.
            if (listener != null) {
                line.setOnClickListener(listener);
                // Taps on the text are forwarded to the parent line, so listener always receives
                // the line view and its ReplyInfo tag rather than the text view.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((View) v.getParent()).performClick();
                    }
                });
                // Only replies whose sender id matches the signed-in user get the delete long
                // press.
                if (replyInfo.mFromUserInfo != null && replyInfo.mFromUserInfo.id == userId) {
                    textView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // The tag is set on the text view at press time. The listener then
                            // receives the text view with a ReplyTag and can tell it from a tap by
                            // the tag's type.
                            v.setTag(new ReplyTag(replyInfo, OPERATION_DELETE));
                            listener.onClick(v);
                            return true;
                        }
                    });
                }
            }
        }
    }
}
