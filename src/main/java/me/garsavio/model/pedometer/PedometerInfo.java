/*
 * JSON-mapped pedometer status, with each field bound to the key given by @JSONDict. Nested types
 * hold the activity title and link, gold and money totals, step tasks and gifts. The StepTask
 * shape is reused for both the step_task and step_task_5day keys.
 */
package me.garsavio.model.pedometer;

import java.util.ArrayList;

import me.garsavio.g7json.annotation.JSONDict;

public class PedometerInfo {
  
  @JSONDict(key = "active_info")
  public ActiveInfo activeInfo;

  @JSONDict(key = "gold_info")
  public GoldInfo goldInfo;

  @JSONDict(key = "step_task")
  public StepTask stepTask;
  
  @JSONDict(key = "step_task_5day")
  public StepTask stepTask5Day;
  
  @JSONDict(key = "gift_info")
  public ArrayList<GiftInfo> gifts;
  
  @JSONDict(key = "share_image_url")
  public String shareBannerUrl;

  public static final class ActiveInfo {
    @JSONDict(key = "active_title")
    public String title;

    @JSONDict(key = "active_url")
    public String url;
  }
  
  public static final class GoldInfo {
    @JSONDict(key = "gold")
    public long gold;
    
    @JSONDict(key = "money")
    public long money;
  }
  
  public static final class StepTask {
    @JSONDict(key = "goal")
    public int goal = 5000;
    
    @JSONDict(key = "days")
    public int days;
    
    @JSONDict(key = "is_finished")
    public boolean isFinished;
    
    @JSONDict(key = "msg")
    public String msg;

    @JSONDict(key = "goal_days")
    public int needDays;
    @JSONDict(key = "image")
    public String image;
  }
  
  public static final class GiftInfo {
    @JSONDict(key = "image")
    public String image;
    
    @JSONDict(key = "msg")
    public String msg;
  }
}
