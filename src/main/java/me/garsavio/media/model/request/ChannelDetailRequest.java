/*
 * Fetches one page of channel detail with a GET and maps the JSON to MediaHomeInfo. The
 * constructor captures user-agent and location query fragments from AdClickTracker once, and
 * buildUrlQuery appends them after the page number and the optional channel id.
 */
package me.garsavio.media.model.request;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.base.ad.AdClickTracker;
import me.garsavio.g7json.JsonMapper;
import me.garsavio.media.model.data.MediaHomeInfo;
import me.garsavio.model.network.NetworkOperation.OperationResult;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONException;

public final class ChannelDetailRequest extends GetOperation {
    private int mPage;
    private String mChannelId;
    private String userAgentParam;
    private String locationParam;

    public ChannelDetailRequest(Context context, String channelId, int page) {
        this.mChannelId = channelId;
        this.mPage = page;
        // Both fragments are computed here from the application context, so the request always
        // sends the values from construction time, however late it runs.
        userAgentParam = AdClickTracker.getUAStringParam(context.getApplicationContext());
        locationParam = AdClickTracker.getLanLonParam(context.getApplicationContext());
    }

    @Override
    public final String buildUrlQuery() {
        StringBuilder s = new StringBuilder();
        s.append("/community/v2/channel/detail/");
        s .append("?page=").append(this.mPage);
        // A null or empty channel id leaves the parameter out; for example, page 2 with no id
        // gives "/community/v2/channel/detail/?page=2" followed by the two fragments.
        if (!TextUtils.isEmpty(this.mChannelId)) {
            s.append("&channel_id=").append(this.mChannelId);
        }
        // Each fragment is added as-is after an "&", with no encoding applied here.
        s.append("&").append(userAgentParam);
        s.append("&").append(locationParam);
        return s.toString();
    }

    @Override
    protected final OperationResult parseResponseString(Context context, String response) {
        try {
            Object parsed = JsonMapper.j2o(NBSJSONObjectInstrumentation.init(response), MediaHomeInfo.class);
            return new OperationResult<>(parsed);
        } catch (JSONException e) {
            // The parse error is logged and the result carries null data.
            e.printStackTrace();
            return new OperationResult<>(null);
        }
    }
}
