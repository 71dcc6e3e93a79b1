/*
 * Fills the view fields of a GarsavioActionBar, or a subclass, from a container by looking each
 * one up under a string id with the inherited getView, which is also handed the field's current
 * value; the ids are the same ones given in the ViewBinding annotations on those fields.
 */
package me.garsavio.base.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class GarsavioActionBar$$Processor<T extends GarsavioActionBar> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T target, View container) {
        target.mActionBar = getView(container, "action_bar_content", target.mActionBar);
        // Each lookup is cast to the field's declared type, so a view under that id of an
        // incompatible class throws ClassCastException here; the two plain View fields need no
        // cast.
        target.mIVTitle = (ImageView) getView(container, "action_bar_imageview_title", target.mIVTitle);
        target.mCloseBtn = (ImageView) getView(container, "action_bar_imageview_close", target.mCloseBtn);
        target.mTVTitle = (TextView) getView(container, "action_bar_textview_title", target.mTVTitle);
        target.mActionBarDivider = getView(container, "action_bar_divider", target.mActionBarDivider);
        target.mNaviBtn = (TextView) getView(container, "action_bar_button_navi", target.mNaviBtn);
        target.mNaviImgBtn = (ImageButton) getView(container, "action_bar_button_img_navi", target.mNaviImgBtn);
        target.mNaviImgBtn2 = (ImageButton) getView(container, "action_bar_button_img_navi2", target.mNaviImgBtn2);
        target.mOverflowBtn = (ImageButton) getView(container, "action_bar_button_over_flow", target.mOverflowBtn);
        target.mLayoutCustom = (LinearLayout) getView(container, "action_bar_layout_custom", target.mLayoutCustom);
    }
}
