/*
 * Response model with status fields and a data object. The data object holds a show_list flag and
 * a list of images, each with two image URLs and a JumpInfo read from target_path.
 */
package me.garsavio.GarsavioDoctor.hospital.models.infos;

import java.util.List;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.protocol.JumpInfo;

public class SpecialSaleInfo extends JSONableObject{
    @JSONDict(key = { "error_msg" })
    public String error_msg;
    @JSONDict(key = { "error_no" })
    public int error_no;
    @JSONDict(key = { "data" })
    public DataEntity data;

    public static class DataEntity extends JSONableObject{

        /**
         * The Java field names differ from the JSON keys, so only the annotation key decides what
         * is read; a field can be renamed as long as its key stays the same.
         */
        @JSONDict(key = {"show_list"})
        public boolean isShowList;
        
        @JSONDict(key = {"hot_sale_list"})
        public List<ImageInfo> imageList;
    }
    
    public static class ImageInfo extends JSONableObject{
        
        @JSONDict(key = {"large_image_url"})
        public String largeImageUrl;
        
        @JSONDict(key = {"normal_image_url"})
        public String normalImageUrl;
        
        /**
         * target_path is read into a nested JumpInfo object rather than kept as a string.
         */
        @JSONDict(key = {"target_path"})
        public JumpInfo jumpInfo;
    }
}
