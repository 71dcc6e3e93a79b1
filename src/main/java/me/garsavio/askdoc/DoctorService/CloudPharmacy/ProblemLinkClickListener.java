/*
 * Opens the source of a cart group when its link is tapped. A consultation problem opens the
 * problem view, and a fast-buy entry opens a web page. Any other source, or a missing problem id
 * or URL, leaves the tap without effect.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class ProblemLinkClickListener implements View.OnClickListener {

    // 构造函数
    ProblemLinkClickListener(ShoppingCartItemHolder holder, ShoppingCartDetail.GoodsInfo info, Context context) {
        itemHolder = holder;
        goodsInfo = info;
        this.context = context;
    }

    final ShoppingCartItemHolder itemHolder;
    final ShoppingCartDetail.GoodsInfo goodsInfo;
    final Context context;

    @Override
    public final void onClick(View v) {
        if ("problem".equals(goodsInfo.source) && !TextUtils.isEmpty(goodsInfo.problemId)) {
            NV.o(context, "me.garsavio.GarsavioIntent.ACTION_VIEW_MY_PROBLEM", "f1", goodsInfo.problemId);
        } else if ("fast_buy_drug".equals(goodsInfo.source) && !TextUtils.isEmpty(goodsInfo.targetUrl)) {
            // The web page takes its title automatically, because ARG_AUTO_SET_TITLE is passed as
            // true.
            NV.o(context, "me.garsavio.GarsavioIntent.ACTION_OPEN_WEBVIEW",
                    "z5", goodsInfo.targetUrl, "ARG_AUTO_SET_TITLE", Boolean.valueOf(true));
        }
    }
}
