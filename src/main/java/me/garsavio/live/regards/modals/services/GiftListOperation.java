/*
 * Issues a GET request for the gift list. It targets the gift list path, gives the base operation
 * a fresh GiftListObject to parse the response into, and asks for redirects to be followed.
 */
package me.garsavio.live.regards.modals.services;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.live.regards.modals.jsons.GiftListObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class GiftListOperation extends GetOperation {
    public GiftListOperation(NetworkOperation.OperationListener operationListener) {
        super(operationListener);
    }

    @Override
    public final String buildUrlQuery() {
        return "/api/live/reward/gift/list/";
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new GiftListObject();
    }

    @Override
    protected final boolean followRedirects() {
        return true;
    }
}
