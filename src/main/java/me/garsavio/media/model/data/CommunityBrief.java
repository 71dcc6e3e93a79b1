/*
 * Minimal community reference: the id and name keys map to communityId and communityName.
 */
package me.garsavio.media.model.data;

import me.garsavio.g7json.annotation.JSONDict;

public class CommunityBrief {
    @JSONDict(key = "id")
    public int communityId;
    @JSONDict(key = "name")
    public String communityName;
}
