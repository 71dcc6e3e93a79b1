/*
 * Relays the outcome of the hotfix request into the owning HotfixLoader. On success it unwraps the
 * OperationResult and stores the HotfixResponse before setting status 3. On failure it sets status
 * 5 together with the request's exception.
 */
package me.garsavio.hotfix.update;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.network.NetworkOperation.OperationResult;

final class HotfixCallback extends SimpleRequestListener {

    final HotfixLoader loader;

    HotfixCallback(HotfixLoader hotfixLoader) {
        super();
        this.loader = hotfixLoader;
    }

    @Override
    public final void onRequestSucceeded(RequestResult result) {
        OperationResult dataResult = (OperationResult) result.getData();
        this.loader.setData((HotfixResponse) dataResult.getData());
        this.loader.setStatus(3);
    }

    @Override
    public final void onRequestFailed(RequestResult result) {
        this.loader.setStatus(5,
                result.getException());
    }
}
