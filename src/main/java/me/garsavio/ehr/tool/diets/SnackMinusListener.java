/*
 * Passes every click on its view to the SnackHolder's onBtnMinusClicked with that view, keeping
 * the holder and DietEditSnacksFragment$SnackHolder$$Processor given to the constructor.
 */
package me.garsavio.ehr.tool.diets;

import android.view.View;

final class SnackMinusListener implements View.OnClickListener {
    final DietEditSnacksFragment$SnackHolder$$Processor processor;
    final DietEditSnacksFragment.SnackHolder holder;

    SnackMinusListener(DietEditSnacksFragment$SnackHolder$$Processor processor, DietEditSnacksFragment.SnackHolder holder) {
        this.processor = processor;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        holder.onBtnMinusClicked(view);
    }
}
