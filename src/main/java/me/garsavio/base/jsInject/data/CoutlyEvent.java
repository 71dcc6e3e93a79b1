/*
 * Parses an event with a name, a count (default 1), a sum (default 0) and a segmentation object
 * that is flattened into a string-to-string map.
 */
package me.garsavio.base.jsInject.data;

import java.util.HashMap;
import java.util.Iterator;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

import org.json.JSONException;
import org.json.JSONObject;

public class CoutlyEvent extends JSONableObject {
    @JSONDict(key = "event")
    public String mEvent;

    @JSONDict(key = "count")
    public int mCount = 1;

    @JSONDict(key = "sum")
    public double mSum = 0;

    public HashMap<String, String> mSegment;

    @Override
    public Object fromJSONObject(JSONObject json) {
        CoutlyEvent event = (CoutlyEvent) super.fromJSONObject(json);
        // The map is created before the lookup, so it is empty rather than null when segmentation
        // is missing or fails to parse.
        event.mSegment = new HashMap<String, String>();
        try {
            // With org.json, getJSONObject throws for a missing or non-object key. That case lands
            // in the catch below, not the null check, and the event is still returned. A failure
            // part way through the loop keeps the pairs already copied.
            JSONObject jsonSeg = json.getJSONObject("segmentation");
            if (jsonSeg != null) {
                Iterator<String> keyIter = jsonSeg.keys();

                String key;
                while (keyIter.hasNext()) {
                    key = keyIter.next();
                    event.mSegment.put(key, jsonSeg.getString(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return event;
    }
}
