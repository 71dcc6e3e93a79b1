/*
 * Pedia entry from a PEDIA_INFO block, mapped from JSON with title, link, message, favourite flag
 * and id, plus a doctor list held alongside.
 */
package me.garsavio.search.model.data;

import java.util.ArrayList;

import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.Doctor40;

public class SearchResultPedia extends SearchResultItem {

    @JSONDict(defValue = "", key = "title")
    private String mTitle;

    @JSONDict(defValue = "", key = "url")
    private String mURL;

    @JSONDict(defValue = "", key = "msg")
    private String mMessage;
    
    @JSONDict(key = "is_favor")
    private boolean mIsFavored;
    
    /**
     * Carries no JSONDict key, unlike the other fields. It starts as an empty list, so
     * getDoctorList returns an empty list rather than null unless setDoctorList is given null.
     */
    private ArrayList<Doctor40> mDoctorList = new ArrayList<Doctor40>();

    @JSONDict(key = "id")
    private String mPediaId;

    public ArrayList<Doctor40> getDoctorList() {
        return mDoctorList;
    }

    public void setDoctorList(ArrayList<Doctor40> mDoctorList) {
        this.mDoctorList = mDoctorList;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public boolean isIsFavored() {
        return mIsFavored;
    }

    public void setIsFavored(boolean mIsFavored) {
        this.mIsFavored = mIsFavored;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getPediaId() {
        return mPediaId;
    }

    public void setPediaId(String id) {
        this.mPediaId = id;
    }

    /**
     * mURL has a getter but no setter, unlike most fields here.
     */
    public String getURL() {
        return mURL;
    }
}
