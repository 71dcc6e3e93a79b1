/*
 * Replacement server routes of the family doctor part: the user's own health record (read,
 * created, updated with what the profile screens post), the family doctor card status, the part's
 * start data (departments, cities with doctors), and the personal doctor services a doctor sells
 * (registered with addPersonalService), whose purchase runs through the payment part's orders;
 * the health condition (diseases, checks, habits) saved beside the record, with the diseases and
 * checks it offers to choose from. The kinds of personal service go into the daily data; the
 * doctors selling a kind are searched and each has a page; the personal doctor page lists the
 * kinds, each linking to the doctors who sell it.
 * The appointments, chat, doctor choice, membership, referrals and trial cards are served by the
 * Family*Routes classes this one creates. Everything lives in memory.
 */
package appserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FamilyRoutes {
    /** Fields of the health record the profile screens send, as the server stores them. */
    private static final String[] RECORD_FIELDS = {"name", "image", "cellphone", "identity_card", "sex", "born_time",
            "married", "weight", "height", "has_child", "pregnant", "due_date", "last_delivery_date"};

    /** One personal service a doctor sells, with its durations. */
    public static class Service {
        final String type;
        final String name;
        String chooseStatus = "available";
        final List<double[]> durations = new ArrayList<>();
        final List<String[]> durationNames = new ArrayList<>();

        Service(String type, String name) {
            this.type = type;
            this.name = name;
        }
    }

    /** The appointments with clinic doctors. */
    public final FamilyAppointRoutes appoint;
    /** The chat with one's own doctor. */
    public final FamilyChatRoutes chat;
    /** The family doctor cards and the choice of one's own doctor. */
    public final FamilyDoctorRoutes doctors;
    /** The membership kinds and the user's membership. */
    public final FamilyVipRoutes vip;
    /** The online referrals the user's doctor makes. */
    public final FamilyReferralRoutes referral;
    /** The trial cards (one free question to a doctor). */
    public final FamilyTrialRoutes trial;

    private final Object mLock = new Object();
    private final PaymentRoutes mPayment;
    private JSONObject mRecord;
    private int mEhrId;
    private String mCardStatus = "to_select_doctor";
    private final Map<String, String> mDoctorNames = new LinkedHashMap<>();
    private final Map<String, String> mDepartments = new LinkedHashMap<>();
    private final Map<String, List<Service>> mServices = new LinkedHashMap<>();
    private final Map<String, String> mDiseaseChoices = new LinkedHashMap<>();
    private final Map<String, String> mCheckChoices = new LinkedHashMap<>();
    private JSONObject mCondition;

    public FamilyRoutes(AppServer server, PaymentRoutes payment) {
        mPayment = payment;
        payment.setPricer("personal_doctor_vip", this::personalDoctorPrice);
        server.route("/ehr/personal_record/", this::record);
        server.route("/ehr/", this::recordUpdate);
        server.route("/ehr/medical_history/", this::condition);
        server.route("/personal_doctor/vip_card/info/", this::cardInfo);
        server.route("/personal_doctor/launch_request/", this::launch);
        server.route("/personal_doctor/", this::personalDoctor);
        server.route("/personal_doctor/primary_doctor/v2/search_primary_doctor_list/", this::serviceDoctors);
        server.route("/personal_doctor/user/primary_doctor/homepage/", this::serviceDoctorPage);
        server.route("/personal_doctor/vertical_service/list/", this::serviceList);
        appoint = new FamilyAppointRoutes(server, payment);
        chat = new FamilyChatRoutes(server);
        doctors = new FamilyDoctorRoutes(server, this);
        vip = new FamilyVipRoutes(server, this);
        referral = new FamilyReferralRoutes(server);
        trial = new FamilyTrialRoutes(server);
        // A "personal_doctor_vip" order is a doctor's personal service (its info names the doctor)
        // or a membership kind; what is not on sale cannot be ordered.
        payment.setOrderRules("personal_doctor_vip", this::notOnSale, this::paidPersonalDoctor);
    }

    /**
     * A doctor sells service type (shown as name) for the given duration kinds, each with its
     * title, price and expiry date text.
     */
    public void addPersonalService(String doctorId, String doctorName, String type, String name,
            String[][] durations) {
        synchronized (mLock) {
            mDoctorNames.put(doctorId, doctorName);
            Service service = new Service(type, name);
            for (String[] d : durations) {
                service.durationNames.add(new String[] {d[0], d[1], d[3]});
                service.durations.add(new double[] {Double.parseDouble(d[2])});
            }
            mServices.computeIfAbsent(doctorId, k -> new ArrayList<>()).add(service);
        }
    }

    public void setCardStatus(String status) {
        synchronized (mLock) {
            mCardStatus = status;
        }
    }

    /** The stored health record, or null before one was created. */
    public JSONObject record() {
        synchronized (mLock) {
            return mRecord;
        }
    }

    /** The user's health record as another screen (or an earlier visit) saved it. */
    public void record(JSONObject fields) throws JSONException {
        synchronized (mLock) {
            if (mRecord == null) {
                mEhrId = 1;
                mRecord = new JSONObject().put("id", mEhrId);
            }
            for (java.util.Iterator<String> keys = fields.keys(); keys.hasNext();) {
                String key = keys.next();
                mRecord.put(key, fields.get(key));
            }
        }
    }

    private AppServer.Response record(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            if (r.path.equals("/ehr/personal_record/detail/my/")) {
                JSONObject o = new JSONObject().put("ehr_id", mRecord == null ? -1 : mEhrId);
                if (mRecord != null) {
                    o.put("user_info", mRecord);
                }
                return AppServer.Response.json(o.toString());
            }
            if (r.path.equals("/ehr/personal_record/create/")) {
                if (mRecord == null) {
                    mEhrId = 1;
                    mRecord = new JSONObject().put("id", mEhrId);
                }
                return save(r);
            }
            return null;
        }
    }

    /** "/ehr/{id}/personal_record/update/" */
    private AppServer.Response recordUpdate(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            String[] parts = r.path.split("/");
            if (parts.length == 5 && "personal_record".equals(parts[3]) && "update".equals(parts[4])) {
                if (mRecord == null || !String.valueOf(mEhrId).equals(parts[2])) {
                    return AppServer.Response.json(new JSONObject().put("success", false)
                            .put("error_msg", "档案不存在").toString());
                }
                return save(r);
            }
            return null;
        }
    }

    private AppServer.Response save(AppServer.Request r) throws JSONException {
        String name = r.param("name");
        if (name != null && name.trim().isEmpty()) {
            return AppServer.Response.json(new JSONObject().put("success", false).put("error_msg", "姓名不能为空").toString());
        }
        for (String field : RECORD_FIELDS) {
            String value = r.param(field);
            if (value == null) {
                continue;
            }
            if ("weight".equals(field) || "height".equals(field)) {
                mRecord.put(field, Double.parseDouble(value));
            } else {
                mRecord.put(field, value);
            }
        }
        if (r.param("doctor_id") != null && !"to_select_doctor".equals(mCardStatus)) {
            mCardStatus = "vip";
        }
        return AppServer.Response.json(new JSONObject().put("success", true).put("ehr_id", mEhrId).toString());
    }

    /**
     * The personal doctor page (PurchaseEntryActivity's web view): each kind of service on sale,
     * linking to the doctors who sell it (webapp/subdoc/to_selector_doctor, which the web screen
     * opens as the list of those doctors).
     */
    private AppServer.Response serviceList(AppServer.Request r) throws JSONException {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>私人医生</title></head><body><ul>");
        JSONArray kinds = personalServiceKinds();
        for (int i = 0; i < kinds.length(); i++) {
            JSONObject kind = kinds.getJSONObject(i);
            html.append("<li><a href=\"/webapp/subdoc/to_selector_doctor/?vertical_type=")
                    .append(java.net.URLEncoder.encode(kind.getString("service_type"), java.nio.charset.StandardCharsets.UTF_8))
                    .append("\">").append(kind.getString("short_name")).append("</a></li>");
        }
        if (kinds.length() == 0) {
            html.append("<li>暂无可购买的服务</li>");
        }
        html.append("</ul></body></html>");
        return new AppServer.Response(200, "text/html; charset=utf-8", html.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** The kinds of personal service on sale (type and short name), for the daily data. */
    public JSONArray personalServiceKinds() throws JSONException {
        synchronized (mLock) {
            JSONArray kinds = new JSONArray();
            List<String> seen = new ArrayList<>();
            for (List<Service> services : mServices.values()) {
                for (Service s : services) {
                    if (!seen.contains(s.type)) {
                        seen.add(s.type);
                        kinds.put(new JSONObject().put("service_type", s.type).put("short_name", s.name));
                    }
                }
            }
            return kinds;
        }
    }

    /** The doctors selling the asked kind of service (vertical_type), optionally by keyword; one page. */
    private AppServer.Response serviceDoctors(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            JSONArray list = new JSONArray();
            boolean first = r.param("page") == null || "1".equals(r.param("page"));
            for (Map.Entry<String, List<Service>> e : mServices.entrySet()) {
                String name = mDoctorNames.get(e.getKey());
                Service s = serviceOf(e.getKey(), r.param("vertical_type"));
                if (first && s != null && (r.param("keyword") == null || name.contains(r.param("keyword")))) {
                    list.put(new JSONObject().put("sold_out", !"available".equals(s.chooseStatus))
                            .put("show_price", String.valueOf((int) s.durations.get(0)[0]))
                            .put("doctor_info", new JSONObject().put("id", e.getKey()).put("name", name)));
                }
            }
            return AppServer.Response.json(new JSONObject().put("primary_doctor_list", list).toString());
        }
    }

    private Service serviceOf(String doctorId, String type) {
        for (Service s : mServices.getOrDefault(doctorId, new ArrayList<>())) {
            if (type == null || s.type.equals(type)) {
                return s;
            }
        }
        return null;
    }

    /** A doctor's page for one kind of his personal service: whether it can be chosen now. */
    private AppServer.Response serviceDoctorPage(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            Service s = serviceOf(r.param("doctor_id"), r.param("vertical_type"));
            if (s == null) {
                return AppServer.Response.error(404, "no such service");
            }
            return AppServer.Response.json(new JSONObject().put("assess_num", 0).put("assess_list", new JSONArray())
                    .put("doctor_detail", new JSONObject().put("id", r.param("doctor_id"))
                            .put("name", mDoctorNames.get(r.param("doctor_id"))).put("title", s.name)
                            .put("choose_status", s.chooseStatus)
                            .put("choose_msg", "available".equals(s.chooseStatus) ? "" : "该医生服务已满")).toString());
        }
    }

    /** A disease (or, when check is set, a check) the health condition screen offers. */
    public void addConditionChoice(boolean check, String id, String name) {
        synchronized (mLock) {
            (check ? mCheckChoices : mDiseaseChoices).put(id, name);
        }
    }

    /** The health condition saved for the record, or null before one was saved. */
    public JSONObject condition() {
        synchronized (mLock) {
            return mCondition;
        }
    }

    /**
     * "/ehr/medical_history/get_choices/": the diseases and checks to choose from;
     * "/ehr/medical_history/{ehrId}/create/": the condition posted as a JSON body, kept for the
     * record of that id (choices it does not offer are refused).
     */
    private AppServer.Response condition(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            if (r.path.equals("/ehr/medical_history/get_choices/")) {
                JSONObject o = new JSONObject();
                for (int i = 0; i < 2; i++) {
                    JSONArray list = new JSONArray();
                    for (Map.Entry<String, String> e : (i == 0 ? mDiseaseChoices : mCheckChoices).entrySet()) {
                        list.put(new JSONObject().put("id", e.getKey()).put("name", e.getValue()));
                    }
                    o.put(i == 0 ? "diseases" : "checks", list);
                }
                return AppServer.Response.json(o.toString());
            }
            String[] parts = r.path.split("/");
            if (parts.length != 5 || !"create".equals(parts[4])) {
                return null;
            }
            if (mRecord == null || !String.valueOf(mEhrId).equals(parts[3])) {
                return AppServer.Response.json(new JSONObject().put("success", false).put("error_msg", "档案不存在").toString());
            }
            JSONObject posted = new JSONObject(r.bodyText());
            for (int i = 0; i < 2; i++) {
                JSONArray chosen = posted.optJSONArray(i == 0 ? "diseases" : "checks");
                for (int j = 0; chosen != null && j < chosen.length(); j++) {
                    String id = chosen.getString(j);
                    if (!"-1".equals(id) && !(i == 0 ? mDiseaseChoices : mCheckChoices).containsKey(id)) {
                        return AppServer.Response.json(new JSONObject().put("success", false)
                                .put("error_msg", "未知的选项").toString());
                    }
                }
            }
            mCondition = posted;
            return AppServer.Response.json(new JSONObject().put("success", true).toString());
        }
    }

    /** A department the family doctor services name (clinic number and name). */
    public void addDepartment(String clinicNo, String name) {
        synchronized (mLock) {
            mDepartments.put(clinicNo, name);
        }
    }

    /**
     * The family doctor part's start data: the departments, the cities with doctors (of the
     * clinic doctors), the service phone and the server time.
     */
    private AppServer.Response launch(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            JSONArray departments = new JSONArray();
            for (Map.Entry<String, String> d : mDepartments.entrySet()) {
                departments.put(new JSONObject().put("clinic_no", d.getKey()).put("clinic_name", d.getValue()));
            }
            JSONArray cities = new JSONArray();
            for (String city : appoint.cities()) {
                cities.put(city);
            }
            return AppServer.Response.json(new JSONObject().put("version", "1").put("update", "")
                    .put("clinic_list", departments).put("primary_doctor_city_list", cities)
                    .put("primary_doctor_good_at_list", new JSONArray()).put("service_tel", "4000000000")
                    .put("server_timestamp", System.currentTimeMillis() / 1000)
                    .put("member_center_wap_url", "").toString());
        }
    }

    private AppServer.Response cardInfo(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            return AppServer.Response.json(new JSONObject().put("status", mCardStatus).toString());
        }
    }

    /** "/personal_doctor/{doctorId}/payment_info/" and the purchase's pay-success page. */
    private AppServer.Response personalDoctor(AppServer.Request r) throws JSONException {
        // The payment part is asked outside this part's lock (it asks this part for prices
        // while holding its own).
        if (r.path.equals("/personal_doctor/order/pay_success/")) {
            return paySuccess(r.param("order_id"));
        }
        String[] parts = r.path.split("/");
        if (parts.length != 4 || !"payment_info".equals(parts[3])) {
            return null;
        }
        List<Service> services;
        String doctorName;
        synchronized (mLock) {
            services = mServices.get(parts[2]) == null ? null : new ArrayList<>(mServices.get(parts[2]));
            doctorName = mDoctorNames.get(parts[2]);
        }
        if (services == null) {
            return AppServer.Response.error(404, "no such doctor");
        }
        JSONArray list = new JSONArray();
        for (Service s : services) {
            boolean bought = boughtBefore(parts[2], s.type);
            JSONArray prices = new JSONArray();
            for (int i = 0; i < s.durations.size(); i++) {
                String[] d = s.durationNames.get(i);
                prices.put(new JSONObject().put("type", d[0]).put("title", d[1])
                        .put("cost", s.durations.get(i)[0]).put("expire_date", d[2]));
            }
            list.put(new JSONObject()
                    .put("type", s.type)
                    .put("name", s.name)
                    .put("choose_status", s.chooseStatus)
                    .put("service_info", new JSONObject()
                            .put("payment_type", bought ? "renew" : "new")
                            .put("title", s.name))
                    .put("prices", prices));
        }
        return AppServer.Response.json(new JSONObject().put("doctor_name", doctorName)
                .put("services", list).toString());
    }

    /** The price of the chosen duration of a doctor's service, or of a membership kind; 0 when not sold. */
    private double personalDoctorPrice(JSONObject info) {
        if (!info.has("doctor_id")) {
            return Math.max(0, vip.price(info.optString("service_type")));
        }
        synchronized (mLock) {
            List<Service> services = mServices.get(info.optString("doctor_id"));
            if (services != null) {
                for (Service s : services) {
                    if (s.type.equals(info.optString("service_type"))) {
                        for (int i = 0; i < s.durations.size(); i++) {
                            if (s.durationNames.get(i)[0].equals(info.optString("duration_type"))) {
                                return s.durations.get(i)[0];
                            }
                        }
                    }
                }
            }
            return 0;
        }
    }

    private String notOnSale(JSONObject info) {
        if (!info.has("doctor_id")) {
            return vip.price(info.optString("service_type")) < 0 ? "该会员类型不存在" : null;
        }
        return personalDoctorPrice(info) > 0 ? null : "该服务暂不可购买";
    }

    private void paidPersonalDoctor(PaymentRoutes.Order order) {
        try {
            JSONObject info = new JSONObject(order.info);
            if (!info.has("doctor_id")) {
                vip.paid(info.optString("service_type"));
            }
        } catch (JSONException e) {
            // an order whose goods cannot be read gives nothing
        }
    }

    /** Whether a personal doctor order for this doctor and service was already paid. */
    private boolean boughtBefore(String doctorId, String type) {
        return mPayment.paidPersonalDoctorOrder(doctorId, type) != null;
    }

    private AppServer.Response paySuccess(String orderId) throws JSONException {
        PaymentRoutes.Order order = mPayment.order(orderId);
        if (order == null || !order.paid) {
            return AppServer.Response.error(404, "no paid order");
        }
        return AppServer.Response.json(new JSONObject().put("service_name", order.type).toString());
    }
}
