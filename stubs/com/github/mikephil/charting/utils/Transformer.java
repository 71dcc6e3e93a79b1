// Stand-in for the chart library (MPAndroidChart fork, not served by Maven Central): turns pixel
// positions on the chart into (x index, value) pairs.
package com.github.mikephil.charting.utils;

public class Transformer {

    /** Pixel to value conversion the chart supplies. */
    public interface Mapping {
        float xValue(float pixelX);

        float yValue(float pixelY);
    }

    private final Mapping mMapping;

    public Transformer(Mapping mapping) {
        mMapping = mapping;
    }

    /** Converts pairs of pixel coordinates in place. */
    public void pixelsToValue(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = mMapping.xValue(pts[i]);
            pts[i + 1] = mMapping.yValue(pts[i + 1]);
        }
    }
}
