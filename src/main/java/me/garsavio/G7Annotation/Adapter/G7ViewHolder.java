package me.garsavio.G7Annotation.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.resource.ResourceIds;

/**
 * G7注解开发中对应数据的holder类，用于数据的显示。
 * 用户需要实现自己的类，继承该类，从而对应不同的数据。
 * 核心实现为
 * inflateView，主要功能在inflate视图，并通过注解处理器将视图中组件绑定到holder上，也可自己复写函数，绑定自己逻辑。
 * showData，主要工作为向ViewHolder中填充不同的数据，显示数据。
 * fitObject，主要工作类似于复用，判断convertView是否可以复用于显示该数据。
 * @param <T> 绑定的数据类
 */
public abstract class G7ViewHolder<T> {
    public View.OnClickListener mChildViewOnClickListener;

    /**
     * 为holder设置item view中group或者child视图的点击事件处理。
     *
     * @param listener group或child视图点击事件处理器
     */
    public void setChildViewOnClickListener(View.OnClickListener listener) {
        mChildViewOnClickListener = listener;
    }

    /**
     * 绑定事件处理函数，完成View以及其下面子视图
     * 和holder中对应域（有相应annotation标注）的绑定。
     *
     * @param context 使用的上下文
     * @param object 对应的数据
     * @param parent 使用的父布局
     * @return 初始化后的view
     */
    public View inflateView(Context context, T object, ViewGroup parent) {
        // Inflates with attachToRoot false because the adapter's list adds the returned view.
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View result = inflater.inflate(getViewLayout(object), parent, false);
        // The processor is looked up by the runtime subclass. That subclass's $$Processor is what
        // binds the annotated fields.
        GeneralProcessor processor = (GeneralProcessor) ProcessorRegistry.adaptProcessor(getClass());
        processor.bindViews(this, result);
        // G7BaseAdapter reads this tag to find the holder when it reuses a view. Without it, every
        // row would be inflated anew.
        result.setTag(ResourceIds.ViewIds.tag_first, this);

        return result;
    }

    /**
     * 具体数据绑定到View。调用这个会在之后直接调用setData，setData有具体的数据填充函数
     * 需要用户实现。
     *
     * @param context 使用的上下文
     * @param object 具体的数据
     */
    public void showData(Context context, T object) {
        // setData may run many times on the same holder as its view is recycled. It must reset
        // every view it touches.
        setData(context, object);
    }

    /**
     * 返回该View是否可以与该数据匹配，即是否可以使用该view来
     * 容纳这个数据。默认情况下实现函数总会返回true，若数据需要多种View
     * 布局，且两个View之间不方便使用java bind的处理器进行区分，或者两
     * 个不同的view希望能尽量多地复用，则需要复写该函数。即在该View不适
     * 合加载该数据时，返回false，从，会新创建一个view，不复用当前view。
     *
     * @param object 待加载的数据对象
     * @param convertView 可复用的视图
     * @return 当前view是否可以加载该对象
     */
    public boolean fitObject(T object, View convertView) {
        // Returning false forces a new view for this object. Use this when one holder class can
        // inflate different layouts depending on the data.
        return true;
    }

    /**
     * 获取需要创建view对应的layout
     *
     * @param object 对应的数据（用于区分同一数据不同布局）
     * @return 布局的资源id
     */
    public abstract int getViewLayout(T object);

    /**
     * 数据填充函数，在这里的设置view和数据间关系
     *
     * @param context 使用的上下文
     * @param object 对应的数据
     */
    protected abstract void setData(Context context, T object);
}
