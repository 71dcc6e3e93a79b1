/*
 * Supplies clinic lists and lookups. It prefers the lists held in the local daily request data and
 * falls back to a built-in default list made from the name and rank tables. Each list getter
 * caches its first result in a private static field, so later changes to the daily data are not
 * picked up. The default list gives clinic i the id i + 1 and rank clinicRanks[i], then sorts it
 * by rank with ClinicRankComparator.
 */
package me.garsavio.model.data;

import java.util.ArrayList;
import java.util.Collections;

import me.garsavio.model.AppResources.ClinicIconIds;
import me.garsavio.model.dailyreq.DailyRequestData;
import me.garsavio.model.dailyreq.DailyRequestManager;

public final class ClinicManager {

    /**
     * Rank for each entry of clinicNames, by index. The last entry gets rank 0, so it sorts first.
     * This array must be at least as long as clinicNames, or getDefaultClinic throws.
     */
    private static final int[] clinicRanks = new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 0};

    /**
     * Equals the id that getDefaultClinic gives the last name-table entry: index 22 plus one.
     */
    public static final int EMERGENCY_CLINIC_NO = 23;

    public static ArrayList<ClinicInfo> getDefaultClinic() {
        ArrayList<ClinicInfo> ret = new ArrayList<ClinicInfo>();
        for (int i = 0; i < clinicNames.length; ++i) {
            // Only id, name and rank are filled in; the four strings are empty and the remaining
            // argument is null.
            ret.add(new ClinicInfo(i + 1, clinicNames[i], "", "", "", "", null, clinicRanks[i]));
        }

        Collections.sort(ret, new ClinicRankComparator());

        return ret;
    }

    public static int[] clinicIcons = {ClinicIconIds.clinic_01_icon, ClinicIconIds.clinic_02_icon,
            ClinicIconIds.clinic_03_icon, ClinicIconIds.clinic_04_icon, ClinicIconIds.clinic_05_icon,
            ClinicIconIds.clinic_06_icon, ClinicIconIds.clinic_07_icon, ClinicIconIds.clinic_08_icon,
            ClinicIconIds.clinic_09_icon, ClinicIconIds.clinic_10_icon, ClinicIconIds.clinic_11_icon,
            ClinicIconIds.clinic_12_icon, ClinicIconIds.clinic_13_icon, ClinicIconIds.clinic_14_icon,
            ClinicIconIds.clinic_15_icon, ClinicIconIds.clinic_16_icon, ClinicIconIds.clinic_17_icon,
            ClinicIconIds.clinic_18_icon, ClinicIconIds.clinic_19_icon, ClinicIconIds.clinic_20_icon,
            ClinicIconIds.clinic_21_icon, ClinicIconIds.clinic_22_icon, ClinicIconIds.clinic_23_icon};

    public static int[] clinicIconsTrueColor = {ClinicIconIds.clinic_01_color_icon,
            ClinicIconIds.clinic_02_color_icon, ClinicIconIds.clinic_03_color_icon,
            ClinicIconIds.clinic_04_color_icon, ClinicIconIds.clinic_05_icon,
            ClinicIconIds.clinic_06_color_icon, ClinicIconIds.clinic_07_color_icon,
            ClinicIconIds.clinic_08_color_icon, ClinicIconIds.clinic_09_color_icon,
            ClinicIconIds.clinic_10_icon, ClinicIconIds.clinic_11_color_icon,
            ClinicIconIds.clinic_12_color_icon, ClinicIconIds.clinic_13_color_icon,
            ClinicIconIds.clinic_14_color_icon, ClinicIconIds.clinic_15_color_icon,
            ClinicIconIds.clinic_16_color_icon, ClinicIconIds.clinic_17_color_icon,
            ClinicIconIds.clinic_18_icon, ClinicIconIds.clinic_19_color_icon,
            ClinicIconIds.clinic_20_icon, ClinicIconIds.clinic_21_color_icon,
            ClinicIconIds.clinic_22_color_icon, ClinicIconIds.clinic_23_color_icon};

    private static String[] clinicNames = {
            "妇科", "儿科", "内科", "皮肤性病科", "内分泌科", "营养科", "骨科", "男性泌尿科",
            "外科", "心血管科", "肿瘤科", "中医科", "口腔科", "耳鼻喉科", "眼科", "整形美容科",
            "心理科", "脑神经科", "基因检测科", "基因检测科", "产科", "报告解读科", "急诊"};

    private static ArrayList<ClinicInfo> sClinicsList = null;

    /*
     * 获取所有科室列表
     */
    public static ArrayList<ClinicInfo> getClinicList() {
        if (sClinicsList == null) {
            // Precondition: getLocalData must return non-null here, because its result is
            // dereferenced without a check.
            DailyRequestData data = (DailyRequestData) DailyRequestManager
                    .getInstance().getLocalData();
            ArrayList<ClinicInfo> array = data.getClinicList();
            // An empty list from the daily data counts as missing, so the built-in default is used
            // instead.
            if (array == null || array.size() == 0) {
                sClinicsList = getDefaultClinic();
            } else {
                sClinicsList = array;
            }
        }
        return sClinicsList;
    }

    /**
     * 获取包括EMERGENCY_CLINIC_NO的科室列表.
     */
    private static ArrayList<ClinicInfo> sClinicsListWithEmergency = null;
    public static ArrayList<ClinicInfo> getClinicListWithEmergency() {
        // Uses the same caching pattern as getClinicList, but reads the emergency-inclusive list.
        // Its fallback is a fresh default list, which already contains the id 23 entry.
        if (sClinicsListWithEmergency == null) {
            DailyRequestData data = (DailyRequestData) DailyRequestManager.getInstance().getLocalData();
            ArrayList<ClinicInfo> array = data.getClinicListWithEmergency();
            if (array == null || array.size() == 0) {
                sClinicsListWithEmergency = getDefaultClinic();
            } else {
                sClinicsListWithEmergency = array;
            }
        }
        return sClinicsListWithEmergency;
    }

    /**
     * 得到一个科室的详细信息.
     */
    public static ClinicInfo getClinicInfo(int clinicNo) {
        // Does a linear search of the list without emergency. It returns null when no clinic has
        // the id, and when ids repeat, the first match in list order wins.
        ArrayList<ClinicInfo> clinics = getClinicList();
        if (clinics != null) {
            for (ClinicInfo clinic : clinics) {
                if (clinic.getClinicId() == clinicNo) {
                    return clinic;
                }
            }
        }
        return null;
    }

}
