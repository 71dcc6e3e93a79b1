/*
 * Listener for the cache refresh request. On a result that carries data, it numbers the entries,
 * stores them in the cache and sets status 3. A missing result, missing data or a failure sets
 * status 5 instead.
 */
package me.garsavio.GarsavioDoctor.hospital.models.medicalForum;

import android.content.Context;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

/**
 *  更新缓存时的回调
 */
final class MedicalForumLoadCallback extends NetworkOperationListener {
    final MedicalForumCache cache;

    MedicalForumLoadCallback(MedicalForumCache medicalForumCache, Context context) {
        super(context);
        this.cache = medicalForumCache;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation,  NetworkOperation.OperationResult medicalForumListOperationResult) {
        // A parse error in UserHomeMedicalForumRequest yields a result with null data, which lands
        // here and is handled as a failure.
        if(medicalForumListOperationResult == null || medicalForumListOperationResult.getData() == null){
            operationExecutedFailed(operation,null);
        }else {
            MedicalForumDetail medicalForumDetail = (MedicalForumDetail) medicalForumListOperationResult.getData();
            // Numbering runs before setLocalData, so the stored model already carries the
            // positions logged on click.
            this.cache.addPointNeededData(medicalForumDetail);
            this.cache.setLocalData(medicalForumDetail);
            this.cache.setStatus(3);
        }

    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation,Exception exception) {
        this.cache.setStatus(5);
    }
}
