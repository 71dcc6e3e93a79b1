/*
 * Adapter for the quick search list, showing stored history strings and search suggestions as
 * SearchItem rows. addAllItems wraps plain strings into SearchItem. viewForObject inflates or
 * reuses a holder for each row and binds it. The history flag and clear listener set by the
 * activity decide whether a row shows its delete icon. Rows with empty text use an empty layout,
 * and suggestion rows may carry tags that fit within the screen width.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.R;
import me.garsavio.askdoc.DoctorService.keysearch.KeySearchResult.SearchItem;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;

public final class QuickSearchHistoryBaseAdapter extends G7BaseAdapter {

    /**
     * True while the list shows history; copied into each holder at bind time.
     */
    private boolean mIsHistory;

    /**
     * Per-row delete handler, attached to the icon only in history mode.
     */
    private View.OnClickListener mItemClearListener;

    /**
     * Fills each new holder's annotated view fields from an inflated row.
     */
    private GeneralProcessor mGeneralProcessor
            = (GeneralProcessor) ProcessorRegistry.adaptProcessor(QuickSearchHistoryViewHolder.class);
    final Context mContext;

    public QuickSearchHistoryBaseAdapter(final Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public final View viewForObject(Object object, View contentView, ViewGroup parentViewGroup) {
        if (object instanceof SearchItem) {
            QuickSearchHistoryViewHolder viewHolder = contentView == null ? null
                    : (QuickSearchHistoryViewHolder) contentView.getTag(R.id.tag_first);
            // A recycled row is rebuilt when it was inflated for the other layout.
            if (viewHolder == null
                    || (viewHolder.mTextView == null) != TextUtils.isEmpty(((SearchItem) object).mItem)) {
                viewHolder = new QuickSearchHistoryViewHolder();
                // Tag taps on every row go to mListener.
                viewHolder.setChildViewOnClickListener(mListener);
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                contentView = inflater.inflate(viewHolder.getViewLayout((SearchItem) object),
                        parentViewGroup, false);
                mGeneralProcessor.bindViews(viewHolder, contentView);
                contentView.setTag(R.id.tag_first, viewHolder);
            } else {
                viewHolder = (QuickSearchHistoryViewHolder) contentView.getTag(R.id.tag_first);
            }
            // Mode and listener are set again on every bind, because a reused holder may keep the
            // previous mode.
            viewHolder.setIsHistory(mIsHistory);
            viewHolder.setClearListener(mItemClearListener);
            viewHolder.setData(mContext, (SearchItem) object);
        }
        return contentView;
    }

    public final void setIsHistory(final boolean isHistory) {
        mIsHistory = isHistory;
    }

    public final boolean isHistory() {
        return mIsHistory;
    }

    public final void setItemClearListener(final View.OnClickListener clearListener) {
        mItemClearListener = clearListener;
    }

    public static class QuickSearchHistoryViewHolder extends G7ViewHolder<SearchItem> {

        @ViewBinding(idStr = "search_history_textview_cell")
        protected TextView mTextView;
        @ViewBinding(idStr = "clear_button")
        protected ImageView mImageView;
        @ViewBinding(idStr = "tag_container")
        protected LinearLayout mTagContainer;


        private View.OnClickListener mClearListener;

        private boolean mIsHistory;

        public void setIsHistory(boolean isHistory) {
            mIsHistory = isHistory;
        }

        @Override
        public int getViewLayout(SearchItem data) {
            // Empty or null text picks the empty layout, which has none of the bound views.
            return TextUtils.isEmpty(data.mItem) ? R.layout.empty_view
                    : R.layout.cell_search_history_650;
        }

        @Override
        protected void setData(Context context, SearchItem data) {
            // The empty layout has no views to bind.
            if (mTextView == null) {
                return;
            }
            mTextView.setText(data.mItem);
            mTextView.setMaxLines(4);
            mImageView.setVisibility(View.VISIBLE);
            // The icon carries the row text, so its click handler can read which entry the row
            // holds.
            mImageView.setTag(data.mItem);
            mImageView.setVisibility(mIsHistory ? View.VISIBLE : View.GONE);
            // Outside history mode the icon is hidden and its listener cleared, so suggestion rows
            // offer no delete.
            mImageView.setOnClickListener(mIsHistory ? mClearListener : null);

            // The width used starts at the text width plus its horizontal padding; each tag then
            // adds its own text width, padding and right margin.
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            int nowWidth = (int) mTextView.getPaint().measureText(data.mItem) + mTextView.getPaddingLeft() + mTextView.getPaddingRight();
            int sub = data.mSubItemList != null ? data.mSubItemList.size() : 0;

            LinearLayout.LayoutParams width = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // A reused row's old tags are cleared before new ones are added.
            mTagContainer.removeAllViews();
            width.rightMargin = (int) context.getResources().getDimension(R.dimen.margin8);
            width.topMargin = (int) context.getResources().getDimension(R.dimen.margin10);
            width.bottomMargin = (int) context.getResources().getDimension(R.dimen.margin10);

            // add tags until the row would exceed the screen width
            for(int i = 0 ; i < sub ; i ++) {
                TextView view = (TextView)LayoutInflater.from(context).inflate(R.layout.cell_search_history_tag, null);
                view.setText(data.mSubItemList.get(i));
                nowWidth += (int)view.getPaint().measureText(data.mSubItemList.get(i)) + width.rightMargin + view.getPaddingLeft() + view.getPaddingRight();
                // The first tag that pushes past the screen width ends the loop and is not added,
                // so any later tags are dropped too. Example: with a width of 1080 and the row at
                // 900, a tag adding 200 gives 1100 and is skipped.
                if(nowWidth > screenWidth) {
                    break;
                }
                view.setOnClickListener(mChildViewOnClickListener);
                mTagContainer.addView(view, width);

            }
        }

        public void setClearListener(View.OnClickListener clearListener) {
            mClearListener = clearListener;
        }
    }


    /**
     * The type is judged by the first element only. Strings are wrapped via convert, and
     * SearchItem lists pass through. Null, empty or other lists add nothing.
     */
    public final void addAllItems(final List<?> data) {
        if (data != null && data.size() > 0) {
            if (data.get(0) instanceof String) {
                super.addAllItems(convert((List<String>) data));
            } else if (data.get(0) instanceof SearchItem) {
                super.addAllItems(data);
            }
        }
    }

    @Override
    public final String getItem(final int position) {
        // Returns the row text for a SearchItem or a String row, and "" for anything else.
        Object data = super.getItem(position);
        String item = "";
        if (data instanceof SearchItem) {
            item = ((SearchItem) data).mItem;
        } else if (data instanceof String) {
            item = ((String) data);
        }
        return item;
    }

    /**
     * Each string becomes a SearchItem with no sub items, so history rows show no tags; a null
     * list gives null.
     */
    private List<SearchItem> convert(final List<String> list) {
        if (list == null) {
            return null;
        }
        List<SearchItem> searchItems = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            searchItems.add(new SearchItem(list.get(i), null));
        }
        return searchItems;
    }

    /**
     * Set during instance setup, after the base constructor returns, so it exists before any row
     * is bound.
     */
    private View.OnClickListener mListener = new SearchTagClickListener(this);
}
