/*
 * Serializable lottery reply; each field is filled from the JSON key named in its @JSONDict
 * annotation.
 */
package me.garsavio.model.pedometer;

import java.io.Serializable;

import me.garsavio.g7json.annotation.JSONDict;

public class LotteryResult implements Serializable {

  @JSONDict(key = "success")
  public boolean success = true;
  
  @JSONDict(key = "msg")
  public String msg;
  
  @JSONDict(key = "gold")
  public int gold;
  
  @JSONDict(key = "money")
  public int money;
  
  @JSONDict(key = "image")
  public String image;
  
  @JSONDict(key = "error_msg")
  public String errorMsg;
}
