/*
 * Turns press-and-hold on the time decrease and increase image views into repeated Handler
 * messages, with what 1 for add and 2 for subtract. A touch down sets the shared isLongClick flag
 * and starts a worker thread that loops while the flag stays set. A touch up or cancel clears the
 * flag, and the loop then ends.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import me.garsavio.askdoc.AppResourceIds;

public final class TimeAdjustTouchListener
  implements View.OnTouchListener
{
  public static final int ADD_M = 1;
  public static final int SUB_M = 2;
  private final String ADD = "add";
  private final String SUB = "sub";
  /**
   * Shared between the touch thread and the worker threads, and the only stop condition the repeat
   * loops check.
   */
  private boolean isLongClick = false;
  private Handler mHandler = null;
  private final int SLEEP = 200;

  public TimeAdjustTouchListener(Handler handler)
  {
    this.mHandler = handler;
  }

  private void onTouchChange(String direction, int action)
  {
    if ("add".equals(direction))
    {
      if (action == MotionEvent.ACTION_DOWN)
      {
        this.isLongClick = true;
        new AddRepeatThread().start();
      }
      else
      {
        // ACTION_MOVE and other actions leave the flag unchanged, so sliding the finger keeps the
        // repeat going.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL)
          return;
        this.isLongClick = false;
        return;
      }
    }
    else
    {
      if (!"sub".equalsIgnoreCase(direction))
        return;
      if (action == MotionEvent.ACTION_DOWN)
      {
        this.isLongClick = true;
        new SubRepeatThread().start();
        return;
      }
      if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
      {
        this.isLongClick = false;
        return;
      }
    }
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    int id = view.getId();
    if (id == AppResourceIds.IdRes2.video_service_pay_imageview_time_dec)
      onTouchChange("sub", event.getAction());
    else if (id == AppResourceIds.IdRes2.video_service_pay_imageview_time_inc)
      onTouchChange("add", event.getAction());
    // Returning true consumes every touch event on the view, including views whose id matches
    // neither button.
    return true;
  }

  // Sends ADD_M every 200 ms while the button is held down
  final class AddRepeatThread extends Thread
  {
    AddRepeatThread()
    {
    }

    @Override
    public final void run()
    {
      while (TimeAdjustTouchListener.this.isLongClick)
      {
        try
        {
          Thread.sleep(200L);
          // The message is sent after the sleep without rechecking the flag. Held for 650 ms,
          // messages go at 200, 400 and 600 ms, and the sleep running at release sends one more at
          // 800 ms.
          TimeAdjustTouchListener.this.mHandler.sendEmptyMessage(1);
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
        super.run();
      }
    }
  }

  // Sends SUB_M every 200 ms while the button is held down
  final class SubRepeatThread extends Thread
  {
    SubRepeatThread()
    {
    }

    @Override
    public final void run()
    {
      while (TimeAdjustTouchListener.this.isLongClick)
      {
        try
        {
          Thread.sleep(200L);
          TimeAdjustTouchListener.this.mHandler.sendEmptyMessage(2);
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
        super.run();
      }
    }
  }
}
