/*
 * Fills a list cell's title, subtitle and arrow from strings, keeping a ViewHolder in the view's
 * tag so the view lookups run once per view. The first call for a view creates the holder, stores
 * it as the tag and binds its fields through a processor from ProcessorRegistry, which is cached
 * after first use. Later calls for that view reuse the tag.
 */
package me.garsavio.base.deprecated.viewsetter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;

/**
 * Strings界面的View的字段设置
 */
public final class StringsViewSetter {
    public static class ViewHolder {
        @ViewBinding(idStr = "cell_strings_textview_title")
        protected TextView mTitleView;

        @ViewBinding(idStr = "cell_strings_textview_subtitle")
        protected TextView mSubtitleView;

        @ViewBinding(idStr = "cell_strings_imageview_arrow")
        protected ImageView mArrowView;

        public TextView getTitleView() {
            return mTitleView;
        }

        public TextView getSubtitleView() {
            return mSubtitleView;
        }

        public ImageView getArrowView() {
            return mArrowView;
        }
    }

    private GeneralProcessor mGeneralProcessor = null;

    /**
     * The one-title form passes an empty subtitle, so the subtitle view shows no text left from an
     * earlier bind of this view.
     */
    public final void setViewForData(View view, String title) {
        setView(getViewTag(view), title, "");
    }

    public final void setViewForData(View view, String title, String subTitle) {
        setView(getViewTag(view), title, subTitle);
    }

    private void setView(Object viewTag, String title, String subTitle) {
        // The tag must be a ViewHolder; a view whose tag was set elsewhere to another type fails
        // this cast.
        ViewHolder viewHolder = (ViewHolder) viewTag;
        viewHolder.getTitleView().setText(title);
        viewHolder.getSubtitleView().setText(subTitle);
        viewHolder.getArrowView().setVisibility(View.VISIBLE);
    }

    private Object getViewTag(View convertView) {
        if (convertView.getTag() == null) {
            ViewHolder holder = new ViewHolder();
            convertView.setTag(holder);
            if (mGeneralProcessor == null) {
                mGeneralProcessor = (GeneralProcessor) ProcessorRegistry.adaptProcessor(ViewHolder.class);
            }
            mGeneralProcessor.bindViews(holder, convertView);
        }
        return convertView.getTag();
    }
}
