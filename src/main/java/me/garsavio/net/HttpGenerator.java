package me.garsavio.net;

import java.net.URL;
import java.util.Map;

import me.garsavio.auth.result.AuthTaskResult;

/**
 * Http处理接口
 */
public interface HttpGenerator {
    /**
     * 获取一个URL的内容
     *
     * @param url     要获取的URL
     * @param headers 附带的Http请求头
     * @return 服务器的返回
     */
    public AuthTaskResult getUrl(URL url, Map<String, String> headers);

    /**
     * Post一个URL
     *
     * @param url     要Post的Url
     * @param data    Post的数据
     * @param headers 附带的Http请求头
     * @return 服务器的返回
     */
    public AuthTaskResult postUrl(URL url, byte[] data, Map<String, String> headers);
}
