/*
 * Renders one HotSaleListItem as a row. getViewLayout picks the layout from style, and setData
 * then gives the bound views a title, an optional more link and up to four images, each wired to a
 * click listener. Tapping an image logs an event through sendHotSaleCountly and jumps via
 * ServiceItemClickListener; tapping more goes through ServiceMoreClickListener with a URL built
 * here. CharacteristicServiceHolder$$Processor fills the view fields from the same id names.
 */
package me.garsavio.GarsavioDoctor.hospital.models.characteristicService;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.utils.EventLogger;

public class CharacteristicServiceHolder extends G7ViewHolder<CharacteristicServiceDetail.HotSaleListItem> {

    @ViewBinding(idStr = "home_navigation_bar_center")
    public TextView serviceTitleView;

    @ViewBinding(idStr = "home_navigation_bar_right_button")
    public TextView serviceMoreView;

    @ViewBinding(idStr = "service_style_1_image_1")
    public WebImageView style1Image1;

    @ViewBinding(idStr = "service_style_1_image_2")
    public WebImageView style1Image2;

    @ViewBinding(idStr = "service_style_1_image_3")
    public WebImageView style1Image3;

    @ViewBinding(idStr = "service_style_2_image_1")
    public WebImageView style2Image1;

    @ViewBinding(idStr = "service_style_2_image_2")
    public WebImageView style2Image2;

    @ViewBinding(idStr = "service_style_2_image_3")
    public WebImageView style2Image3;

    @ViewBinding(idStr = "service_style_2_image_4")
    public WebImageView style2Image4;

    @ViewBinding(idStr = "service_style_3_image_1")
    public WebImageView style3Image1;

    @ViewBinding(idStr = "service_style_3_image_2")
    public WebImageView style3Image2;

    @ViewBinding(idStr = "service_style_3_image_3")
    public WebImageView style3Image3;

    /**
     * Returns 0 for a null or unknown style, because equals is called on the constants; for
     * example, style "2" maps to view_home_characteristic_service_style_2.
     */
    @Override
    public int getViewLayout(CharacteristicServiceDetail.HotSaleListItem hotSaleListItem) {
        if (CharacteristicServiceDetail.STYLE_1.equals(hotSaleListItem.style)) {
            return R.layout.view_home_characteristic_service_style_1;
        } else if (CharacteristicServiceDetail.STYLE_2.equals(hotSaleListItem.style)) {
            return R.layout.view_home_characteristic_service_style_2;
        } else if (CharacteristicServiceDetail.STYLE_3.equals(hotSaleListItem.style)) {
            return R.layout.view_home_characteristic_service_style_3;
        } else {
            return 0;
        }
    }

    @Override
    public void setData(final Context context, final CharacteristicServiceDetail.HotSaleListItem hotSaleListItem) {
        serviceTitleView.setText(hotSaleListItem.title);
        // The more link appears only when both the URL and the group id are non-empty; otherwise
        // the view is removed from layout. With moreHotUrl "m" and groupId "7" the link becomes
        // "m?group_id=7".
        if (!TextUtils.isEmpty(hotSaleListItem.moreHotUrl) && !TextUtils.isEmpty(hotSaleListItem.groupId)) {
            // The arrow goes in the left compound slot, before the text.
            serviceMoreView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.gray_right_arrow), null, null, null);
            serviceMoreView.setVisibility(View.VISIBLE);
            final String url = hotSaleListItem.moreHotUrl + "?group_id=" + hotSaleListItem.groupId;
            serviceMoreView.setOnClickListener(new ServiceMoreClickListener(this, context, hotSaleListItem, url));
        } else {
            serviceMoreView.setVisibility(View.GONE);
        }

        // For an unknown style the array stays null and no image is touched.
        WebImageView[] imageViews = null;
        if (CharacteristicServiceDetail.STYLE_1.equals(hotSaleListItem.style)) {
            imageViews = new WebImageView[]{style1Image1, style1Image2, style1Image3};
        } else if (CharacteristicServiceDetail.STYLE_2.equals(hotSaleListItem.style)) {
            imageViews = new WebImageView[]{style2Image1, style2Image2, style2Image3, style2Image4};
        } else if (CharacteristicServiceDetail.STYLE_3.equals(hotSaleListItem.style)) {
            imageViews = new WebImageView[]{style3Image1, style3Image2, style3Image3};
        }

        if (imageViews != null) {
            // Walks every image slot: extra targets are dropped, and slots without a target are
            // hidden and lose their click listener. A null targetList throws here.
            for (int i = 0; i <= imageViews.length - 1; i++) {
                WebImageView imageView = imageViews[i];
                // A slot missing from the inflated layout is skipped.
                if (imageView != null) {
                    // Example: style 2 has four slots, so two targets show slots 0 and 1 and hide
                    // slots 2 and 3; INVISIBLE keeps their space in the row.
                    if (i < hotSaleListItem.targetList.size()) {
                        final CharacteristicServiceDetail.TargetListItem targetItem = hotSaleListItem.targetList.get(i);
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setImageURL(targetItem.image, context);
                        imageView.setOnClickListener(new ServiceItemClickListener(this, context, targetItem));
                    } else {
                        imageView.setOnClickListener(null);
                        imageView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Called by ServiceItemClickListener before the jump. hotsale_rank is always sent from
     * targetPointIndex, which has no JSON key and stays 0 unless set elsewhere, while hot_sale_id
     * is added only when non-empty. Nothing is logged for a null context or item.
     */
    final void sendHotSaleCountly(Context context, CharacteristicServiceDetail.TargetListItem targetListItem) {
        if (context != null && targetListItem != null) {
            HashMap hashMap = new HashMap();
            hashMap.put("hotsale_rank", String.valueOf(targetListItem.targetPointIndex));
            if (!TextUtils.isEmpty(targetListItem.hot_sale_id)){
                hashMap.put("hot_sale_id", targetListItem.hot_sale_id);
            }

            EventLogger.getInstance(context).addEvent("HomePageSpecialServiceClick", hashMap);
        }
    }
}
