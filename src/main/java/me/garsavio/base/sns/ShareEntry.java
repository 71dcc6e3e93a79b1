/*
 * Mutable holder for one share request: title, text, image, page link, an optional result
 * callback, and a platform type code. Only the six-argument constructor derives a priority from
 * the type, and SharePriorityComparator sorts on that priority. The other constructors leave
 * priority at 0, and setShareType does not update it. ShareHelper reads these fields and may
 * rewrite imgUrl and pageUrl while preparing a share.
 */
package me.garsavio.base.sns;

import me.garsavio.share2.ShareCallback;

public final class ShareEntry {
    private String title;
    private String content;
    private String imgUrl;
    private String pageUrl;
    private ShareCallback mShareCallback = null;
    private int shareType;
    private int priority;

    public ShareEntry(String content) {
        this.content = content;
    }

    /**
     * The argument order here is title, imgUrl, content, pageUrl, unlike the six-argument
     * constructor, which takes content before imgUrl.
     */
    public ShareEntry(String title, String imgUrl, String content, String pageUrl) {
        this.title = title;
        this.imgUrl = imgUrl;
        this.content = content;
        this.pageUrl = pageUrl;
    }

    /**
     *
     * @param title 标题
     * @param content 描述
     * @param imgUrl 图片链接
     * @param pageUrl 分享链接
     * @param shareCallback 分享回调
     * @param shareType 分享的平台类型
     */
    public ShareEntry(String title, String content, String imgUrl, String pageUrl, ShareCallback shareCallback, int shareType) {
        this.title = title;
        this.content = content;
        this.imgUrl = imgUrl;
        this.pageUrl = pageUrl;
        this.mShareCallback = shareCallback;
        this.shareType = shareType;
        // The priority is computed once here; later calls to setShareType leave it unchanged.
        this.priority = getPriorityByShareType(shareType);
    }

    public ShareEntry(String title, String imgUrl, String content,
                      String pageUrl, ShareCallback callback) {

        // Delegates to the four-argument constructor, so shareType and priority stay 0.
        this(title, imgUrl, content, pageUrl);
        mShareCallback = callback;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ShareCallback getShareCallback() {
        return mShareCallback;
    }

    public void setShareCallback(ShareCallback shareCallback) {
        this.mShareCallback = shareCallback;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    /**
     * Leaves out the callback and the priority.
     */
    @Override
    public String toString() {
        final StringBuilder b = new StringBuilder();
        b.append("ShareEntry{");
        b.append("title='");  b.append(title);  b.append("', ");
        b.append("content='");  b.append(content);  b.append("', ");
        b.append("imgUrl='");  b.append(imgUrl);  b.append("', ");
        b.append("pageUrl='");  b.append(pageUrl);  b.append("', ");
        b.append("shareType="); b.append(shareType);
        b.append("}");
        return b.toString();
    }

    /**
     * Lower numbers sort first. Type 2 maps to 1, 3 to 2, 5 to 3, 6 to 4, 1 to 5 and 4 to 6; any
     * other type gets Integer.MAX_VALUE and sorts last. For example, entries of types 1, 3 and 2
     * sort as 2, 3, 1.
     */
    private int getPriorityByShareType(int type) {
        int result;
        switch (type) {
            case 3:
                result = 2;
                break;

            case 2:
                result = 1;
                break;

            case 5:
                result = 3;
                break;

            case 6:
                result = 4;
                break;

            case 1:
                result = 5;
                break;

            case 4:
                result = 6;
                break;

            default:
                result = Integer.MAX_VALUE;
                break;
        }

        return result;
    }

    public int getPriority() {
        return priority;
    }
}
