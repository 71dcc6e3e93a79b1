/*
 * Passes every click on its view to the SnackHolder's onBtnAddClicked with that view, keeping the
 * holder and DietEditSnacksFragment$SnackHolder$$Processor given to the constructor.
 */
package me.garsavio.ehr.tool.diets;

import android.view.View;

final class SnackAddListener implements View.OnClickListener {
    final DietEditSnacksFragment$SnackHolder$$Processor processor;
    final DietEditSnacksFragment.SnackHolder holder;

    SnackAddListener(DietEditSnacksFragment$SnackHolder$$Processor processor, DietEditSnacksFragment.SnackHolder holder) {
        this.processor = processor;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        holder.onBtnAddClicked(view);
    }
}
