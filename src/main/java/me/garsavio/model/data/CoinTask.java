/*
 * Describes a coin task bound from JSON, with a nested GoldTask holding a coin count and a name,
 * and a nested FinishStatus holding two per-channel finished flags. Only finishStatus is private
 * and is reached through its setter and getter.
 */
package me.garsavio.model.data;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class CoinTask extends JSONableObject {
    @JSONDict(key = "id")
    public String id;

    @JSONDict(key = "name")
    public String name;

    @JSONDict(key = "task_attribute")
    public String attribute;

    @JSONDict(key = "is_finished")
    public boolean isFinished;

    @JSONDict(key = "ever_finished")
    public boolean everFinished;

    @JSONDict(key = "gold_coin")
    public int coinIncNum;

    @JSONDict(key= "gold_task")
    public GoldTask goldTask;

    @JSONDict(key = "coins_num")
    public int coinsAllNum;

    @JSONDict(key = "is_finished_list")
    private FinishStatus finishStatus;

    public static class GoldTask extends JSONableObject{
    	/**
    	 * -1 is both the field initializer and the annotation default, so a missing value stays
    	 * distinct from a real count of 0.
    	 */
    	@JSONDict(defValue="-1" , key ="gold_coin")
        public int growCoin = -1;

        @JSONDict(key = "name")
        public String name;
    }

    public static class FinishStatus extends JSONableObject{
        @JSONDict(key = "sms")
        public boolean isFinishedSMS;

        @JSONDict(key = "weixin")
        public boolean isFinishedWX;
    }

    public void setFinishStatus(FinishStatus status){
        finishStatus = status;
    }
    public FinishStatus getFinishStatus(){
        return finishStatus;
    }
}
