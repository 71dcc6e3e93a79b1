/*
 * Replacement server routes of the family doctor part's appointments: the clinic doctors the
 * user may see (by city and department), their free times (days, each with its time slots and
 * how many places are left), booking a time into an appointment the user holds (or a new one at
 * a registering doctor), and cancelling (with a reason) or dropping an unpaid one. A booked slot
 * has one place less; a cancelled booking gives it back. The clinics of a city (the doctors who
 * see patients there are theirs by the clinic's name), each clinic's page and all its doctors.
 * The appointment's own page links to the choice of a doctor while it is still to be booked.
 * Everything lives in memory.
 */
package appserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FamilyAppointRoutes {
    /** Status of an appointment held but not booked yet, booked (not visited), cancelled. */
    public static final String TO_BOOK = "待预约";
    public static final String BOOKED = "未就诊";
    public static final String CANCELLED = "已取消";
    public static final String UNPAID = "待支付";

    /** A doctor who sees patients at a clinic, at the times given. */
    public static class Doctor {
        public final String id;
        public final String name;
        /** "clinic" (the app's own clinic) or "register" (an extra registration at a hospital). */
        public final String tag;
        public final String city;
        public final String department;
        public String title = "主治医师";
        public String hospital = "";
        public String clinicName = "";
        public String address = "";
        public String goodAt = "";
        /** What a visit at the clinic costs (offline clinic visits are paid in advance). */
        public double price;
        final List<String> dates = new ArrayList<>();
        final List<String> times = new ArrayList<>();
        /** Places left per "date time". */
        final Map<String, Integer> left = new LinkedHashMap<>();

        Doctor(String id, String name, String tag, String city, String department) {
            this.id = id;
            this.name = name;
            this.tag = tag;
            this.city = city;
            this.department = department;
        }
    }

    /** An appointment the user holds. */
    public static class Appointment {
        public final String id;
        public final String department;
        public String doctorId;
        public String date;
        public String time;
        public String status;
        public String reason;

        Appointment(String id, String department, String status) {
            this.id = id;
            this.department = department;
            this.status = status;
        }
    }

    /** A clinic in a city; a community clinic has a page of its own kind. */
    public static class Clinic {
        public final String id;
        public final String name;
        public final String city;
        public final boolean community;
        public String address = "";
        public String phone = "";
        public final List<String> images = new ArrayList<>();

        Clinic(String id, String name, String city, boolean community) {
            this.id = id;
            this.name = name;
            this.city = city;
            this.community = community;
        }
    }

    /** How many doctors a clinic's page shows; all of them are listed on a page of their own. */
    static final int DOCTORS_ON_CLINIC_PAGE = 2;

    private final Object mLock = new Object();
    private final Map<String, Clinic> mClinics = new LinkedHashMap<>();
    private final Map<String, Doctor> mDoctors = new LinkedHashMap<>();
    private final Map<String, Appointment> mAppointments = new LinkedHashMap<>();
    private int mNextId = 1;

    public FamilyAppointRoutes(AppServer server, PaymentRoutes payment) {
        server.route("/personal_doctor/appointment_history/clinic_doctor/", this::doctors);
        server.route("/personal_doctor/appointment/user/", this::booking);
        server.route("/offline_clinic/appointment/", this::cancel);
        server.route("/offline_clinic/doctor/", this::clinicDoctor);
        server.route("/api/v7/garsavio_clinic/distribution/", this::clinicCities);
        server.route("/api/v7/garsavio_clinic/", this::monthSchedule);
        server.route("/offline_clinic/clinic/", this::clinic);
        server.route("/webapp/appointment/", this::page);
        // A visit booked at a clinic ("clinic_appointment" orders) is priced by its doctor,
        // needs a free time and the patient's details, and is booked once paid.
        payment.setPricer("clinic_appointment", this::visitPrice);
        payment.setOrderRules("clinic_appointment", this::visitRefused, this::visitPaid);
    }

    /** The booked visits paid for through an order, by order id. */
    private final Map<String, Appointment> mVisits = new LinkedHashMap<>();

    /** The visit an order paid for, or null while it is unpaid. */
    public Appointment visit(String orderId) {
        synchronized (mLock) {
            return mVisits.get(orderId);
        }
    }

    private double visitPrice(JSONObject info) {
        synchronized (mLock) {
            Doctor d = mDoctors.get(info.optString("clinicDoctorId"));
            return d == null ? 0 : d.price;
        }
    }

    private String visitRefused(JSONObject info) {
        synchronized (mLock) {
            Doctor d = mDoctors.get(info.optString("clinicDoctorId"));
            if (d == null) {
                return "医生不存在";
            }
            if (info.optString("name").isEmpty() || info.optString("identity").isEmpty()
                    || info.optString("cellphone").isEmpty()) {
                return "请填写就诊人信息";
            }
            Integer left = d.left.get(info.optString("date"));
            if (left == null) {
                return "请选择预约时间";
            }
            return left > 0 ? null : "该时段已约满，请选择其他时间";
        }
    }

    private void visitPaid(PaymentRoutes.Order order) {
        synchronized (mLock) {
            try {
                JSONObject info = new JSONObject(order.info);
                Doctor d = mDoctors.get(info.getString("clinicDoctorId"));
                String slot = info.getString("date");
                Appointment a = new Appointment("a" + mNextId++, d.department, TO_BOOK);
                book(a, d.id, slot.substring(0, slot.indexOf(' ')), slot.substring(slot.indexOf(' ') + 1));
                mAppointments.put(a.id, a);
                mVisits.put(order.id, a);
            } catch (JSONException | RuntimeException e) {
                // an order whose visit cannot be read books nothing
            }
        }
    }

    /**
     * "/api/v7/garsavio_clinic/{clinicInfoId}/get_doctor_month_schedule/" (and a clinic's doctors,
     * see clinicDoctors): a clinic doctor's days
     * of one month (schedule_time "yyyy-MM", this month when empty), each day "available" while a
     * time of it has a place left, "full" when none has, "forbid" when he does not see patients;
     * with today's date and the next month.
     */
    private AppServer.Response monthSchedule(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            String[] parts = r.path.split("/");
            if (parts.length == 6 && "famous_doctor_list".equals(parts[5])) {
                return clinicDoctors(r, parts[4]);
            }
            if (parts.length != 6 || !"get_doctor_month_schedule".equals(parts[5])) {
                return null;
            }
            Doctor d = mDoctors.get(r.param("doctor_id"));
            if (d == null || !parts[4].equals("ci-" + d.id)) {
                return AppServer.Response.error(404, "no such clinic doctor");
            }
            java.time.LocalDate today = java.time.LocalDate.now();
            String asked = r.param("schedule_time");
            java.time.YearMonth month = asked == null || asked.isEmpty() ? java.time.YearMonth.from(today)
                    : java.time.YearMonth.parse(asked.substring(0, 7));
            JSONObject days = new JSONObject();
            for (int day = 1; day <= month.lengthOfMonth(); day++) {
                String date = month.atDay(day).toString();
                if (!d.dates.contains(date)) {
                    continue;
                }
                boolean free = false;
                for (String time : d.times) {
                    free |= d.left.get(date + " " + time) > 0;
                }
                days.put(String.valueOf(day), free ? "available" : "full");
            }
            return AppServer.Response.json(new JSONObject().put("today_date", today.toString())
                    .put("next_schedule_time", java.time.YearMonth.from(today).plusMonths(1).toString())
                    .put("month_days", month.lengthOfMonth())
                    .put("start_weekday", String.valueOf(month.atDay(1).getDayOfWeek().getValue()))
                    .put("schedule_detail", days).toString());
        }
    }

    /** A clinic of a city; the doctors whose clinic name is its name see patients there. */
    public Clinic addClinic(String id, String name, String city, boolean community) {
        synchronized (mLock) {
            Clinic c = new Clinic(id, name, city, community);
            mClinics.put(id, c);
            return c;
        }
    }

    private List<Doctor> doctorsAt(Clinic c) {
        List<Doctor> out = new ArrayList<>();
        for (Doctor d : mDoctors.values()) {
            if (d.clinicName.equals(c.name)) {
                out.add(d);
            }
        }
        return out;
    }

    private static JSONObject doctorJson(Doctor d) throws JSONException {
        return new JSONObject().put("id", d.id).put("doctor_id", d.id).put("name", d.name).put("title", d.title)
                .put("clinic", d.department).put("hospital", d.hospital).put("garsavio_clinic", d.clinicName)
                .put("good_at", d.goodAt).put("real_price", String.valueOf((int) d.price))
                .put("show_price", String.valueOf((int) d.price)).put("tags", new JSONArray());
    }

    /**
     * "/offline_clinic/clinic/list/": the clinics of a city (one page); "/offline_clinic/clinic/{id}/home/":
     * a clinic's page with its first doctors and whether it has more.
     */
    private AppServer.Response clinic(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            if (r.path.equals("/offline_clinic/clinic/list/")) {
                JSONArray list = new JSONArray();
                boolean first = r.param("page") == null || "1".equals(r.param("page"));
                for (Clinic c : mClinics.values()) {
                    if (first && (r.param("city") == null || r.param("city").equals(c.city))) {
                        JSONArray departments = new JSONArray();
                        for (Doctor d : doctorsAt(c)) {
                            departments.put(d.department);
                        }
                        list.put(new JSONObject().put("id", c.id).put("name", c.name).put("district", c.city)
                                .put("is_community", c.community).put("doctor_num", String.valueOf(doctorsAt(c).size()))
                                .put("thumbnail_images", new JSONArray(c.images)).put("clinics", departments));
                    }
                }
                return AppServer.Response.json(new JSONObject().put("clinic_list", list).toString());
            }
            String[] parts = r.path.split("/");
            if (parts.length != 5 || !"home".equals(parts[4])) {
                return null;
            }
            Clinic c = mClinics.get(parts[3]);
            if (c == null) {
                return AppServer.Response.error(404, "no such clinic");
            }
            List<Doctor> doctors = doctorsAt(c);
            JSONArray shown = new JSONArray();
            JSONArray departments = new JSONArray();
            for (int i = 0; i < doctors.size(); i++) {
                if (i < DOCTORS_ON_CLINIC_PAGE) {
                    shown.put(doctorJson(doctors.get(i)));
                }
                departments.put(doctors.get(i).department);
            }
            return AppServer.Response.json(new JSONObject().put("id", c.id).put("name", c.name)
                    .put("detail_address", c.address).put("custom_service_phone", c.phone)
                    // A community clinic's page takes its pictures as one "|"-separated text.
                    .put("images", c.community ? String.join("|", c.images) : new JSONArray(c.images))
                    .put("thumbnail_images", c.community ? String.join("|", c.images) : new JSONArray(c.images))
                    .put("doctor_num", String.valueOf(doctors.size())).put("clinics", departments)
                    .put("is_community", c.community).put("is_medicare", false).put("purchase_num", "0")
                    .put("doctor_list", shown).put("resident_doc_list", new JSONArray())
                    .put("has_more_clinic_doc_list", doctors.size() > DOCTORS_ON_CLINIC_PAGE)
                    .put("has_followed", false).put("has_followed_num", 0).toString());
        }
    }

    /** "/api/v7/garsavio_clinic/{id}/famous_doctor_list/": all the doctors of a clinic (one page). */
    private AppServer.Response clinicDoctors(AppServer.Request r, String clinicId) throws JSONException {
        Clinic c = mClinics.get(clinicId);
        if (c == null) {
            return AppServer.Response.error(404, "no such clinic");
        }
        JSONArray list = new JSONArray();
        if (r.param("page") == null || "1".equals(r.param("page"))) {
            for (Doctor d : doctorsAt(c)) {
                list.put(doctorJson(d));
            }
        }
        return AppServer.Response.json(new JSONObject().put("doctor_list", list).toString());
    }

    /** The cities with clinics (doctors who see patients at a clinic), and how many clinics each. */
    private AppServer.Response clinicCities(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            Map<String, java.util.Set<String>> clinics = new LinkedHashMap<>();
            for (Doctor d : mDoctors.values()) {
                if (!d.clinicName.isEmpty()) {
                    clinics.computeIfAbsent(d.city, k -> new java.util.LinkedHashSet<>()).add(d.clinicName);
                }
            }
            JSONArray list = new JSONArray();
            for (Map.Entry<String, java.util.Set<String>> e : clinics.entrySet()) {
                list.put(new JSONObject().put("city", e.getKey()).put("num", e.getValue().size()));
            }
            return AppServer.Response.json(new JSONObject().put("clinic_list", list).toString());
        }
    }

    /**
     * "/offline_clinic/doctor/list/": the clinic doctors of a city (the filters the list offers
     * with with_select_info=1), and "/offline_clinic/doctor/{id}/home/": the doctor's page with
     * the days he sees patients.
     */
    private AppServer.Response clinicDoctor(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            if (r.path.equals("/offline_clinic/doctor/list/")) {
                String city = r.param("city");
                JSONArray doctors = new JSONArray();
                JSONArray departments = new JSONArray();
                JSONArray counties = new JSONArray();
                for (Doctor d : mDoctors.values()) {
                    if (d.clinicName.isEmpty() || (city != null && !city.equals(d.city))
                            || (r.param("clinic") != null && !r.param("clinic").equals(d.department))) {
                        continue;
                    }
                    doctors.put(new JSONObject().put("id", d.id).put("doctor_id", d.id).put("name", d.name)
                            .put("title", d.title).put("clinic", d.department).put("hospital", d.hospital)
                            .put("garsavio_clinic", d.clinicName).put("detail_address", d.address)
                            .put("real_price", String.valueOf((int) d.price)).put("clinic_info_id", "ci-" + d.id)
                            .put("available_time", new JSONArray(d.dates)));
                    departments.put(d.department);
                    counties.put(d.clinicName);
                }
                if ("1".equals(r.param("with_select_info"))) {
                    return AppServer.Response.json(new JSONObject().put("select_info", new JSONObject()
                            .put("clinic_list", departments).put("county_list", counties)).toString());
                }
                int page = r.param("page") == null ? 1 : Integer.parseInt(r.param("page"));
                return AppServer.Response.json(new JSONObject()
                        .put("doctor_list", page == 1 ? doctors : new JSONArray()).toString());
            }
            String[] parts = r.path.split("/");
            if (parts.length != 5 || !"home".equals(parts[4])) {
                return null;
            }
            Doctor d = mDoctors.get(parts[3]);
            if (d == null) {
                return AppServer.Response.error(404, "no such doctor");
            }
            JSONArray days = new JSONArray();
            for (String date : d.dates) {
                boolean free = false;
                for (String time : d.times) {
                    free |= d.left.get(date + " " + time) > 0;
                }
                days.put(new JSONObject().put("working_date", date).put("time_part", "全天")
                        .put("real_price", String.valueOf((int) d.price))
                        .put("appointment_info", new JSONObject().put("can_appoint", free).put("day_of_week", ""))
                        .put("clinic_info", new JSONObject().put("name", d.clinicName).put("detail_address", d.address)));
            }
            return AppServer.Response.json(new JSONObject().put("id", d.id).put("doctor_id", d.id)
                    .put("clinic_info_id", "ci-" + d.id).put("name", d.name).put("hospital", d.hospital)
                    .put("title", d.title).put("clinic", d.department).put("garsavio_clinic", d.clinicName)
                    .put("doctor_tags", new JSONArray()).put("schedule_list", days).toString());
        }
    }

    /**
     * A doctor of a department in a city, seeing patients on the given dates at the given times,
     * places per slot.
     */
    public Doctor addDoctor(String id, String name, String tag, String city, String department,
            String[] dates, String[] times, int places) {
        synchronized (mLock) {
            Doctor d = new Doctor(id, name, tag, city, department);
            for (String date : dates) {
                d.dates.add(date);
                for (String time : times) {
                    d.left.put(date + " " + time, places);
                }
            }
            for (String time : times) {
                d.times.add(time);
            }
            mDoctors.put(id, d);
            return d;
        }
    }

    /** An appointment the user bought for a department, still to be booked; returns it. */
    public Appointment addAppointment(String department) {
        synchronized (mLock) {
            Appointment a = new Appointment("a" + mNextId++, department, TO_BOOK);
            mAppointments.put(a.id, a);
            return a;
        }
    }

    /** An appointment already booked at a doctor's time (one place of it taken); returns it. */
    public Appointment addBooked(String department, String doctorId, String date, String time) throws JSONException {
        synchronized (mLock) {
            Appointment a = addAppointment(department);
            book(a, doctorId, date, time);
            return a;
        }
    }

    /** The cities that have clinic doctors, in the order first named. */
    public List<String> cities() {
        synchronized (mLock) {
            List<String> out = new ArrayList<>();
            for (Doctor d : mDoctors.values()) {
                if (!out.contains(d.city)) {
                    out.add(d.city);
                }
            }
            return out;
        }
    }

    /**
     * /webapp/appointment/{id}/: the appointment's page (the detail screen's web view): its
     * department and status, the doctor and time once booked; one still to be booked links to the
     * choice of a doctor of its department (/webapp/choose_doctor, which the screen handles).
     */
    private AppServer.Response page(AppServer.Request r) {
        String[] parts = r.path.split("/");
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>预约详情</title></head><body>");
        synchronized (mLock) {
            Appointment a = parts.length == 4 ? mAppointments.get(parts[3]) : null;
            if (a == null) {
                return AppServer.Response.error(404, "no such appointment");
            }
            html.append("<h1>").append(a.department).append("</h1><p>").append(a.status).append("</p>");
            Doctor d = a.doctorId == null ? null : mDoctors.get(a.doctorId);
            if (d != null) {
                html.append("<p>").append(d.name).append(" ").append(d.clinicName).append(" ").append(d.address)
                        .append("</p><p>").append(a.date).append(" ").append(a.time).append("</p>");
            }
            if (TO_BOOK.equals(a.status)) {
                html.append("<a href=\"/webapp/choose_doctor/?transfer_clinic_no=")
                        .append(java.net.URLEncoder.encode(a.department, java.nio.charset.StandardCharsets.UTF_8))
                        .append("\">选择医生</a>");
            }
        }
        html.append("</body></html>");
        return new AppServer.Response(200, "text/html; charset=utf-8", html.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    public Appointment appointment(String id) {
        synchronized (mLock) {
            return mAppointments.get(id);
        }
    }

    public int placesLeft(String doctorId, String date, String time) {
        synchronized (mLock) {
            Integer n = mDoctors.get(doctorId).left.get(date + " " + time);
            return n == null ? 0 : n;
        }
    }

    private AppServer.Response doctors(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            if (r.path.endsWith("/location_list/")) {
                return locations(r.param("city"));
            }
            if (!r.path.endsWith("/list/")) {
                return null;
            }
            String city = null;
            String location = r.param("location");
            if (location != null && location.startsWith("{")) {
                city = new JSONObject(location).optString("city", null);
            }
            String department = r.param("clinic_no");
            JSONArray list = new JSONArray();
            int page = r.param("page") == null ? 1 : Integer.parseInt(r.param("page"));
            for (Doctor d : mDoctors.values()) {
                if (page != 1 || (city != null && !city.isEmpty() && !city.equals(d.city))
                        || (department != null && !department.isEmpty() && !department.equals(d.department))) {
                    continue;
                }
                JSONArray times = new JSONArray();
                for (String t : d.times) {
                    times.put(t);
                }
                list.put(new JSONObject().put("id", d.id).put("doctor_id", d.id).put("name", d.name)
                        .put("title", d.title).put("hospital", d.hospital).put("clinic", d.department)
                        .put("clinic_name", d.clinicName).put("clinic_address", d.address)
                        .put("good_at", d.goodAt).put("tag", d.tag).put("selected_num", booked(d.id))
                        .put("online_time_list", times));
            }
            JSONArray held = new JSONArray();
            for (Appointment a : mAppointments.values()) {
                if (TO_BOOK.equals(a.status)) {
                    held.put(a.department);
                }
            }
            return AppServer.Response.json(new JSONObject().put("doctor_list", list)
                    .put("clinic_name_list", held).put("can_register", true).toString());
        }
    }

    private int booked(String doctorId) {
        int n = 0;
        for (Appointment a : mAppointments.values()) {
            if (doctorId.equals(a.doctorId) && BOOKED.equals(a.status)) {
                n++;
            }
        }
        return n;
    }

    private AppServer.Response locations(String city) throws JSONException {
        Map<String, JSONArray> byCounty = new LinkedHashMap<>();
        for (Doctor d : mDoctors.values()) {
            if (city == null || city.equals(d.city)) {
                byCounty.computeIfAbsent(d.clinicName, k -> new JSONArray())
                        .put(new JSONObject().put("name", d.address).put("is_medicare", false));
            }
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, JSONArray> e : byCounty.entrySet()) {
            list.put(new JSONObject().put("county", e.getKey()).put("name_list", e.getValue()));
        }
        return AppServer.Response.json(new JSONObject().put("success", true).put("location_list", list).toString());
    }

    /** time_list of a clinic or registering doctor; modify books a time. */
    private AppServer.Response booking(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            if (r.path.endsWith("/time_list/")) {
                Doctor d = mDoctors.get(r.param("doctor_id"));
                if (d == null) {
                    return failure("医生不存在");
                }
                JSONArray days = new JSONArray();
                for (String date : d.dates) {
                    if (r.param("date") != null && !r.param("date").equals(date)) {
                        continue;
                    }
                    JSONArray slots = new JSONArray();
                    for (String time : d.times) {
                        int left = d.left.get(date + " " + time);
                        slots.put(new JSONObject().put("id", date + " " + time).put("time", time)
                                .put("period", time.compareTo("12:00") < 0 ? "am" : "pm")
                                .put("available", left > 0).put("remain_count", left));
                    }
                    days.put(new JSONObject().put("date", date).put("time_list", slots));
                }
                return AppServer.Response.json(new JSONObject().put("appoint_time_list", days).toString());
            }
            if (r.path.equals("/personal_doctor/appointment/user/clinic_doctor/modify/")) {
                Appointment a = mAppointments.get(r.param("appointment_id"));
                if (a == null || !TO_BOOK.equals(a.status)) {
                    return failure("没有可预约的服务");
                }
                return book(a, r.param("doctor_id"), r.param("date"), r.param("time"));
            }
            if (r.path.equals("/personal_doctor/appointment/user/register_doctor/modify/")) {
                String slot = r.param("time_id");
                Doctor d = mDoctors.get(r.param("doctor_id"));
                if (d == null || slot == null || slot.indexOf(' ') < 0) {
                    return failure("请选择预约时间");
                }
                Appointment a = new Appointment("a" + mNextId++, d.department, TO_BOOK);
                AppServer.Response answer = book(a, d.id, slot.substring(0, slot.indexOf(' ')),
                        slot.substring(slot.indexOf(' ') + 1));
                if (BOOKED.equals(a.status)) {
                    mAppointments.put(a.id, a);
                }
                return answer;
            }
            return null;
        }
    }

    private AppServer.Response book(Appointment a, String doctorId, String date, String time) throws JSONException {
        Doctor d = mDoctors.get(doctorId);
        Integer left = d == null ? null : d.left.get(date + " " + time);
        if (left == null) {
            return failure("请选择预约时间");
        }
        if (left <= 0) {
            return failure("该时段已约满，请选择其他时间");
        }
        d.left.put(date + " " + time, left - 1);
        a.doctorId = doctorId;
        a.date = date;
        a.time = time;
        a.status = BOOKED;
        return AppServer.Response.json(new JSONObject().put("success", true).put("appointment_id", a.id).toString());
    }

    private AppServer.Response cancel(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            Appointment a = mAppointments.get(r.param("appointment_id"));
            if (r.path.equals("/offline_clinic/appointment/cancel/")) {
                if (a == null || !BOOKED.equals(a.status)) {
                    return failure("该预约无法取消");
                }
                if (r.param("reason") == null || r.param("reason").isEmpty()) {
                    return failure("请选择取消原因");
                }
                Doctor d = mDoctors.get(a.doctorId);
                if (d != null) {
                    d.left.merge(a.date + " " + a.time, 1, Integer::sum);
                }
                a.status = CANCELLED;
                a.reason = r.param("reason");
                return AppServer.Response.json(new JSONObject().put("success", true).toString());
            }
            if (r.path.equals("/offline_clinic/appointment/cancel_unpaid/")) {
                if (a == null || !UNPAID.equals(a.status)) {
                    return failure("该预约无需取消支付");
                }
                a.status = CANCELLED;
                return AppServer.Response.json(new JSONObject().put("success", true).toString());
            }
            return null;
        }
    }

    /** Marks an appointment as waiting for its payment (an offline clinic visit). */
    public void setUnpaid(String id) {
        synchronized (mLock) {
            mAppointments.get(id).status = UNPAID;
        }
    }

    private static AppServer.Response failure(String message) throws JSONException {
        return AppServer.Response.json(new JSONObject().put("success", false).put("error_msg", message).toString());
    }
}
