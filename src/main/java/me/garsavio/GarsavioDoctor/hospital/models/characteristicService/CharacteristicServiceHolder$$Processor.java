/*
 * Binds the twelve view fields of CharacteristicServiceHolder from an inflated row. Each field is
 * assigned whatever GeneralProcessor.getView returns for the matching id name, and the field's
 * current value is passed in as well. The id names repeat the idStr values of the holder's
 * @ViewBinding annotations, so a rename must change both places. setData skips any image slot left
 * null, so a layout may lack the other styles' images.
 */
package me.garsavio.GarsavioDoctor.hospital.models.characteristicService;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class CharacteristicServiceHolder$$Processor<T extends CharacteristicServiceHolder>
        extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T target, View source) {
        // setData reads the title and more views for every style without a null check, so each
        // style layout needs both ids.
        target.serviceTitleView = (TextView) getView(source, "home_navigation_bar_center", target.serviceTitleView);
        target.serviceMoreView = (TextView) getView(source, "home_navigation_bar_right_button", target.serviceMoreView);
        target.style1Image1 = (WebImageView) getView(source, "service_style_1_image_1", target.style1Image1);
        target.style1Image2 = (WebImageView) getView(source, "service_style_1_image_2", target.style1Image2);
        target.style1Image3 = (WebImageView) getView(source, "service_style_1_image_3", target.style1Image3);
        target.style2Image1 = (WebImageView) getView(source, "service_style_2_image_1", target.style2Image1);
        target.style2Image2 = (WebImageView) getView(source, "service_style_2_image_2", target.style2Image2);
        target.style2Image3 = (WebImageView) getView(source, "service_style_2_image_3", target.style2Image3);
        target.style2Image4 = (WebImageView) getView(source, "service_style_2_image_4", target.style2Image4);
        target.style3Image1 = (WebImageView) getView(source, "service_style_3_image_1", target.style3Image1);
        target.style3Image2 = (WebImageView) getView(source, "service_style_3_image_2", target.style3Image2);
        target.style3Image3 = (WebImageView) getView(source, "service_style_3_image_3", target.style3Image3);
    }
}
