/*
 * Long-press handler that puts the given text on the system clipboard through the older
 * android.text.ClipboardManager and shows a copy tip toast.
 */
package me.garsavio.assistant.adapter;

import android.text.ClipboardManager;
import android.view.View;

import me.garsavio.assistant.AppResources;
import me.garsavio.cyutil.garsavio.ToastHelper;

final class CopyTextListener implements View.OnLongClickListener {
    final TalkListAdapter adapter;
    final String content;

    CopyTextListener(TalkListAdapter listAdapter, String text) {
        this.adapter = listAdapter;
        this.content = text;
    }

    @Override
    public final boolean onLongClick(View view) {
        ((ClipboardManager)view.getContext().getSystemService("clipboard")).setText(this.content);
        ToastHelper.getInstance(view.getContext()).showToast(AppResources.StringResources.copy_text_tip);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
