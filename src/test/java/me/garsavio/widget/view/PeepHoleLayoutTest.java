/*
 * Two Robolectric tests draw PeepHoleLayout into ARGB_8888 bitmaps with native graphics and check
 * single pixels. One lays the view out at 200 by 200 inside a FrameLayout before drawing it, and
 * the other draws a view that was never measured or laid out.
 */
package me.garsavio.widget.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The peephole overlay: it darkens around the hole without a background, and a draw before the
 * view has a size draws nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PeepHoleLayoutTest {

    @Test
    public void theOverlayIsDrawnWithoutABackground() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(new PeepHoleLayout(activity), 200, 200);
        // Measure and layout run before draw so the child really gets its 200 by 200 size; without
        // them it would stay zero-sized, which is the case the second test covers.
        frame.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(bitmap));
        // Dark outside the default hole at the top-left, clear inside it.
        assertNotEquals(Color.TRANSPARENT, bitmap.getPixel(150, 150));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(50, 50));
    }

    @Test
    public void aDrawBeforeTheViewHasASizeDrawsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        new PeepHoleLayout(activity).draw(new Canvas(bitmap));
        // A new bitmap starts fully transparent, so a transparent centre pixel means nothing was
        // drawn.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(5, 5));
    }
}
