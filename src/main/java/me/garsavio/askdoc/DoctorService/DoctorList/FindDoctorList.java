/*
 * Describes a doctor search response as JSON-mapped fields: a query id, a cap on good-at rows, hot
 * words and a list of doctor entries, each entry a nested FindDoctorListItem. Each field reads the
 * JSON key named in its @JSONDict annotation, and defValue supplies a default where one is set.
 * FindDoctorViewHolder is the reader of most entry fields shown here.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import java.util.ArrayList;

import me.garsavio.askdoc.DoctorService.AskDoctor.Data.DoctorSelectData;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class FindDoctorList extends JSONableObject{

    @JSONDict(key = "query_id")
    public String queryId;

    // 良医搜索默认至多显示1行，若已经配置了，请用已有配置
    @JSONDict(key = "good_at_max_row", defValue = "1")
    public int maxRow = 1;

    @JSONDict(key = "hot_words")
    public ArrayList<String> hotWordList;

    @JSONDict(key = "doctor_list")
    public ArrayList<FindDoctorListItem> doctors;

    /**
     * Holds one doctor row of the search result. FindDoctorViewHolder reads its name, title,
     * hospital, clinic, good-at text, image, tags, price string, online flag, purchase count and
     * the two flags at the end.
     */
    static public class FindDoctorListItem extends JSONableObject{

        @JSONDict(key = "id")
        public String docId;

        @JSONDict(key="tags")
        public DoctorSelectData.Tags tags;

        @JSONDict(key = "name")
        public String name;

        @JSONDict(key = "title")
        public String docTitle;

        @JSONDict(key = "hospital_name")
        public String hospital;

        @JSONDict(key = "good_at")
        public String goodAt;

        @JSONDict(key = "image")
        public String image;

        @JSONDict(key = "is_famous_doctor")
        public boolean isFamousDoc;

        @JSONDict(key = "is_online")
        public boolean isOnline;

        @JSONDict(key = "price_str")
        public String priceStr;

        /**
         * defValue gives "none" rather than null as the fallback.
         */
        @JSONDict(key = "consult_type", defValue = "none")
        public String mConsultType;

        @JSONDict(key = "url")
        public String mUrl;

        @JSONDict(key = "clinic_no")
        public String mClinicId;

        @JSONDict(key = "clinic_name")
        public String clinicName;

        @JSONDict(key = "type")
        public String mType;

        /**
         * Starts as an empty string, so it is non-null before any parsing.
         */
        @JSONDict(key = "sub_type")
        public String mSubType = "";

        @JSONDict(key = "description_list")
        public ArrayList<String> mDescriptionList;

        @JSONDict(key = "tag_list")
        public ArrayList<String> mTagList;

        /**
         * Two JSON keys map to this one int. It holds the numeric amount, while priceStr is the
         * text the row actually shows.
         */
        @JSONDict(key = {"pro_price","price"})
        public int price;

        @JSONDict(key = "original_price")
        public int originalPrice;

        @JSONDict(key = "speed_answer")
        public String mSpeedAnswer;

        @JSONDict(key = "emergency_info")
        public ArrayList<String> mEmergencyInfoArray;

        /**
         * The row view caps the shown count at 999999.
         */
        @JSONDict(key = "purchase_num")
        public int mPurchaseNum;

        @JSONDict(key = "special_service")
        public boolean specialService;//是否有特殊服务标记

        @JSONDict(key = "server_recommend")
        public boolean serverRecommend;//服务器数据推荐标记
    }
}
