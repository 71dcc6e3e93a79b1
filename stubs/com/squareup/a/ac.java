// Stand-in for the minified name of Picasso's OkHttpDownloader (com.squareup.picasso 2.5.2, on
// OkHttp 2) built from a cache folder; it is the served downloader.
package com.squareup.a;

import com.squareup.picasso.OkHttpDownloader;

import java.io.File;

public class ac extends OkHttpDownloader {

    public ac(File cacheDir) {
        super(cacheDir);
    }
}
