/*
 * View animation that rotates its target about the X axis through a Camera, pivoting at the view's
 * center. initialize records the center from the view size before any frame is drawn, and
 * applyTransformation uses it on each frame.
 */
package me.garsavio.askdoc.DoctorService.ServicePay;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

public final class FlipAnimation extends Animation {
    int centerX;
    int centerY;
    Camera camera = new Camera();

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // Integer halving means a 101-pixel-wide view pivots at x 50.
        this.centerX = width / 2;
        this.centerY = height / 2;
        // Forces linear timing, replacing any interpolator set before initialization.
        setInterpolator(new LinearInterpolator());
    }

    // Tilts the view around its horizontal center axis by up to 45 degrees.
    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        new StringBuilder().append(System.currentTimeMillis());
        Matrix matrix = t.getMatrix();
        this.camera.save();
        // The angle grows linearly with time; interpolatedTime 0.5 gives 22.5 degrees.
        float angle = 45.0f * interpolatedTime;
        new StringBuilder().append(interpolatedTime).append("     ").append(angle);
        this.camera.rotateX(angle);
        this.camera.getMatrix(matrix);
        // Moving the center to the origin before the rotation and back afterwards makes the view
        // turn about its center rather than its top-left corner. save and restore keep rotations
        // from piling up across frames.
        matrix.preTranslate((float) (-this.centerX), (float) (-this.centerY));
        matrix.postTranslate((float) this.centerX, (float) this.centerY);
        this.camera.restore();
    }
}
