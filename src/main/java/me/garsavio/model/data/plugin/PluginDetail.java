/*
 * Describes a downloadable plugin decoded from JSON: package name, version code, download URL and
 * an MD5 string.
 */
package me.garsavio.model.data.plugin;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class PluginDetail extends JSONableObject {

    @JSONDict(key = "pkg_name")
    public String mPackageName;

    @JSONDict(key = "version_code")
    public int mVersionCode;

    @JSONDict(key = "download_url")
    public String mDownloadUrl;

    @JSONDict(key = "md5")
    public String mMD5;
}
