/*
 * JSON model of a user's subscribed health plan as returned inside Plan.List, with nested types
 * for its tasks and for a completion summary. DailyPushCallback reads isCompleted and offsetDay
 * from each plan to choose the day shown in its reminder.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.models;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class Plan extends SimplePlanInfo{

    public static class Task extends JSONableObject{
        @JSONDict(key = "task_id")
        public int taskId;

        @JSONDict(key = "introduce")
        public String introduce;   //任务简介 服务器端返回的简介

        @JSONDict(key = "is_completed")
        public boolean isCompleted;
    }

    public static class CompletionInfo extends JSONableObject{
        @JSONDict(key = "completion")
        public String completion = "complete";

        @JSONDict(key = "offset_day")
        public int offsetDay = 3;

        @JSONDict(key = "title")
        public String title = "title";

        @JSONDict(key = "first_text")
        public String firstText = "first_text";

        @JSONDict(key = "second_text")
        public String secondText = "second_text";

        @JSONDict(key = "total_days")
        public int totalDays = 3;

        @JSONDict(key = "image_url")
        public String imageUrl = "url";

        @JSONDict(key = "receive_coin")
        public String receiveCoin = "获得金币";
    }

    public static class List extends JSONableObject{
        /**
         * The plans are read from this key; an empty list produces no reminder in
         * DailyPushCallback.
         */
        @JSONDict(key = "health_program_list")
        public ArrayList<Plan> plans;
    }

    @JSONDict(key = "health_program_id")
    public int planId;   //该计划的id

    @JSONDict(key = "title")
    public String title;  //计划的名字

    @JSONDict(key = "subscribe_record_id")
    public int subscribeRecordId;  //订阅号

    @JSONDict(key = "offset_day")
    public int offsetDay;   //从订阅日到现在的距离

    @JSONDict(key = "total_days")
    public int totalDays; // 一个计划的总天数

    @JSONDict(key = "task_list")
    public ArrayList<Task> taskList;    //每个计划中所含有的任务

    @JSONDict(key = "is_completed")
    public boolean isCompleted;

    @JSONDict(key = "today")
    public String today;

}
