/*
 * Maps the hotfix API's JSON reply: error_code plus a data object whose fields come from the keys
 * named in each JSONDict annotation.
 */
package me.garsavio.hotfix.update;

import me.garsavio.g7json.annotation.JSONDict;

public class HotfixResponse {

    @JSONDict(key = "error_code" )
    public int code;
    @JSONDict(key = "data" )
    public PatchInfo data;

    public static final class PatchInfo {
        /**
         * currentVersion and downloadId carry no JSONDict key; PatchPrefs fills them when reading
         * stored patch data.
         */
        public int currentVersion;
        public long downloadId;
        @JSONDict(key = "is_remove" )
        public boolean isRemove;
        @JSONDict(key = "need_reset" )
        public boolean needReset;
        @JSONDict(key = "patch_version" )
        public int updateVersion;
        @JSONDict(key = "md5" )
        public String md5;
        @JSONDict(key = "url" )
        public String url;
        @JSONDict(key = "instant_update" )
        public boolean instantUpdate;
    }

}
