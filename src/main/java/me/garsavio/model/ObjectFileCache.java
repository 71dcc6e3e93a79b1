/*
 * Stores Java-serialized objects as files in a cache folder under the temp data path, with
 * synchronous read and write methods and queued async variants. Async requests go into a shared
 * queue guarded by its own lock. startTask takes one task off the queue per call while mRunCount
 * is above zero, decrements it, and hands the task to an AsyncFileTask. cleanExpiredCacheFiles
 * deletes files not modified for over seven days.
 */
package me.garsavio.model;

import android.os.AsyncTask;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedList;
import java.util.Queue;

import me.garsavio.cyutil.path.StorageUtils;

public final class ObjectFileCache {
    
    /**
     * Callers on any thread share this queue, so every access to it here is synchronized on the
     * queue itself.
     */
    static final Queue<FileTask> mQueue = new LinkedList<FileTask>();
    /**
     * Set to 5 in the static block. Each task started takes one from it, and startTask launches
     * nothing once it reaches zero.
     */
    static int mRunCount;
    
    static {
        ObjectFileCache.mRunCount = 5;
    }
    
    /**
     * Returns null when the file is missing or unreadable, or holds a class that cannot be loaded;
     * the error is only printed.
     */
    public static Object readObject(String filename) {
        try {
            File file = ObjectFileCache.getFileFromFilename(filename);
            FileInputStream fileInputStream = new FileInputStream(file);
            ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);
            Object result = objectInputStream.readObject();
            objectInputStream.close();
            fileInputStream.close();
            return result;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Returns true only after the object is fully serialized and both streams are closed. An
     * object that is not serializable raises an IOException and gives false.
     */
    public static boolean writeObject(String filename, Object object) {
        boolean retval = false;
        try {
            File file = ObjectFileCache.getFileFromFilename(filename);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
            objectOutputStream.writeObject(object);
            objectOutputStream.close();
            fileOutputStream.close();
            retval = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return retval;
    }
    
    private static File getFileFromFilename(String name) {
        return new File(ObjectFileCache.getCacheFilePath(), name);
    }
    
    private static File getCacheFilePath() {
        // mkdirs runs on every lookup so the folder exists before any stream opens; it does
        // nothing when the folder is already there.
        File dataFile = new File(StorageUtils.getTempDataPath(), "cache");
        dataFile.mkdirs();
        return dataFile;
    }
    
    static void cleanExpiredCacheFiles() {
        File file = ObjectFileCache.getCacheFilePath();
        File[] files = file.listFiles();
        long currentTime = System.currentTimeMillis();
        if (files != null) {
            for (File subFile : files) {
                // delete files not modified for more than seven days
                if (currentTime - subFile.lastModified() > 604800000) {
                    subFile.delete();
                }
            }
        }
    }
    
    /**
     * Only queues the request and tries to start a task; nothing is read on the calling thread
     * here.
     */
    public static void readObjectAsync(String filename, ObjectReadListener callback) {
        ReadTask task = new ReadTask();
        task.filename = filename;
        task.readCallback = callback;
        ObjectFileCache.addFileTask(task);
    }
    
    public static void writeObjectAsync(String filename, Object object, ObjectWriteListener callback) {
        WriteTask task = new WriteTask();
        task.filename = filename;
        task.writeCallback = callback;
        task.obj = object;
        ObjectFileCache.addFileTask(task);
    }
    
    private static void addFileTask(FileTask fileTask) {
        synchronized (mQueue) {
            mQueue.add(fileTask);
        }
        // Called after the lock is released; startTask takes the lock again and starts at most one
        // queued task.
        ObjectFileCache.startTask();
    }
    
    static void startTask() {
        synchronized (ObjectFileCache.mQueue) {
            if (ObjectFileCache.mRunCount > 0 && ObjectFileCache.mQueue.size() > 0) {
                FileTask task = ObjectFileCache.mQueue.poll();
                ObjectFileCache.mRunCount--;
                ObjectFileCache.resolveTask(task);
            }
        }
    }
    
    private static void resolveTask(FileTask task) {
        AsyncFileTask asyncTask = new AsyncFileTask(task);
        Void[] voids = {};
        // When AsyncFileTask is an AsyncTask it is started through the NBSAsyncTaskInstrumentation
        // wrapper, otherwise through its own execute, both with an empty argument array.
        if (asyncTask instanceof AsyncTask) {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) asyncTask, voids);
        } else {
            asyncTask.execute(voids);
        }
    }
    
    final static class WriteTask extends FileTask {
        public ObjectWriteListener writeCallback;
        public Object obj;
        
        private WriteTask() {
            super();
            this.obj = null;
        }
    }
    
    final static class ReadTask extends FileTask {
        public ObjectReadListener readCallback;
        
        private ReadTask() {
            super();
        }
    }
    
    /**
     * Private constructors keep task creation inside this class, where readObjectAsync and
     * writeObjectAsync fill in the fields.
     */
    static class FileTask {
        public String filename;
        private FileTask() {
        }
    }
    
    public static interface ObjectWriteListener {
        void onObjectWrite(boolean success);
    }
    
    public static interface ObjectReadListener {
        void onObjectRead(Object result);
    }
}
