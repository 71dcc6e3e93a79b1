/*
 * Click handler for an error view that calls reload on the data list fragment, ignoring the
 * clicked view.
 */
package me.garsavio.base.fragment;

import android.view.View;

final class ErrorViewClickListener implements View.OnClickListener {
    final DataListModelFragment fragment;

    ErrorViewClickListener(DataListModelFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        this.fragment.reload();
    }
}
