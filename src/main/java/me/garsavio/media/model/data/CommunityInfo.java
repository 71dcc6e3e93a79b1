/*
 * Community header with id, name, icon and post count, plus the community's posts as PostInfo
 * records under the post_list key.
 */
package me.garsavio.media.model.data;

import java.util.List;

import me.garsavio.g7json.annotation.JSONDict;

public final class CommunityInfo {
    @JSONDict(key = "id")
    public int id;

    @JSONDict(key = "name")
    public String name;

    @JSONDict(key = "icon")
    public String icon;

    @JSONDict(key = "post_num")
    public int postNum;

    @JSONDict(key = "post_list")
    public List<PostInfo> postInfo;

}
