/*
 * Opens the image pager when a chat image is tapped. The start page is the position of the tapped
 * image's source string in the layout's URL list.
 */
package me.garsavio.family.unlimit.ui;

import android.net.Uri;
import android.view.View;

import java.io.File;
import java.util.List;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.imageviewer.ImageViewPagerActivity;

final class ChatImageClickListener implements View.OnClickListener {
    final /* synthetic */ ChatImageLayout layout;
    final /* synthetic */ String filePath;
    final /* synthetic */ String url;

    ChatImageClickListener(ChatImageLayout chatImageLayout, String filePath, String url) {
        this.layout = chatImageLayout;
        this.filePath = filePath;
        this.url = url;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        String defaultSource;
        File file = new File(this.filePath);
        // The local file wins over the remote URL whenever it exists on disk.
        if (file.exists()) {
            defaultSource = Uri.fromFile(file).toString();
        } else {
            defaultSource = this.url;
        }
        List<String> imageUrlList = this.layout.getImageUrlList();
        // indexOf compares exact strings, so a file URI does not match a remote URL for the same
        // image. A miss passes -1 as the tab index.
        NV.o(this.layout.ctx, ImageViewPagerActivity.class, "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_IMAGE_URLS", imageUrlList, "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_TAB_INDEX", Integer.valueOf(imageUrlList.indexOf(defaultSource)), "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_CLICK_TO_DISAPPARED", true);
    }
}
