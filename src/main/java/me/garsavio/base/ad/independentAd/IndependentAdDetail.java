/*
 * Top-level ad response: the ad_list array parsed into CommonAdDetail entries, which
 * IndependentAdFragment renders in order.
 */
package me.garsavio.base.ad.independentAd;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class IndependentAdDetail extends JSONableObject {

   @JSONDict(key = {"ad_list"})
   public ArrayList<CommonAdDetail> adList;

   public IndependentAdDetail() {
      super();
   }
}
