/*
 * Runs one piece of work per instance on a worker thread and reports back on the main thread.
 * executeOnExecutor calls onPreExecute, stores the params and hands a FutureTask wrapping the
 * worker to an executor. Results and progress travel as messages through one shared main-looper
 * handler, which calls finish or onProgressUpdate. An instance moves from PENDING to RUNNING to
 * FINISHED only once, and a second execute throws. The cancelled flag, set before the future is
 * cancelled, decides whether finish calls onCancelled or onPostExecute.
 */
package me.garsavio.g7network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 与系统AsyncTask行为一致的异步任务，但不依赖系统版本：doInBackground在工作线程运行，
 * onPreExecute/onProgressUpdate/onPostExecute/onCancelled在主线程回调。
 * {@link NetworkRequestQueue}用自己的线程池通过{@link #executeOnExecutor}执行请求任务。
 */
public abstract class HttpTask<Params, Progress, Result> {
    /**
     * With 5 core threads and a queue of 10, a 16th outstanding task makes the pool start a sixth
     * thread, up to 128. Extra threads idle for 1 second end.
     */
    private static final int CORE_POOL_SIZE = 5;
    private static final int MAXIMUM_POOL_SIZE = 128;
    private static final int KEEP_ALIVE = 1;

    /**
     * 并行执行任务的线程池
     */
    public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE,
            MAXIMUM_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(10), new AsyncTaskThreadFactory());

    /**
     * 按提交顺序逐个执行任务，{@link #execute}默认使用它
     */
    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

    /**
     * Message kinds that handleMessage switches on; any other value is ignored.
     */
    private static final int MESSAGE_POST_RESULT = 0x1;
    private static final int MESSAGE_POST_PROGRESS = 0x2;

    private static InternalHandler sHandler;

    /**
     * Used by both execute overloads; volatile so a change is seen from any thread.
     */
    private static volatile Executor sDefaultExecutor = SERIAL_EXECUTOR;

    private final WorkerRunnable<Params, Result> mWorker;
    private final FutureTask<Result> mFuture;

    private volatile Status mStatus = Status.PENDING;

    private final AtomicBoolean mCancelled = new AtomicBoolean();
    /**
     * Checked by postResultIfNotInvoked; while false, done() posts the result itself.
     */
    final AtomicBoolean mTaskInvoked = new AtomicBoolean();

    /**
     * 任务所处的阶段，每个任务只能执行一次
     */
    public enum Status {
        PENDING, RUNNING, FINISHED
    }

    @SuppressWarnings("unchecked")
    public HttpTask() {
        mWorker = new TaskWorker(this);
        mFuture = new FutureTask<Result>(mWorker) {
            @Override
            protected void done() {
                try {
                    // On normal completion get() returns at once, because done() runs only after
                    // the future has finished.
                    postResultIfNotInvoked(get());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    // The failure from doInBackground is rethrown, wrapped, on the worker thread
                    // that ran the future.
                    throw new RuntimeException("An error occured while executing doInBackground()",
                            e.getCause());
                } catch (CancellationException e) {
                    // A cancelled future has no value, so null is passed on and onCancelled(null)
                    // receives it.
                    postResultIfNotInvoked(null);
                }
            }
        };
    }

    /**
     * Created lazily under the class lock, so all tasks share one handler bound to the main
     * looper.
     */
    private static Handler getHandler() {
        synchronized (HttpTask.class) {
            if (sHandler == null) {
                sHandler = new InternalHandler();
            }
            return sHandler;
        }
    }

    private void postResultIfNotInvoked(Result result) {
        // 任务在开始运行之前就被取消时，worker没有机会投递结果
        if (!mTaskInvoked.get()) {
            postResult(result);
        }
    }

    /**
     * The result is wrapped with its task, so the shared handler can route the message back to the
     * right instance.
     */
    Result postResult(Result result) {
        Message message = getHandler().obtainMessage(MESSAGE_POST_RESULT,
                new TaskResult<Result>(this, result));
        message.sendToTarget();
        return result;
    }

    public final Status getStatus() {
        return mStatus;
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onProgressUpdate(Progress... values) {
    }

    /**
     * Default delegates to the no-argument form; overriding either is enough.
     */
    protected void onCancelled(Result result) {
        onCancelled();
    }

    protected void onCancelled() {
    }

    public final boolean isCancelled() {
        return mCancelled.get();
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        // The flag is set first, so a finish racing with the cancel already takes the onCancelled
        // path.
        mCancelled.set(true);
        return mFuture.cancel(mayInterruptIfRunning);
    }

    public final Result get() throws InterruptedException, ExecutionException {
        return mFuture.get();
    }

    public final Result get(long timeout, TimeUnit unit) throws InterruptedException,
            ExecutionException, java.util.concurrent.TimeoutException {
        return mFuture.get(timeout, unit);
    }

    public final HttpTask<Params, Progress, Result> execute(Params... params) {
        return executeOnExecutor(sDefaultExecutor, params);
    }

    /**
     * onPreExecute runs on the calling thread, before the task is handed to the executor.
     */
    public final HttpTask<Params, Progress, Result> executeOnExecutor(Executor exec,
            Params... params) {
        // The switch is reached only for RUNNING or FINISHED, each of which throws; PENDING passes
        // straight through.
        if (mStatus != Status.PENDING) {
            switch (mStatus) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task has already been executed "
                            + "(a task can be executed only once)");
                default:
                    break;
            }
        }

        // The status is set before onPreExecute, so a reentrant execute from that callback throws.
        mStatus = Status.RUNNING;

        onPreExecute();

        // The params are stored before the handoff, so the worker sees them when it runs.
        mWorker.mParams = params;
        exec.execute(mFuture);

        return this;
    }

    /**
     * A plain runnable goes through the same default queue, in order with the tasks.
     */
    public static void execute(Runnable runnable) {
        sDefaultExecutor.execute(runnable);
    }

    /**
     * 在工作线程中调用，将进度发送到主线程的onProgressUpdate
     */
    protected final void publishProgress(Progress... values) {
        // After cancel, progress is dropped instead of posted.
        if (!isCancelled()) {
            getHandler().obtainMessage(MESSAGE_POST_PROGRESS,
                    new TaskResult<Progress>(this, values)).sendToTarget();
        }
    }

    /**
     * Runs on the main thread from the handler. FINISHED is set only after the callback returns,
     * so getStatus reads RUNNING inside onPostExecute.
     */
    private void finish(Result result) {
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
        mStatus = Status.FINISHED;
    }

    private static class InternalHandler extends Handler {
        InternalHandler() {
            super(Looper.getMainLooper());
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public void handleMessage(Message msg) {
            TaskResult result = (TaskResult) msg.obj;
            switch (msg.what) {
                case MESSAGE_POST_RESULT:
                    // There is only one result
                    result.mTask.finish(result.mData[0]);
                    break;
                case MESSAGE_POST_PROGRESS:
                    // Progress passes the whole varargs array, whereas a result message carries a
                    // one-element array.
                    result.mTask.onProgressUpdate(result.mData);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 串行执行器：一个任务结束后（见{@link FinalizingRunnable}）才取下一个
     */
    static class SerialExecutor implements Executor {
        final ArrayDeque<Runnable> mTasks = new ArrayDeque<Runnable>();
        Runnable mActive;

        @Override
        public synchronized void execute(final Runnable r) {
            // Each runnable is queued wrapped, never passed to the pool directly.
            mTasks.offer(new FinalizingRunnable(this, r));
            // Only an idle executor starts work; otherwise the runnable waits in the queue behind
            // the active one.
            if (mActive == null) {
                scheduleNext();
            }
        }

        protected synchronized void scheduleNext() {
            // An empty queue leaves mActive null, so the next execute starts its runnable at once.
            if ((mActive = mTasks.poll()) != null) {
                THREAD_POOL_EXECUTOR.execute(mActive);
            }
        }
    }

    /**
     * 携带参数的后台任务体，见{@link TaskWorker}
     */
    abstract static class WorkerRunnable<Params, Result> implements Callable<Result> {
        Params[] mParams;

        // The byte only marks the constructor the workers call; it carries no value.
        WorkerRunnable(byte unused) {
        }
    }

    /**
     * Pairs a task with its data so the single static handler can call back the instance that
     * posted it.
     */
    private static class TaskResult<Data> {
        @SuppressWarnings("rawtypes")
        final HttpTask mTask;
        final Data[] mData;

        @SuppressWarnings("rawtypes")
        TaskResult(HttpTask task, Data... data) {
            mTask = task;
            mData = data;
        }
    }
}
