/*
 * A list adapter that joins a sequence of groups into one flat range of row positions. Each group
 * adds an optional title row, then its items, then an optional footer row. ListGroups maps a flat
 * position to a group and an offset, and Group counts its own rows. The group mutators add or
 * remove groups and then call notifyDataSetInvalidated. getView picks a title, footer or item view
 * for each row and will not recycle a view of the wrong kind. Subclasses supply only getItemView.
 */
package me.garsavio.G7Annotation.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import me.garsavio.resources.R;

@Deprecated
public abstract class GroupedAdapter<T> extends BaseListAdapter {

    /**
     * Holds all group data; every position passed to the adapter indexes the rows of all groups
     * joined in order.
     */
    protected ListGroups<T> items = new ListGroups<T>();

    public GroupedAdapter(Context context) {
        super(context);
    }

    /**
     * Holds the ordered groups and the arithmetic that maps flat row positions onto them.
     */
    protected static class ListGroups<T> {

        private List<Group<T>> groups = new LinkedList<Group<T>>();

        public int getGroupCount() {
            return groups.size();
        }

        /**
         * Gives the total number of rows, including title and footer rows, which is what the list
         * displays.
         */
        public int getCount() {
            int result = 0;
            for (Group<T> group : groups) {
                result += group.getCount();
            }
            return result;
        }

        /**
         * Counts only data items and skips title and footer rows; a group with a null list counts
         * as zero.
         */
        public int getItemCount() {
            int result = 0;
            for (Group<T> group : groups) {
                result += group.items == null ? 0 : group.items.size();
            }
            return result;
        }

        /**
         * Subtracts each group's row count until the index falls inside one group; a title can
         * only be that group's first row. Empty groups are passed over, because index 0 only
         * matches when getCount() > 0. Example: with counts 3 then 2, both groups titled, position
         * 3 becomes 0 in the second group, so the result is true; position 1 is a non-zero offset
         * in the first group, so the result is false.
         */
        public boolean isTitle(int index) {
            boolean result = false;
            for (Group<T> group : groups) {
                if (index == 0 && group.getCount() > 0) {
                    result = group.hasTitle();
                    break;
                }
                if (index >= group.getCount()) {
                    index -= group.getCount();
                } else {
                    result = false;
                    break;
                }
            }
            return result;
        }

        /**
         * Makes the same walk but checks each group's last row, getCount() - 1. A zero-count group
         * gives -1, which no index matches, so it is skipped with nothing subtracted. Example: a
         * titled group of two items with a footer has count 4, so index 3 returns hasFooter(), and
         * index 5 moves on as 1 into the next group.
         */
        public boolean isFooter(int index) {
            boolean result = false;
            for (Group<T> group : groups) {
                if (index == group.getCount() - 1) {
                    result = group.hasFooter();
                    break;
                }
                if (index >= group.getCount() - 1) {
                    index -= group.getCount();
                } else {
                    result = false;
                    break;
                }
            }
            return result;
        }

        /**
         * Returns the title or footer String for those rows and the data item otherwise; returns
         * null when the position is past the last row.
         */
        public Object getItem(int position) {
            Object result = null;
            int i = 0;
            for (Group<T> group : groups) {
                i += group.getCount();
                if (position < i) {
                    // g is the offset inside this group: i now marks the end of the group, so i -
                    // getCount() is its first position. Example: with counts 3 then 2, position 4
                    // gives i = 5 and g = 4 - 5 + 2 = 1.
                    int g = position - i + group.getCount();
                    if (group.hasTitle() && g == 0) {
                        return group.title;
                    }
                    if (group.hasFooter() && g == group.getCount() - 1) {
                        return group.footer;
                    }
                    // A title row shifts the items by one, so in a titled group offset 1 is
                    // items[0]; the footer row was handled above.
                    int idx = group.toItemIndex(g);
                    result = group.items.get(idx);
                    break;
                }
            }
            return result;
        }

        /**
         * Replaces the data item at a flat position, using the same mapping as getItem; title
         * rows, footer rows and positions past the end are ignored. The cast is unchecked, so a
         * value of the wrong type only fails when it is later read as T.
         */
        public void setItem(int position, Object object) {
            int i = 0;
            for (Group<T> group : groups) {
                i += group.getCount();
                if (position < i) {
                    int g = position - i + group.getCount();
                    if (group.hasTitle() && g == 0) {
                        break;
                    }
                    if (group.hasFooter() && g == group.getCount() - 1) {
                        break;
                    }
                    int idx = group.toItemIndex(g);
                    group.items.set(idx, (T) object);
                    break;
                }
            }
        }

        /**
         * Returns the index of the group that holds the row at this position, counting title and
         * footer rows, or -1 past the last row. Example: with counts 3 then 2, position 3 returns
         * 1.
         */
        public int findGroup(int position) {
            int index = 0, result = 0;
            for (Group<T> group : groups) {
                result += group.getCount();
                if (position < result) {
                    return index;
                }
                ++index;
            }
            return -1;
        }

        public void addGroup(String title, List<T> items, Object tag) {
            groups.add(new Group<T>(title, items, tag));
        }

        public void addGroup(String title, List<T> items) {
            groups.add(new Group<T>(title, items));
        }

        public void addGroup(String title, String footer, List<T> items) {
            groups.add(new Group<T>(title, footer, items));
        }

        public void addGroup(String title, String footer, List<T> items, Object tag) {
            groups.add(new Group<T>(title, footer, items, tag));
        }

        public Group<T> getGroup(int group) {
            return groups.get(group);
        }

        /**
         * Only the upper bound is checked: indexes at or past the size are ignored, while a
         * negative index reaches LinkedList.remove and throws IndexOutOfBoundsException.
         */
        public void removeGroupAt(int groupPosition) {
            if (groupPosition < groups.size()) {
                groups.remove(groupPosition);
            }
        }

        public void clear() {
            groups.clear();
        }
    }

    /**
     * One section: an optional title, an optional footer, its own copy of the items, and a tag
     * returned by getGroupTag. A null or empty title or footer means that row is absent.
     */
    private static final class Group<T> {

        public final String title;
        public String footer;
        public final List<T> items;
        public Object tag;

        public Group(String title, List<T> items, Object tag) {
            this(title, null, items, tag);
        }

        public Group(String title, String footer, List<T> items, Object tag) {
            this.title = title;
            // The list is copied, so later changes to the caller's list do not alter the adapter;
            // a null list stays null and counts as no items.
            if (items == null) {
                this.items = null;
            } else {
                this.items = new ArrayList<T>(items.size());
                this.items.addAll(items);
            }
            this.tag = tag;
            this.footer = footer;
        }

        public Group(String title, List<T> items) {
            this(title, null, items, null);
        }

        public Group(String title, String footer, List<T> items) {
            this(title, footer, items, null);
        }

        /**
         * Counts 1 for a title, then the items, then 1 for a footer. Example: a title with three
         * items and no footer gives 4.
         */
        public final int getCount() {
            return (hasTitle() ? 1 : 0) + (items == null ? 0 : items.size()) + (hasFooter() ? 1 : 0);
        }

        public final boolean hasTitle() {
            return !TextUtils.isEmpty(title);
        }

        public final boolean hasFooter() {
            return !TextUtils.isEmpty(footer);
        }

        /**
         * Turns an offset within the group into an index into items by skipping the title row.
         */
        public final int toItemIndex(int index) {
            return hasTitle() ? (index - 1) : index;
        }
    }

    public int getGroupCount() {
        return items.getGroupCount();
    }

    public void removeGroupAt(int groupPosition) {
        items.removeGroupAt(groupPosition);
        notifyDataSetInvalidated();
    }

    /**
     * Returns the group's internal copy of the list, or null if the group was added with null.
     * Edits to it change rows without any notify, and an out-of-range index throws from
     * LinkedList.get.
     */
    public List<T> getGroupItems(int groupId) {
        return items.groups.get(groupId).items;
    }

    public void addGroup(String title, List<T> list, Object tag) {
        items.addGroup(title, list, tag);
        notifyDataSetInvalidated();
    }

    public void addGroup(String title, List<T> list) {
        items.addGroup(title, list);
        notifyDataSetInvalidated();
    }

    public void addGroup(String title, String footer, List<T> list, Object tag) {
        items.addGroup(title, footer, list, tag);
        notifyDataSetInvalidated();
    }

    public void addGroup(String title, String footer, List<T> list) {
        items.addGroup(title, footer, list);
        notifyDataSetInvalidated();
    }

    /**
     * Wraps one object in a new single-item group; the local list named items shadows the field,
     * hence this.items.
     */
    public void addSingle(String title, String footer, T object, Object tag) {
        ArrayList<T> items = new ArrayList<T>();
        items.add(object);
        this.items.addGroup(title, footer, items, tag);
        notifyDataSetInvalidated();
    }

    public void addSingle(String title, String footer, T object) {
        ArrayList<T> items = new ArrayList<T>();
        items.add(object);
        this.items.addGroup(title, footer, items);
        notifyDataSetInvalidated();
    }

    /**
     * Takes a flat row position, not an item index, and counts title and footer rows.
     */
    public int getGroupId(int itemId) {
        return items.findGroup(itemId);
    }

    public Object getGroupTag(int groudId) {
        return items.getGroup(groudId).tag;
    }

    /**
     * Returns one section label per group, with null titles given as empty strings.
     */
    public String[] getGroups() {
        String[] ret = new String[items.getGroupCount()];
        for (int i = 0; i < items.getGroupCount(); i++) {
            ret[i] = items.getGroup(i).title == null ? "" : items.getGroup(i).title;
        }
        return ret;
    }

    /**
     * Returns the first flat position of the given section by summing the row counts of earlier
     * groups; a section past the end yields the total row count. Example: with counts 3 then 2,
     * section 1 gives 3.
     */
    public int getPositionForSection(int section) {
        int position = 0;
        for (int i = 0; i < items.getGroupCount(); i++) {
            if (i == section) {
                break;
            }
            position += items.getGroup(i).getCount();
        }
        return position;
    }

    public void clear() {
        items.clear();
        notifyDataSetInvalidated();
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returns false because isEnabled disables title and footer rows.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return !(items.isTitle(position) || items.isFooter(position));
    }

    @Override
    public int getCount() {
        return items.getCount();
    }

    public int getItemCount() {
        return items.getItemCount();
    }

    @Override
    public Object getItem(int position) {
        return items.getItem(position);
    }

    /**
     * Does not call notifyDataSetInvalidated, unlike the add, remove and clear methods.
     */
    public void setItem(int position, Object item) {
        items.setItem(position, item);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a row's id shifts whenever rows before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        if (items.isTitle(position)) {
            convertView =
                    (convertView == null || convertView.getId() == R.id.group_title) ? convertView : null;
            return getTitleView((String) item, convertView, parent);
        } else if (items.isFooter(position)){
            convertView =
                    (convertView == null || convertView.getId() == R.id.group_footer) ? convertView : null;
            return getFooterView((String)item, convertView, parent);
        } else {
            convertView =
                    (convertView != null
                    && (convertView.getId() == R.id.group_title || convertView.getId() == R.id.group_footer)) ? null : convertView;
            return getItemView((T) item, convertView, parent);
        }
    }

    /**
     * Returns null for an empty title, but getView only calls this for rows whose title is
     * non-empty. findViewById also matches the view itself, so the title TextView may be the
     * layout root or a child of it.
     */
    protected View getTitleView(String title, View convertView, ViewGroup parent) {
        View view = null;
        if (title != null && title.length() != 0) {
            if (convertView != null) {
                view = convertView;
            } else {
                view = getInflater().inflate(R.layout.list_group_title, parent, false);
            }
            TextView textView = (TextView) view.findViewById(R.id.group_title);
            textView.setText(title);
        }
        return view;
    }

    protected View getFooterView(String footer, View convertView, ViewGroup parent) {
        View view = null;
        if (footer != null && footer.length() != 0) {
            if (convertView != null) {
                view = convertView;
            } else {
                view = getInflater().inflate(R.layout.list_group_footer, parent, false);
            }
            // The root of the footer layout is cast straight to TextView, unlike the title path,
            // which looks the view up by id.
            TextView textView = (TextView) view;
            textView.setText(footer);
        }
        return view;
    }

    /**
     * Builds the row for a data item; convertView is null or a recycled view that carries neither
     * the title id nor the footer id.
     */
    public abstract View getItemView(T item, View convertView, ViewGroup parent);

}
