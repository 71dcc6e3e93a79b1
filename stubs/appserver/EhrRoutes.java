/*
 * Part of the app server's replacement: the health record endpoints (part ehr). Profiles, their
 * tool selection, their health tool records, deletions, medical and pregnancy history are kept in
 * memory; what the app posts is stored and listed back. Patient profiles (/api/patient_profile/)
 * are the same people as the health profiles, so both paths read and write one store. The
 * personal record paths (/ehr/personal_record/...) are served by FamilyRoutes.
 */
package appserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EhrRoutes {

    /** Names the app uses for its health tools, as in HealthTool.NAMES. */
    static final String[] TOOLS = {"pedometer", "weight", "diet", "sport", "body_temperature",
            "blood_pressure", "glucose", "heart_rate", "baby_weight"};

    private static final Pattern UPDATE_PATH = Pattern.compile("^/ehr/v2/ehr_basic_data/(\\d+)/update/?$");

    /** One health profile: its fields as the app posts them, plus what belongs to it. */
    static final class Profile {
        final int id;
        final Map<String, String> fields = new LinkedHashMap<>();
        boolean isDefault;
        /** Selected tool names. */
        final List<String> tools = new ArrayList<>();
        /** tool name -> (time text -> record object). */
        final Map<String, TreeMap<String, Map<String, Object>>> records = new LinkedHashMap<>();
        final Map<String, String> medicalHistory = new LinkedHashMap<>();
        final Map<String, Object> pregnancy = new LinkedHashMap<>();

        Profile(int id) {
            this.id = id;
            tools.add("pedometer");
            tools.add("weight");
            tools.add("diet");
            tools.add("sport");
        }
    }

    private final Map<Integer, Profile> mProfiles = new LinkedHashMap<>();
    private int mNextId = 1001;

    private EhrRoutes() {
    }

    /** Registers the health record endpoints on the server. */
    public static EhrRoutes register(AppServer server) {
        EhrRoutes routes = new EhrRoutes();
        server.route("/ehr/v2/ehr_basic_data/", routes::basicData);
        server.route("/ehr/select_tools/", routes::selectTools);
        server.route("/ehr/v2/set_ehr_record/", routes::setRecords);
        server.route("/ehr/v2/get_ehr_record/", routes::getRecords);
        server.route("/ehr/delete_ehr_record/", routes::deleteRecords);
        server.route("/ehr/emr/health_record/my/", r -> AppServer.Response.json("[]"));
        server.route("/ehr/emr/medical_history/detail/", routes::medicalHistory);
        server.route("/ehr/v2/ehr_pregnancy_history/", routes::pregnancy);
        server.route("/api/patient_profile/", routes::patientProfile);
        return routes;
    }

    // ---- store access, also for tests

    public synchronized int profileCount() {
        return mProfiles.size();
    }

    /** Adds a health profile as created on another device (a test's setup); returns its id. */
    public synchronized int addProfile(String relation, String sex, String born) {
        Profile p = newProfile();
        p.fields.put("relation", relation);
        p.fields.put("sex", sex);
        p.fields.put("born_time", born);
        return p.id;
    }

    /** Adds a patient with a name, as the ask screens' new patient screen saves it; returns its id. */
    public synchronized int addPatient(String relation, String name, String sex, String born) {
        int id = addProfile(relation, sex, born);
        mProfiles.get(id).fields.put("name", name);
        return id;
    }

    /** The patient profiles as /api/patient_profile/ lists them. */
    public synchronized List<Map<String, Object>> patients() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Profile p : mProfiles.values()) {
            out.add(patientJson(p));
        }
        return out;
    }

    /** The fields of one profile as last posted, or null when there is no such profile. */
    public synchronized Map<String, String> profileFields(int ehrId) {
        Profile p = mProfiles.get(ehrId);
        return p == null ? null : new LinkedHashMap<>(p.fields);
    }

    /** Sets one section of a profile's medical history, as the profile's doctor writes it. */
    public synchronized void setMedicalHistory(int ehrId, String section, String text) {
        mProfiles.get(ehrId).medicalHistory.put(section, text);
    }

    /** The tools one profile has selected. */
    public synchronized List<String> tools(int ehrId) {
        Profile p = mProfiles.get(ehrId);
        return p == null ? new ArrayList<>() : new ArrayList<>(p.tools);
    }

    /** Stores a record as another device of the user posted it (time "yyyy-MM-dd HH:mm:ss"). */
    public synchronized void addRecord(int ehrId, String tool, String time, Object value1, Object value2) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("time", time);
        record.put("value1", value1);
        if (value2 != null) {
            record.put("value2", value2);
        }
        mProfiles.get(ehrId).records.computeIfAbsent(tool, k -> new TreeMap<>()).put(time, record);
    }

    /** The stored records of one tool of one profile, oldest first. */
    public synchronized List<Map<String, Object>> records(int ehrId, String tool) {
        Profile p = mProfiles.get(ehrId);
        if (p == null || !p.records.containsKey(tool)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(p.records.get(tool).values());
    }

    // ---- health profiles

    private synchronized AppServer.Response basicData(AppServer.Request r) {
        if (r.path.startsWith("/ehr/v2/ehr_basic_data/detail")) {
            List<Object> out = new ArrayList<>();
            String only = r.param("ehr_id");
            for (Profile p : mProfiles.values()) {
                if (only == null || only.isEmpty() || only.equals(String.valueOf(p.id))) {
                    out.add(profileJson(p));
                }
            }
            return AppServer.Response.json(EhrJson.write(out));
        }
        if (r.path.startsWith("/ehr/v2/ehr_basic_data/create")) {
            return create(r);
        }
        Matcher m = UPDATE_PATH.matcher(r.path);
        if (m.matches()) {
            Profile p = mProfiles.get(Integer.parseInt(m.group(1)));
            if (p == null) {
                return AppServer.Response.error(404, "no such health profile");
            }
            String error = checkBasic(r.param("relation"), r.param("sex"), r.param("born_time"), r.param("cellphone"), false);
            if (error != null) {
                return AppServer.Response.json(EhrJson.write(EhrJson.obj("success", false, "error_msg", error)));
            }
            for (Map.Entry<String, String> e : r.params.entrySet()) {
                if (!e.getKey().endsWith("_invalid") && e.getValue() != null) {
                    p.fields.put(e.getKey(), e.getValue());
                }
            }
            return AppServer.Response.json(EhrJson.write(EhrJson.obj("success", true, "ehr_id", p.id)));
        }
        return null;
    }

    /** Creates a profile from relation, sex and birth date; one "自己" profile per account. */
    private AppServer.Response create(AppServer.Request r) {
        String relation = r.param("relation");
        String error = checkBasic(relation, r.param("sex"), r.param("born_time"), null, true);
        if (error != null) {
            return AppServer.Response.json(EhrJson.write(EhrJson.obj("success", false, "error_msg", error)));
        }
        if ("自己".equals(relation)) {
            for (Profile p : mProfiles.values()) {
                if ("自己".equals(p.fields.get("relation"))) {
                    return AppServer.Response.json(EhrJson.write(EhrJson.obj("exist_ehr_id", p.id)));
                }
            }
        }
        Profile p = newProfile();
        p.fields.put("relation", relation);
        p.fields.put("sex", r.param("sex"));
        p.fields.put("born_time", r.param("born_time"));
        return AppServer.Response.json(EhrJson.write(EhrJson.obj("ehr_id", p.id)));
    }

    private Profile newProfile() {
        Profile p = new Profile(mNextId++);
        p.isDefault = mProfiles.isEmpty();
        mProfiles.put(p.id, p);
        return p;
    }

    /** Returns what is wrong with the basic fields, or null. */
    static String checkBasic(String relation, String sex, String born, String cellphone, boolean required) {
        if (required || relation != null) {
            if (relation == null || relation.trim().isEmpty()) {
                return "请填写称呼";
            }
        }
        if (required || sex != null) {
            if (!"m".equals(sex) && !"f".equals(sex)) {
                return "请选择性别";
            }
        }
        if (required || (born != null && !born.isEmpty())) {
            Date date = parseDate(born);
            if (date == null) {
                return "出生日期不正确";
            }
            if (date.getTime() > System.currentTimeMillis()) {
                return "出生日期不能晚于今天";
            }
        }
        if (cellphone != null && !cellphone.isEmpty() && !cellphone.matches("[0-9]{11}")) {
            return "请填写有效的手机号";
        }
        return null;
    }

    private static Date parseDate(String text) {
        if (text == null) {
            return null;
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setLenient(false);
            return f.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static Map<String, Object> profileJson(Profile p) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("ehr_id", p.id);
        o.put("default", p.isDefault);
        for (Map.Entry<String, String> e : p.fields.entrySet()) {
            String k = e.getKey();
            String v = e.getValue();
            if (k.equals("height") || k.equals("is_allergic") || k.equals("has_child") || k.equals("pregnant")
                    || k.equals("menstrual_cycle") || k.equals("menstrual_duration") || k.equals("smoke")
                    || k.equals("smoke_per_day") || k.equals("drink") || k.equals("diet_regularity")
                    || k.equals("sleep_regularity") || k.equals("excrete_regularity") || k.equals("use_drugs")) {
                o.put(k, number(v, true));
            } else if (k.equals("weight")) {
                o.put(k, number(v, false));
            } else {
                o.put(k, v);
            }
        }
        List<Object> tools = new ArrayList<>();
        for (String t : p.tools) {
            tools.add(EhrJson.obj("type", t));
        }
        o.put("health_tool", tools);
        o.put("show_pregnancy_history", showsPregnancy(p));
        return o;
    }

    /**
     * The birth, feeding, growth and vaccination history belongs to young children: it is asked
     * for profiles born in the last three years, and kept once given.
     */
    private static boolean showsPregnancy(Profile p) {
        if (!p.pregnancy.isEmpty()) {
            return true;
        }
        Date born = parseDate(p.fields.get("born_time"));
        if (born == null) {
            return false;
        }
        Calendar limit = Calendar.getInstance();
        limit.add(Calendar.YEAR, -3);
        return born.after(limit.getTime());
    }

    /** The history of one profile as last saved by the app (section name to its fields). */
    public synchronized Map<String, Object> pregnancy(int ehrId) {
        return new LinkedHashMap<>(mProfiles.get(ehrId).pregnancy);
    }

    private static Object number(String v, boolean integer) {
        try {
            double d = Double.parseDouble(v);
            return integer ? (Object) (long) d : (Object) d;
        } catch (RuntimeException e) {
            return integer ? (Object) 0L : (Object) 0.0;
        }
    }

    // ---- tools and records

    private Profile profileOf(AppServer.Request r) {
        String id = r.param("ehr_id");
        if (id == null) {
            return null;
        }
        try {
            return mProfiles.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private synchronized AppServer.Response selectTools(AppServer.Request r) {
        Profile p = profileOf(r);
        if (p == null) {
            return AppServer.Response.error(404, "no such health profile");
        }
        List<Object> flags = EhrJson.parseArray(r.param("health_tools"));
        p.tools.clear();
        for (Object o : flags) {
            Map<?, ?> flag = (Map<?, ?>) o;
            if (Long.valueOf(1).equals(flag.get("flag")) && toolIndex(String.valueOf(flag.get("type"))) >= 0) {
                p.tools.add(String.valueOf(flag.get("type")));
            }
        }
        return AppServer.Response.json(EhrJson.write(EhrJson.obj("success", true)));
    }

    private static int toolIndex(String name) {
        for (int k = 0; k < TOOLS.length; k++) {
            if (TOOLS[k].equals(name)) {
                return k;
            }
        }
        return -1;
    }

    /** Stores posted records by tool and time; a record at an existing time replaces it. */
    @SuppressWarnings("unchecked")
    private synchronized AppServer.Response setRecords(AppServer.Request r) {
        Profile p = profileOf(r);
        if (p == null) {
            return AppServer.Response.error(404, "no such health profile");
        }
        List<Object> data = EhrJson.parseArray(r.param("data"));
        int stored = 0;
        for (Object o : data) {
            Map<String, Object> group = (Map<String, Object>) o;
            String tool = String.valueOf(group.get("tool"));
            if (toolIndex(tool) < 0) {
                return AppServer.Response.json(EhrJson.write(EhrJson.obj("success", false, "error_msg", "未知的工具 " + tool)));
            }
            for (Object rec : (List<Object>) group.get("records")) {
                Map<String, Object> record = (Map<String, Object>) rec;
                String time = (String) record.get("time");
                if (parseTime(time) == null) {
                    return AppServer.Response.json(EhrJson.write(EhrJson.obj("success", false, "error_msg", "记录时间不正确")));
                }
                p.records.computeIfAbsent(tool, k -> new TreeMap<>()).put(time, record);
                stored++;
            }
        }
        return AppServer.Response.json(EhrJson.write(EhrJson.obj("success", true, "count", stored)));
    }

    private static Date parseTime(String text) {
        if (text == null) {
            return null;
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            f.setLenient(false);
            return f.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Lists the records whose time lies between from_time and end_time, grouped by tool. */
    private synchronized AppServer.Response getRecords(AppServer.Request r) {
        Profile p = profileOf(r);
        if (p == null) {
            return AppServer.Response.error(404, "no such health profile");
        }
        Date from = parseTime(r.param("from_time"));
        Date end = parseTime(r.param("end_time"));
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, TreeMap<String, Map<String, Object>>> e : p.records.entrySet()) {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> rec : e.getValue().entrySet()) {
                Date t = parseTime(rec.getKey());
                if ((from == null || !t.before(from)) && (end == null || !t.after(end))) {
                    list.add(answerOf(e.getKey(), rec.getValue()));
                }
            }
            if (!list.isEmpty()) {
                out.add(EhrJson.obj("tool", e.getKey(), "records", list));
            }
        }
        return AppServer.Response.json(EhrJson.write(out));
    }

    /**
     * A stored record as the app reads it back: the app posts its readings as value1/value2 and
     * reads them under the names of the record answer.
     */
    private static Map<String, Object> answerOf(String tool, Map<String, Object> posted) {
        Map<String, Object> o = new LinkedHashMap<>(posted);
        Object v1 = posted.get("value1");
        Object v2 = posted.get("value2");
        switch (tool) {
            case "pedometer":
                o.put("step_data", v1);
                break;
            case "diet":
                o.put("calorie", v1);
                break;
            case "sport":
                o.put("sport", v1);
                o.put("duration", v2);
                break;
            case "blood_pressure":
                o.put("diastolic_pressure", v1);
                o.put("systolic_pressure", v2);
                break;
            default:
                o.put("value", v1);
                break;
        }
        return o;
    }

    /** Removes the listed records: [{"tool":..., "time":[...]}]. */
    @SuppressWarnings("unchecked")
    private synchronized AppServer.Response deleteRecords(AppServer.Request r) {
        Profile p = profileOf(r);
        if (p == null) {
            return AppServer.Response.error(404, "no such health profile");
        }
        int removed = 0;
        for (Object o : EhrJson.parseArray(r.param("remove_data"))) {
            Map<String, Object> group = (Map<String, Object>) o;
            TreeMap<String, Map<String, Object>> records = p.records.get(String.valueOf(group.get("tool")));
            if (records == null) {
                continue;
            }
            for (Object time : (List<Object>) group.get("time")) {
                if (records.remove(String.valueOf(time)) != null) {
                    removed++;
                }
            }
        }
        return AppServer.Response.json(EhrJson.write(EhrJson.obj("success", true, "count", removed)));
    }

    // ---- medical and pregnancy history

    private synchronized AppServer.Response medicalHistory(AppServer.Request r) {
        Profile p = profileOf(r);
        if (p == null) {
            return AppServer.Response.error(404, "no such health profile");
        }
        return AppServer.Response.json(EhrJson.write(p.medicalHistory));
    }

    private synchronized AppServer.Response pregnancy(AppServer.Request r) {
        Profile p = profileOf(r);
        if (p == null) {
            return AppServer.Response.error(404, "no such health profile");
        }
        if ("POST".equals(r.method)) {
            for (String k : new String[]{"birth_history", "feed_history", "growth_history", "vaccination_history"}) {
                String v = r.param(k);
                if (v != null && !v.isEmpty()) {
                    p.pregnancy.put(k, EhrJson.parse(v));
                }
            }
            return AppServer.Response.json(EhrJson.write(EhrJson.obj("success", true)));
        }
        return AppServer.Response.json(EhrJson.write(p.pregnancy));
    }

    // ---- patient profiles: the same people, as the ask and self-check screens list them

    private synchronized AppServer.Response patientProfile(AppServer.Request r) {
        String id = r.param("id");
        if ("DELETE".equals(r.method)) {
            Profile p = id == null ? null : mProfiles.get(Integer.parseInt(id));
            if (p == null) {
                return AppServer.Response.error(404, "no such patient");
            }
            mProfiles.remove(p.id);
            if (p.isDefault && !mProfiles.isEmpty()) {
                mProfiles.values().iterator().next().isDefault = true;
            }
            return AppServer.Response.json(EhrJson.write(EhrJson.obj("success", true)));
        }
        if ("POST".equals(r.method)) {
            String relation = r.param("relation");
            // The self-check screens send the sex as 男/女, the ask screens as m/f.
            String sex = "m".equals(r.param("sex")) ? "男" : "f".equals(r.param("sex")) ? "女" : r.param("sex");
            if (relation == null || relation.trim().isEmpty()) {
                return AppServer.Response.error(400, "请填写关系");
            }
            if (!"男".equals(sex) && !"女".equals(sex)) {
                return AppServer.Response.error(400, "请选择性别");
            }
            Profile p = id == null || id.isEmpty() ? newProfile() : mProfiles.get(Integer.parseInt(id));
            if (p == null) {
                return AppServer.Response.error(404, "no such patient");
            }
            p.fields.put("relation", relation);
            p.fields.put("sex", "男".equals(sex) ? "m" : "f");
            if (r.param("patient_name") != null) {
                p.fields.put("name", r.param("patient_name"));
            }
            if (r.param("birthday") != null && !r.param("birthday").isEmpty()) {
                p.fields.put("born_time", r.param("birthday"));
            } else if (r.param("age") != null) {
                p.fields.put("age", r.param("age"));
            }
            return AppServer.Response.json(EhrJson.write(patientJson(p)));
        }
        List<Object> out = new ArrayList<>();
        for (Profile p : mProfiles.values()) {
            if (id == null || id.equals(String.valueOf(p.id))) {
                out.add(patientJson(p));
            }
        }
        return AppServer.Response.json(EhrJson.write(out));
    }

    private static Map<String, Object> patientJson(Profile p) {
        int age = ageOf(p);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", p.id);
        o.put("relation", p.fields.getOrDefault("relation", ""));
        o.put("patient_name", p.fields.getOrDefault("name", ""));
        o.put("sex", "m".equals(p.fields.get("sex")) ? "男" : "女");
        o.put("age", age + "岁");
        o.put("birthday", p.fields.getOrDefault("born_time", ""));
        o.put("new_age", EhrJson.obj("value", age, "type", "y"));
        o.put("selected", p.isDefault);
        return o;
    }

    private static int ageOf(Profile p) {
        Date born = parseDate(p.fields.get("born_time"));
        if (born == null) {
            String age = p.fields.get("age");
            if (age != null) {
                Matcher m = Pattern.compile("(\\d+)").matcher(age);
                if (m.find()) {
                    return Integer.parseInt(m.group(1));
                }
            }
            return 0;
        }
        Calendar b = Calendar.getInstance();
        b.setTime(born);
        return Calendar.getInstance().get(Calendar.YEAR) - b.get(Calendar.YEAR);
    }
}
