/*
 * JSON model of doctor list filters: a search keyword, the service vertical parsed as a
 * PersonalService, a province and a sort key.
 */
package me.garsavio.family.subdoc;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.dailyreq.PersonalService;

public class SubDocFilterInfo extends JSONableObject
{

    @JSONDict(key = "keyword")
    public String keyword;

    @JSONDict(key = "vertical_type")
    public PersonalService personalService;

    @JSONDict(key = "province")
    public String province;

    @JSONDict(key = "sort_key")
    public String sortKey;
}
