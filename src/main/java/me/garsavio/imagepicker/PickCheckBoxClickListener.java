/*
 * Handles a tap on a grid checkbox. Unpicking is allowed at any time, while a new pick goes ahead
 * only if checkImageOverCount does not refuse it. The change itself is made by
 * onPhotoCheckedChanged on the item view.
 */
package me.garsavio.imagepicker;

import android.view.View;
import android.widget.CheckBox;

final class PickCheckBoxClickListener implements View.OnClickListener {
    final ImagePickerAdapter adapter;
    final String imagePath;
    final CheckBox checkBox;
    final View itemView;

    PickCheckBoxClickListener(ImagePickerAdapter adapter, String imagePath, CheckBox checkBox, View itemView) {
        this.adapter = adapter;
        this.imagePath = imagePath;
        this.checkBox = checkBox;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // 判断选择是否超过选择范围
        if (this.adapter.isPicked(imagePath) || !adapter.checkImageOverCount(checkBox)) {
            adapter.onPhotoCheckedChanged(itemView);
        }
    }
}
