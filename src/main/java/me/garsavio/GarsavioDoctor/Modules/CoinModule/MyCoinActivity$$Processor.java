/*
 * Wires MyCoinActivity: supplies its layout, attaches click listeners to the shop and task views,
 * binds the coin count text view, and copies the "ARG_NUM" extra into mCoinNum.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class MyCoinActivity$$Processor<T extends me.garsavio.GarsavioDoctor.Modules.CoinModule.MyCoinActivity>
        extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        return me.garsavio.GarsavioDoctorHD.R.layout.activity_my_coin;
    }

    @Override
    protected void bindViewsInternal(T target) {
        View view0 = getView(target, me.garsavio.GarsavioDoctorHD.R.id.goto_shop_tv, null);
        // A view absent from the layout simply gets no listener.
        if (view0 != null) {
            view0.setOnClickListener(new CoinShopClickListener(this, target));
        }

        View view1 = getView(target, me.garsavio.GarsavioDoctorHD.R.id.my_coin_check_task_tv, null);
        if (view1 != null) {
            view1.setOnClickListener(new MyTaskClickListener(this, target));
        }

        target.mCoinTv = (TextView) getView(target, me.garsavio.GarsavioDoctorHD.R.id.my_coin_tv_coin_num, target.mCoinTv);
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {
        // Without extras, or without the key, mCoinNum keeps its current value.
        if(extras == null) {
            return;
        }
        target.mCoinNum = extras.getString("ARG_NUM", target.mCoinNum);
    }
}
