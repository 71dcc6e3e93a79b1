/*
 * Binds the holder's image field by finding, in the cell's root view, the view whose id name
 * matches its ViewBinding annotation.
 */
package me.garsavio.GarsavioDoctor.home.specialService;

import android.view.View;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class HomeSpecialServiceListItemHolder$$Processor<T extends HomeSpecialServiceListItemHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T target, View rootView) {
        target.mImageView = (WebImageView) getView(rootView, "home_special_service_list_item_image", target.mImageView);
    }
}
