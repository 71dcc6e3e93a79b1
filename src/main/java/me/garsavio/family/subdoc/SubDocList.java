/*
 * JSON model that holds the private doctor entries found under the primary_doctor_list key.
 */
package me.garsavio.family.subdoc;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class SubDocList extends JSONableObject
{

    @JSONDict(key = "primary_doctor_list")
    public ArrayList<SubDocItem> mDocItems;
}
