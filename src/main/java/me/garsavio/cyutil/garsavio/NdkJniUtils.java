/*
 * Loads a native library and declares two native process calls, plus three int constants for
 * result codes.
 */
package me.garsavio.cyutil.garsavio;

public class NdkJniUtils {
    public static final int READ_FILE_ERR = -1;
    public static final int PROCESS_MATCH = 0;
    public static final int PROCESS_NOT_MATCH = 1;
    static {
        System.loadLibrary("nativeutils");
    }

    public static native int forkProcess();
    public static native int processNameMatches(int pid, String mainClassName);
}
