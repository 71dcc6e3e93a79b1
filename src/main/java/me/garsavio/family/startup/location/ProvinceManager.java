/*
 * Loads the province list from the family_province asset as JSON, mapping it through the JSONDict
 * keys onto ProvinceList and ProvinceItem.
 */
package me.garsavio.family.startup.location;

import android.content.Context;

import java.util.ArrayList;

import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public final class ProvinceManager {

    public static ArrayList<ProvinceItem> getProviceList(Context context) {
        ProvinceList object;
        try {
            // Any exception while reading or parsing is printed and turned into null, so callers
            // get a null list instead of an exception.
            String provinceJson = AppUtils.getAssetStr(context, "family_province");
            object = (ProvinceList) new ProvinceList().fromJSONString(provinceJson);
        } catch (Exception e) {
            e.printStackTrace();
            object = null;
        }
        return object != null ? object.provinceList : null;
    }

    public static class ProvinceList extends JSONableObject {
        /**
         * Holds the entries under province_list, each of which has a code and a name.
         */
        @JSONDict(key = "province_list")
        public ArrayList<ProvinceItem> provinceList;
    }

    public static class ProvinceItem extends JSONableObject {
        @JSONDict(key = "code")
        public String code;

        @JSONDict(key = "name")
        public String name;
    }
}
