/*
 * Adapter that turns each search-history string into a row view using the view-holder pattern. A
 * new row is inflated and bound once, then kept with its holder in a view tag, so recycled rows
 * skip inflation and view lookups. SearchHistoryViewHolder picks the row layout and writes the
 * string into its text view.
 */
package me.garsavio.knowledge.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.knowledge.R;

public final class SearchHistoryBaseAdapter extends G7BaseAdapter {

    private final Context mContext;

    GeneralProcessor mGeneralProcessor;

    public SearchHistoryBaseAdapter(Context context) {
        super(context);
        this.mContext = context;
        // The processor for the holder class is fetched once per adapter and reused for every
        // newly inflated row.
        mGeneralProcessor = (GeneralProcessor) ProcessorRegistry.adaptProcessor(SearchHistoryViewHolder.class);
    }

    @Override
    public final View viewForObject(Object object, View convertView, ViewGroup parent) {
        // Only String items are drawn; any other object gets convertView back exactly as it was
        // passed in.
        if (object instanceof String) {
            SearchHistoryViewHolder viewHolder;

            if (convertView == null) {
                viewHolder = new SearchHistoryViewHolder();

                LayoutInflater inflater =
                        (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // The layout is chosen by the string that first needs a new row: an empty string
                // gives empty_view, anything else cell_search_history. A recycled row keeps the
                // layout it was first inflated with.
                convertView = inflater.inflate(
                        viewHolder.getViewLayout((String)object), parent, false);

                mGeneralProcessor.bindViews(viewHolder, convertView);

                // The holder is stored under tag_first so the reuse branch below can fetch it
                // without repeating the view lookups.
                convertView.setTag(R.id.tag_first, viewHolder);
            } else {
                viewHolder = (SearchHistoryViewHolder) convertView
                        .getTag(R.id.tag_first);
            }

            viewHolder.setData(mContext, (String) object);
        }
        return convertView;
    }

    public static class SearchHistoryViewHolder extends G7ViewHolder<String> {

        @ViewBinding(idStr = "search_history_textview_cell")
        protected TextView mTextView;

        @Override
        protected void setData(Context context, String data) {

            // The null check skips the text whenever binding left mTextView unset.
            if (mTextView != null) {
                mTextView.setText(data);

            }

        }

        @Override
        public int getViewLayout(String model) {
            // A null or empty string selects empty_view; any other string, such as "fever",
            // selects cell_search_history.
            return TextUtils.isEmpty(model) ? R.layout.empty_view :
                    R.layout.cell_search_history;
        }

    }

}
