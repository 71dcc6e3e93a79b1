/*
 * Turns a home search reply into SearchModelV8 state. An empty result list becomes status 4 with
 * no data, and a non-empty one becomes status 3 with the response. A failure becomes status 5 with
 * the exception.
 */
package me.garsavio.search.model;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.network.NetworkOperation;

final class HomeSearchCallback extends SimpleRequestListener {

    final SearchModelV8 model;

    HomeSearchCallback(SearchModelV8 model) {
        this.model = model;
    }

    @Override
    public final void onRequestSucceeded(RequestResult result) {
        NetworkOperation.OperationResult<SearchResponse> opResult = (NetworkOperation.OperationResult) result.getData();

        // HomeSearchRequest always wraps a non-null SearchResponse, so a parse error reaches here
        // as an empty list and ends as status 4.
        SearchResponse searchResponse = opResult.getData();
        if (searchResponse.getResultList().isEmpty()) {
            // 没有查到结果，返回empty状态
            this.model.setData(null);
            this.model.setStatus(4);
        } else {
            // 查询结果不为空，返回success状态
            this.model.setData(searchResponse);
            this.model.setStatus(3);
        }
    }

    @Override
    public final void onRequestFailed(RequestResult result) {
        this.model.setData(null);
        this.model.setStatus(5, result.getException());
    }
}
