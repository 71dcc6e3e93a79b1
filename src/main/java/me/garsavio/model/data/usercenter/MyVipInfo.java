/*
 * Holds VIP membership details: title, status, type, banner, auto-renew flag, bound phone, service
 * texts, counters, and wearable and member flags. The description list reuses VipIntro.VipDesc, so
 * both classes share one item type. The fields are public and also have getters, and setters exist
 * only for the title, the banner and the wearable binding.
 */
package me.garsavio.model.data.usercenter;

import java.util.List;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

/**
 * 我的VIP
 */
public class MyVipInfo extends JSONableObject {

  //vip_info
  @JSONDict(key = "vip_title")
  public String mVipTitle;

  @JSONDict(key = "vip_status")
  public String mVipStatus;

  @JSONDict(key = "vip_type")
  public String mVipType;

  /**
   * It starts as an empty SpecialVip, so getVipBanner returns non-null unless setVipBanner or a
   * parsed value replaces it with null.
   */
  @JSONDict(key = "banner_image")
  public SpecialVip mVipBanner = new SpecialVip();

  /**
   * It defaults to true, so auto-renew reads as on until false is assigned.
   */
  @JSONDict(key = "vip_autorenew")
  public boolean mAutoRenew = true;

  @JSONDict(key = "bind_phone")
  public String mBindPhone;

  @JSONDict(key = "subscribe_time_info")
  public String mSubscribeTimeInfo;

  @JSONDict(key = "service_info")
  public String mServiceInfo;

  @JSONDict(key = "service_phone")
  public String mServicePhone;

  @JSONDict(key = "vip_desc")
  public List<VipIntro.VipDesc> mDescList;

  /**
   * These four int counters start at 0 and use the same keys (problem_num, delay_time,
   * problem_subsidy, service_num) as the matching fields in VipIntro.
   */
  @JSONDict(key = "problem_num")
  public int mProblemNum;

  @JSONDict(key = "delay_time")
  public int mDelayTime;

  @JSONDict(key = "problem_subsidy")
  public int mProblemSubsidy;

  @JSONDict(key = "service_num")
  public int mServiceNum;

  /* 是否绑定过手环 */
  @JSONDict(key = "is_wear_binding")
  public boolean mIsWearBinding;


  @JSONDict(key = "unsubscribe_info")
  public String mUnsubscribeInfo;

  @JSONDict(key = "is_garsavio_member")
  public boolean isGarsavioMember;

  @JSONDict(key = "is_show_garsavio_member")
  public boolean isShowGarsavioMember;

  public String getVipTitle() {
    return mVipTitle;
  }

  public void setVipTitle(String vipTitle) {
    mVipTitle = vipTitle;
  }

  public SpecialVip getVipBanner() {
    return mVipBanner;
  }

  public void setVipBanner(SpecialVip specialVip) {
    mVipBanner = specialVip;
  }

  public String getVipType() {
    return mVipType;
  }

  public String getVipStatus() {
    return mVipStatus;
  }

  public String getBindPhone() {
    return mBindPhone;
  }

  public String getSubscribeTimeInfo() {
    return mSubscribeTimeInfo;
  }

  public String getUnsubscribeInfo(){
    return mUnsubscribeInfo;
  }

  public String getServicePhone() {
    return mServicePhone;
  }

  public String getServiceInfo() {
    return mServiceInfo;
  }

  /**
   * Returns the flag as it stands, true by default.
   */
  public boolean getAutoRenew() {
    return mAutoRenew;
  }

  public List<VipIntro.VipDesc> getDescList() {
    return mDescList;
  }


  public int getProblemNum() {
    return mProblemNum;
  }


  public int getProblemSubsidy() {
    return mProblemSubsidy;
  }
  public int getDelayTime() {
    return mDelayTime;
  }

  public int getServiceNum() {
    return mServiceNum;
  }

  public boolean isWearBinding() {
    return mIsWearBinding;
  }

  public void setWearBinding(boolean isWearBinding) {
    mIsWearBinding = isWearBinding;
  }

  /**
   * Banner image data: integer width and height, 0 until set, and an image url.
   */
  public static class SpecialVip extends JSONableObject {
    @JSONDict(key = "width")
    public int width;

    @JSONDict(key = "height")
    public int height;

    @JSONDict(key = "url")
    public String url;

  }
}
