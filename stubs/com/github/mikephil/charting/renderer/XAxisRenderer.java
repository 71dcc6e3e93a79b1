// Stand-in for the chart library (MPAndroidChart fork, not served by Maven Central): only hands out
// the chart's pixel-to-value transformer.
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.utils.Transformer;

public class XAxisRenderer {
    private final Transformer mTransformer;

    public XAxisRenderer(Transformer transformer) {
        mTransformer = transformer;
    }

    public Transformer getTransformer() {
        return mTransformer;
    }
}
