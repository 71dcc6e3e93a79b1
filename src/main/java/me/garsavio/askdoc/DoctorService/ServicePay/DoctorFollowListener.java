/*
 * Applies the outcome of a follow or unfollow network call for a doctor. On success it updates the
 * fragment's cached doctor detail and reports the requested state. On failure it leaves the cache
 * untouched and reports the opposite state along with the error.
 */
package me.garsavio.askdoc.DoctorService.ServicePay;

import me.garsavio.docservice.model.doctor.DoctorDetailRequest;
import me.garsavio.model.network.NetworkOperation;

final class DoctorFollowListener implements NetworkOperation.OperationListener {
    final DocHomePayFragmentV8 fragment;
    final boolean follow;
    final DoctorDetailRequest.FollowCallback callback;

    DoctorFollowListener(DocHomePayFragmentV8 fragment, boolean follow, DoctorDetailRequest.FollowCallback docFollowChangeCallback) {
        this.fragment = fragment;
        this.follow = follow;
        this.callback = docFollowChangeCallback;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation netOperation, NetworkOperation.OperationResult opResult) {
        if (this.fragment.mDoctorDetail != null) {
            // The cache is only changed when the detail is loaded. A follow with mFansCount 10
            // leaves it at 11, and an unfollow leaves it at 9; success passes a null exception.
            this.fragment.mDoctorDetail.mHasFollowed = this.follow;
            if (this.follow) {
                this.fragment.mDoctorDetail.mFansCount++;
            } else {
                this.fragment.mDoctorDetail.mFansCount--;
            }
        }
        if (this.callback != null) {
            this.callback.onDoctorFollowChanged(this.follow, null);
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation netOperation, Exception exception) {
        if (this.callback != null) {
            // Negating follow reports the state from before the request, so a failed follow tells
            // the callback the doctor is still unfollowed.
            this.callback.onDoctorFollowChanged(!this.follow, exception);
        }
    }
}
