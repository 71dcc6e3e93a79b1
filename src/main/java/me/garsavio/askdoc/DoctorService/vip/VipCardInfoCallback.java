/*
 * Handles the vip info reply fetched after a card redemption. It copies vip status, vip type, the
 * wearable-binding flag and the bound phone into the stored UserAccount, and leaves the screen as
 * it is.
 */
package me.garsavio.askdoc.DoctorService.vip;

import android.content.Context;

import me.garsavio.model.account.UserAccount;
import me.garsavio.model.data.usercenter.MyVipInfo;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class VipCardInfoCallback extends NetworkOperationListener {

    final VipCardActivity activity;

    VipCardInfoCallback(VipCardActivity vipcardactivity, Context context) {
        super(context);
        activity = vipcardactivity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult operationresult) {
        final MyVipInfo myvipinfo = (MyVipInfo)operationresult.getData();
        UserAccount useraccount = UserAccount.getUser(activity.getApplicationContext());
        useraccount.setVipStatus(myvipinfo.getVipStatus());
        useraccount.setVipType(myvipinfo.getVipType());
        useraccount.setShowWearableEquip(myvipinfo.isWearBinding());
        useraccount.setBindPhone(myvipinfo.getBindPhone());
        myvipinfo.getBindPhone();
    }
}
