/*
 * Renders one CommonAdDetail into the cell_common_ad layout. It sizes the image container from the
 * image's dimensions, starts a Picasso load whose callback shows or hides the row, and wires the
 * image and cancel button to the redirect and close listeners. Entries without an image URL get
 * none of this setup.
 */
package me.garsavio.base.ad.independentAd;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.AppResources;
import me.garsavio.base.image.WebImageView;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.ViewBinding;

public class CommonAdHolder extends G7ViewHolder<CommonAdDetail> {

   private static final String tag = "CommonAdHolder";
   @ViewBinding(idStr = "common_ad_bottom_line")
   public View bottomLine;
   @ViewBinding(idStr = "common_ad_cancel")
   public ImageView cancelButton;
   @ViewBinding(idStr = "common_ad_image")
   public WebImageView adImageView;
   @ViewBinding(idStr = "common_ad_image_layout")
   public RelativeLayout adImageLayout;
   @ViewBinding(idStr = "common_ad_layout")
   public View rootView;

   public CommonAdHolder() {
      super();
   }

   @Override
   public int getViewLayout(CommonAdDetail data) {
      return AppResources.LayoutRes.cell_common_ad;
   }

   @Override
   public void setData(final Context ac, final CommonAdDetail data) {

      // Null data, missing image info or an empty URL skips everything below, so such a row gets
      // no listeners and no image.
      if (data != null && data.imageInfo != null && !TextUtils.isEmpty(data.imageInfo.imageUrl)) {
         // Show Bottom Line
         if (data.isShowBottomLine()) {
            // This only turns the line on; a false flag leaves whatever visibility the layout
            // declares.
            this.bottomLine.setVisibility(View.VISIBLE);
         }

         // Show Cancel Button
         this.cancelButton.setVisibility(data.isShowCancel() ? View.VISIBLE : View.GONE);

         // Calculate Height With Image's Ratio
         int height = 0;
         // The image's own size is used only when both sides are positive; otherwise a 320 by 90
         // ratio is used.
         if (data.imageInfo.height > 0 && data.imageInfo.width > 0) {
            height = AppUtils.getHeightWithWidth(ac, data.imageInfo.width, data.imageInfo.height);
         } else {
            height = AppUtils.getHeightWithWidth(ac, 320, 90);
         }
         // The container fills the parent's width and takes the computed height, replacing any
         // earlier layout params.
         RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
         this.adImageLayout.setLayoutParams(params);

         // Load Image
         Picasso.with(ac.getApplicationContext()).load(data.imageInfo.imageUrl).into(this.adImageView, new AdImageLoadCallback(this));

         // Each listener captures this holder, the context given to setData and this entry, so
         // every row reports and redirects for its own ad.
         this.adImageView.setOnClickListener(new AdRedirectClickListener(this, ac, data));

         this.cancelButton.setOnClickListener(new AdCloseClickListener(this, ac, data));
      }
   }
}
