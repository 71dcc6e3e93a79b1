/*
 * Handles the doctor-topic header request. On success it unwraps the request data into an
 * operation result, and that result into a DocTopicHeaderObject. The list fragment then renders
 * the header before it is told of the topic update. Failure is ignored, leaving the header
 * unchanged.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.network.NetworkOperation;

final class DocTopicRequestCallback extends SimpleRequestListener {
    final MyDoctorListFragment listFragment;

    DocTopicRequestCallback(MyDoctorListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public final void onRequestSucceeded(RequestResult result) {
        // Both casts throw ClassCastException if the result carries data of another type.
        NetworkOperation.OperationResult operationResult = (NetworkOperation.OperationResult)result.getData();
        DocTopicHeaderOperation.DocTopicHeaderObject object = (DocTopicHeaderOperation.DocTopicHeaderObject)operationResult.getData();
        this.listFragment.renderHeaderView(object);
        this.listFragment.notifyTopicUpdate(object);
    }

    @Override
    public final void onRequestFailed(RequestResult result) {
    }
}
