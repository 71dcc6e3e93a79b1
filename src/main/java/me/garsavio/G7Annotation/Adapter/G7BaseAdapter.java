/*
 * Serves a list of mixed data objects between optional header and footer views, rendering each
 * object through a G7ViewHolder class registered for that object's key. Positions run headers
 * first, then items, then footers, and getItem, getView and getItemViewType each subtract the
 * header count before indexing the items. A row's holder is found by turning the data into a key
 * with the current HolderKeyGenerator and looking that key up in mHolderMap. Holders are created
 * by reflection and kept on the row view's tag, so a reused row skips inflation. Positions or data
 * with no usable holder get an EmptyView rather than null.
 */
package me.garsavio.G7Annotation.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import me.garsavio.resource.ResourceIds;

/**
 * 适用于G7使用注解开发的逻辑数据结构的adapter类，无须实现getView()函数。
 */
public class G7BaseAdapter extends BaseAdapter {
    private static final String TAG = "Adapter";
    /**
     * Shared by all instances and used whenever no generator has been set on an adapter.
     */
    private static HolderKeyGenerator DEFAULT_HOLDER_KEY_GENERATOR = new ClassNameHolderKeyGenerator();
    private HolderKeyGenerator mHolderKeyGenerator;
    private ArrayList<Object> mItemList = new ArrayList<Object>();
    /**
     * Maps a holder key to (data class, holder class, constructor parameter types, constructor
     * arguments); the last two are null when the holder is built through its no-argument
     * constructor.
     */
    private HashMap<String, Quad<Class, Class<? extends G7ViewHolder>, Class[], Object[]>> mHolderMap
            = new HashMap<String, Quad<Class, Class<? extends G7ViewHolder>, Class[], Object[]>>();
    /**
     * Null until the first header is added, and null again after clearHeaders; every reader checks
     * for null and treats it as no headers.
     */
    private ArrayList<View> mHeaders = null;
    private ArrayList<View> mFooters = null;
    /**
     * Handed to each holder that viewForObject creates.
     */
    private View.OnClickListener mChildViewOnClickListener;
    /**
     * Snapshot of the holder keys whose positions serve as view type numbers, built by
     * getItemViewType when it is first needed.
     */
    private ArrayList<String> mKeyList;
    private Context mContext;

    /**
     * 构造函数
     * @param context 上下文
     */
    public G7BaseAdapter(Context context) {
        mContext = context;
    }

    /**
     * 获取用于创建adapter的上下文
     *
     * @return 用于创建adapter的上下文
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * 获取adapter的头部列表
     *
     * @return 获取头部视图列表
     */
    public ArrayList<View> getHeaders() {
        if (mHeaders == null) mHeaders = new ArrayList<View>();
        return mHeaders;
    }

    /**
     * 获取adapter的尾部列表
     *
     * @return 获取尾部视图列表
     */
    public ArrayList<View> getFooters() {
        if (mFooters == null) mFooters = new ArrayList<View>();
        return mFooters;
    }

    /**
     * 设置子视图的点击事件处理器
     */
    public void setChildViewOnClickListener(View.OnClickListener listener) {
        mChildViewOnClickListener = listener;
    }

    /**
     * 通过类信息获取holder的key
     * @param cls 数据类
     * @return 该类数据类型对应的holder key
     */
    protected String getHolderKeyByClass(Class cls) {
        // Gives the canonical name of the data class, or null for a null class. setHolderForObject
        // registers under this key, so a row finds that holder only when the active key generator
        // returns the same string for its data.
        return cls == null ? null : cls.getCanonicalName();
    }

    /**
     * 获取对应数据所绑定的holder的key
     * @param data 数据
     * @return holder的key
     */
    public String getHolderKey(Object data) {
        // A generator set through setHolderKeyGenerator takes precedence over the shared default,
        // and setting null brings the default back.
        return mHolderKeyGenerator != null ? mHolderKeyGenerator.getHolderKey(data) : DEFAULT_HOLDER_KEY_GENERATOR.getHolderKey(data);
    }

    /**
     * 设置holder key的计算器
     * @param keyGenerator holder key计算接口
     */
    public void setHolderKeyGenerator(HolderKeyGenerator keyGenerator) {
        mHolderKeyGenerator = keyGenerator;
    }

    /**
     * 给对应的类绑定holder，使其能在adapter中对数据进行
     * 渲染时使用。
     * @param classObj 数据类
     * @param viewHolder 绑定的holder类
     * @param <T> 绑定holder和数据的类型
     */
    public <T> void setHolderForObject(Class<T> classObj, Class<? extends G7ViewHolder<T>> viewHolder) {
        addHolder(getHolderKeyByClass(classObj), classObj, viewHolder);
    }

    /**
     * 给对应的类绑定holder，使其能在adapter中对数据进行
     * 渲染时使用。该函数带有构造函数参数，当holder有构造函数
     * 需要传参数时使用。
     * @param classObj 数据类
     * @param viewHolder 绑定的holder类
     * @param types holder的构造函数参数类型
     * @param args 构造函数具体参数
     * @param <T> 绑定holder和数据的类型
     */
    public <T> void setHolderForObject(Class<T> classObj, Class<? extends G7ViewHolder<T>> viewHolder,
                                       Class types[], Object args[]) {
        addHolder(getHolderKeyByClass(classObj), classObj, viewHolder, types, args);
    }

    /**
     * 给对应的类和key绑定holder，使其能在adapter中对数据进行
     * 渲染时使用。
     * @param key holder数据的对应key
     * @param classObj 数据类
     * @param  viewHolder 绑定的holder类
     * @param <T> 绑定holder和数据的类型
     */
    public <T> void addHolder(String key, Class<T> classObj, Class<? extends G7ViewHolder<T>> viewHolder) {
        addHolder(key, classObj, viewHolder, null, null);
    }

    /**
     * 给对应的类和key绑定holder，使其能在adapter中对数据进行
     * 渲染时使用。
     * @param key holder数据的对应key
     * @param classObj 数据类
     * @param  viewHolder 绑定的holder类
     * @param types holder的构造函数参数类型
     * @param args 构造函数具体参数
     * @param <T> 绑定holder和数据的类型
     */
    public <T> void addHolder(String key, Class<T> classObj, Class<? extends G7ViewHolder<T>> viewHolder,
                              Class types[], Object args[]) {
        // Registrations with an empty or null key, a null data class or a null holder class are
        // dropped without notice; a repeated key replaces the earlier entry.
        if (!TextUtils.isEmpty(key) && classObj != null && viewHolder != null) {
            mHolderMap.put(key, new Quad(classObj, viewHolder, types, args));
        }
    }

    /**
     * 给adapter添加头部视图
     * @param views 增加的头部视图
     */
    public void addHeader(View... views) {
        for (View v : views) {
            getHeaders().add(v);
        }
    }

    /**
     * 给adapter添加尾部视图
     * @param views 增加的尾部视图
     */
    public void addFooter(View... views) {
        for (View v : views) {
            getFooters().add(v);
        }
    }

    /**
     * 给adapter添加数据项
     * @param items 待添加的数据项
     */
    public void addItems(Object... items) {
        for (Object o : items) {
            mItemList.add(o);
        }
    }

    /**
     * 给adapter添加数据项列表。
     * @param all 待添加数据项列表
     */
    public void addAllItems(Collection<?> all) {
        mItemList.addAll(all);
    }

    /**
     * 给adapter添加数据组表。
     * @param all 待添加数据组列表
     * @param title 数据组标题
     * @param footer 数据组页脚
     */
    public void addGroup(Collection<?> all, String title, String footer) {
        // The title and footer become ordinary items, a GroupTitle before the group and a
        // GroupFooter after it. Each is added only when its text is non-empty, and it renders only
        // if a holder is registered for its key.
        if (!TextUtils.isEmpty(title)) {
            addItems(new GroupTitle(title));
        }
        addAllItems(all);
        if (!TextUtils.isEmpty(footer)) {
            addItems(new GroupFooter(footer));
        }
    }

    /**
     * 给adapter添加数据组表。
     * @param all 待添加数据组列表
     * @param title 数据组标题
     */
    public void addGroup(Collection<?> all, String title) {
        addGroup(all, title, null);
    }


    /**
     * adapter中移除数据项
     * @param items 待移除的数据项
     */
    public void removeItems(Object... items) {
        for (Object o : items) {
            // Each argument removes only its first equal occurrence, while removeItems(Collection)
            // removes every occurrence.
            mItemList.remove(o);
        }
    }

    /**
     * adapter中移除数据项列表。
     * @param all 待移除数据列表
     */
    public void removeItems(Collection<?> all) {
        mItemList.removeAll(all);
    }


    /**
     * 清除adapter中的所有数据项
     */
    public void clearItems() {
        mItemList.clear();
    }

    /**
     * 清楚adapter中的所有头部视图
     */
    public void clearHeaders() {
        // Dropping the list rather than clearing it puts the adapter back in its no-header state;
        // getHeaders creates a new list on its next call.
        mHeaders = null;
    }

    /**
     * 清楚adapter中的所有尾部视图
     */
    public void clearFooters() {
        mFooters = null;
    }

    /**
     * 获取adapter中元素的总数
     * @return adapter中元素的总数
     */
    public int getCount() {
        // Total rows the list shows: the items plus any headers and footers. For example, 2
        // headers, 3 items and 1 footer give 6.
        int result = mItemList.size();
        if (mHeaders != null) result += mHeaders.size();
        if (mFooters != null) result += mFooters.size();
        return result;
    }

    /**
     * 获取adapter中数据项数
     * @return 数据项数
     */
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * 获取adapter对应index的数据，对应index计算时，
     * 包括的头部视图、尾部视图、数据项，并按照顺序对应。
     * @param index index位置
     * @return 对应位置的数据
     */
    public Object getItem(int index) {
        Object result = null;
        // With 2 headers, 3 items and 1 footer, index 0 becomes -2 and yields null. Index 2
        // becomes 0 and yields the first item, and index 5 becomes 3 and yields footer 0, the View
        // itself. Past the footers, get throws; with no footer list the result is null.
        if (mHeaders != null)
            index -= mHeaders.size();
        if (index >= 0) {
            if (mItemList.size() > index) {
                result = mItemList.get(index);
            } else {
                if (mFooters != null) result = mFooters.get(index - mItemList.size());
            }
        }
        return result;
    }

    /**
     * 获取adapter对应index的id，即扣除头部视图数量后的index。
     * @param position index位置
     * @return 对应位置的id
     */
    public long getItemId(int position) {
        // Header positions give negative ids, for example -2 and -1 with two headers; items count
        // up from 0 and footers continue after them.
        return mHeaders != null ? position - mHeaders.size() : position;
    }

    /**
     * 获取adapter对应index的view视图，对应index计算时，包括的头部
     * 视图、尾部视图、数据项，并按照顺序对应。
     * @param pos index位置
     * @param convertView 可复用视图
     * @param parent 父容器
     * @return 对应位置的视图
     */
    public View getView(int pos, View convertView, ViewGroup parent) {
        // Headers and footers are returned as the stored views themselves, and convertView is
        // ignored for them.
        if (mHeaders != null) {
            if (pos < mHeaders.size()) return mHeaders.get(pos);
            pos -= mHeaders.size();
        }

        View result;
        if (pos < mItemList.size()) {
            Object o = mItemList.get(pos);
            result = viewForObject(o, convertView, parent);
        } else {
            pos -= mItemList.size();
            // A position past every footer gets an EmptyView instead of throwing.
            if (mFooters == null || pos >= mFooters.size()) {
                result = emptyView(convertView, parent);
            } else {
                result = mFooters.get(pos);
            }
        }

        return result;
    }

    /**
     * 获取adapter的当前数据类型数
     * @return 类型数
     */
    public int getViewTypeCount() {
        // One view type per registered holder, and never fewer than one. Every value from
        // getItemViewType must be below this count.
        return Math.max(1, mHolderMap.size());
    }

    /**
     * 获取指定index的数据视图类型。
     * 包括的头部、尾部视图使用默认的类型-1；数据项使用
     * 对应holder的key在adapter中hash表中索引；
     * @param pos 索引index
     * @return 数据视图的类型
     */
    public int getItemViewType(int pos) {
        // Headers and footers keep this value, -1, which tells the list not to recycle those
        // views.
        int result = IGNORE_ITEM_VIEW_TYPE;
        if (mHeaders != null) {
            if (pos < mHeaders.size()) {
                return result;
            }
            pos -= mHeaders.size();
        }
        if (pos < mItemList.size()) {
            Object o = mItemList.get(pos);
            String key = getHolderKey(o);
            if (key != null) {
                if (mKeyList == null) {
                    // Built once, from the keys in mHolderMap at this first call. A key's index in
                    // this list is its view type, and a key not in the list gives -1 through
                    // indexOf.
                    mKeyList = new ArrayList<String>(mHolderMap.keySet());
                }
                result = mKeyList.indexOf(key);
            }
        }

        return result;
    }

    /**
     * 获取指定数据对应的view视图。
     * @param object 对应的数据
     * @param convertView 可以复用的view
     * @param parent 可以使用的父容器
     * @return 对应数据的绑定视图
     */
    public View viewForObject(Object object, View convertView, ViewGroup parent) {
        View result;

        // The lookup goes by key, and then the stored data class must accept the object. Data
        // whose key maps to a holder for another class falls back to an empty view.
        String key = getHolderKey(object);
        Quad<Class, Class<? extends G7ViewHolder>, Class[], Object[]> quad = mHolderMap.get(key);

        if (quad != null && quad.first != null && quad.second != null
                && quad.first.isInstance(object)) {
            Class viewHolderClass = quad.second;
            G7ViewHolder viewHolder = null;
            if (convertView != null) {
                // The holder is kept on the row under tag_first, which G7ViewHolder.inflateView
                // sets when it inflates the view.
                viewHolder = (G7ViewHolder) convertView.getTag(ResourceIds.ViewIds.tag_first);
            }
            View itemView = convertView;
            // A new holder and view are made when there is nothing to reuse, when the tagged
            // holder is of another class, or when that holder's fitObject rejects this data.
            // Otherwise the old view and holder are bound again.
            if (convertView == null || viewHolder == null
                    || !viewHolder.getClass().equals(viewHolderClass)
                    || !viewHolder.fitObject(object, convertView)) {
                try {
                    if (quad.third != null && quad.fourth != null) {
                        // getConstructor finds only a public constructor whose parameter types
                        // match the stored types, and the stored args are passed to it. Both
                        // arrays must be set for this path; otherwise the no-argument constructor
                        // is used.
                        viewHolder = (G7ViewHolder) viewHolderClass.
                                getConstructor(quad.third).newInstance(quad.fourth);
                    } else {
                        viewHolder = (G7ViewHolder) viewHolderClass.newInstance();
                    }
                    // Each new holder receives the adapter's current listener, while a reused
                    // holder keeps the one it got when it was created.
                    viewHolder.setChildViewOnClickListener(mChildViewOnClickListener);
                    itemView = viewHolder.inflateView(mContext, object, parent);
                } catch (Exception e) {
                    // 这里如果出现异常，说明holder无法通过反射创建，
                    // 需要检查bind时使用的类信息及构造函数参数。
                    itemView = null;
                    e.printStackTrace();
                }
            }
            if (itemView != null) {
                // The holder is read back from the view's tag, and showData runs on both the new
                // and the reused path. A view without a tagged holder is returned without data.
                viewHolder = (G7ViewHolder) itemView.getTag(ResourceIds.ViewIds.tag_first);
                if (viewHolder != null) {
                    viewHolder.showData(mContext, object);
                }
            }
            // A failed reflective creation leaves itemView null, so the row gets an empty view.
            result = (itemView != null) ? itemView : emptyView(convertView, parent);
        } else {
            result = emptyView(convertView, parent);
        }

        return result;
    }

    /**
     * 返回指定的空view，之后adapter或产生的异常尽量不返回null，均使用这个view。
     *
     * @return 空的View
     */
    public View emptyView(View convertView, ViewGroup parent) {
        // A recycled EmptyView is returned as it is, so repeated empty rows don't allocate new
        // views.
        return (convertView instanceof EmptyView) ?
                convertView : new EmptyView(mContext);
    }

    /**
     * 数据项对应的holder key计算器接口。
     */
    public interface HolderKeyGenerator {
        /**
         * Must return the same string used to register the holder for that kind of data. A null
         * key gives view type -1 and an empty view.
         */
        String getHolderKey(Object object);
    }

    /**
     * 空view
     */
    public static class EmptyView extends View {
        public EmptyView(Context context) {
            super(context);
        }
    }

    /**
     * 数据项组标题
     */
    public static class GroupTitle {
        private String mTitle;

        public GroupTitle(String title) {
            mTitle = title;
        }

        public String getTitle() {
            return mTitle;
        }
    }

    /**
     * 数据项组页脚
     */
    public static class GroupFooter extends GroupTitle {

        /**
         * Because this extends GroupTitle, a footer also passes the instance check of a holder
         * registered for GroupTitle's class, whenever the key generator maps it to that holder's
         * key.
         */
        public GroupFooter(String title) {
            super(title);
        }
    }
}
