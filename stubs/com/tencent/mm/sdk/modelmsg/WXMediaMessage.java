/*
 * Stand-in for the WeChat SDK's WXMediaMessage: title, description, thumbnail and the shared
 * object of a message.
 */
package com.tencent.mm.sdk.modelmsg;

public final class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    /** What a shared object is: a web page or an image here. */
    public interface IMediaObject {
    }
}
