/*
 * HTTP verbs a request can choose through ReqAttr's method attribute, which defaults to GET.
 */
package me.garsavio.g7network;

public enum HttpMethod {
    GET, POST, DELETE, PUT
}
