/*
 * Handles a tap on one service image. It first has the holder log the click event for the item,
 * then copies the item's type and jump parameters into a new JumpInfo and passes it to a
 * JumpInfoInvoker built on the stored context.
 */
package me.garsavio.GarsavioDoctor.hospital.models.characteristicService;

import android.content.Context;
import android.view.View;

import me.garsavio.model.data.protocol.JumpInfo;
import me.garsavio.model.data.protocol.JumpInfoInvoker;

final class ServiceItemClickListener implements View.OnClickListener {
    final CharacteristicServiceHolder holder;
    final Context context;
    final CharacteristicServiceDetail.TargetListItem item;

    ServiceItemClickListener(CharacteristicServiceHolder holder, Context context, CharacteristicServiceDetail.TargetListItem item) {
        this.holder = holder;
        this.context = context;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        holder.sendHotSaleCountly(context, item);
        JumpInfo jumpInfo = new JumpInfo();
        jumpInfo.type = item.type;
        jumpInfo.param = item.jumpParam;
        new JumpInfoInvoker(context).invoke(jumpInfo);
    }
}
