/*
 * A model for the clinic detail JSON response, mapped field by field from the JSON keys named in
 * each @JSONDict annotation. The top level holds the clinic's id, name and description, plus two
 * groups. The disease group's result array becomes a list of DiseasesInsideBean, and the hospital
 * group's hospitals array becomes a list of HospitalsInsideBean. Those inner beans are the items
 * that the disease and hospital list adapters and click listeners read by position.
 */
package me.garsavio.knowledge.clinics.services;

import java.io.Serializable;
import java.util.List;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class ClinicDetailObject extends JSONableObject
{

    @JSONDict(key = {"desc"})
    public String desc;
    @JSONDict(key = {"diseases"})
    public DiseasesBean diseases;
    @JSONDict(key = {"id"})
    public int id;
    @JSONDict(key = {"name"})
    public String name;
    @JSONDict(key = {"hospitals"})
    public HospitalsBean hospitals;

    public ClinicDetailObject()
    {
    }

    public static class DiseasesBean extends JSONableObject
            implements Serializable
    {

        private static final long serialVersionUID = 1L;

        @JSONDict(key = {"desc"})
        public String desc;
        /**
         * The JSON key is result, not diseases. This list is what the disease adapter and click
         * listener index by position.
         */
        @JSONDict(key = {"result"})
        public List<DiseasesInsideBean> diseases;
        @JSONDict(key = {"name"})
        public String name;
        @JSONDict(key = {"type"})
        public String type;


        public static class DiseasesInsideBean extends JSONableObject
                implements Serializable
        {

            private static final long serialVersionUID = 1L;

            /**
             * count is the number inserted into the disease row's formatted case label, and rate
             * is narrowed to float when it is set on the row's rate bar.
             */
            @JSONDict(key = {"count"})
            public int count;

            /**
             * Unlike the hospital beans, these string fields declare a defValue for the parser.
             * name is the text shown in the disease row and passed to the search result page on a
             * tap.
             */
            @JSONDict(key = {"id"}, defValue = "")
            public String id;

            @JSONDict(key = {"name"}, defValue = "")
            public String name;

            @JSONDict(key = {"rate"})
            public double rate;

            @JSONDict(key = {"type"}, defValue = "disease")
            public String type;


            public DiseasesInsideBean()
            {
            }

        }


        public DiseasesBean()
        {
        }

    }


    public static class HospitalsBean extends JSONableObject
            implements Serializable
    {

        private static final long serialVersionUID = 1L;

        /**
         * Unlike the disease group, this list's JSON key matches its field name. Its items are
         * what the hospital adapter and click listener index by position.
         */
        @JSONDict(key = {"hospitals"})
        public List<HospitalsInsideBean> hospitals;
        @JSONDict(key = {"name"})
        public String name;
        @JSONDict(key = {"type"})
        public String type;


        public static class HospitalsInsideBean extends JSONableObject
                implements Serializable
        {

            private static final long serialVersionUID = 1L;

            @JSONDict(key = {"hospital_address"})
            public String hospital_address;
            /**
             * The click listener hands hospital_detail_url and hospital_name to the navigator.
             * When hospital_icon is null or empty, the adapter shows the default image in its
             * place.
             */
            @JSONDict(key = {"hospital_detail_url"})
            public String hospital_detail_url;
            @JSONDict(key = {"hospital_icon"})
            public String hospital_icon;
            @JSONDict(key = {"hospital_level"})
            public String hospital_level;
            @JSONDict(key = {"hospital_name"})
            public String hospital_name;
            @JSONDict(key = {"id"})
            public String id;


            public HospitalsInsideBean()
            {
            }

        }


        public HospitalsBean()
        {
        }

    }

}
