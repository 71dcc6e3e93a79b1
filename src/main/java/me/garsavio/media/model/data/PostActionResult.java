/*
 * Outcome of a post action: the success flag and error message of OperationResult plus a post id.
 */
package me.garsavio.media.model.data;

import me.garsavio.g7json.annotation.JSONDict;

public class PostActionResult {

    @JSONDict(key = "success")
    public boolean isSuccess;

    @JSONDict(key = "error_msg")
    public String errMsg;

    @JSONDict(key = "post_id")
    public int postId;

}
