/*
 * Builds one grouped search-result section: a root cell with icon, title and description, whose
 * content area an ItemBinder fills with one row per data item. The chained setters write into the
 * inflated root at once or store options, and build() then does the binding, inflating a row
 * container per item with the binder's cell layout inside it and optional dividers between rows.
 * Each row carries its data as a view tag and sends clicks to the custom listener if one is set,
 * otherwise to the binder.
 */
package me.garsavio.knowledge.search;

import android.app.Activity;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.knowledge.KnowledgeResources;
import me.garsavio.search.model.data.SearchResultBase;

import java.util.Collection;

public final class SearchResultCellBuilder {
    /**
     * Supplies the row layout, fills each row and handles row clicks when no custom listener is
     * set; build() returns null while it is unset.
     */
    private ItemBinder binder;
    private Activity activity = null;
    private View rootView = null;
    private LayoutInflater inflater = null;
    private Object data = null;
    /**
     * hasDivider and hasMoreView are read only while build() binds rows, so they must be set
     * before build().
     */
    private boolean hasDivider = true;
    private boolean hasMoreView = true;
    private boolean hasFooter = false;
    private String searchKeyword = null;
    private View.OnClickListener listener = null;

    /**
     * The root cell is inflated here, so the icon, title, description and footer setters can write
     * into it before build().
     */
    private SearchResultCellBuilder(Activity activity) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
        this.rootView = this.inflater.inflate(KnowledgeResources.Layout2.cell_search_result, (ViewGroup) null);
    }

    public static SearchResultCellBuilder with(Activity activity) {
        return with(activity, null);
    }

    /**
     * A null or empty keyword leaves searchKeyword null.
     */
    public static SearchResultCellBuilder with(Activity activity, String searchKeyword) {
        SearchResultCellBuilder builder = new SearchResultCellBuilder(activity);
        if (!TextUtils.isEmpty(searchKeyword)) {
            builder.searchKeyword = searchKeyword;
        }
        return builder;
    }

    public final SearchResultCellBuilder setIconRes(@DrawableRes int resId) {
        ImageView iconView = (ImageView) this.rootView.findViewById(KnowledgeResources.Id.icon);
        iconView.setImageResource(resId);
        return this;
    }

    public final SearchResultCellBuilder setTitle(@StringRes int textRes) {
        ((TextView) this.rootView.findViewById(KnowledgeResources.Id.title)).setText(textRes);
        return this;
    }

    public final SearchResultCellBuilder setTitle(String title) {
        ((TextView) this.rootView.findViewById(KnowledgeResources.Id.title)).setText(title);
        return this;
    }

    public final SearchResultCellBuilder setDesc(String desc) {
        ((TextView) this.rootView.findViewById(KnowledgeResources.Id.desc)).setText(desc);
        return this;
    }

    /**
     * A Collection gives one row per element and a single SearchResultBase gives one row; any
     * other value gives a section with no rows.
     */
    public final <T> SearchResultCellBuilder setContentBinder(ItemBinder itemBinder, T data) {
        this.binder = itemBinder;
        this.data = data;
        return this;
    }

    public final SearchResultCellBuilder showDivider(boolean hasDivider) {
        this.hasDivider = hasDivider;
        return this;
    }

    public final SearchResultCellBuilder showMoreView(boolean show) {
        this.hasMoreView = show;
        return this;
    }

    public final SearchResultCellBuilder setOnItemClickListener(View.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public final SearchResultCellBuilder setFooter(@LayoutRes int res, @Nullable View.OnClickListener listener) {
        // A zero layout id adds nothing; otherwise the footer is inflated full width, gets the
        // listener if one is given, and is appended.
        if (res != 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View footerView = this.inflater.inflate(res, null);
            footerView.setLayoutParams(params);
            if (listener != null) {
                footerView.setOnClickListener(listener);
            }
            return setFooter(footerView);
        }
        return this;
    }

    /**
     * Each call appends another view to the footer container, so calling it twice shows two
     * footers.
     */
    public final SearchResultCellBuilder setFooter(View v) {
        LinearLayout footerLayout = (LinearLayout) this.rootView.findViewById(KnowledgeResources.Id.footer);
        footerLayout.addView(v);
        footerLayout.setVisibility(View.VISIBLE);
        this.hasFooter = true;
        return this;
    }

    @Nullable
    public final View build() {
        // Binding happens here, so a second build() adds every row again to the same root; null
        // means there is no binder or binding failed.
        if (this.binder == null || getContentView() == null) {
            return null;
        }
        return this.rootView;
    }

    @Nullable
    private View getContentView() {
        if (this.binder == null) {
            return null;
        }
        // An exception while binding, such as a failed cast inside the binder, is logged and gives
        // null, but rows added before it stay in the content view.
        try {
            ViewGroup contentView = (ViewGroup) this.rootView.findViewById(KnowledgeResources.Id.content);
            if (this.data instanceof Collection) {
                bindViewWithCollection(contentView, this.data);
            } else if (this.data instanceof SearchResultBase) {
                bindViewWithObject(contentView, this.data);
            }
            return contentView;
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * With three elements and dividers on, only index 0 and 1 pass the size check, so two 1-pixel
     * dividers inset 16dp on the left separate the three rows.
     */
    private <K> void bindViewWithCollection(ViewGroup parent, Object data) {
        Collection collection = (Collection) data;
        int index = 0;
        for (Object item : collection) {
            bindViewWithObject(parent, item);
            if (this.hasDivider) {
                // a divider goes between items, not after the last one
                if (index < collection.size() - 1) {
                    View divider = new View(this.activity);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    params.setMargins(AppUtils.dpToPx(this.activity.getApplicationContext(), 16.0f), 0, 0, 0);
                    divider.setLayoutParams(params);
                    divider.setBackgroundResource(KnowledgeResources.ColorRes2.grouped_list_divider);
                    parent.addView(divider);
                }
                index++;
            }
        }
    }

    /**
     * Inflating with the parent but attachToRoot false gives the row container its layout params,
     * and the row is then added to the parent once, by hand.
     */
    private void bindViewWithObject(ViewGroup parent, Object data) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View root = this.inflater.inflate(KnowledgeResources.Layout2.cell_search_result_item, parent, false);
        ViewGroup itemList = (ViewGroup) root.findViewById(KnowledgeResources.Id.item_list);
        parent.addView(root);
        View cellView = this.inflater.inflate(this.binder.getItemLayoutRes(), itemList, false);
        cellView.setLayoutParams(layoutParams);
        itemList.addView(cellView);
        this.binder.bind(cellView, data);
        // The binder's onClick reads this tag back to learn which item was tapped.
        root.setTag(data);
        // The section's bottom divider is reset to 0.5dp high with no margins for every row bound,
        // with the same result each time.
        View divider = this.rootView.findViewById(KnowledgeResources.Id.bottom_divider);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(this.activity.getApplicationContext(), 0.5f));
        layoutParams2.setMargins(0, 0, 0, 0);
        divider.setLayoutParams(layoutParams2);
        if (this.listener == null) {
            root.setOnClickListener(this.binder);
        } else {
            root.setOnClickListener(this.listener);
        }
        root.setBackgroundResource(KnowledgeResources.Background.grouped_list_middle_cell_bkg_40);
        setMoreView(root);
    }

    private void setMoreView(View v) {
        if (!this.hasMoreView) {
            v.findViewById(KnowledgeResources.Id.more).setVisibility(View.GONE);
        } else {
            v.findViewById(KnowledgeResources.Id.more).setVisibility(View.VISIBLE);
        }
    }
}
