/*
 * Animates a zoom on the view by reposting itself to the view's handler until the duration has
 * passed. Each frame applies a zoom that grows linearly with time around a fixed center.
 */
package me.garsavio.base.activity.imagecrop;

final class ZoomAnimation implements Runnable {
    final ImageViewTouchBase view;
    final float duration;
    final float startZoom;
    final float zoomStep;
    final float centerX;
    final float centerY;
    final long startTime;

    ZoomAnimation(ImageViewTouchBase view, float duration, long startTime, float startZoom, float zoomStep, 
            float cx, float cy) {
        this.view = view;
        this.duration = duration;
        this.startTime = startTime;
        this.startZoom = startZoom;
        this.zoomStep = zoomStep;
        centerX = cx;
        centerY = cy;
    }

    @Override
    public final void run() {
        long now = System.currentTimeMillis();
        // Elapsed time is capped at the duration, so the last frame lands exactly on startZoom +
        // zoomStep * duration; e.g. startZoom 1, zoomStep 0.002 and duration 300 end at 1.6.
        float currentMs = Math.min(duration, (float) (now - startTime));
        float target = (float) startZoom + (zoomStep * currentMs);

        view.zoomTo(target, centerX, centerY);
        if (currentMs < duration) {
            view.mHandler.post(this);
        }
    }
}
