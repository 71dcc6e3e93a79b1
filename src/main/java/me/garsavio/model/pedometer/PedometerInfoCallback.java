/*
 * Request listener that hands a finished pedometer request to its PedometerInfoLoader: on success
 * it unwraps the NetworkOperation.OperationResult, stores its PedometerInfo and then marks the
 * loader loaded; on failure it marks it errored with the request's exception.
 */
package me.garsavio.model.pedometer;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.DataModel;
import me.garsavio.model.network.NetworkOperation;

final class PedometerInfoCallback extends SimpleRequestListener {

  final PedometerInfoLoader loader;

  PedometerInfoCallback(PedometerInfoLoader loader) {
    this.loader = loader;
  }

  @Override
  public final void onRequestSucceeded(RequestResult result) {
    NetworkOperation.OperationResult operation = (NetworkOperation.OperationResult) result.getData();
    loader.setData((PedometerInfo) operation.getData());
    loader.setStatus(DataModel.STATUS_LOADED);
  }

  @Override
  public final void onRequestFailed(RequestResult result) {
    loader.setStatus(DataModel.STATUS_ERROR, result.getException());
  }
}
