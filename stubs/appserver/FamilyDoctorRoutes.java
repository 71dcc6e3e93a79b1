/*
 * Replacement server routes of the family doctor cards and the choice of one's own doctor: a card
 * number is bound once (then the user is to choose a doctor), the family doctors (by province),
 * choosing one (then the user is to fill in the health record), and the chosen doctor's page
 * data. Everything lives in memory.
 */
package appserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class FamilyDoctorRoutes {
    /** A doctor who takes patients as their family doctor. */
    public static class Doctor {
        public final String id;
        public final String name;
        public final String province;
        public String title = "主任医师";
        public String hospital = "";
        public String clinic = "";
        public String intro = "";
        public int chosenBy;

        Doctor(String id, String name, String province) {
            this.id = id;
            this.name = name;
            this.province = province;
        }
    }

    private final Object mLock = new Object();
    private final FamilyRoutes mFamily;
    /** Card numbers sold, and whether each is bound already. */
    private final Map<String, Boolean> mCards = new LinkedHashMap<>();
    private final Map<String, Doctor> mDoctors = new LinkedHashMap<>();
    private String mChosen;

    public FamilyDoctorRoutes(AppServer server, FamilyRoutes family) {
        mFamily = family;
        server.route("/personal_doctor/vip_card/bind/", this::bind);
        server.route("/personal_doctor/primary_doctor/", this::doctors);
    }

    /** A card sold to someone, not bound yet. */
    public void addCard(String number) {
        synchronized (mLock) {
            mCards.put(number, false);
        }
    }

    public Doctor addDoctor(String id, String name, String province) {
        synchronized (mLock) {
            Doctor d = new Doctor(id, name, province);
            mDoctors.put(id, d);
            return d;
        }
    }

    /** The id of the doctor the user chose, or null. */
    public String chosen() {
        synchronized (mLock) {
            return mChosen;
        }
    }

    private AppServer.Response bind(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            String number = r.param("card_num");
            Boolean bound = number == null ? null : mCards.get(number.trim());
            if (bound == null) {
                return failure("卡号不存在，请核对后重新输入");
            }
            if (bound) {
                return failure("该卡已被绑定");
            }
            mCards.put(number.trim(), true);
            mFamily.setCardStatus("to_select_doctor");
            return AppServer.Response.json(new JSONObject().put("success", true)
                    .put("service_desc", new JSONArray().put("家庭医生服务")).toString());
        }
    }

    private AppServer.Response doctors(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            switch (r.path) {
                case "/personal_doctor/primary_doctor/list/new/": {
                    JSONArray list = new JSONArray();
                    String province = r.param("province");
                    if ("1".equals(r.param("page") == null ? "1" : r.param("page"))) {
                        for (Doctor d : mDoctors.values()) {
                            if (province == null || province.isEmpty() || province.equals(d.province)) {
                                list.put(json(d));
                            }
                        }
                    }
                    return AppServer.Response.json(new JSONObject().put("primary_doctor_list", list).toString());
                }
                case "/personal_doctor/primary_doctor/choose/": {
                    Doctor d = mDoctors.get(r.param("doctor_id"));
                    if (d == null) {
                        return failure("医生不存在");
                    }
                    if (mChosen != null) {
                        return failure("您已选择过家庭医生");
                    }
                    mChosen = d.id;
                    d.chosenBy++;
                    mFamily.setCardStatus("to_create_record");
                    return AppServer.Response.json(new JSONObject().put("success", true).toString());
                }
                case "/personal_doctor/primary_doctor/my_doctor_info/": {
                    Doctor d = mChosen == null ? null : mDoctors.get(mChosen);
                    if (d == null) {
                        // No doctor chosen yet: no one, with no online times.
                        return AppServer.Response.json(new JSONObject().put("online_time_list", new JSONArray())
                                .put("online_time_id_list", new JSONArray()).toString());
                    }
                    return AppServer.Response.json(json(d).toString());
                }
                default:
                    return null;
            }
        }
    }

    private static JSONObject json(Doctor d) throws JSONException {
        return new JSONObject().put("id", d.id).put("user_id", "u" + d.id).put("name", d.name).put("title", d.title)
                .put("hospital", d.hospital).put("clinic", d.clinic).put("introduction", d.intro)
                .put("selected_num", d.chosenBy).put("city", d.province).put("good_rate", "99")
                .put("sell_status", "on_sale").put("service_list", new JSONArray().put("图文咨询").put("电话咨询"))
                .put("online_time_list", week(new String[] {"19:00-19:30", "19:30-20:00"}))
                .put("online_time_id_list", week(new Integer[] {38, 39}));
    }

    /** The same slots on each of the seven days, Sunday first. */
    private static JSONArray week(Object[] slots) {
        JSONArray days = new JSONArray();
        for (int day = 0; day < 7; day++) {
            JSONArray one = new JSONArray();
            for (Object slot : slots) {
                one.put(slot);
            }
            days.put(one);
        }
        return days;
    }

    private static AppServer.Response failure(String message) throws JSONException {
        return AppServer.Response.json(new JSONObject().put("success", false).put("error_msg", message).toString());
    }
}
