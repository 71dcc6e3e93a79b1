/*
 * Handles the result of a topics page operation. On success it replaces the owner's topic list,
 * caches it and notifies the callback with no error. On failure it hands back the list already
 * held, with the exception.
 */
package me.garsavio.docservice.model.doctor;

import java.util.ArrayList;

import me.garsavio.model.network.NetworkOperation;

final class TopicsOperationListener
  implements NetworkOperation.OperationListener
{
  final DoctorDetailRequest.TopicsCallback topicsCallback;
  final DoctorDetailRequest owner;

  TopicsOperationListener(DoctorDetailRequest owner, DoctorDetailRequest.TopicsCallback topicsCallback)
  {
    this.owner = owner;
    this.topicsCallback = topicsCallback;
  }

  @Override
  public final void operationExecutedFailed(NetworkOperation operation, Exception exception)
  {
    if (this.topicsCallback != null)
      this.topicsCallback.onDoctorTopicsLoadedListener(this.owner.topicDetails, exception);
  }

  @Override
  public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result)
  {
    // The result's ArrayList replaces the whole list, so topics from an earlier page are not kept.
    this.owner.topicDetails = ((ArrayList)result.getData());
    this.owner.writeObject2File(this.owner.topicDetails, this.owner.mTopicCacheTag);
    if (this.topicsCallback != null)
      this.topicsCallback.onDoctorTopicsLoadedListener(this.owner.topicDetails, null);
  }
}
