/*
 * Callback that receives a downloaded Bitmap together with a related string.
 */
package me.garsavio.share2;

import android.graphics.Bitmap;

public interface BitmapDownloadListener
{
  public void onBitmapDownloadComplete(Bitmap bitmap, String paramString);
}
