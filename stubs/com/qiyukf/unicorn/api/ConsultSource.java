// Stand-in for the customer-service chat SDK (com.qiyukf.unicorn.api), which no registry serves:
// the page the user asks from.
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
