/*
 * Binds the five views of one choice row by resource-name lookup in the inflated row view and
 * stores them in the holder's public fields; the check box is found under the id name
 * item_medicine_select_button.
 */
package me.garsavio.askdoc.DoctorService.vip;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class GarsavioMemberChooseItemHolder$$Processor<T extends GarsavioMemberChooseItemHolder> extends GeneralProcessor<T> {
    @Override // me.garsavio.g7anno.processor.GeneralProcessor
    protected void bindViewsInternal(T target, View view) {
        // Each call is given the row view and the field's current value; rootView is the area that
        // later gets the row's click listener.
        target.rootView = getView(view, "garsavio_member_choose_item_root", target.rootView);
        target.iconView = (WebImageView) getView(view, "garsavio_member_choose_item_icon", target.iconView);
        target.checkButton = (CheckBox) getView(view, "item_medicine_select_button", target.checkButton);
        target.titleView = (TextView) getView(view, "garsavio_member_choose_item_title", target.titleView);
        target.contentLayout = (LinearLayout) getView(view, "garsavio_member_choose_item_content_layout", target.contentLayout);
    }
}
