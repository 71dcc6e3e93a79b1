/*
 * Detail response for one post: success flag, error message, share data, the post as PostInfo and
 * a summary of its community.
 */
package me.garsavio.media.model.data;

import java.util.ArrayList;

import me.garsavio.g7json.annotation.JSONDict;

public class PostDetailResponse {

    /**
     * Shares the id, name, post_num and icon keys with CommunityInfo but adds image_list instead
     * of post_list.
     */
    public static final class CommunitySummary {

        @JSONDict(key = "id")
        public int id;

        @JSONDict(key = "name")
        public String name;

        @JSONDict(key = "post_num")
        public int postNum;

        @JSONDict(key = "icon")
        public String icon;

        @JSONDict(key = "image_list")
        public ArrayList<String> imageList;
    }

    /**
     * Same four keys as NewsAdItem.Share, but the fields are unprefixed and it does not extend
     * JSONableObject.
     */
    public static final class ShareInfo2 {

        @JSONDict(key = "url")
        public String url;

        @JSONDict(key = "image")
        public String image;

        @JSONDict(key = "title")
        public String title;

        @JSONDict(key = "desc")
        public String desc;

    }

    @JSONDict(key = "success")
    public boolean isSuccess;

    @JSONDict(key = "error_msg")
    public String errorMsg;

    @JSONDict(key = "share_info")
    public ShareInfo2 mShareInfo;

    @JSONDict(key = "post_info")
    public PostInfo mPostInfo;

    @JSONDict(key = "community_info")
    public CommunitySummary mCommunityInfo;
}
