/*
 * Describes home screen items parsed from JSON. The home key gives a list of UIItem, each with a
 * name, text, description, icon url, rate, url and optional extra info. Extra info can carry a
 * vertical list of entries, each with a title and an image url.
 */
package me.garsavio.model.data;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class UIConfig extends JSONableObject {

    @JSONDict(key = "home")
    public ArrayList<UIItem> mHome;

    /**
     * Nested types extend JSONableObject, so each one maps its own annotated keys.
     */
    public static class UIItem extends JSONableObject {
        /*项目名称*/
        @JSONDict(key = "name")
        public String mName;

        /*描述*/
        @JSONDict(key = "desc")
        public String mDesc;

        /*文字*/
        @JSONDict(key = "text")
        public String mText;

        /*icon的url*/
        @JSONDict(key = "icon")
        public String mIconUrl;

        /**
         * Read from the rate key. The five-argument constructor sets it; the two-argument one
         * leaves it at 0.
         */
        @JSONDict(key = "rate")
        public double mRate;

        /*一问一答*/
        public static final String NAME_QUICK_ASK = "quick_ask";
        /*预约挂号*/
        public static final String NAME_ADD_REG = "appointment";
        /*找个医生看看*/
        public static final String NAME_FIND_DOCTOR = "find";
        /*海外专家*/
        public static final String NAME_OVERSEA = "oversea";
        /*自查*/
        public static final String NAME_SELF_CHECKUP = "self_checkup";
        /*买药*/
        public static final String NAME_BUY_MEDICINE = "buy_medicine";
        /*我收藏的医生*/
        public static final String NAME_FAVOR_DOCTOR = "favor_doctor";
        /*专属医生*/
        public static final String NAME_PERSONAL_DOCTOR = "personal_doctor";
        /*图文义工*/
        public static final String NAME_GRAPH_VOLUNTEER = "graph_volunteer";
        /*url*/
        @JSONDict(key = "url")
        public String mH5Url;

        @JSONDict(key = "extra_info")
        public ExtraInfo mExtraInfo;

        /**
         * Leaves every field null or 0.
         */
        public UIItem() {}

        public UIItem(String name, String text) {
            // Delegates with a null description and icon url and a rate of 0; mH5Url and
            // mExtraInfo stay null.
            this(name, text, null, null, 0);
        }

        public UIItem(String name, String text, String desc, String iconUrl, double rate) {
            mName = name;
            mText = text;
            mDesc = desc;
            mIconUrl = iconUrl;
            mRate = rate;
        }

        /**
         * Wraps the extra_info object; only its vertical_list key is mapped.
         */
        public static class ExtraInfo extends JSONableObject {

            @JSONDict(key = "vertical_list")
            public ArrayList<PersonalDocItem> mPersonalDocItems;

        }

        /**
         * Element type of ExtraInfo's vertical_list.
         */
        public static class PersonalDocItem extends JSONableObject {

            /*标题*/
            @JSONDict(key = "title")
            public String mTitle;

            /*图片url*/
            @JSONDict(key = "image")
            public String mImage;

        }
    }
}
