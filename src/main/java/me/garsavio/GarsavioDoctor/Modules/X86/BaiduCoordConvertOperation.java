/*
 * Asks a remote map service over HTTP GET to convert a list of points from one coordinate type,
 * and parses the reply into a list of decoded coordinates. The constructor stores the points and
 * source type. buildUrlQuery joins them into one query sent to getServerAddress.
 * parseResponseString turns the returned JSON array into one BaiduCoord per element.
 */
package me.garsavio.GarsavioDoctor.Modules.X86;

import android.content.Context;
import android.util.Base64;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.Locale;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.data.nearby.SogouPoint;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BaiduCoordConvertOperation extends GetOperation {
    /**
     * Source coordinate type sent as the from parameter; the two-argument constructor sets it to
     * 0.
     */
    private int mCoordType;
    private ArrayList<SogouPoint> mPtArrayList;

    public BaiduCoordConvertOperation(ArrayList<SogouPoint> pointArrayList, int from, NetworkOperation.OperationListener listener) {
        super(listener);
        this.mCoordType = from;
        this.mPtArrayList = pointArrayList;
    }

    public BaiduCoordConvertOperation(ArrayList<SogouPoint> pointArrayList, NetworkOperation.OperationListener listener) {
        this(pointArrayList, 0, listener);
    }

    @Override
    public final String buildUrlQuery() {
        // Longitudes and latitudes are joined into two comma-separated lists in the same order, so
        // the n-th x pairs with the n-th y. Two points (116.4, 39.9) and (121.5, 31.2) give
        // x=116.4,121.5 and y=39.9,31.2, and an empty list gives empty x and y values.
        String xs = "";
        String ys = "";
        for (SogouPoint point : this.mPtArrayList) {
            if (xs.length() > 0) xs = xs + ",";
            xs = xs + point.getLongitude();
            if (ys.length() > 0) ys = ys + ",";
            ys = ys + point.getLatitude();
        }
        return String.format(Locale.US, "/ag/coord/convert?from=%d&to=4&x=%s&y=%s&mode=1", this.mCoordType, xs, ys);
    }

    @Override
    protected final String getServerAddress() {
        return "http://api.map.baidu.com";
    }

    public static class BaiduCoord extends JSONableObject {
        public String name;
        public double x;
        public double y;

        @Override
        public Object fromJSONObject(JSONObject json) {
            String xs = json.optString("x");
            String ys = json.optString("y");
            // Each value arrives Base64-encoded with default flags, and the decoded bytes are read
            // as decimal text. A missing key yields an empty string, which makes parseDouble
            // throw.
            this.x = Double.parseDouble(new String(Base64.decode(xs, 0)));
            this.y = Double.parseDouble(new String(Base64.decode(ys, 0)));
            return this;
        }
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String response) {
        ArrayList<BaiduCoord> baiduCoordList = new ArrayList<>();
        try {
            JSONArray array = NBSJSONArrayInstrumentation.init(response);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                BaiduCoord coord = new BaiduCoord();
                coord.fromJSONObject(json);
                baiduCoordList.add(coord);
            }
        } catch (Exception e) {
            // A parse failure in any element discards the whole list, so the result carries null
            // rather than a partial list.
            baiduCoordList = null;
        }
        return new NetworkOperation.OperationResult(baiduCoordList);
    }
}
