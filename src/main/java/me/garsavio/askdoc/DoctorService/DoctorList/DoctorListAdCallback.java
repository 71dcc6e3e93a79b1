/*
 * Receives the result of an ad request for the doctor list activity. It hands dealAdInList the
 * complete ad for the in-list search position, or null when the response has no usable ad.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import me.garsavio.base.ad.fragmentAd.BannerAdDetail;
import me.garsavio.base.ad.fragmentAd.MultiAdDetail;
import me.garsavio.model.network.NetworkOperation;

final class DoctorListAdCallback implements NetworkOperation.OperationListener {
    final FindDoctorListActivity activity;

    /**
     * Failures are ignored, so dealAdInList is not called at all in that case.
     */
    @Override // me.garsavio.model.network.NetworkOperation.OperationListener
    public final void operationExecutedFailed(NetworkOperation networkOperation, Exception exc) {
    }

    DoctorListAdCallback(FindDoctorListActivity findDoctorListActivity) {
        this.activity = findDoctorListActivity;
    }

    @Override // me.garsavio.model.network.NetworkOperation.OperationListener
    public final void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        // A null result or null data returns without calling dealAdInList, whereas an empty ad
        // list below does call it with null.
        if (operationResult == null || operationResult.getData() == null) {
            return;
        }
        MultiAdDetail multiAdDetail = (MultiAdDetail) operationResult.getData();
        if (multiAdDetail != null) {
            if (multiAdDetail.adDetailList == null || multiAdDetail.adDetailList.size() == 0) {
                this.activity.dealAdInList(null);
                return;
            }
            // Picks the ad stored for the position key "search_doctor_in_list_user"; an ad that is
            // missing or fails isComplete is passed on as null.
            BannerAdDetail adAtPos = BannerAdDetail.getAdAtPos(multiAdDetail.adDetailList, "search_doctor_in_list_user");
            if (adAtPos == null || !adAtPos.isComplete()) {
                this.activity.dealAdInList(null);
            } else {
                this.activity.dealAdInList(adAtPos);
            }
        }
    }
}
