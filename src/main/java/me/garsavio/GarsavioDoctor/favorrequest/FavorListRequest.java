/*
 * Builds the GET query for one page of favorites and parses the JSON reply into UserFavor objects.
 * The type chooses between two endpoints. The offset and size given by the loader are turned into
 * a one-based page number.
 */
package me.garsavio.GarsavioDoctor.favorrequest;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONArray;

import me.garsavio.GarsavioDoctor.data.UserFavor;
import me.garsavio.g7json.JsonMapper;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

import java.util.Locale;

public final class FavorListRequest extends GetOperation {

    private int mStart;
    private int mSize;
    private String mType;

    public FavorListRequest(String type, int start, int size) {
        mType = type;
        mStart = start;
        mSize = size;
    }

    @Override
    public final String buildUrlQuery() {
        // Turns an offset into a one-based page. Start 20 with size 10 gives page 3, and start 15
        // gives page 2 because the division truncates. A size of zero throws ArithmeticException.
        int page = mStart / mSize + 1;

        // Only the exact string "news" picks the news endpoint. Any other type, null included,
        // goes to the problem endpoint.
        if(TextUtils.equals(mType, "news")){
            return String.format(Locale.US, "/api/news/all_favors/?page=%d&page_size=%d", page, mSize);
        }
        else {
            return String.format(Locale.US, "/api/v8/problem/favors/?page=%d&page_size=%d", page, mSize);
        }
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String response) {
        NetworkOperation.OperationResult result;
        try {
            // optJSONArray returns null when "favor_list" is missing or is not an array.
            JSONArray array = NBSJSONObjectInstrumentation.init(response).optJSONArray("favor_list");
            Object questionList = JsonMapper.j2o(array, UserFavor.class);
            result = new NetworkOperation.OperationResult(questionList);
        } catch (Exception e) {
            e.printStackTrace();
            result = new NetworkOperation.OperationResult(null);
        }

        return result;
    }
}
