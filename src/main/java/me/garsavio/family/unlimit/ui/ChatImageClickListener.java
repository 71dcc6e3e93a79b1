package me.garsavio.family.unlimit.ui;

import android.net.Uri;
import android.view.View;

import java.io.File;
import java.util.List;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.imageviewer.ImageViewPagerActivity;

/**
 * Opens the image pager on the clicked image.
 */
final class ChatImageClickListener implements View.OnClickListener {
    final /* synthetic */ ChatImageLayout layout;
    final /* synthetic */ String val$filePath;
    final /* synthetic */ String val$url;

    ChatImageClickListener(ChatImageLayout chatImageLayout, String str, String str2) {
        this.layout = chatImageLayout;
        this.val$filePath = str;
        this.val$url = str2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        String defaultSource;
        // A local file is preferred over the remote url when it exists.
        File file = new File(this.val$filePath);
        if (file.exists()) {
            defaultSource = Uri.fromFile(file).toString();
        } else {
            defaultSource = this.val$url;
        }
        List<String> imageUrlList = this.layout.getImageUrlList();
        // The tab index comes from an exact string match. The list entries must therefore use the
        // same form chosen above, either the file URI string or the url.
        NV.o(this.layout.ctx, ImageViewPagerActivity.class, "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_IMAGE_URLS", imageUrlList, "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_TAB_INDEX", Integer.valueOf(imageUrlList.indexOf(defaultSource)), "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_CLICK_TO_DISAPPARED", true);
    }
}
