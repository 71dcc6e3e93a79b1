package me.garsavio.auth.result;

/**
 * The shown implementations fill their own fields from the body and return themselves.
 */
public interface ParseResult {

    /**
     * 解析请求返回值，将返回值放到result中
     *
     * @param dataString string
     * @return {@link ParseResult}
     */
    ParseResult fromString(String dataString);
}
