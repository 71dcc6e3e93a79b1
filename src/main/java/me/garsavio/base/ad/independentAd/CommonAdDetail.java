/*
 * One ad entry from the ad_list array. Priority, close duration, image info and the redirect value
 * are parsed from JSON. The cancel and bottom-line flags and the type name are set by
 * IndependentAdFragment before rendering.
 */
package me.garsavio.base.ad.independentAd;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class CommonAdDetail extends JSONableObject {

   /**
    * A missing priority parses as 11, which is above the threshold of 10 in dispatchRender, so
    * that entry is shown instead of the banner.
    */
   @JSONDict(key = {"priority"}, defValue = "11")
   public int adPriority;
   @JSONDict(key = {"close_duration"})
   public long closeDuration;
   @JSONDict(key = {"image_info"})
   public AdImageInfo imageInfo;
   @JSONDict(key = {"redirect"})
   public String redirect;
   private boolean isShowBottomLine;
   private boolean isShowCancel;
   /**
    * Stays "default" unless set; renderLocalAd replaces it with the fragment's type on every
    * entry.
    */
   private String adTypeName = "default";

   public CommonAdDetail() {
      super();
   }

   public boolean isShowCancel() {
      return this.isShowCancel;
   }

   public void setShowCancel(boolean showCancel) {
      this.isShowCancel = showCancel;
   }

   public boolean isShowBottomLine() {
      return this.isShowBottomLine;
   }

   public void setShowBottomLine(boolean showBottomLine) {
      this.isShowBottomLine = showBottomLine;
   }

   public String getAdTypeName() {
      return this.adTypeName;
   }

   public void setAdTypeName(String adTypeName) {
      this.adTypeName = adTypeName;
   }

   /**
    * Width and height feed the height calculation in CommonAdHolder.setData. If either is zero or
    * missing, a 320 by 90 size is used instead.
    */
   public static class AdImageInfo extends JSONableObject {
      @JSONDict(key = {"height"})
      public int height;
      @JSONDict(key = {"url"})
      public String imageUrl;
      @JSONDict(key = {"width"})
      public int width;

      public AdImageInfo() {
         super();
      }
   }
}
