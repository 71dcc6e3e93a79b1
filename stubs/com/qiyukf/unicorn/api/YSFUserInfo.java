// Stand-in for the customer-service chat SDK (com.qiyukf.unicorn.api), which no registry serves:
// the user the service window talks for.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
