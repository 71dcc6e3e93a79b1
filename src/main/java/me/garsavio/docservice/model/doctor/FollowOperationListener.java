package me.garsavio.docservice.model.doctor;

import me.garsavio.model.network.NetworkOperation;

final class FollowOperationListener
  implements NetworkOperation.OperationListener
{
  final DoctorDetailRequest.FollowCallback callback;
  /**
   * This is the requested follow state, not the state confirmed by the server.
   */
  final boolean followed;
  final DoctorDetailRequest owner;

  FollowOperationListener(DoctorDetailRequest paramDoctorDetailRequest, boolean paramBoolean, DoctorDetailRequest.FollowCallback paramFollowCallback)
  {
    this.owner = paramDoctorDetailRequest;
    this.followed = paramBoolean;
    this.callback = paramFollowCallback;
  }

  @Override
  public final void operationExecutedFailed(NetworkOperation paramNetworkOperation, Exception paramException)
  {
    // A failure reports the opposite of the request, i.e. the state taken to be unchanged.
    if (this.callback != null)
      this.callback.onDoctorFollowChanged(!this.followed, paramException);
  }

  @Override
  public final void operationExecutedSuccess(NetworkOperation paramNetworkOperation, NetworkOperation.OperationResult paramOperationResult)
  {
    // The local detail is updated in place instead of being refetched. Following adds one fan and
    // unfollowing removes one, so 10 becomes 11 or 9. This change is not written to the cache.
    if (this.owner.doctorDetail != null)
    {
      DoctorDetailRequest localDoctorDetailRequest = this.owner;
      localDoctorDetailRequest.doctorDetail.mHasFollowed = this.followed;
      if (this.followed)
        localDoctorDetailRequest.doctorDetail.mFansCount = (1 + localDoctorDetailRequest.doctorDetail.mFansCount);
      else
        localDoctorDetailRequest.doctorDetail.mFansCount -= 1;
    }
    if (this.callback != null)
      this.callback.onDoctorFollowChanged(this.followed, null);
  }
}
