/*
 * Shows an image question post. The base holder inflates cell_qa_item_image into its content area.
 * Each bind first passes the stored image list to the image layout, then the post and the event
 * bus.
 */
package me.garsavio.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.List;

import de.greenrobot.event.EventBus;
import me.garsavio.base.AppResources;
import me.garsavio.base.view.QAImageLayout;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.ProblemPost;

/**
 * 问题组，图片类型问题.
 *
 */
public class QAImageViewHolder extends QABaseViewHolder {

    @ViewBinding(idStr = "qa_image_layout")
    protected QAImageLayout mImageLayout;

    /**
     * Set only through setImageList and never cleared by a bind; it is null if never set.
     */
    private List<String> mImageList;

    public QAImageViewHolder(@NonNull EventBus eventBus) {
        super(eventBus);
    }
    @Override
    protected int getContentViewLayout(Context context, ProblemPost problemPost) {
        return AppResources.layout.cell_qa_item_image;
    }

    @Override
    protected void showContentView(Context context, ProblemPost problemPost) {
        mImageLayout.setImageList(mImageList);
        mImageLayout.initImageLayout(problemPost, mEventBus);
    }

    /**
     * The new list takes effect at the next setData call, because showContentView reads the field
     * there.
     */
    public void setImageList(List<String> imageList) {
        mImageList = imageList;
    }
}
