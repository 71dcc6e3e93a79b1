/*
 * Holds one detected peak, reusable through set, which overwrites its time, PeakType code and
 * magnitude together; isCounted is a package-private flag.
 */
package me.garsavio.pedometer.algorithm;

/**
 * 步数峰
 *
 */
public final class StepPeak
{
    /**
     * PeakType codes are plain ints 1, 2 and 3, and values hands out a clone so callers cannot
     * change the shared array.
     */
    public static final class PeakType
    {
        private PeakType(String enumName, int ordinal)
        {
        }

        public static final int DOWN;
        public static final int UP;
        public static final int NONE;
        private static final int[] VALUES;

        
        static {
            DOWN = 1;

            UP = 2;

            NONE = 3;

            VALUES = new int[]{DOWN, UP, NONE};
        }

        public static int[] values()
        {
            return VALUES.clone();
        }
    }


    public void set(long time, int peakType, float magnitude)
    {
        this.time = time;
        this.peakType = peakType;
        this.magnitude = magnitude;
    }

    public long     time;
    public int    peakType;
    public float    magnitude;
    
    boolean    isCounted = false;
}
