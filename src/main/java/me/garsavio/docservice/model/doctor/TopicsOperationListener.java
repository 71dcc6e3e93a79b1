package me.garsavio.docservice.model.doctor;

import java.util.ArrayList;

import me.garsavio.model.network.NetworkOperation;

final class TopicsOperationListener
  implements NetworkOperation.OperationListener
{
  final DoctorDetailRequest.TopicsCallback topicsCallback;
  final DoctorDetailRequest owner;

  TopicsOperationListener(DoctorDetailRequest paramDoctorDetailRequest, DoctorDetailRequest.TopicsCallback paramTopicsCallback)
  {
    this.owner = paramDoctorDetailRequest;
    this.topicsCallback = paramTopicsCallback;
  }

  @Override
  public final void operationExecutedFailed(NetworkOperation paramNetworkOperation, Exception paramException)
  {
    // A failure hands back the list currently held: the cached list, or the empty list this object
    // started with.
    if (this.topicsCallback != null)
      this.topicsCallback.onDoctorTopicsLoadedListener(this.owner.topicDetails, paramException);
  }

  @Override
  public final void operationExecutedSuccess(NetworkOperation paramNetworkOperation, NetworkOperation.OperationResult paramOperationResult)
  {
    DoctorDetailRequest localDoctorDetailRequest = this.owner;
    // The result replaces the owner's list instance and is queued for the cache before the
    // callback fires.
    localDoctorDetailRequest.topicDetails = ((ArrayList)paramOperationResult.getData());
    this.owner.writeObject2File(this.owner.topicDetails, this.owner.mTopicCacheTag);
    if (this.topicsCallback != null)
      this.topicsCallback.onDoctorTopicsLoadedListener(this.owner.topicDetails, null);
  }
}
