/*
 * Relays a tap on the tool panel's menstruate-helper entry to
 * HomeToolFragment.onMenstruateHelperClick with the clicked view, so the fragment alone decides
 * the response.
 */
package me.garsavio.GarsavioDoctor.home;

import android.view.View;

final class ToolMenstruateHelperClickListener implements View.OnClickListener {

    final HomeToolFragment$$Processor processor;
    final HomeToolFragment fragment;

    ToolMenstruateHelperClickListener(HomeToolFragment$$Processor processor, HomeToolFragment homeToolFragment) {
        this.processor = processor;
        this.fragment = homeToolFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onMenstruateHelperClick(view);
    }
}
