/*
 * Response model whose data is a JSON array of entries. Each entry has a creation time in raw and
 * text form, a user name and image, a problem id, reward words and an integer price.
 */
package me.garsavio.GarsavioDoctor.hospital.models.infos;

import java.util.List;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class ThanksMailInfo extends JSONableObject{
    @JSONDict(key = { "error_msg" })
    public String error_msg;
    @JSONDict(key = { "error_no" })
    public int error_no;
    @JSONDict(key = { "data" })
    public List<DataEntity> data;
    
    public static class DataEntity extends JSONableObject{
        @JSONDict(key = {"created_time"})
        public String created_time;
        @JSONDict(key = {"id"})
        public int id;
        @JSONDict(key = {"username"})
        public String username;
        @JSONDict(key = {"user_image"})
        public String user_image;
        /**
         * problem_id is a String while the entry id is an int, so the two keys are read into
         * different types.
         */
        @JSONDict(key = {"problem_id"})
        public String problem_id;
        @JSONDict(key = {"created_time_text"})
        public String created_time_text;
        @JSONDict(key = {"reward_words"})
        public String reward_words;
        @JSONDict(key = {"price"})
        public int price;
    }
}
