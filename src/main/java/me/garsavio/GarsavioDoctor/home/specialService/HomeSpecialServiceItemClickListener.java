/*
 * Handles a tap on one special-service image. It logs a click event that carries the item's
 * position id. Then, if the item has both a jump type and a jump parameter, it builds a JumpInfo
 * from them and passes it to a JumpInfoInvoker created from the tapped view's context.
 */
package me.garsavio.GarsavioDoctor.home.specialService;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import me.garsavio.GarsavioDoctor.home.HomeServiceCommonItem;
import me.garsavio.model.data.protocol.JumpInfo;
import me.garsavio.model.data.protocol.JumpInfoInvoker;
import me.garsavio.model.utils.EventLogger;

final class HomeSpecialServiceItemClickListener implements View.OnClickListener {

    final HomeSpecialServiceListItemHolder holder;
    final Context context;
    final HomeServiceCommonItem item;

     HomeSpecialServiceItemClickListener(HomeSpecialServiceListItemHolder servicesItemHolder, Context context, HomeServiceCommonItem item) {
        holder = servicesItemHolder;
        this.context = context;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // Logged on every tap, before the check below, so taps on items that open nothing are
        // counted too.
        EventLogger.getInstance(context).addEvent("HomePageNewSpecialServiceClick", "position_id", String.valueOf(item.positionId));
        // An empty type or a null parameter means the tap opens nothing.
        if (!TextUtils.isEmpty(item.type) && item.jumpParam!=null){
            JumpInfo jumpInfo = new JumpInfo();
            jumpInfo.type = item.type;
            jumpInfo.param = item.jumpParam;
            JumpInfoInvoker jumpInfoInvoker = new JumpInfoInvoker(v.getContext());
            jumpInfoInvoker.invoke(jumpInfo);
        }
    }
}
