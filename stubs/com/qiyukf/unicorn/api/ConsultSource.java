/*
 * Stand-in for the Qiyu SDK's "where the chat was opened from" (com.qiyukf.unicorn.api.ConsultSource).
 */
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public final String uri;
    public final String title;
    public final String custom;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
