/*
 * Handles a tap on an emoji cell. It looks up the item in the adapter of the fragment's current
 * page and posts an EmojiClickEvent on the fragment's event bus. It also logs an event whose name
 * depends on the static source type. Taps on a null item or an item with empty unicode do nothing.
 */
package me.garsavio.base.emoji;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.model.utils.EventLogger;

final class EmojiItemClickListener implements AdapterView.OnItemClickListener {
	
	final MPEmojiPickerFragment fragment;
	
	EmojiItemClickListener(MPEmojiPickerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Uses mCurrentPage rather than the tapped grid, so the lookup depends on the pager
		// listener keeping that field in step.
		final EmojiItem emoji = (EmojiItem) this.fragment.mFaceAdapters.get(this.fragment.mCurrentPage).getItem(position);
		if (emoji != null && !TextUtils.isEmpty(emoji.getUnicode())) {
			// 发送表情点击事件
			MPEmojiPickerFragment.EmojiClickEvent event = new MPEmojiPickerFragment.EmojiClickEvent();
			event.EmojiIcon = emoji;
			this.fragment.mEventBus.post(event);

			// 表情点击
			if (MPEmojiPickerFragment.from_type_for_normal.equals(MPEmojiPickerFragment.mFromType)) {
				EventLogger.getInstance(this.fragment.mContext).addEvent("GarsavioEmoji", "emoji_type", emoji.getUnicode());
			} else if (MPEmojiPickerFragment.from_type_for_personal_doctor.equals(MPEmojiPickerFragment.mFromType)) {
				EventLogger.getInstance(this.fragment.mContext).addEvent("QAPerDocEmoji", "emoji_type", emoji.getUnicode());
			}
		}
	}
}
