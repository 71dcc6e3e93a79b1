/*
 * Shows a chat image inside a bubble mask, loading a locally cached copy when one exists and a
 * server thumbnail otherwise. The side starts from the PlayBtn_left attribute, and
 * initChatImageView resets it for each message. That call also loads the image and attaches click
 * and long-click listeners built with this layout. getImageUrlList turns the list given to
 * setImageList into one address per image, using the same local-file-first rule.
 */
package me.garsavio.family.unlimit.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import me.garsavio.base.image.WebImageView;
import me.garsavio.base.utils.ImageUrlUtils;
import me.garsavio.family.AppResourceIds;
import me.garsavio.family.unlimit.model.UnlimitMsg;
import me.garsavio.family.unlimit.chat.UnlimitMsgUtils;

public class ChatImageLayout extends RelativeLayout {
    public static final String TAG_CHAT_IMAGE = "chat_image";

    UnlimitMsg mMsg;

    EventBus mEventBus;

    private WebImageView mContentImageView;

    private ImageView mImageMaskView;

    boolean mIsLeftSide;
    LayoutInflater mInflater;

    Context ctx;

    private List<UnlimitMsg> mImageList;

    /**
     * Inflates its children into itself, so the image and mask views exist before any setter runs.
     */
    public ChatImageLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.ctx = context;
        mIsLeftSide = getLeftFromAttrs(context, attrs);
        mInflater = LayoutInflater.from(context);
        mInflater.inflate(AppResourceIds.LayoutRes2.chat_image_layout, this, true);
        mContentImageView = (WebImageView) findViewById(AppResourceIds.IdRes2.imageView);
        mImageMaskView = (ImageView) findViewById(AppResourceIds.IdRes2.problem_item_iv_mask);
    }

    public void initChatImageView(final UnlimitMsg msg, @NonNull final EventBus eventBus) {
        setLeftSide(msg.isComing);
        // The local path comes from the message's objectId; content.url is the fallback source.
        setContent(UnlimitMsgUtils.getChatFilePath(msg.objectId), msg.content.url);
        mMsg = msg;
        mEventBus = eventBus;
    }

    public void setLeftSide(boolean isLeft) {
        mIsLeftSide = isLeft;
        // Only the mask's background changes: the left side uses the user bubble and the right
        // side the doctor bubble.
        mImageMaskView.setBackgroundResource(mIsLeftSide ? AppResourceIds.DrawableRes2.user_image_bubble : AppResourceIds.DrawableRes2.doctor_image_bubble);
    }

    public void setContent(String localPath, String url) {
        displayImageByUri(mContentImageView, localPath, url);
        setImageOnClickListener(localPath, url, mContentImageView);
    }

    /**
     * Defaults to true when the attribute is not set; the loop visits only attributes present in
     * the XML.
     */
    public boolean getLeftFromAttrs(Context context, AttributeSet attributeSet) {
        TypedArray a = context.obtainStyledAttributes(attributeSet, AppResourceIds.StyleRes2.PlayBtn);
        boolean left = true;

        for (int i = 0; i < a.getIndexCount(); i++) {
            int attr = a.getIndex(i);
            if (attr == AppResourceIds.StyleRes2.PlayBtn_left) {
                left = a.getBoolean(attr, true);
            }
        }

        return left;
    }

    public void displayImageByUri(WebImageView imageView, String local, String url) {
        // local must not be null, since the File constructor throws on null.
        File file = new File(local);

        imageView.setDefaultResourceId(AppResourceIds.DrawableRes2.background_default_image);

        // Prefer the locally cached file, otherwise load the thumbnail from the server
        String finalUrl = file.exists() ? Uri.fromFile(file).toString():
                ImageUrlUtils.getInstance().getCommonThumbnailUrl(ctx.getApplicationContext(), url);

        // Requests share TAG_CHAT_IMAGE, so Picasso can pause or cancel them together; fit() waits
        // until the view has a size, and centerInside scales the whole image to fit within it.
        Picasso.with(ctx).load(finalUrl)
                .tag(TAG_CHAT_IMAGE)
                .placeholder(AppResourceIds.DrawableRes2.background_default_image)
                .fit().centerInside()
                .into(imageView);
    }

    private void setImageOnClickListener(final String localPath, final String url, ImageView view) {
        view.setOnClickListener(new ChatImageClickListener(this, localPath, url));
        view.setOnLongClickListener(new ChatImageLongClickListener(this));
    }

    public void setImageList(List<UnlimitMsg> images) {
        mImageList = images;
    }

    /**
     * Empty when no list was set; otherwise one entry per message in list order: a file URI if the
     * cached file exists, else the raw content.url rather than the thumbnail URL used for display.
     */
    final List<String> getImageUrlList() {
        List<String> nameList = new ArrayList<>();
        if (mImageList != null) {
            File tempFile;

            for (final UnlimitMsg temp : mImageList) {
                tempFile = new File(UnlimitMsgUtils.getChatFilePath(temp.objectId));
                if (tempFile.exists()) {
                    nameList.add(Uri.fromFile(tempFile).toString());
                } else {
                    nameList.add(temp.content.url);
                }
            }
        }

        return nameList;
    }
}
