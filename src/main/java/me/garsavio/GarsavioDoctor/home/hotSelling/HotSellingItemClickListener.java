/*
 * Handles a tap on one hot-selling image. It logs a click event with the item's position and name,
 * then builds a JumpInfo from the item's type and jump parameter and hands it to JumpInfoInvoker.
 */
package me.garsavio.GarsavioDoctor.home.hotSelling;

import android.view.View;

import java.util.HashMap;

import me.garsavio.GarsavioDoctor.home.HomeServiceCommonItem;
import me.garsavio.model.data.protocol.JumpInfo;
import me.garsavio.model.data.protocol.JumpInfoInvoker;
import me.garsavio.model.utils.EventLogger;

final class HotSellingItemClickListener implements View.OnClickListener {

    final HomeHotSellingFragment fragment;
    final HomeServiceCommonItem item;

    HotSellingItemClickListener(HomeHotSellingFragment fragment, HomeServiceCommonItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // positionId is set by setAllImage before this listener is attached, so a tap on the first
        // image logs "1".
        hashMap.put("position_id", String.valueOf(item.positionId));
        hashMap.put("project_name", item.name);
        EventLogger.getInstance(this.fragment.getContext()).addEvent("HomePageNewChunyuhotsalesClick", hashMap);

        JumpInfo jumpInfo = new JumpInfo();
        // Where the tap leads is decided by JumpInfoInvoker from this type and param.
        jumpInfo.type = item.type;
        jumpInfo.param = item.jumpParam;
        new JumpInfoInvoker(v.getContext()).invoke(jumpInfo);
    }

}
