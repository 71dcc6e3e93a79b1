/*
 * Response model for a home page payload: status fields plus one data object. That object groups
 * doctor topics, hot search words, a news block with a banner and a gallery, and UI configuration
 * entries. Each level extends JSONableObject, and its fields name their JSON keys through
 * JSONDict, so the whole tree is filled by the base class mapping. Several nested classes share
 * the name DoctorEntity. Each of them is a separate static class with its own set of fields, so
 * they cannot be swapped for one another.
 */
package me.garsavio.GarsavioDoctor.hospital.models.infos;

import java.util.List;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class HospitalMainInfo extends JSONableObject {
    @JSONDict(key = {"error_msg"})
    public String error_msg;

    @JSONDict(key = {"error_no"})
    public int error_no;

    /**
     * Unlike the list-shaped data in GoodRateInfo and ThanksMailInfo, data here is one object
     * holding several named sections.
     */
    @JSONDict(key = {"data"})
    public DataEntity data;

    public static class DataEntity extends JSONableObject{

        /**
         * Each topic entry carries its own doctor object together with an int id, a title and
         * reply and support counts.
         */
        @JSONDict(key = {"doctor_topic"})
        public List<DoctorTopicEntity> doctor_topic;

        @JSONDict(key = {"hot_search"})
        public List<HotSearchEntity> hot_search;

        @JSONDict(key = {"famous_doc_news"})
        public FamousDocNewsEntity famous_doc_news;

        @JSONDict(key = {"ui_config"})
        public UiConfigEntity ui_config;

        public static class DoctorTopicEntity extends JSONableObject{
            @JSONDict(key = {"doctor"})
            public DoctorEntity doctor;

            @JSONDict(key = {"id"})
            public int id;

            @JSONDict(key = {"title"})
            public String title;

            @JSONDict(key = {"reply_num"})
            public int reply_num;

            @JSONDict(key = {"support_num"})
            public int support_num;

            /**
             * This doctor shape is the widest of the three: it is the only one with hospital_name
             * as well as clinic_name.
             */
            public static class DoctorEntity extends JSONableObject{
                @JSONDict(key = {"clinic_name"})
                public String clinic_name;

                /**
                 * The doctor id is a String, while the topic id above it is an int, so the two
                 * cannot be compared directly.
                 */
                @JSONDict(key = {"id"})
                public String id;

                @JSONDict(key = {"image"})
                public String image;

                @JSONDict(key = {"name"})
                public String name;

                @JSONDict(key = { "title" })
                public String title;

                @JSONDict(key = { "hospital_name" })
                public String hospital_name;
            }
        }

        /**
         * A hot search word, with a URL and an int news id.
         */
        public static class HotSearchEntity extends JSONableObject{
            @JSONDict(key = {"news_id"})
            public int news_id;

            @JSONDict(key = {"url"})
            public String url;

            @JSONDict(key = {"word"})
            public String word;
        }

        /**
         * The banner is a single object, while gallery is a list, so a response with several
         * banners would not fit this model.
         */
        public static class FamousDocNewsEntity extends JSONableObject{
            @JSONDict(key = {"banner"})
            public BannerEntity banner;

            @JSONDict(key = {"gallery"})
            public List<GalleryEntity> gallery;

            public static class BannerEntity extends JSONableObject{
                @JSONDict(key = {"news_id"})
                public int news_id;

                @JSONDict(key = {"image"})
                public String image;

                @JSONDict(key = {"title"})
                public String title;

                @JSONDict(key = {"created_time"})
                public String created_time;

                @JSONDict(key = {"doctor"})
                public DoctorEntity doctor;

                /**
                 * The banner's doctor has clinic_name but no hospital_name, so it is a different
                 * type from the topic doctor.
                 */
                public static class DoctorEntity extends JSONableObject{
                    @JSONDict(key = {"id"})
                    public String id;

                    @JSONDict(key = {"name"})
                    public String name;

                    @JSONDict(key = {"image"})
                    public String image;

                    @JSONDict(key = { "title" })
                    public String title;

                    @JSONDict(key = { "clinic_name" })
                    public String clinic_name;
                }
            }

            public static class GalleryEntity extends JSONableObject{
                @JSONDict(key = {"news_id"})
                public int news_id;

                @JSONDict(key = {"title"})
                public String title;

                @JSONDict(key = {"created_time"})
                public String created_time;

                @JSONDict(key = {"doctor"})
                public DoctorEntity doctor;

                /**
                 * The gallery doctor has only id, name, image and title, with no clinic or
                 * hospital field.
                 */
                public static class DoctorEntity extends JSONableObject{
                    @JSONDict(key = {"id"})
                    public String id;

                    @JSONDict(key = {"name"})
                    public String name;

                    @JSONDict(key = {"image"})
                    public String image;

                    @JSONDict(key = {"title"})
                    public String title;
                }
            }
        }

        /**
         * Wraps a single list stored under the online_hospital_home key.
         */
        public static class UiConfigEntity extends JSONableObject{
            @JSONDict(key = {"online_hospital_home"})
            public List<OnlineHospitalHomeEntity> online_hospital_home;

            public static class OnlineHospitalHomeEntity extends JSONableObject{
                @JSONDict(key = {"desc"})
                public String desc;

                @JSONDict(key = {"name"})
                public String name;

                /**
                 * rate is an int, so fractional values in the response do not fit this field.
                 */
                @JSONDict(key = {"rate"})
                public int rate;

                @JSONDict(key = {"icon"})
                public String icon;

                @JSONDict(key = {"text"})
                public String text;

                @JSONDict(key = {"url"})
                public String url;

                /**
                 * extra_info adds a nested list of image and title pairs under vertical_list.
                 */
                @JSONDict(key = {"extra_info"})
                public ExtraInfoEntity extra_info;

                public static class ExtraInfoEntity extends JSONableObject{
                    @JSONDict(key = {"vertical_list"})
                    public List<VerticalListEntity> vertical_list;

                    public static class VerticalListEntity extends JSONableObject{
                        @JSONDict(key = {"image"})
                        public String image;

                        @JSONDict(key = {"title"})
                        public String title;
                    }
                }
            }
        }
    }
}
