/*
 * Contract for search-result card binders: bind fills a card view from a DATA item,
 * getItemLayoutRes gives its layout resource, and onClick handles taps.
 */
package me.garsavio.knowledge.search;

import android.support.annotation.LayoutRes;
import android.view.View;

public interface ItemBinder<DATA> extends View.OnClickListener {

    void bind(View view, DATA data);

    @LayoutRes
    int getItemLayoutRes();

    @Override
    void onClick(View view);
}
