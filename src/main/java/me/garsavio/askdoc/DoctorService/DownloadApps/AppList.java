/*
 * JSON-mapped model of a downloadable-app list: the g7json base fills the annotated fields from
 * keys such as apps, name and download_url, and AppItem adds local row state on top. mAppStatus,
 * mDestFile and mIsExpanded have no JSONDict key, so they change only through setters or their
 * defaults. getAppStatus turns the parsed is_install flag into a fallback status, and
 * fromJSONObject trims the package name once parsing is done.
 */
package me.garsavio.askdoc.DoctorService.DownloadApps;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

import org.json.JSONObject;

public class AppList extends JSONableObject {
    /**
     * The apps array is parsed into AppItem elements, and getAppsList returns this same list
     * object.
     */
    @JSONDict(key = {"apps"})
    private ArrayList<AppItem> mApps;

    public ArrayList<AppItem> getAppsList() {
        return this.mApps;
    }

    public static class AppItem extends JSONableObject {
        @JSONDict(key = {"desc"})
        private String mAppDesc;
        @JSONDict(key = {"gold_coin"})
        private int mAppGold;
        @JSONDict(key = {"image"})
        private String mAppIcon;
        @JSONDict(key = {"name"})
        private String mAppName;
        @JSONDict(key = {"app_id"})
        private String mAppPackageName;
        @JSONDict(key = {"rules"})
        private String mAppRules;
        /**
         * No JSON key; 0 means unset, and getAppStatus then replaces it with a value derived from
         * mIsGoldToken.
         */
        private int mAppStatus;
        @JSONDict(key = {"download_url"})
        private String mAppURL;
        private String mDestFile;
        /**
         * Per-row expanded flag, read by DownloadAppViewHolder.updateViews to show or hide the
         * hint layout.
         */
        protected boolean mIsExpanded = false;
        /**
         * Filled from the is_install key; DownloadAppViewHolder checks it before any status value.
         */
        @JSONDict(key = {"is_install"})
        private boolean mIsGoldToken;

        public boolean isExpanded() {
            return this.mIsExpanded;
        }

        public void setExpanded(boolean expanded) {
            this.mIsExpanded = expanded;
        }

        public String getAppName() {
            return this.mAppName;
        }

        public String getAppIcon() {
            return this.mAppIcon;
        }

        public String getAppPackageName() {
            return this.mAppPackageName;
        }

        public String getAppDesc() {
            return this.mAppDesc;
        }

        public int getAppGold() {
            return this.mAppGold;
        }

        public boolean isGoldToken() {
            return this.mIsGoldToken;
        }

        public String getAppURL() {
            return this.mAppURL;
        }

        public String getAppRules() {
            return this.mAppRules;
        }

        public void setAppName(String appName) {
            this.mAppName = appName;
        }

        public void setAppIcon(String appIcon) {
            this.mAppIcon = appIcon;
        }

        public void setAppPackageName(String appPackageName) {
            this.mAppPackageName = appPackageName;
        }

        public void setAppDesc(String appDesc) {
            this.mAppDesc = appDesc;
        }

        public void setAppGold(int appGold) {
            this.mAppGold = appGold;
        }

        public void setGoldToken(boolean isGoldToken) {
            this.mIsGoldToken = isGoldToken;
        }

        public void setAppURL(String appURL) {
            this.mAppURL = appURL;
        }

        public int getAppStatus() {
            // Without an explicit status, derive one from whether the gold was already taken
            if (this.mAppStatus == 0) {
                // Example: a status of 0 with mIsGoldToken true gives 1 and with false gives 7;
                // any non-zero status is returned unchanged.
                return this.mIsGoldToken ? 1 : 7;
            }
            return this.mAppStatus;
        }

        public void setAppStatus(int appStatus) {
            this.mAppStatus = appStatus;
        }

        @Override
        public Object fromJSONObject(JSONObject jsonData) {
            super.fromJSONObject(jsonData);
            // Runs after the superclass has filled the fields; trim is called on the parsed app_id
            // without a null check, so that key must be present.
            this.mAppPackageName = this.mAppPackageName.trim();
            return this;
        }

        public String getDestFile() {
            return this.mDestFile;
        }

        public void setDestFile(String destFile) {
            this.mDestFile = destFile;
        }
    }
}
