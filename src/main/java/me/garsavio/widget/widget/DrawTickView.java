/*
 * Draws a circle with a check mark, either complete or growing a few pixels per frame. Callers set
 * begin or finish. finish takes precedence and draws the full tick, begin animates it by redrawing
 * continuously, and with neither set the view redraws every 100 ms until one is set.
 */
package me.garsavio.widget.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.widget.WidgetResources;

public class DrawTickView extends View {

  private int line1_x = 0;
  private int line1_y = 0;

  private int line2_x = 0;
  private int line2_y = 0;

  public boolean begin;
  public boolean finish;
  private boolean mStartSecondFlag = false;

  public DrawTickView(Context context) {
    super(context);
  }

  public DrawTickView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DrawTickView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    Paint paint = new Paint();
    paint.setColor(this.getResources().getColor(WidgetResources.color.A1));
    paint.setStrokeWidth(AppUtils.dpToPx(getContext(), 1.5f));
    paint.setStyle(Paint.Style.STROKE);
    paint.setAntiAlias(true);
    paint.setStrokeCap(Paint.Cap.ROUND);

    int cx = this.getWidth() / 2;
    int cy = this.getHeight() / 2;
    int start_x = cx - (this.getWidth() / 6);

    // The 5-pixel inset keeps the stroke inside the view, and the tick sizes come from this
    // radius. Example: width 140 gives radius 65, a first stroke of 130/7 = 18 pixels and a second
    // stroke of 32 pixels.
    int radius = this.getWidth() / 2 - 5;

    canvas.drawCircle(cx, cy, radius, paint);

    paint.setStrokeWidth(AppUtils.dpToPx(getContext(), 2.5f));

    if (finish) {
      canvas.drawLine(start_x, cx, start_x + radius * 2 / 7,
          cx + radius * 2 / 7, paint);
      canvas.drawLine(start_x + radius * 2 / 7, cx + radius * 2 / 7, start_x
          + radius * 2 / 7 + radius / 2, cx + radius * 2 / 7 - radius / 2,
          paint);
    } else if (begin) {
      // The first stroke grows down-right by 2 pixels per frame until it reaches radius*2/7.
      if (line1_x < radius * 2 / 7) {
        line1_x += 2;
        line1_y += 2;
      }
      canvas.drawLine(start_x, cx, start_x + line1_x, cx + line1_y, paint);
      // Runs once: the second stroke starts where the first stroke ends.
      if (line1_x >= radius * 2 / 7 && !mStartSecondFlag) {
        mStartSecondFlag = true;
        line2_x = line1_x;
        line2_y = line1_y;
        line1_x++;
        line1_y++;
      }
      // The second stroke grows up-right by 2 pixels per frame until its x passes radius*2/7 +
      // radius/2.
      if (line1_x >= radius * 2 / 7
          && line2_x <= radius * 2 / 7 + radius / 2) {
        line2_x += 2;
        line2_y -= 2;
      }
      canvas.drawLine(start_x + line1_x, cx + line1_y, start_x + line2_x, cx
          + line2_y, paint);
      // Requests another frame unconditionally, so redrawing continues after the tick is complete.
      this.postInvalidate();
    } else {
      this.postInvalidateDelayed(100);
    }
  }

  public void begin() {
    this.begin = true;
  }

  public void finish() {
    this.finish = true;
  }
}
