/*
 * One row of the doctor list. It is tagged with a type string that decides its holder, and it
 * carries whichever payload that type uses: a doctor item, hot words or a banner ad. It can also
 * hold an optional search key and a limit on good-at lines.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import java.util.List;

import me.garsavio.base.ad.fragmentAd.BannerAdDetail;

public class DoctorListItem {
    private BannerAdDetail mBannerAdDetail;
    private String mSearchKey;
    /**
     * Set only in the constructor and has no setter, so an item's type never changes after
     * creation.
     */
    private String mType;
    private List<String> mHotWordList = null;
    /**
     * Public as well as reachable through getDoctorItem, so click listeners read it directly.
     */
    public FindDoctorList.FindDoctorListItem detail = null;
    private int mMaxGoodAtLines = 1;
    public static final String TYPE_DOCTOR = "doctor";
    public static final String TYPE_EMERGENCY = "emergency";
    public static final String TYPE_COMMON_ITEM = "common_type";
    public static final String TYPE_INNER_AD = "ad";
    public static final String TYPE_HOT_WORD = "hot_word";

    public DoctorListItem(String type) {
        this.mBannerAdDetail = null;
        this.mType = type;
    }

    public String getSearchKey() {
        return this.mSearchKey;
    }

    public void setSearchKey(String key) {
        this.mSearchKey = key;
    }

    public String getType() {
        return this.mType;
    }

    public void setHotWordList(List<String> list) {
        this.mHotWordList = list;
    }

    public List<String> getHotWordList() {
        return this.mHotWordList;
    }

    public BannerAdDetail getBannerAdDetail() {
        return this.mBannerAdDetail;
    }

    public void setBannerAdDetail(BannerAdDetail bannerAdDetail) {
        this.mBannerAdDetail = bannerAdDetail;
    }

    public FindDoctorList.FindDoctorListItem getDoctorItem() {
        return this.detail;
    }

    public void setDoctorItem(FindDoctorList.FindDoctorListItem doctorItem) {
        this.detail = doctorItem;
    }

    public void setMaxGoodAtLines(int max) {
        // Zero or negative values become 1: for example, setMaxGoodAtLines(0) stores 1, while
        // setMaxGoodAtLines(3) stores 3.
        if (max <= 0) {
            max = 1;
        }
        this.mMaxGoodAtLines = max;
    }

    public int getMaxGoodAtLines() {
        return this.mMaxGoodAtLines;
    }
}
