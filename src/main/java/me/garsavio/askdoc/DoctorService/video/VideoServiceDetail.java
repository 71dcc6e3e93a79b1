/*
 * Holds one video consultation record from JSON and turns its raw status into a display label.
 * resetStatus normalises the duration and status in place, and getStatusStr reads the status as
 * resetStatus leaves it.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.text.TextUtils;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class VideoServiceDetail extends JSONableObject
{
    @JSONDict(key = { "problem_id" })
    public String problemId;
    
    @JSONDict(key = { "video_id" })
    public String videoId;
    
    @JSONDict(key = { "inquiry_time" })
    public String inquiryTime;
    
    @JSONDict(key = { "duration" })
    public String duration;
    
    @JSONDict(key = { "status" })
    public String status;
    
    @JSONDict(key = { "cost" })
    public String cost;
    
    @JSONDict(key = { "problem_title" })
    public String problemTile;
    
    @JSONDict(key = { "doctor" })
    public DoctorInfo doctor;
    
    @JSONDict(key = { "real_cost" })
    public String realCost;
    
    @JSONDict(key = { "is_direct" })
    public boolean isDirect;
    
    @JSONDict(key = { "need_assess" })
    public boolean needAssess;
    
    @JSONDict(key = { "reject_reason" })
    public String reject_reason;
    
    /**
     * Not mapped from JSON; it defaults to false.
     */
    public boolean isLast = false;
    
    public static final String STATUS_COMPLETED = "completed";
    public static final String STATUS_SUBSCRIBED = "subscribed";
    public static final String STATUS_FAILED = "failed";
    public static final String STATUS_DECLINED = "declined";
    public static final String STATUS_NO_COST = "no_cost";
    public static final String STATUS_CANCELLED = "cancelled";
    
    public void resetStatus()
    {
        // Appends the minute unit once: "12" becomes "12分钟", and a value that already contains it
        // is left alone, so repeated calls do not append it again.
        if (!TextUtils.isEmpty(this.duration) && !this.duration.contains("分钟"))
        {
            duration = duration + "分钟";
        }
        
        // A completed call whose realCost is exactly the string "0" is relabelled no_cost; "0.00"
        // would not match.
        if(STATUS_COMPLETED.equals(status) && "0".equals(realCost))
        {
            status = STATUS_NO_COST;
        }
        
        // 直接呼叫医生但状态仍为subscribed时，视为接听失败
        if(STATUS_SUBSCRIBED.equals(status) && isDirect)
        {
            status = STATUS_FAILED;
        }
    }
    
    public String getStatusStr()
    {
        String statusStr = null;
        // Switching on a null status throws NullPointerException, and any status outside the six
        // constants yields null. For completed, needAssess picks the awaiting-assessment label
        // over the assessed one.
        switch(status)
        {
        case STATUS_COMPLETED:
            statusStr = needAssess ? "待评价" : "已评价";
            break;
        case STATUS_SUBSCRIBED:
            statusStr = "已预约";
            break;
        case STATUS_FAILED:
            statusStr = "未接通";
            break;
        case STATUS_DECLINED:
            statusStr = "已拒绝";
            break;
        case STATUS_NO_COST:
            statusStr = "未扣费";
            break;
        case STATUS_CANCELLED:
            statusStr = "已取消";
            break;
        }
        return statusStr;
    }
}
