/*
 * Supplies built-in news tabs and clinic lists for when nothing is stored locally. News tabs come
 * from a flat string array read in pairs, and clinics come from a name array whose positions
 * become clinic ids.
 */
package me.garsavio.model.dailyreq;

import java.util.ArrayList;

import me.garsavio.model.AppResources;
import me.garsavio.model.data.ClinicInfo;

public final class DefaultDataFactory {
    /** 默认主页资讯频道。 */
    private static final String[] NEWS_TABS = new String[] {
            "",
            "热点",
            "MYBJ",
            "育儿",
            "XLQX,LXXZ",
            "两性",
            "HYH",
            "红与黑"
    };

    /**
     * Each consecutive pair of NEWS_TABS entries becomes one NewsTab, so the array must keep an
     * even length: the eight entries give four tabs, and an odd count would read past the end.
     */
    public static ArrayList<NewsTab> getDefaultNewsTabList(){
        ArrayList<NewsTab> tabs = new ArrayList<NewsTab>();

        for (int i = 0; i < NEWS_TABS.length; i+=2) {
            tabs.add(new NewsTab(NEWS_TABS[i], NEWS_TABS[i+1]));
        }
        return tabs;
    }

    /**
     * Icon resource ids kept in clinic number order, clinic 01 first.
     */
    protected static final int[] clinicIcons = new int[]{
            AppResources.ClinicIconIds.clinic_01_icon,
            AppResources.ClinicIconIds.clinic_02_icon,
            AppResources.ClinicIconIds.clinic_03_icon,
            AppResources.ClinicIconIds.clinic_04_icon,
            AppResources.ClinicIconIds.clinic_05_icon,
            AppResources.ClinicIconIds.clinic_06_icon,
            AppResources.ClinicIconIds.clinic_07_icon,
            AppResources.ClinicIconIds.clinic_08_icon,
            AppResources.ClinicIconIds.clinic_09_icon,
            AppResources.ClinicIconIds.clinic_10_icon,
            AppResources.ClinicIconIds.clinic_11_icon,
            AppResources.ClinicIconIds.clinic_12_icon,
            AppResources.ClinicIconIds.clinic_13_icon,
            AppResources.ClinicIconIds.clinic_14_icon,
            AppResources.ClinicIconIds.clinic_15_icon,
            AppResources.ClinicIconIds.clinic_16_icon,
            AppResources.ClinicIconIds.clinic_17_icon,
            AppResources.ClinicIconIds.clinic_18_icon,
            AppResources.ClinicIconIds.clinic_19_icon,
            AppResources.ClinicIconIds.clinic_20_icon,
            AppResources.ClinicIconIds.clinic_21_icon,
            AppResources.ClinicIconIds.clinic_22_icon};

    /**
     * 当本地无数据的情况下显示的科室名字。
     */
    private static String[] clinicNames = new String[]{
            "妇产科",
            "儿科",
            "内科",
            "皮肤性病科",
            "内分泌科",
            "营养科",

            "骨科",
            "男性泌尿科",
            "外科",
            "心血管科",
            "肿瘤科",
            "中医科",
            "口腔科",
            "耳鼻喉科",//14
            "眼科",
            "整形美容科",
            "心理科",
            "脑神经科"}; //18

    /**
     * Builds one ClinicInfo per name with id equal to position plus one, so the first name gets id
     * 1 and the eighteenth gets 18. The other text fields are empty, and the null keyword list
     * leaves ClinicInfo's own empty list in place.
     */
    public static ArrayList<ClinicInfo> getDefaultClinic() {
        ArrayList<ClinicInfo> clinicInfos = new ArrayList<ClinicInfo>();
        for(int i = 0; i < clinicNames.length; i++)
            clinicInfos.add(new ClinicInfo(i + 1, clinicNames[i], "","", "", "",null));

        return clinicInfos;
    }
}
