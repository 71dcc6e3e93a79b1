/*
 * GET request for the endpoint that clears the gold-coin badge; no listener is passed and no
 * result object is prepared, so no code here reads its response.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import me.garsavio.model.network.weboperations.GetOperation;

final class ClearCoinBadgeRequest extends GetOperation
{

    final MyCoinActivity activity;

    ClearCoinBadgeRequest(MyCoinActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final String buildUrlQuery()
    {
        return "/api/v8/user_center/clear_gold_coin_badge/";
    }
}
