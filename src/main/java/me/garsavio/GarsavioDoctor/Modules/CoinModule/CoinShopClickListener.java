/*
 * Click handler that forwards the tapped view to MyCoinActivity.gotoCoinShop, so the activity
 * decides how the coin shop opens.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.view.View;

final class CoinShopClickListener
    implements android.view.View.OnClickListener
{

    final MyCoinActivity$$Processor processor;
    final MyCoinActivity activity;

    CoinShopClickListener(MyCoinActivity$$Processor processor, MyCoinActivity activity)
    {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.gotoCoinShop(view);
    }
}
