/*
 * Downloads the audio files named by AudioTask events arriving on an EventBus and posts one
 * AudioResultEvent per URI, carrying a success flag and the length in whole seconds. addToEventBus
 * registers an instance so that onEvent receives tasks. onEvent queues each task and starts a
 * background worker thread whenever mThreadRunning shows none is running. The worker polls tasks
 * until the queue is empty, downloads each URI into the temp audio directory and measures it with
 * one shared static MediaPlayer. When the worker exits it clears the flag and releases that
 * player.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.media.MediaPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import de.greenrobot.event.EventBus;
import me.garsavio.g7network.RequestResult;
import me.garsavio.model.app.HostConfig;
import me.garsavio.model.network.weboperations.FileDownloadOperation;
import me.garsavio.cyutil.path.StorageUtils;

@Deprecated
public final class AudioUploadQueue {
    /**
     * Shared by every caller of getAudioSeconds; getMediaPlayer creates or resets it and
     * releaseMediaPlayer frees it, both under the class lock.
     */
    private static MediaPlayer sPlayer;
    private EventBus mEventBus;
    /**
     * Set and cleared under the instance lock in onEvent and drainQueue, and volatile so the
     * worker's final reset in run is seen by later onEvent calls.
     */
    private volatile boolean mThreadRunning;
    /**
     * Written by onEvent on the posting thread and polled by the worker thread, so it needs a
     * concurrent queue.
     */
    private Queue<AudioTask> mQueue = new LinkedBlockingQueue<>();

    /**
     * EventBus delivers AudioTask posts to onEvent only after this registration; the instance is
     * reachable only through the bus.
     */
    public static void addToEventBus(EventBus eventBus) {
        eventBus.register(new AudioUploadQueue(eventBus));
    }

    public static final class AudioTask {
        public List<String> audioURIs;
        public String token;

        /**
         * Wraps a single URI in a one-element list so the worker can treat both constructors the
         * same way.
         */
        public AudioTask(String audioToken, String audioURI) {
            this.token = audioToken;
            this.audioURIs = new ArrayList<>(0);
            this.audioURIs.add(audioURI);
        }

        public AudioTask(String audioToken, List<String> audioURIs) {
            this.token = audioToken;
            this.audioURIs = audioURIs;
        }
    }

    public static final class AudioResultEvent {
        public boolean isSuccess;
        public int seconds;
        public String token;

        public AudioResultEvent(String audioToken, boolean success, int len) {
            this.token = audioToken;
            this.isSuccess = success;
            this.seconds = len;
        }
    }

    private AudioUploadQueue(EventBus eventBus) {
        this.mEventBus = eventBus;
    }

    /**
     * Adding the task and checking the flag under one lock means a task is either picked up by a
     * running worker's locked re-poll or starts a new worker.
     */
    public final void onEvent(AudioTask task) {
        synchronized (this) {
            this.mQueue.add(task);
            if (!this.mThreadRunning) {
                this.mThreadRunning = true;
                new Thread(new QueueWorker((byte) 0), getClass().getName()).start();
            }
        }
    }

    private final class QueueWorker implements Runnable {
        private QueueWorker() {
        }

        QueueWorker(byte b) {
            this();
        }

        @Override // java.lang.Runnable
        public final void run() {
            try {
                // Each call handles one whole task and returns false only once the queue is found
                // empty under the lock.
                while (drainQueue()) {
                }
            } finally {
                // The finally block also runs if a download or event post throws, so the flag is
                // cleared and later tasks can start a fresh worker.
                AudioUploadQueue.this.mThreadRunning = false;
                AudioUploadQueue.releaseMediaPlayer();
            }
        }

        private boolean drainQueue() {
            AudioTask task = (AudioTask) AudioUploadQueue.this.mQueue.poll();
            if (task == null) {
                // Same lock as onEvent, so a task added now either gets polled here or starts a new worker
                synchronized (AudioUploadQueue.this) {
                    task = (AudioTask) AudioUploadQueue.this.mQueue.poll();
                    if (task == null) {
                        AudioUploadQueue.this.mThreadRunning = false;
                        return false;
                    }
                }
            }
            // Every URI gets its own result event with the same token, so a two-URI task produces
            // two AudioResultEvents.
            for (String audioURI : task.audioURIs) {
                String audioToken = task.token;
                String fileURL = HostConfig.getMediaImageUrl(audioURI);
                String fileName = AudioUploadQueue.getAudioFileName(audioURI);
                RequestResult ret = new FileDownloadOperation(fileURL, fileName, 0, null).execute();
                File file = new File(fileName);
                // A download that reports success but leaves a missing or zero-length file still
                // counts as a failure, with seconds set to -1.
                if (!ret.isSuccess() || !file.exists() || file.length() <= 0) {
                    AudioUploadQueue.this.mEventBus.post(new AudioResultEvent(audioToken, false, -1));
                } else {
                    // getAudioSeconds may return -1 even here, and that value is posted with
                    // isSuccess true.
                    int seconds = AudioUploadQueue.getAudioSeconds(file.getAbsolutePath());
                    AudioUploadQueue.this.mEventBus.post(new AudioResultEvent(audioToken, true, seconds));
                }
            }
            return true;
        }
    }

    /**
     * Builds the local path from the temp audio directory and the file name HostConfig derives
     * from the URI, so the download and the duration check use the same file.
     */
    public static String getAudioFileName(String uri) {
        return new File(StorageUtils.getTempAudioPath(), HostConfig.getLocalMediaFileName(uri)).getAbsolutePath();
    }

    /**
     * Returns the rounded duration in seconds, or -1 if setting the source, preparing or reading
     * the duration throws any exception.
     */
    public static int getAudioSeconds(String filePath) {
        int i;
        MediaPlayer mPlayer = getMediaPlayer();
        try {
            mPlayer.setDataSource(new FileInputStream(filePath).getFD());
            mPlayer.prepare();
            // getDuration is in milliseconds and is rounded to the nearest second: 2600 ms gives
            // 2.6, which rounds to 3, and 2400 ms gives 2.
            i = (int) Math.round(((double) mPlayer.getDuration()) / 1000.0d);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            i = -1;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            i = -1;
        } catch (IOException e) {
            e.printStackTrace();
            i = -1;
        } catch (Exception e) {
            e.printStackTrace();
            i = -1;
        }
        return i;
    }

    /**
     * Reuses the one static player, resetting it so a new data source can be set, or creates it
     * after a release.
     */
    private static synchronized MediaPlayer getMediaPlayer() {
        MediaPlayer mediaPlayer;
        synchronized (AudioUploadQueue.class) {
            if (sPlayer != null) {
                sPlayer.reset();
            } else {
                sPlayer = new MediaPlayer();
            }
            mediaPlayer = sPlayer;
            mediaPlayer.setAudioStreamType(3);
        }
        return mediaPlayer;
    }

    /**
     * Called when the worker exits; a later getMediaPlayer call creates a new player.
     */
    public static synchronized void releaseMediaPlayer() {
        synchronized (AudioUploadQueue.class) {
            if (sPlayer != null) {
                sPlayer.release();
                sPlayer = null;
            }
        }
    }
}
