/*
 * Holds one service-history card parsed from JSON through JSONDict keys, and inherits the type
 * constants of ServiceType so the status handling can compare against them unqualified.
 * parseStatus rewrites the raw status code of a card into display text according to its type. It
 * changes the card passed in and returns that same card. The two flags at the end carry no JSON
 * key and stay false unless other code sets them.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import android.content.Context;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class ServiceCardData extends ServiceType {

    @JSONDict(key = {"service_id"})
    public String serviceId;

    public static class ExtraInfo extends JSONableObject {
        @JSONDict(key = {"is_online_referral"})
        public boolean isOnlineReferral;

    }

    @JSONDict(key = {"extra_info"})
    public ExtraInfo extraInfo;

    @JSONDict(key={"time"})
    public String time;//服务时间

    @JSONDict(key={"status"})
    public String status;

    @JSONDict(key={"status_content"})
    public String statusContent;

    @JSONDict(key={"title"})
    public String title;

    @JSONDict(key={"badge"})
    public boolean badge;

    @JSONDict(key={"url"})
    public String url;

    @JSONDict(key={"type"})
    public String type;

    /**
     * Read from the "time_info" key rather than a key matching its name; parseStatus also writes
     * hospital-guide labels here.
     */
    @JSONDict(key={"time_info"})
    public String timeLeft;

    @JSONDict(key={"name"})
    public String name;

    @JSONDict(key={"image"})
    public String image;

    @JSONDict(key={"content"})
    public String content;

    @JSONDict(key={"clinic"})
    public String clinic;

    @JSONDict(key={"h5_title"})
    public String mH5Title;

    /**
     * Starts at -1, a value distinct from a zero price.
     */
    @JSONDict(key={"price"})
    public int price = -1;

    @JSONDict(key={"doctor_id"})
    public String doctorId;

    @JSONDict(key={"address"})
    public String address;

    @JSONDict(key={"hospital"})
    public String hospital;

    @JSONDict(key={"vertical_type"})
    public String verticalType;

    @JSONDict(key={"vertical_type_text"})
    public String verticalTypeText;

    @JSONDict(key={"clinic_no"})
    public String mClinicNo;

    @JSONDict(key={"offline_clinic_name"})
    public String mOfflineClinicName;

    public boolean isFirstFamilyDoc = false;
    public boolean isFirstPersonalDoc = false;

    // 把服务端的状态码转换成显示文字
    public ServiceCardData parseStatus(final Context context, ServiceCardData data){
        if(TYPE_GRAPH.equals(data.type)){//Problem
            if("wr".equals(data.status)){
                data.status = "未回复";
            }else if("s".equals(data.status)){
                data.status = "已回复";
            }else if("wa".equals(data.status)){
                data.status = "待评价";
            }else if("rc".equals(data.status)){
                data.status = "被转诊";
            }else if("co".equals(data.status)){
                data.status = "已关闭";
            } else if ("rf".equals(data.status)) {
                data.status = "已退款" ;
            }

        }else if(TYPE_VIDEO.equals(data.type)){
            if("s".equals(data.status)){
                data.status = "已预约";
            }else if("wa".equals(data.status)){
                data.status = "待评价";
            }

        }else if(TYPE_INQUIRY.equals(data.type)){
            if("s".equals(data.status)){
                data.status = "已预约";
            }else if("wa".equals(data.status)){
                data.status = "待评价";
            }

        }else if(TYPE_REGISTER.equals(data.type)){
            if("n".equals(data.status)){
                data.status = "待确认";
            }else if("a".equals(data.status)){
                data.status = "已确认";
            }

        }else if(TYPE_SWITCH.equals(data.type)){
            // The switch type ignores the status code and copies statusContent instead, then swaps
            // one specific label for a string resource; a null statusContent leaves status null.
            data.status = data.statusContent;
            if("已就诊".equals(data.status)){
                data.status = context.getString(AppResourceIds.StringRes2.current_service_status_waitting_access);
            }
        } else if(TYPE_HOSP_GUIDE.equals(data.type)) {
            // For hospital guide, the p, r and o codes write their label into timeLeft and leave
            // status as the raw code, while c replaces status itself.
            if ("p".equals(data.status)) {
                data.timeLeft = "待确认";
            } else if("r".equals(data.status)) {
                data.timeLeft = "已退款";
            } else if("o".equals(data.status)) {
                data.timeLeft = "已过期";
            } else if("c".equals(data.status)) {
                data.status = "已确认";
            }
        }

        return data;
    }

}
