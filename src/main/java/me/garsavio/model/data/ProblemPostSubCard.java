/*
 * Describes one sub-card item inside a ProblemPost card list, parsed by @JSONDict keys. A sub-card
 * can carry a list of Website entries and a list of Institute entries, each with its own name, url
 * and price text.
 */
package me.garsavio.model.data;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class ProblemPostSubCard extends JSONableObject {

    @JSONDict(key = "sub_card_id")
    public String mSubCardId;

    @JSONDict(key = "name")
    public String mName;

    @JSONDict(key = "desc")
    public String mDesc;

    /**
     * One entry per website offer; the list stays as parsed, with no filtering here.
     */
    @JSONDict(key = "website")
    public ArrayList<Website> mDrugWebsite;

    @JSONDict(key = "location")
    public String mLocation;

    @JSONDict(key = "institute")
    public ArrayList<Institute> mInstitute;

    public static class Website extends JSONableObject {

        @JSONDict(key = "name")
        public String mWebsiteName;

        @JSONDict(key = "arrive_time")
        public String mArriveTime;

        /**
         * Price is kept as the server's text from price_str, so no numeric parsing happens here.
         */
        @JSONDict(key = "price_str")
        public String mPrice;

        @JSONDict(key = "url")
        public String mUrl;
    }

    public static class Institute extends JSONableObject {

        @JSONDict(key = "url")
        public String mUrl;

        @JSONDict(key = "name")
        public String mInstituteName;

        @JSONDict(key = "distance")
        public String mDistance;

        @JSONDict(key = "price_str")
        public String mPrice;
    }

}
