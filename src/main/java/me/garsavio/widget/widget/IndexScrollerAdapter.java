/*
 * Turns a list that mixes group titles and knowledge items into rows. viewForObject checks each
 * item's runtime type. When no view is recycled, it inflates a row from that holder's layout,
 * binds the holder's fields through the processor registry, and stores the holder on the row under
 * a tag. A recycled row gets its holder back from the tag instead. Each holder pairs one layout
 * with one text field, and KnowledgeItem is the serializable data behind item rows.
 */
package me.garsavio.widget.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.Serializable;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.widget.WidgetResources;

public final class IndexScrollerAdapter extends G7BaseAdapter {
	private final Context mContext;

	public IndexScrollerAdapter(final Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public final View viewForObject(final Object itemOriginal, View v, final ViewGroup root){
		
		// The two type checks are separate ifs, so an item that is neither type falls through to
		// the return untouched.
		if(itemOriginal instanceof GroupTitle ){
			
			GroupTitleViewHolder h = null;
			GroupTitle item = (GroupTitle)itemOriginal;
			
			// A null view means nothing is being recycled, so the row is built and bound once
			// here.
			if (v == null) {
				h = new GroupTitleViewHolder();
				
				v = ((LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(h.getViewLayout(item), root, false);
				final G7ViewHolder<?> holderTmp = h;
				((GeneralProcessor) ProcessorRegistry.adaptProcessor(GroupTitleViewHolder.class)).bindViews(holderTmp, v);
				// Only group header rows get the header background.
				v.setBackgroundResource(WidgetResources.drawable.list_header_background);
				// Keeping the holder on the row lets a recycled view skip inflation and view
				// lookup.
				v.setTag(WidgetResources.id.tag_first, h);
			} else {
				h = (GroupTitleViewHolder) v.getTag(WidgetResources.id.tag_first);
			}
			
			// Runs for new and recycled rows alike, so the text always shows the current item.
			h.setData(mContext, (GroupTitle) item);			
		}
		
		if(itemOriginal instanceof KnowledgeItem ){
			
			KnowledgeItemViewHolder h = null;
			KnowledgeItem item = (KnowledgeItem)itemOriginal;
			
			if (v == null) {
				h = new KnowledgeItemViewHolder();
				
				v = ((LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(h.getViewLayout(item), root, false);
				
				((GeneralProcessor) ProcessorRegistry.adaptProcessor(KnowledgeItemViewHolder.class)).bindViews(h, v);				
				v.setTag(WidgetResources.id.tag_first, h);
			} else {
				h = (KnowledgeItemViewHolder) v.getTag(WidgetResources.id.tag_first);
			}
			
			h.setData(mContext, (KnowledgeItem) item);			
		}
		
		// For an item of neither type this is the view passed in, which may be null.
		return v;

	}
	
	public static class GroupTitleViewHolder extends G7ViewHolder<GroupTitle> {
		@ViewBinding(idStr="group_title")
		protected TextView mTextView; // 文本元素
		
		@Override
		public int getViewLayout(GroupTitle item) {
			return WidgetResources.layout.list_group_title;
		}

		@Override
		protected void setData(Context context, GroupTitle data) {
			mTextView.setText(data.getTitle()); // 设置文本内容
		}
	}

	public static class KnowledgeItemViewHolder extends G7ViewHolder<KnowledgeItem> {
		@ViewBinding(idStr="cell_symptoms_list")
		protected TextView mTextView; // 文本元素
		
		@Override
		public int getViewLayout(KnowledgeItem item) {
			return WidgetResources.layout.cell_symptoms_list;
		}

		@Override
		protected void setData(Context context, KnowledgeItem data) {
			mTextView.setText(data.getName()); // 设置文本内容
		}
	}

	public static final class KnowledgeItem implements Serializable {
		private String mName; // 名称
		private String mCapital;//所在key
		private int mNameOrder;//排序
		
		/**
		 * Name and capital are trimmed here, so null arguments throw a NullPointerException; the
		 * setters below store values without trimming.
		 */
		public KnowledgeItem(String name, String capital, int nameOrder) {
			mName = name.trim();
			mCapital = capital.trim();
			mNameOrder = nameOrder;
		}
		
		public final String getName() {
			return mName;
		}
		
		public final void setName(String name) {
			mName = name;
		}
		
		public final String getCapital() {
			return mCapital;
		}

		public final void setCapital(String capital) {
			this.mCapital = capital;
		}
		
		public final int getNameOrder() {
			return mNameOrder;
		}
		
		public final void setNameOrder(int nameOrder) {
			this.mNameOrder = nameOrder;
		}
		
	}
	
}
