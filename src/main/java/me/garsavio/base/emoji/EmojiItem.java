/*
 * Holds one emoji's image URL and unicode string. The grid adapter and click listener treat an
 * empty unicode as a blank cell that loads nothing and ignores taps.
 */
package me.garsavio.base.emoji;

/**
 * 表情元素
 *
 */
public final class EmojiItem {
    private String mUrl; // 图片链接
    private String mUnicode;

    public final String getUrl() {
        return mUrl;
    }

    public final void setUrl(String url) {
        mUrl = url;
    }

    public final String getUnicode() {
        return mUnicode;
    }

    public final void setUnicode(String unicode) {
        mUnicode = unicode;
    }

}
