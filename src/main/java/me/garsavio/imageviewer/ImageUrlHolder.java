/*
 * Process-wide singleton holding a reference to one list of image URLs, so components can share
 * it. The list is stored as given, not copied, and stays null until set.
 */
package me.garsavio.imageviewer;

import java.util.ArrayList;

public final class ImageUrlHolder {

    private ArrayList<String> mAllImageUrlList;

    private static ImageUrlHolder sInstance;

    private ImageUrlHolder() {
    }

    /**
     * Created on the first call; later calls return the same instance.
     */
    public final static ImageUrlHolder getInstance() {
        if (sInstance == null) {
            sInstance = new ImageUrlHolder();
        }
        return sInstance;
    }

    public final void setAllImageUrlList(ArrayList<String> list) {
        mAllImageUrlList = list;
    }

    public final ArrayList<String> getAllImageUrlList() {
        return mAllImageUrlList;
    }


}
