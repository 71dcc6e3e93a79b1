/*
 * Requests the start page ads with a GET and supplies a fresh StartPageAdInfo from
 * prepareResultObject as its result object, rather than parsing the reply itself.
 */
package me.garsavio.model.network.weboperations;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.data.ad.StartPageAdInfo;

public final class StartAdsOperation extends GetOperation {
    public StartAdsOperation(OperationListener l) {
        super(l);
    }

    @Override
    public final String buildUrlQuery() {
        return "/ad/get_start_ads/";
    }

    @Override
    protected JSONableObject prepareResultObject() {
        return new StartPageAdInfo();
    }
}
