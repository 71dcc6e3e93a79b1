/*
 * Binds HomeHotSellingFragment's layout and views by resource name at run time. layoutResource
 * resolves the layout id through getIdentifier in the app's package. bindViewsInternal looks up
 * the root, the bar's title, right button and bottom line, the container of the second image row
 * and five image views. Each id string matches the one in the field's ViewBinding annotation.
 */
package me.garsavio.GarsavioDoctor.home.hotSelling;

import android.content.Context;
import android.view.View;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class HomeHotSellingFragment$$Processor<T extends HomeHotSellingFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T t, Context context) {
        return t.getResources().getIdentifier("doc_home_hot_selling_layout", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T t, View rootView) {
t.mRootView = getView(rootView, "home_hot_selling_root_layout",
                   t.mRootView);
t.mBarCenterTitle = (android.widget.TextView) getView(rootView, "home_navigation_bar_center",
                   t.mBarCenterTitle);
t.mMoreButton = (android.widget.TextView) getView(rootView, "home_navigation_bar_right_button",
                   t.mMoreButton);
t.mBarLineView = getView(rootView, "home_navigation_bar_line_bottom",
                   t.mBarLineView);
// The first three images come from the first-row ids and the last two from the second-row ids,
// which is also the order in which the fragment puts them in its image list.
t.mImage1 = (me.garsavio.base.image.WebImageView) getView(rootView, "home_hot_selling_layout_1_image_1",
                   t.mImage1);
t.mImage2 = (me.garsavio.base.image.WebImageView) getView(rootView, "home_hot_selling_layout_1_image_2",
                   t.mImage2);
t.mImage3 = (me.garsavio.base.image.WebImageView) getView(rootView, "home_hot_selling_layout_1_image_3",
                   t.mImage3);
// The fragment shows this container only when there are more than three items.
t.mLayout2 = (android.widget.LinearLayout) getView(rootView, "home_hot_selling_layout_2",
                   t.mLayout2);
t.mImage4 = (me.garsavio.base.image.WebImageView) getView(rootView, "home_hot_selling_layout_2_image_1",
                   t.mImage4);
t.mImage5 = (me.garsavio.base.image.WebImageView) getView(rootView, "home_hot_selling_layout_2_image_2",
                   t.mImage5);
    }
}
