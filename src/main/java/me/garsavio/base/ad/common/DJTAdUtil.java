/*
 * Maps DJT ad business types to an on/off switch and a banner id. Switches come from the locally
 * cached LaunchData. When no data or no switch block is cached, every type counts as enabled.
 * Banner ids are fixed strings per type.
 */
package me.garsavio.base.ad.common;

import me.garsavio.model.data.LaunchData;
import me.garsavio.model.datamanager.LaunchDataManager;

/**
 * @desc: DJTAd的工具类
 */

public final class DJTAdUtil {
    public static final int AD_CLOSE_TIME = 3 * 60;

    /**
     * 是否打开該广告
     *
     * @param userType 业务类型
     */
    public static boolean isDJTEnable(String userType) {
        boolean enable = true;

        LaunchData launchData = LaunchDataManager.getInstance().loadLocalData();
        // Once a switch block exists, the decision comes entirely from getDJTEnable, which can
        // turn a type off.
        if (launchData != null && launchData.mDJTsdkSwitch != null) {
            enable = getDJTEnable(launchData.mDJTsdkSwitch, userType);
        }
        return enable;
    }

    /**
     * 按开关获取该业务类型的广告是否开启
     *
     * @param userType 业务类型
     */
    private static boolean getDJTEnable(LaunchData.DJTSDKSwitch djtSwitch, String userType) {
        boolean enable = false;
        // A null userType throws NullPointerException, because this switches on a String. The qa_*
        // types, service and any unknown type fall to default and stay false, though
        // getDJTBannerId has ids for most of them. homepage_1 comes after default but is still
        // matched by its own label.
        switch (userType) {
            case "home_carousel_user" :     // 首页轮播
                enable = djtSwitch.homeCarouselUser;
                break;
            case "community_channel_user" :      // 社区频道
                enable = djtSwitch.communityChannelUser;
                break;
            case "search_doctor_user" :     // 搜索用户
                enable = djtSwitch.searchDoctorUser;
                break;
            case "search_doctor_in_list_user" :     // 搜索用户
                enable = djtSwitch.searchDoctorInListUser;
                break;
            case "volunteer_user" :     // 志愿者部分
                enable = djtSwitch.volunteerUser;
                break;
            case "hospital_home_user" :     // 医院首页
                enable = djtSwitch.hospitalHomeUser;
                break;
            case "qa_stream_link" :     // 问答大厅 -- 信息流最后一条广告
            case "qa_bottom_link" :     // 问答大厅 -- 头部右边
            case "qa_bottom_float" :     // 问答大厅 -- 浮动条
            case "service" : // 服务页轮播广告
            default :
                break;
            case "homepage_1" : // 首页广告位
                enable = djtSwitch.homepage1;
                break;
        }
        return enable;
    }

    /**
     * 获取广告位id
     *
     * @param userType 业务类型
     */
    public static String getDJTBannerId(String userType) {
        String adId = "";
        // A null userType throws NullPointerException here too. An unknown type returns the empty
        // string, so an empty result means no id is mapped.
        switch (userType) {
            case "community_channel_user" :
                adId = "10118";
                break;
            case "home_carousel_user" :
                adId = "10092";
                break;
            case "search_doctor_user" :
                adId = "10134";
                break;
            case "search_doctor_in_list_user" :
                adId = "10094";
                break;
            case "volunteer_user" :
                adId = "10095";
                break;
            case "hospital_home_user" :
                adId = "10097";
                break;
            case "qa_stream_link" : // 问答大厅 -- 信息流最后一条广告
                adId = "10125";
                break;
            case "qa_bottom_link" :     // 问答大厅 -- 头部右边
                adId = "10129";
                break;
            case "qa_bottom_float" :     // 问答大厅 -- 浮动条
                adId = "10132";
                break;
            case "service" : // 服务页轮播广告
                adId = "10099";
                break;
            case "homepage_1" : // 首页广告位
                adId = "10141";
                break;
        }

        return adId;
    }

    /**
     * Priority levels are ordered LOW_PRIORITY 9 < PRIORITY 10 < HIGH_PRIORITY 11.
     */
    public static final int LOW_PRIORITY = 9;
    public static final int PRIORITY = 10;
    public static final int HIGH_PRIORITY = 11;
}
