/*
 * Renders one HealthTestItemDetail as a list row. getViewLayout returns the health_test_item
 * layout for every item. setData sizes the image, loads its URL, and puts the title and detail
 * text into the bound views.
 */
package me.garsavio.askdoc.DoctorService.HealthTest;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.image.WebImageView;
import me.garsavio.cyutil.image.ImageUtils;
import me.garsavio.g7anno.annotation.ViewBinding;

public class HealthTestItemViewHolder extends G7ViewHolder<HealthTestItemDetail> {

    /**
     * Passed as a pair to ImageUtils.adjustHeight each time setData fills a row.
     */
    private static final int WIDTH = 690;
    private static final int HEIGHT = 304;
    @ViewBinding(idStr = "image_view")
    protected WebImageView mImageView;

    @ViewBinding(idStr = "title_tv")
    protected TextView mTitleTV;

    @ViewBinding(idStr = "second_title_tv")
    protected TextView mSecondTitleTV;

    @Override
    protected void setData(Context context, HealthTestItemDetail data) {
        ImageUtils.adjustHeight(mImageView, WIDTH, HEIGHT);
        mImageView.setImageURL(data.mImageUrl, context);
        mTitleTV.setText(data.mTitle);
        // The second text view shows the detail field, not a second title.
        mSecondTitleTV.setText(data.mDetail);
    }

    @Override
    public int getViewLayout(HealthTestItemDetail data) {
        return me.garsavio.askdoc.AppResourceIds.LayoutRes2.health_test_item;
    }
}
