/*
 * Sends a GET whose query carries a problem id and an ad id, and returns the raw response text
 * wrapped in an operation result without parsing it.
 */
package me.garsavio.base.model;

import android.content.Context;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

import java.util.Locale;

/**
 * 问题详情的广告接口
 */
public final class AdShowRequest extends GetOperation {

    private String problemId;
    private int adId;

    public AdShowRequest(String problemId, int adId) {
        this.problemId = problemId;
        this.adId = adId;
    }

    @Override
    public final String buildUrlQuery() {
        // Locale.US keeps the %d ad id in ASCII digits whatever the device locale.
        return String.format(Locale.US, "/ad/ad_show/?problem_id=%s&ad_id=%d", problemId, adId);
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String responseString) {
        return new NetworkOperation.OperationResult<String>(responseString);
    }
}
