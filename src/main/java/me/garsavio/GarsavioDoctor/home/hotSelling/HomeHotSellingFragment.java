/*
 * Shows the home page hot-selling section as up to five clickable images in two rows under a
 * titled bar. refreshFragmentUI takes a HomeServiceCommonDetail and hides the section when it has
 * no items. Otherwise it sets the title and a "more" button that is visible only when moreUrl is
 * non-empty. It then fills the images in list order, numbering each item's positionId from 1. Each
 * image gets a HotSellingItemClickListener for its item, and the button gets a
 * HotSellingMoreClickListener that holds the detail.
 */
package me.garsavio.GarsavioDoctor.home.hotSelling;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctor.home.HomeServiceCommonDetail;
import me.garsavio.GarsavioDoctor.home.HomeServiceCommonItem;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.base.image.WebImageView;
import me.garsavio.cyutil.garsavio.PriceFormatter;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.app.GarsavioApp;

@ContentView(idStr = "doc_home_hot_selling_layout")
public class HomeHotSellingFragment extends CYDoctorFragment {

    @ViewBinding(idStr = "home_hot_selling_root_layout")
    protected View mRootView;

    @ViewBinding(idStr = "home_navigation_bar_center")
    protected TextView mBarCenterTitle;

    @ViewBinding(idStr = "home_navigation_bar_line_bottom")
    protected View mBarLineView;

    @ViewBinding(idStr = "home_navigation_bar_right_button")
    protected TextView mMoreButton;

    @ViewBinding(idStr = "home_hot_selling_layout_2")
    protected LinearLayout mLayout2;

    @ViewBinding(idStr = "home_hot_selling_layout_1_image_1")
    protected WebImageView mImage1;

    @ViewBinding(idStr = "home_hot_selling_layout_1_image_2")
    protected WebImageView mImage2;

    @ViewBinding(idStr = "home_hot_selling_layout_1_image_3")
    protected WebImageView mImage3;

    @ViewBinding(idStr = "home_hot_selling_layout_2_image_1")
    protected WebImageView mImage4;

    @ViewBinding(idStr = "home_hot_selling_layout_2_image_2")
    protected WebImageView mImage5;

    /**
     * The order is fixed at image 1 to image 5, and item i of the data list goes to entry i here.
     */
    private ArrayList<WebImageView> mImageList;

    @Override
    protected void initView(View view) {
        super.initView(view);

        initImageView();

        // The bar's bottom line is made visible once, here, and is not changed on refresh.
        mBarLineView.setVisibility(View.VISIBLE);
    }

    private void initImageView() {
        // Builds a new list from the bound fields each time, so calling it again does not add
        // duplicates.
        mImageList = new ArrayList<>();
        mImageList.add(mImage1);
        mImageList.add(mImage2);
        mImageList.add(mImage3);
        mImageList.add(mImage4);
        mImageList.add(mImage5);
    }

    public void refreshFragmentUI(HomeServiceCommonDetail detail) {
        if (!isAdded() || getView() == null) {
            return;
        }
        // Unlike the live section, a single item is enough to show this section.
        if (detail == null ||
                detail.homeServiceItemList == null || detail.homeServiceItemList.isEmpty()) {
            mRootView.setVisibility(View.GONE);
            return;
        }
        
        mRootView.setVisibility(View.VISIBLE);
        PriceFormatter.showTextViewContent(mBarCenterTitle, detail.title, false);
        
        mBarCenterTitle.setTextColor(getResources().getColor(R.color.A11));
        mBarCenterTitle.setCompoundDrawablesWithIntrinsicBounds(
                getResources().getDrawable(R.drawable.icon_home_hot_selling_left), null,
                getResources().getDrawable(R.drawable.icon_home_hot_selling_right), null);
        mBarCenterTitle.setCompoundDrawablePadding(AppUtils.dpToPx(getAppContext(), 10));

        mMoreButton.setText(R.string.more);
        mMoreButton.setCompoundDrawablesWithIntrinsicBounds(
                null, null, getResources().getDrawable(R.drawable.icon_home_hot_selling_more), null);
        mMoreButton.setCompoundDrawablePadding(AppUtils.dpToPx(getAppContext(), 3));
        // The listener keeps this detail, so a later refresh swaps in a listener for the new
        // detail.
        mMoreButton.setOnClickListener(new HotSellingMoreClickListener(this, detail));
        // more 按钮隐藏处理
        mMoreButton.setVisibility(TextUtils.isEmpty(detail.moreUrl) ? View.GONE:View.VISIBLE);

        ArrayList<HomeServiceCommonItem> list = detail.homeServiceItemList;
        // Rebuilds the image list if initView has not filled it before this refresh.
        if (mImageList == null || mImageList.size() <= 0) {
            initImageView();
        }
        setAllImage(list);
    }

    private void setAllImage(ArrayList<HomeServiceCommonItem> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        // Sets the default resource of all five images to color A9 before this list's items are
        // applied.
        clearAllUrl();
        // Four or five items show the second row, and one to three hide it. With four items, row
        // two is shown, the fourth image gets item 4, and the fifth image gets no item.
        if (list.size() > 3) {
            mLayout2.setVisibility(View.VISIBLE);
        } else {
            mLayout2.setVisibility(View.GONE);
        }
        for (int i = 0; i < list.size(); i++) {
            HomeServiceCommonItem item = list.get(i);
            item.positionId = i + 1;
            // Items beyond the fifth still get a positionId but no image. With seven items, items
            // 6 and 7 are numbered 6 and 7 and are not shown.
            if (i < mImageList.size()) {
                WebImageView imageView = mImageList.get(i);
                setImageItem(imageView, item);
            }
        }
    }

    private void clearAllUrl() {
        if (mImageList != null && mImageList.size() > 0) {
            for (WebImageView imageView : mImageList) {
                imageView.setDefaultResourceId(R.color.A9);
            }
        }
    }

    private void setImageItem(WebImageView imageView, HomeServiceCommonItem item) {
        imageView.setImageURL(item.image, GarsavioApp.getInstance().getApplicationContext());
        // A new listener is set for each refresh, so a tap always refers to the item currently
        // shown in that slot.
        imageView.setOnClickListener(new HotSellingItemClickListener(this, item));
    }
}
