package me.garsavio.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.List;

import de.greenrobot.event.EventBus;
import me.garsavio.base.AppResources;
import me.garsavio.base.image.WebImageView;
import me.garsavio.base.utils.ImageUrlUtils;
import me.garsavio.cyutil.image.ImageUtils;
import me.garsavio.model.app.HostConfig;
import me.garsavio.model.data.ProblemPost;

/**
 * Image bubble for a Q&A post. It inflates its own layout, then initImageLayout stores the post
 * and event bus, sets the side mask, and loads the image. An uploaded post gets a remote
 * thumbnail; any other post gets a thumbnail decoded from the local file. Taps on the image are
 * handled by an ImageLayoutClickListener that wraps this layout.
 */
public class QAImageLayout extends RelativeLayout {

    protected Context mContext;
    protected LayoutInflater mInflater;

    protected WebImageView mImageView;
    protected ImageView mImageViewMask;

    protected boolean mIsLeftSide;
    protected ProblemPost mProblemPost;
    protected List<String> mImageList;

    EventBus mEventBus;

    public QAImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Left side is the default until initImageLayout applies the post's own side.
        mIsLeftSide = true;

        mContext = context;
        mInflater = LayoutInflater.from(context);
        // The layout is attached to this view, so the findViewById calls below find its children.
        mInflater.inflate(AppResources.LayoutRes.view_qa_image_layout, this, true);

        //init Views
        mImageView = (WebImageView) findViewById(AppResources.IdIds.qa_image_view);
        mImageViewMask = (ImageView) findViewById(AppResources.IdIds.qa_image_view_mask);
    }

    /**
     * display image by post product, get image url from post media uri
     *
     * @param post     the display image object
     * @param eventBus post eventbus
     */
    public void initImageLayout(ProblemPost post, @NonNull EventBus eventBus) {
        // post must be non-null; it is dereferenced right away, and displayImageByUri reads it
        // later.
        mProblemPost = post;
        mEventBus = eventBus;
        setLeftSide(post.mIsLeftMessage);
        displayImageByUri();
        // The click listener gets this whole layout, so it can read the post, the image list and
        // the event bus set earlier.
        mImageView.setOnClickListener(new ImageLayoutClickListener(this));
    }

    public void setLeftSide(boolean isLeftSide) {
        mIsLeftSide = isLeftSide;
        // The left side uses the user bubble mask and the right side uses the doctor bubble mask.
        mImageViewMask.setBackgroundResource(mIsLeftSide ? AppResources.DrawableRes.user_image_bubble : AppResources.DrawableRes.doctor_image_bubble);
    }

    /**
     * display image by image url
     */
    public void displayImageByUri() {

        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The default resource stays visible when a local post has an empty media URI, since no
        // image is set then.
        mImageView.setDefaultResourceId(AppResources.DrawableRes.background_default_image);

        // Only status 65 treats mediaURI as a remote media path and loads a common-size thumbnail
        // of it; any other status treats mediaURI as a local file path.
        if (mProblemPost.status == 65) {//download thumbnail url
            String originUrl = HostConfig.getMediaImageUrl(mProblemPost.mediaURI);
            String thumbUrl = ImageUrlUtils.getInstance().getCommonThumbnailUrl(getContext(), originUrl);
            mImageView.setImageURL(thumbUrl, getContext().getApplicationContext());
        } else {//otherwise display local thumbnail file
            if (!TextUtils.isEmpty(mProblemPost.mediaURI)) {
                // Decodes a thumbnail of the local file with the 300 and 400 bounds passed to
                // ImageUtils.getThumb.
                Bitmap thumbnail = ImageUtils.getThumb(mProblemPost.mediaURI, 300, 400);
                mImageView.setImageBitmap(thumbnail);
            }
        }
    }

    public void setImageList(List<String> imageList) {
        mImageList = imageList;
    }
}
