package me.garsavio.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;

/**
 * List adapter that draws each item with the registered G7ViewHolder made for its class. A holder's
 * item class is read from its type argument (LiveTextViewHolder extends
 * LiveMsgViewHolder&lt;TextMessage&gt; draws TextMessage items); when several holders fit an item,
 * the one for the most specific class wins. Each holder class is one view type, in the order the
 * holders were added. The holder is kept as the row view's tag.
 *
 * @param <T> item type
 */
public class ViewHolderAdapter<T> extends BaseListAdapter<T> {

    /**
     * Holder classes in the order added; a holder's index here is its view type.
     */
    private final List<Class<? extends G7ViewHolder>> mHolderClasses = new ArrayList<Class<? extends G7ViewHolder>>();

    /**
     * Item class of the holder at the same index in mHolderClasses; the two lists always grow
     * together.
     */
    private final List<Class<?>> mItemClasses = new ArrayList<Class<?>>();

    private View.OnClickListener mChildViewOnClickListener;

    public ViewHolderAdapter(Context context) {
        super(context);
    }

    /**
     * Adding the same holder class twice keeps the first registration.
     */
    public void addViewHolder(Class<? extends G7ViewHolder> holderClass) {
        if (!mHolderClasses.contains(holderClass)) {
            mHolderClasses.add(holderClass);
            mItemClasses.add(itemClassOf(holderClass));
        }
    }

    /**
     * Handed to every holder made from now on, for clicks on views inside a row.
     */
    public void setChildViewOnClickListener(View.OnClickListener listener) {
        mChildViewOnClickListener = listener;
    }

    /**
     * The first class type argument found walking up from the holder class to G7ViewHolder;
     * Object when none is given.
     */
    private static Class<?> itemClassOf(Class<?> holderClass) {
        // The walk stops at Object, so a holder whose supertypes pass no type argument falls back
        // to Object.
        for (Class<?> cls = holderClass; cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                // Only the first type argument counts.
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    return (Class<?>) arg;
                }
                if (arg instanceof ParameterizedType) {
                    // A parameterized argument counts by its raw class, e.g. List<String> gives
                    // List.
                    return (Class<?>) ((ParameterizedType) arg).getRawType();
                }
            }
        }
        return Object.class;
    }

    /**
     * Index of the holder for the item, -1 when no registered holder takes it.
     */
    private int holderIndexFor(Object item) {
        int found = -1;
        for (int i = 0; i < mItemClasses.size(); i++) {
            Class<?> cls = mItemClasses.get(i);
            // A later match wins only when the current winner's class is a supertype of it, so the
            // most specific class is kept; when two holders name the same class, the later one
            // wins. A null item matches nothing.
            if (cls.isInstance(item) && (found < 0 || mItemClasses.get(found).isAssignableFrom(cls))) {
                found = i;
            }
        }
        return found;
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs at least one view type, even before any holder is added.
        return Math.max(1, mHolderClasses.size());
    }

    @Override
    public int getItemViewType(int position) {
        // -1 is ListView's ignore type, so rows no holder takes are never recycled.
        return holderIndexFor(getItem(position));
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        int index = holderIndexFor(item);
        if (index < 0) {
            // Items without a holder get a blank EmptyView, reused when the recycled row already
            // is one.
            return (convertView instanceof G7BaseAdapter.EmptyView) ? convertView
                    : new G7BaseAdapter.EmptyView(getContext());
        }
        Class<? extends G7ViewHolder> holderClass = mHolderClasses.get(index);
        G7ViewHolder holder = null;
        View itemView = convertView;
        if (convertView != null && convertView.getTag() instanceof G7ViewHolder) {
            holder = (G7ViewHolder) convertView.getTag();
        }
        // A recycled row is reused only when it was made by the same holder class and the holder
        // accepts the item.
        if (holder == null || !holder.getClass().equals(holderClass) || !holder.fitObject(item, convertView)) {
            try {
                // The holder class needs a public no-argument constructor; a failure here ends the
                // call with IllegalStateException.
                holder = holderClass.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("Cannot create " + holderClass.getName(), e);
            }
            // Set before inflating, so the views the holder makes can already get the listener.
            holder.setChildViewOnClickListener(mChildViewOnClickListener);
            itemView = holder.inflateView(getContext(), item, parent);
            itemView.setTag(holder);
        }
        // Runs for new and reused rows alike, so every row shows its current item.
        holder.showData(getContext(), item);
        return itemView;
    }
}
