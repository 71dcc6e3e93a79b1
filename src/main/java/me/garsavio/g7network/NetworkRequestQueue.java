package me.garsavio.g7network;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Pair;

import com.squareup.okhttp.OkHttpClient;

import java.lang.ref.WeakReference;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

/**
 * {@link NetworkRequestQueue} 提供发送{@link BaseHttpRequest}的可能性。同时内部维护一个线程池，
 * 使用改进后的异步线程来处理请求。
 */
public final class NetworkRequestQueue {
    // 默认使用3个优先级队列
    private static final int DEF_PRIORITY_LEVEL = 3;
    private static final int DEF_CORE_POOL_SIZE = 2;
    private static final int DEF_MAX_POOL_SIZE = 2;
    /**
     * 定义最低优先级
     */
    public static final int MIN_PRIORITY = -1;
    /**
     * 定义最高优先级
     */
    public static final int MAX_PRIORITY = 0;

    private static NetworkRequestQueue sHttpClient = null;
    /**
     * Pre-incremented in dispatchRequest, so the first request gets id 1 and ids are not reused.
     */
    private static int TASK_ID = 0;
    /**
     * Pool settings are read only by the constructor; changing them after the first getInstance
     * has no effect.
     */
    private static int sPriorityLevel = DEF_PRIORITY_LEVEL;
    private static int sCorePoolSize = DEF_CORE_POOL_SIZE;
    private static int sMaxPoolSize = DEF_MAX_POOL_SIZE;

    /**
     * Holds task id and weak task reference, so a finished task can be collected even if its entry
     * lingers.
     */
    protected List<Pair<Integer, WeakReference<HttpTask>>> mTasks;

    private ThreadPoolExecutor[] mExecutors = null;
    private Context mContext;

    private NetworkRequestQueue(Context context) {
        mContext = context;
        mTasks = new ArrayList<Pair<Integer, WeakReference<HttpTask>>>();
        // One executor per priority level; index 0 is the highest priority.
        mExecutors = new ThreadPoolExecutor[sPriorityLevel];

        for (int i = 0; i < mExecutors.length; ++i) {
            // With an unbounded LinkedBlockingQueue a pool never grows past its core size; extra
            // tasks wait in the queue.
            mExecutors[i] = new ThreadPoolExecutor(sCorePoolSize,
                    sMaxPoolSize, 60, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>());
        }

        // Froyo之前的版本关闭keepAlive
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            // A JVM-wide property that affects every HttpURLConnection in the process.
            System.setProperty("http.keepAlive", "false");
        }

        // use persisted CookieStore
        CookieManager manager = new CookieManager(new CookieLoader(context), CookiePolicy.ACCEPT_ALL);
        // Installs the process-wide default cookie handler, so all HttpURLConnection use shares
        // the persisted store.
        CookieHandler.setDefault(manager);
    }

    /**
     * 获取到一个HttpClient的实例
     * 
     * @param context 上下文对象
     * @return HttpClient对象
     */
    public static NetworkRequestQueue getInstance(Context context) {
        if (sHttpClient == null) {
            sHttpClient = new NetworkRequestQueue(context);
            // The handler uses the main looper, so listener callbacks run on the UI thread; the
            // context of later calls is ignored.
            sHandler = new Handler(context.getMainLooper());
        }
        return sHttpClient;
    }

    /**
     * 设置优先队列数
     * 
     * @param level 设置优先队列数目
     */
    public static void setPriorityLevel(int level) {
        // Only values of 1 or more are kept; 1 means a single executor.
        if (level > MAX_PRIORITY) {
            sPriorityLevel = level;
        }
    }

    /**
     * 设置初始时线程池工作线程数目
     * 
     * @param cores 线程池工作线程数目
     */
    public static void setCorePoolSize(int cores) {
        sCorePoolSize = cores;
    }

    /**
     * 设置同一时刻正在运行的线程池工作线程数目
     * 
     * @param maxPool 线程池工作线程数目
     */
    public static void setMaxPoolSize(int maxPool) {
        sMaxPoolSize = maxPool;
    }

    /**
     * 向服务器发送一个可以随时取消的请求
     * 
     * @param request HTTP请求
     * @param listener 请求结果监听器
     * @return 请求的TaskID
     */
    public final int sendRequest(BaseHttpRequest request,
            RequestListener... listener) {
        // Defaults to priority 0, the highest.
        return sendRequest(MAX_PRIORITY, request, listener);
    }

    /**
     * 向服务器发送已指定优先级的并可以随时取消的请求
     * 
     * @param priority 请求的优先队列
     * @param request HTTP请求
     * @param listener 请求回调监听器
     * @return 请求TaskID
     */
    public final int sendRequest(int priority, BaseHttpRequest request,
            RequestListener... listener) {
        // create a request task and dispatch it
        RequestTask task = obtainTask(request, listener);
        // Links the request to its task before dispatch, so the task is known once it runs.
        request.setTask(task);

        return dispatchRequest(task, priority);
    }

    /**
     * 工厂模式，为{@link BaseHttpRequest}和{@link RequestListener}集合创造一个{@link RequestTask}
     * 
     * @param request HTTP请求
     * @param listener 返回结果监听器
     * @return RequestTask
     */
    private RequestTask obtainTask(BaseHttpRequest request,
            RequestListener... listener) {
        return new RequestTask2(this, listener, request);
    }

    /**
     * 为{@link HttpTask}在{@link #mExecutors}中选择执行器：从指定优先级起查找有空闲线程的执行器，
     * 若都已占满，则使用等待队列最短的执行器
     * 
     * @param task 要执行的网络请求
     * @param priority 调用者指定的请求优先级
     * @return 分配的TaskID
     */
    private int dispatchRequest(HttpTask task, int priority) {
        mTasks.add(new Pair<Integer, WeakReference<HttpTask>>(
                Integer.valueOf(++TASK_ID), new WeakReference<HttpTask>(task)));
        // Valid priorities are MIN_PRIORITY or 0 to mExecutors.length-1; MIN_PRIORITY maps to the
        // last executor.
        if (MIN_PRIORITY == priority) {
            priority = mExecutors.length - 1;
        }

        int minPriority = 0;
        int minSize = -1;
        // Takes the first executor from the given priority down that has an idle thread; if all
        // are busy, the one with the shortest queue, ties going to the higher priority. E.g.
        // priority 1, executors 1 and 2 both busy with queues 4 and 2: the task goes to executor
        // 2.
        for (int i = priority; i < mExecutors.length; ++i) {
            if (mExecutors[i].getActiveCount() < sMaxPoolSize) {
                // 该执行器还有空闲线程
                minPriority = i;
                break;
            }
            int size = mExecutors[i].getQueue().size();
            if (minSize < 0 || size < minSize) {
                minSize = size;
                minPriority = i;
            }
        }
        task.executeOnExecutor(mExecutors[minPriority]);
        // The id just stored in the pair above.
        return TASK_ID;
    }

    /**
     * 取消已经被发送出去的某一请求任务
     * 
     * @param taskId 任务ID
     */
    public final void cancelTask(int taskId) {
        for (Pair<Integer, WeakReference<HttpTask>> task : mTasks) {
            if (task.first.intValue() == taskId) {
                HttpTask requestTask = task.second.get(); // weak reference
                if (requestTask != null) {
                    // interrupt the request
                    requestTask.cancel(true);
                }
                // Removing during the for-each is only valid because the loop breaks right after.
                mTasks.remove(task);
                break;
            }
        }
    }

    /**
     * 根据UA字符串来设定UserAgent
     * 
     * @param agent UA字符串
     */
    public final void setUserAgent(String agent) {
        // A JVM-wide property applied to every HttpURLConnection.
        System.setProperty("http.agent", agent);
    }

    /**
     * 使用本地证书文件来进行https连接
     * 
     * @param cert 证书文件
     */
    public final void setSSLKeyStore(KeyStore cert) {
        // Use this instance to configure HttpsURLConnection s.
        TlsSocketFactory mTlsSocketFactory;
        try {
            mTlsSocketFactory = new TlsSocketFactory(cert);
            // Sets the default for every HttpsURLConnection; if building the factory throws, the
            // previous default stays.
            HttpsURLConnection.setDefaultSSLSocketFactory(mTlsSocketFactory.sslContext.getSocketFactory());
        } catch (Exception e) {
        }
    }

    /**
     * 使用用户定制验证来进行https连接
     * 
     * @param verifier {@link HostnameVerifier}
     */
    public final void setSSLVerifier(HostnameVerifier verifier) {
        // Process-wide; replaces the default verifier for every HttpsURLConnection.
        HttpsURLConnection.setDefaultHostnameVerifier(verifier);
    }

    /**
     * Null until the first getInstance call.
     */
    static Handler sHandler = null;

    /**
     * Use Square's {@link OkHttpClient}
     * 
     * @param client Client
     */
    public static void setOkHttpClient(OkHttpClient client) {
        BaseHttpRequest.setOkHttpClient(client);
    }
}
