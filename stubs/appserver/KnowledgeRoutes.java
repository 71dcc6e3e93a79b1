/*
 * Part of the app server's replacement: the knowledge, search and self-check endpoints (part
 * knowledge and search). A small in-memory knowledge base (diseases, drugs, checkups, doctors,
 * answered questions, and which symptoms point to which disease) is searched for the query the
 * app sends (as HTML with the links the web screen opens when the app asks for is_json=0); the
 * self-test answers the app posts are stored and counted.
 */
package appserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KnowledgeRoutes {

    static final class Disease {
        final String id, name, alias, desc, symptoms, checkups, cure, prevention, attention, clinic;
        /** Symptom ids (as in the app's raw symptom files) that point to this disease. */
        final String[] symptomIds;
        final String[] drugIds;
        final String[] checkupIds;

        Disease(String id, String name, String alias, String clinic, String desc, String symptoms, String checkups,
                String cure, String prevention, String attention, String[] symptomIds, String[] drugIds, String[] checkupIds) {
            this.id = id;
            this.name = name;
            this.alias = alias;
            this.clinic = clinic;
            this.desc = desc;
            this.symptoms = symptoms;
            this.checkups = checkups;
            this.cure = cure;
            this.prevention = prevention;
            this.attention = attention;
            this.symptomIds = symptomIds;
            this.drugIds = drugIds;
            this.checkupIds = checkupIds;
        }
    }

    static final class Drug {
        final String id, name, alias, effects, sideEffect, contraindication, price;

        Drug(String id, String name, String alias, String effects, String sideEffect, String contraindication, String price) {
            this.id = id;
            this.name = name;
            this.alias = alias;
            this.effects = effects;
            this.sideEffect = sideEffect;
            this.contraindication = contraindication;
            this.price = price;
        }
    }

    static final class Checkup {
        final String id, name, intro, normal, process, notice, guide, price;

        Checkup(String id, String name, String intro, String normal, String process, String notice, String guide, String price) {
            this.id = id;
            this.name = name;
            this.intro = intro;
            this.normal = normal;
            this.process = process;
            this.notice = notice;
            this.guide = guide;
            this.price = price;
        }
    }

    static final class Problem {
        final String id, ask, answer, doctorId;

        Problem(String id, String ask, String answer, String doctorId) {
            this.id = id;
            this.ask = ask;
            this.answer = answer;
            this.doctorId = doctorId;
        }
    }

    static final class Doctor {
        final String id, name, title, clinic, hospital, goodAt;
        final int price;

        Doctor(String id, String name, String title, String clinic, String hospital, String goodAt, int price) {
            this.id = id;
            this.name = name;
            this.title = title;
            this.clinic = clinic;
            this.hospital = hospital;
            this.goodAt = goodAt;
            this.price = price;
        }
    }

    private final Map<String, Disease> mDiseases = new LinkedHashMap<>();
    private final Map<String, Drug> mDrugs = new LinkedHashMap<>();
    private final Map<String, Checkup> mCheckups = new LinkedHashMap<>();
    private final Map<String, Problem> mProblems = new LinkedHashMap<>();
    private final Map<String, Doctor> mDoctors = new LinkedHashMap<>();
    private final Map<String, String> mSymptomNames = new LinkedHashMap<>();
    /** Self-test answers posted by the app, oldest first. */
    public final List<Map<String, String>> selfTestAnswers = new ArrayList<>();
    public final List<Map<String, String>> menstruationAnswers = new ArrayList<>();

    private static final Pattern DISEASE_PATH = Pattern.compile("^/api/v4/disease_detail/([^/]+)/?$");
    private static final Pattern DRUG_PATH = Pattern.compile("^/api/drugdetail/([^/]+)/?$");
    private static final Pattern CHECKUP_PATH = Pattern.compile("^/api/checkup/([^/]+)/?$");
    private static final Pattern TYPE_SEARCH_PATH = Pattern.compile("^/api/v5/problem_search/(\\w+)/?$");

    private KnowledgeRoutes() {
        String[] symptomNames = {"", "发热", "乏力", "体重下降", "头痛", "头晕", "鼻塞", "咽喉痛", "颈部疼痛", "咳嗽", "胸闷",
                "心慌", "手臂麻木", "肩痛", "腹痛", "腹泻", "恶心", "腰痛", "膝盖疼痛", "腿部水肿", "背痛", "便血", "皮疹",
                "瘙痒", "尿频", "痛经", "白带异常"};
        for (int i = 1; i < symptomNames.length; i++) {
            mSymptomNames.put(String.valueOf(i), symptomNames[i]);
        }
        addDisease(new Disease("d1", "感冒", "上呼吸道感染", "内科", "由病毒引起的鼻腔、咽喉部位的感染。",
                "发热、鼻塞、流涕、咽喉痛、咳嗽。", "血常规", "多休息、多喝水，发热时可用退热药。", "勤洗手，注意保暖。",
                "高热不退或超过一周未好转请就医。", new String[]{"1", "6", "7", "9", "2"}, new String[]{"g2", "g4"}, new String[]{"c1"}));
        addDisease(new Disease("d2", "发烧", "发热", "内科", "体温升高超过正常范围，是身体对感染等的反应。",
                "体温超过37.3℃，可伴乏力、头痛。", "血常规、尿常规", "物理降温，体温超过38.5℃可用退热药。", "注意休息和补水。",
                "持续高热或伴意识改变请立即就医。", new String[]{"1", "2", "4"}, new String[]{"g2"}, new String[]{"c1", "c2"}));
        addDisease(new Disease("d3", "支气管炎", "", "呼吸内科", "支气管黏膜的炎症，常在感冒后出现。",
                "咳嗽、咳痰，可伴发热、胸闷。", "血常规、胸片", "对症止咳化痰，细菌感染时遵医嘱用抗生素。", "戒烟，避免受凉。",
                "咳嗽超过三周请就医。", new String[]{"9", "10", "1"}, new String[]{"g5", "g1"}, new String[]{"c1"}));
        addDisease(new Disease("d4", "胃肠炎", "急性肠胃炎", "消化内科", "胃肠道黏膜的急性炎症，多与饮食不洁有关。",
                "腹痛、腹泻、恶心、呕吐，可伴发热。", "血常规、便常规", "补液，清淡饮食。", "注意饮食卫生。",
                "出现脱水或便血请及时就医。", new String[]{"14", "15", "16", "1"}, new String[]{"g10"}, new String[]{"c1", "c3"}));
        addDisease(new Disease("d5", "高血压", "", "心内科", "血压持续高于正常范围。",
                "头晕、头痛，部分人没有症状。", "血压测量、肾功能", "遵医嘱长期服药，控制盐的摄入。", "低盐饮食，规律运动。",
                "不可自行停药。", new String[]{"5", "4", "11"}, new String[0], new String[]{"c4"}));
        addDisease(new Disease("d6", "湿疹", "", "皮肤科", "常见的过敏性、炎症性皮肤病。",
                "皮疹、瘙痒，反复发作。", "过敏原检测", "保湿，外用药遵医嘱。", "避免搔抓和刺激。",
                "出现渗液感染请就医。", new String[]{"22", "23"}, new String[]{"g7"}, new String[0]));

        addDrug(new Drug("g1", "阿莫西林胶囊", "", "用于敏感细菌引起的感染。", "皮疹、腹泻。", "青霉素过敏者禁用。", "12.50"));
        addDrug(new Drug("g2", "布洛芬缓释胶囊", "", "用于缓解发热、头痛、关节痛。", "胃部不适。", "活动性消化道溃疡者禁用。", "15.80"));
        addDrug(new Drug("g4", "板蓝根颗粒", "", "清热解毒，用于咽喉肿痛。", "尚不明确。", "对本品过敏者禁用。", "9.90"));
        addDrug(new Drug("g5", "复方甘草片", "", "用于镇咳祛痰。", "轻微恶心。", "孕妇及哺乳期妇女慎用。", "6.00"));
        addDrug(new Drug("g7", "氯雷他定片", "", "用于缓解过敏引起的瘙痒、皮疹。", "嗜睡、口干。", "对本品过敏者禁用。", "18.00"));
        addDrug(new Drug("g10", "口服补液盐", "", "用于腹泻引起的脱水。", "恶心。", "肾功能不全者慎用。", "5.50"));

        mCheckups.put("c1", new Checkup("c1", "血常规", "检查血液中的各种细胞数量。", "白细胞 4-10×10^9/L",
                "抽取静脉血或指尖血。", "无需空腹。", "判断有无感染、贫血等。", "20元"));
        mCheckups.put("c2", new Checkup("c2", "尿常规", "检查尿液的颜色、蛋白、潜血等。", "尿蛋白阴性",
                "留取中段尿。", "女性避开经期。", "判断泌尿系统疾病。", "15元"));
        mCheckups.put("c3", new Checkup("c3", "便常规", "检查粪便中的白细胞、潜血等。", "潜血阴性",
                "留取新鲜粪便。", "及时送检。", "判断消化道感染、出血。", "15元"));
        mCheckups.put("c4", new Checkup("c4", "血压测量", "测量动脉血压。", "低于140/90mmHg",
                "安静休息5分钟后测量。", "测量前不吸烟、不喝咖啡。", "诊断和监测高血压。", "免费"));

        mDoctors.put("u1", new Doctor("u1", "李明", "主治医师", "内科", "市第一医院", "感冒、发热、咳嗽", 20));
        mDoctors.put("u2", new Doctor("u2", "王芳", "副主任医师", "消化内科", "市人民医院", "胃肠炎、腹泻", 30));
        mDoctors.put("u3", new Doctor("u3", "张强", "主任医师", "皮肤科", "市中心医院", "湿疹、皮炎", 40));

        mProblems.put("p1", new Problem("p1", "孩子发烧38.5度怎么办？", "可以先物理降温，体温超过38.5℃可用退热药，持续不退请就医。", "u1"));
        mProblems.put("p2", new Problem("p2", "感冒发烧咳嗽吃什么药？", "发热可用布洛芬，咳嗽有痰可用化痰药，注意多喝水。", "u1"));
        mProblems.put("p3", new Problem("p3", "拉肚子肚子疼是胃肠炎吗？", "腹痛腹泻多为胃肠炎，注意补液，清淡饮食。", "u2"));
        mProblems.put("p4", new Problem("p4", "皮肤起疹子很痒怎么办？", "可能是湿疹或过敏，避免搔抓，可用抗过敏药。", "u3"));
    }

    private void addDisease(Disease d) {
        mDiseases.put(d.id, d);
    }

    private void addDrug(Drug d) {
        mDrugs.put(d.id, d);
    }

    /** Registers the knowledge and search endpoints on the server. */
    public static KnowledgeRoutes register(AppServer server) {
        KnowledgeRoutes routes = new KnowledgeRoutes();
        server.route("/api/v5/problem_search/", routes::problemSearch);
        server.route("/api/v8/home_search/", routes::homeSearch);
        server.route("/api/v5/similar_problem/", routes::similarProblems);
        server.route("/api/v5/self_check/", routes::selfCheck);
        server.route("/api/v4/disease_detail/", routes::diseaseDetail);
        server.route("/api/drugdetail/", routes::drugDetail);
        server.route("/api/checkup/", routes::checkupDetail);
        server.route("/api/clinic/detail/", routes::clinicDetail);
        server.route("/ad/get_self_disease_ads/", r -> AppServer.Response.json(EhrJson.write(
                EhrJson.obj("success", true, "ads_list", new ArrayList<>()))));
        server.route("/api/questionnaire/list/", routes::questionnaireList);
        server.route("/api/questionnaire/post_base_data/", routes::postBaseData);
        server.route("/api/questionnaire/post_menstruate_data/", routes::postMenstruateData);
        return routes;
    }

    // ---- matching

    private static boolean matches(String query, String... texts) {
        for (String t : texts) {
            if (t != null && !t.isEmpty() && (t.contains(query) || query.contains(t))) {
                return true;
            }
        }
        return false;
    }

    /** Diseases whose name, alias or symptoms mention the query, best first. */
    private List<Disease> diseasesFor(String query) {
        List<Disease> exact = new ArrayList<>();
        List<Disease> other = new ArrayList<>();
        for (Disease d : mDiseases.values()) {
            if (d.name.equals(query) || d.alias.equals(query)) {
                exact.add(d);
            } else if (matches(query, d.name, d.alias) || d.symptoms.contains(query)) {
                other.add(d);
            }
        }
        exact.addAll(other);
        return exact;
    }

    private List<Problem> problemsFor(String query, List<Disease> diseases) {
        List<Problem> out = new ArrayList<>();
        for (Problem p : mProblems.values()) {
            boolean hit = p.ask.contains(query);
            for (Disease d : diseases) {
                hit |= p.ask.contains(d.name) || p.answer.contains(d.name);
            }
            if (hit) {
                out.add(p);
            }
        }
        return out;
    }

    private Map<String, Object> diseaseItem(Disease d, double rate, int count) {
        return EhrJson.obj("id", d.id, "type", "disease", "name", d.name, "rate", rate, "count", count);
    }

    private Map<String, Object> problemJson(Problem p) {
        Doctor d = mDoctors.get(p.doctorId);
        return EhrJson.obj("id", p.id, "ask", p.ask, "answer", p.answer, "doctor", doctorJson(d));
    }

    private static Map<String, Object> doctorJson(Doctor d) {
        return EhrJson.obj("id", d.id, "name", d.name, "title", d.title, "clinic", d.clinic, "hospital", d.hospital,
                "good_at", d.goodAt, "price", d.price, "image", "", "thank_num", 10, "reply_num", 100, "clinic_no", 1);
    }

    /**
     * The sections a query finds: possible diseases, a description of the disease, drug or checkup
     * named, the treatments, similar answered questions and the doctors.
     */
    private List<Object> sections(String query, String onlyType) {
        List<Object> out = new ArrayList<>();
        List<Disease> diseases = diseasesFor(query);
        if (!diseases.isEmpty() && (onlyType == null || "disease".equals(onlyType))) {
            List<Object> items = new ArrayList<>();
            double rate = 0.9;
            for (Disease d : diseases) {
                items.add(diseaseItem(d, rate, 20 + d.symptomIds.length * 7));
                rate = Math.max(0.1, rate - 0.2);
            }
            out.add(EhrJson.obj("type", "DISEASE_PREDICT", "name", "可能的疾病", "desc", "", "result", items));
            Disease top = diseases.get(0);
            if (top.name.equals(query) || top.alias.equals(query)) {
                out.add(EhrJson.obj("type", "DISEASE_DESC", "id", top.id, "name", top.name, "desc", top.desc));
            }
        }
        for (Drug g : mDrugs.values()) {
            if ((onlyType == null || "drug".equals(onlyType)) && matches(query, g.name)) {
                out.add(EhrJson.obj("type", "DRUG_DESC", "id", g.id, "name", g.name, "desc", g.effects));
            }
        }
        for (Checkup c : mCheckups.values()) {
            if ((onlyType == null || "checkup".equals(onlyType)) && matches(query, c.name)) {
                out.add(EhrJson.obj("type", "CHECKUP_DESC", "id", c.id, "name", c.name, "desc", c.intro));
            }
        }
        if (!diseases.isEmpty() && (onlyType == null || "treat".equals(onlyType))) {
            List<Object> treats = new ArrayList<>();
            Disease top = diseases.get(0);
            for (String gid : top.drugIds) {
                Drug g = mDrugs.get(gid);
                treats.add(EhrJson.obj("type", "drug", "id", g.id, "name", g.name, "info", g.effects));
            }
            for (String cid : top.checkupIds) {
                Checkup c = mCheckups.get(cid);
                treats.add(EhrJson.obj("type", "checkup", "id", c.id, "name", c.name, "info", c.intro));
            }
            if (!treats.isEmpty()) {
                out.add(EhrJson.obj("type", "TREAT_INFO", "name", "可能的疗法", "desc", "", "result", treats));
            }
        }
        List<Problem> problems = problemsFor(query, diseases);
        if (!problems.isEmpty() && (onlyType == null || "problem".equals(onlyType))) {
            List<Object> items = new ArrayList<>();
            for (Problem p : problems) {
                items.add(problemJson(p));
            }
            out.add(EhrJson.obj("type", "SIMILAR_PRO", "name", "相似问题", "desc", "", "result", items));
        }
        if (!diseases.isEmpty() && onlyType == null) {
            List<Object> doctors = new ArrayList<>();
            for (Doctor d : mDoctors.values()) {
                for (Disease dis : diseases) {
                    if (d.goodAt.contains(dis.name) && !doctors.contains(doctorJson(d))) {
                        doctors.add(doctorJson(d));
                    }
                }
            }
            if (!doctors.isEmpty()) {
                out.add(EhrJson.obj("type", "DOCTOR_LIST", "name", "推荐医生", "desc", "", "result", doctors));
            }
        }
        return out;
    }

    private static String queryOf(AppServer.Request r) {
        String q = r.param("query");
        return q == null ? "" : q.trim();
    }

    private AppServer.Response problemSearch(AppServer.Request r) {
        String query = queryOf(r);
        if (query.isEmpty()) {
            return AppServer.Response.error(400, "请输入搜索内容");
        }
        Matcher m = TYPE_SEARCH_PATH.matcher(r.path);
        String type = m.matches() ? sectionOf(m.group(1)) : null;
        // A second-level search about one disease or drug names it; that is what is looked up.
        String name = r.param("name");
        return AppServer.Response.json(EhrJson.write(sections(name != null && !name.trim().isEmpty() ? name.trim() : query, type)));
    }

    /** The section a typed search of the app asks for; null for all of them. */
    private static String sectionOf(String type) {
        switch (type) {
            case "self_disease":
                return "disease";
            case "self_drug":
                return "drug";
            case "related_content":
                return "problem";
            case "normal":
                return null;
            default:
                return type;
        }
    }

    /** Clinics by id: name, description and the hospitals known for them. */
    private static final String[][] CLINICS = {
            {"k1", "内科", "诊治发热、感冒等常见内科疾病。"},
            {"k2", "消化内科", "诊治胃肠、肝胆等消化系统疾病。"},
            {"k3", "皮肤科", "诊治湿疹、皮炎等皮肤病。"},
            {"k4", "呼吸内科", "诊治咳嗽、支气管炎等呼吸系统疾病。"},
            {"k5", "心内科", "诊治高血压等心血管疾病。"}};

    private static String[] clinicByName(String name) {
        for (String[] c : CLINICS) {
            if (c[1].equals(name)) {
                return c;
            }
        }
        return null;
    }

    /** One clinic with its diseases and its two hospitals. */
    private AppServer.Response clinicDetail(AppServer.Request r) {
        String id = r.param("department_id");
        String[] clinic = null;
        for (String[] c : CLINICS) {
            if (c[0].equals(id) || c[1].equals(id)) {
                clinic = c;
            }
        }
        if (clinic == null) {
            return AppServer.Response.error(404, "没有这个科室");
        }
        List<Object> diseases = new ArrayList<>();
        for (Disease d : mDiseases.values()) {
            if (d.clinic.equals(clinic[1])) {
                diseases.add(diseaseItem(d, 0.8, 20 + d.symptomIds.length * 7));
            }
        }
        List<Object> hospitals = new ArrayList<>();
        hospitals.add(EhrJson.obj("id", clinic[0] + "h1", "hospital_name", "市第一医院", "hospital_level", "三级甲等",
                "hospital_address", "中山路1号", "hospital_icon", "", "hospital_detail_url", "/hospital/" + clinic[0] + "h1/"));
        hospitals.add(EhrJson.obj("id", clinic[0] + "h2", "hospital_name", "市人民医院", "hospital_level", "三级甲等",
                "hospital_address", "人民路8号", "hospital_icon", "", "hospital_detail_url", "/hospital/" + clinic[0] + "h2/"));
        return AppServer.Response.json(EhrJson.write(EhrJson.obj("id", clinic[0], "name", clinic[1], "desc", clinic[2],
                "diseases", EhrJson.obj("name", "相关疾病", "type", "disease", "desc", "", "result", diseases),
                "hospitals", EhrJson.obj("name", "推荐医院", "type", "hospital", "hospitals", hospitals))));
    }

    private AppServer.Response homeSearch(AppServer.Request r) {
        String query = queryOf(r);
        if (query.isEmpty()) {
            return AppServer.Response.error(400, "请输入搜索内容");
        }
        if (r.path.startsWith("/api/v8/home_search/more_news")) {
            return AppServer.Response.json(EhrJson.write(EhrJson.obj("search_results", newsFor(query))));
        }
        List<Object> results = sections(query, null);
        List<Disease> diseases = diseasesFor(query);
        if (!diseases.isEmpty()) {
            String[] clinic = clinicByName(diseases.get(0).clinic);
            if (clinic != null) {
                results.add(EhrJson.obj("type", "DEPARTMENT_INFO", "id", clinic[0], "name", clinic[1], "desc", clinic[2], "hospital_num", 2));
            }
        }
        if ("0".equals(r.param("is_json"))) {
            return searchPage(query, results);
        }
        return AppServer.Response.json(EhrJson.write(EhrJson.obj("search_results", results)));
    }

    /**
     * The search result page (is_json=0) the search screen's web view shows: each section with
     * the search_result/ links the web screen opens (the second-level search of a disease or drug,
     * a checkup, a question and more questions, a doctor and more doctors, a department, more
     * news, asking a doctor about the query).
     */
    @SuppressWarnings("unchecked")
    private AppServer.Response searchPage(String query, List<Object> results) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(escape(query)).append("</title></head><body>");
        String key = "&search_key=" + encode(query);
        for (Object o : results) {
            Map<String, Object> section = (Map<String, Object>) o;
            String type = String.valueOf(section.get("type"));
            html.append("<h2>").append(escape(String.valueOf(section.get("name")))).append("</h2>");
            if (type.equals("DISEASE_DESC") || type.equals("DRUG_DESC") || type.equals("CHECKUP_DESC")
                    || type.equals("DEPARTMENT_INFO")) {
                String kind = type.equals("DISEASE_DESC") ? "disease" : type.equals("DRUG_DESC") ? "drug" : null;
                String link = type.equals("CHECKUP_DESC") ? "treat_check/?" : type.equals("DEPARTMENT_INFO")
                        ? "clinic_card/?tab=1&" : "treat_drug/?type=" + kind + key + "&";
                html.append("<p>").append(escape(String.valueOf(section.get("desc")))).append("</p>")
                        .append(searchLink(link, section.get("id"), section.get("name"), "详情"));
            }
            Object items = section.get("result");
            for (Object i : items instanceof List ? (List<Object>) items : new ArrayList<>()) {
                Map<String, Object> item = (Map<String, Object>) i;
                if (type.equals("SIMILAR_PRO")) {
                    html.append("<p><a href=\"/webapp/search_result/problem_item/?id=").append(encode(String.valueOf(item.get("id"))))
                            .append(key).append("\">").append(escape(String.valueOf(item.get("ask")))).append("</a></p>");
                } else if (type.equals("DOCTOR_LIST")) {
                    html.append(searchLink("doctor_info/?", item.get("id"), item.get("name"), null));
                } else if ("checkup".equals(item.get("type"))) {
                    html.append(searchLink("treat_check/?", item.get("id"), item.get("name"), null));
                } else {
                    html.append(searchLink("treat_drug/?type=" + item.get("type") + key + "&", item.get("id"), item.get("name"), null));
                }
            }
            if (type.equals("SIMILAR_PRO")) {
                html.append("<p><a href=\"/webapp/search_result/problem_more/?").append(key.substring(1)).append("\">更多问题</a></p>");
            } else if (type.equals("DOCTOR_LIST")) {
                html.append("<p><a href=\"/webapp/search_result/doctor_more/?").append(key.substring(1)).append("\">更多医生</a></p>");
            }
        }
        if (!newsFor(query).isEmpty()) {
            html.append("<p><a href=\"/webapp/search_result/news_more/?").append(key.substring(1)).append("\">相关资讯</a></p>");
        }
        html.append("<p><a href=\"/webapp/search_result/quick_ask/?content=").append(encode(query)).append("\">问医生</a></p>");
        return htmlPage(html.append("</body></html>").toString());
    }

    private static String searchLink(String path, Object id, Object name, String text) {
        return "<p><a href=\"/webapp/search_result/" + path + "id=" + encode(String.valueOf(id)) + "&name=" + encode(String.valueOf(name))
                + "\">" + escape(text == null ? String.valueOf(name) : text) + "</a></p>";
    }

    private static String encode(String s) {
        return java.net.URLEncoder.encode(s, java.nio.charset.StandardCharsets.UTF_8);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static AppServer.Response htmlPage(String html) {
        return new AppServer.Response(200, "text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** Health news: id, title. */
    private static final String[][] NEWS = {
            {"301", "发热了先别急着吃退烧药"},
            {"302", "感冒和流感有什么不同"},
            {"303", "孩子发烧，家长最常犯的三个错"},
            {"304", "湿疹宝宝的日常护理"},
            {"305", "高血压患者怎么吃盐"}};

    /** The news whose title names the query or a disease it finds. */
    private List<Object> newsFor(String query) {
        List<String> words = new ArrayList<>();
        words.add(query);
        for (Disease d : diseasesFor(query)) {
            words.add(d.name);
        }
        List<Object> out = new ArrayList<>();
        for (String[] n : NEWS) {
            for (String w : words) {
                if (n[1].contains(w)) {
                    out.add(EhrJson.obj("news_id", n[0], "title", n[1], "mini_img", "", "news_type_txt", "资讯", "sub_type", "news"));
                    break;
                }
            }
        }
        return out;
    }

    private AppServer.Response similarProblems(AppServer.Request r) {
        String problemId = r.param("problem_id");
        String query = problemId != null ? null : queryOf(r);
        List<Problem> found;
        if (problemId != null) {
            Problem base = mProblems.get(problemId);
            found = new ArrayList<>();
            if (base != null) {
                for (Problem p : mProblems.values()) {
                    if (!p.id.equals(base.id) && p.doctorId.equals(base.doctorId)) {
                        found.add(p);
                    }
                }
            }
        } else {
            String name = r.param("name");
            found = problemsFor(name != null && !name.isEmpty() ? name : query, diseasesFor(query));
        }
        int start = intParam(r, "start_num", 0);
        int count = intParam(r, "count", 20);
        List<Object> out = new ArrayList<>();
        for (int i = start; i < found.size() && i < start + count; i++) {
            out.add(problemJson(found.get(i)));
        }
        return AppServer.Response.json(EhrJson.write(out));
    }

    private static int intParam(AppServer.Request r, String name, int def) {
        try {
            return Integer.parseInt(r.param(name));
        } catch (RuntimeException e) {
            return def;
        }
    }

    /**
     * Scores each disease by how many of the given symptoms point to it; the other symptoms of the
     * found diseases are offered to narrow the check down.
     */
    private AppServer.Response selfCheck(AppServer.Request r) {
        String ids = r.param("symptoms");
        if (ids == null || ids.trim().isEmpty()) {
            return AppServer.Response.error(400, "请选择症状");
        }
        List<String> given = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                given.add(id.trim());
            }
        }
        List<Object> diseases = new ArrayList<>();
        List<String> others = new ArrayList<>();
        List<Disease> found = new ArrayList<>();
        for (Disease d : mDiseases.values()) {
            int hits = 0;
            for (String s : d.symptomIds) {
                if (given.contains(s)) {
                    hits++;
                }
            }
            if (hits > 0) {
                double confidence = Math.min(0.95, (double) hits / d.symptomIds.length);
                diseases.add(EhrJson.obj("id", d.id, "name", d.name, "desc", d.desc, "confidence", confidence));
                found.add(d);
                for (String s : d.symptomIds) {
                    if (!given.contains(s) && !others.contains(s)) {
                        others.add(s);
                    }
                }
            }
        }
        diseases.sort((a, b) -> Double.compare((Double) ((Map<?, ?>) b).get("confidence"), (Double) ((Map<?, ?>) a).get("confidence")));
        List<Object> problems = new ArrayList<>();
        List<Object> doctors = new ArrayList<>();
        for (Disease d : found) {
            for (Problem p : problemsFor(d.name, new ArrayList<>())) {
                Object json = problemJson(p);
                if (!problems.contains(json)) {
                    problems.add(json);
                }
            }
            for (Doctor doc : mDoctors.values()) {
                Object json = doctorJson(doc);
                if (doc.goodAt.contains(d.name) && !doctors.contains(json)) {
                    doctors.add(json);
                }
            }
        }
        return AppServer.Response.json(EhrJson.write(EhrJson.obj("possible_diseases", diseases,
                "similar_problems", problems, "other_symptoms", new ArrayList<Object>(others), "doctor_related", doctors)));
    }

    // ---- details

    private AppServer.Response diseaseDetail(AppServer.Request r) {
        Matcher m = DISEASE_PATH.matcher(r.path);
        Disease d = m.matches() ? findDisease(m.group(1)) : null;
        if (d == null) {
            return AppServer.Response.error(404, "没有这种疾病");
        }
        if ("0".equals(r.param("is_json"))) {
            return page(d.name, d.desc, "症状：" + d.symptoms, "检查：" + d.checkups, "治疗：" + d.cure,
                    "预防：" + d.prevention, "科室：" + d.clinic);
        }
        List<Object> clinics = new ArrayList<>();
        clinics.add(d.clinic);
        return AppServer.Response.json(EhrJson.write(EhrJson.obj("id", d.id, "name", d.name, "alias", d.alias,
                "description", d.desc, "symptoms", d.symptoms, "checkups", d.checkups, "cure", d.cure,
                "prevention", d.prevention, "department", clinics, "attention", d.attention)));
    }

    /** The page a web view loads (is_json=0): the title and its paragraphs, as plain HTML. */
    private static AppServer.Response page(String title, String... paragraphs) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(escape(title))
                .append("</title></head><body><h1>").append(escape(title)).append("</h1>");
        for (String p : paragraphs) {
            html.append("<p>").append(escape(p)).append("</p>");
        }
        return htmlPage(html.append("</body></html>").toString());
    }

    /** By id, or by name for the screens that only know the name. */
    private Disease findDisease(String key) {
        Disease d = mDiseases.get(key);
        if (d != null) {
            return d;
        }
        for (Disease x : mDiseases.values()) {
            if (x.name.equals(key)) {
                return x;
            }
        }
        return null;
    }

    private AppServer.Response drugDetail(AppServer.Request r) {
        Matcher m = DRUG_PATH.matcher(r.path);
        Drug g = m.matches() ? mDrugs.get(m.group(1)) : null;
        if (g == null && m.matches()) {
            for (Drug x : mDrugs.values()) {
                if (x.name.equals(m.group(1))) {
                    g = x;
                }
            }
        }
        if (g == null) {
            return AppServer.Response.error(404, "没有这种药品");
        }
        if ("0".equals(r.param("is_json"))) {
            // The drug's page (the web view the search opens), with the search for what treats the same.
            return htmlPage("<html><head><meta charset=\"utf-8\"><title>" + escape(g.name) + "</title></head><body><h1>"
                    + escape(g.name) + "</h1><p>" + escape(g.alias) + "</p><h2>功能主治</h2><p>" + escape(g.effects)
                    + "</p><h2>不良反应</h2><p>" + escape(g.sideEffect) + "</p><h2>禁忌</h2><p>" + escape(g.contraindication)
                    + "</p><p>参考价格：" + escape(g.price) + "</p>" + searchLink("treat_drug/?type=drug&search_key="
                    + encode(g.name) + "&", g.id, g.name, "相关搜索") + "</body></html>");
        }
        return AppServer.Response.json(EhrJson.write(EhrJson.obj("chinese_name", g.name, "alias", g.alias,
                "effects", g.effects, "side_effect", g.sideEffect, "contrindiction", g.contraindication,
                "price", g.price, "image", "", "storage", "密封保存", "precautions", "请按说明书或遵医嘱使用。")));
    }

    private AppServer.Response checkupDetail(AppServer.Request r) {
        Matcher m = CHECKUP_PATH.matcher(r.path);
        Checkup c = m.matches() ? mCheckups.get(m.group(1)) : null;
        if (c == null) {
            return AppServer.Response.error(404, "没有这项检查");
        }
        return AppServer.Response.json(EhrJson.write(EhrJson.obj("name", c.name, "alias", "", "introduct", c.intro,
                "normal_value", c.normal, "process", c.process, "notice", c.notice, "clinic_guide", c.guide, "price", c.price)));
    }

    // ---- self tests

    private AppServer.Response questionnaireList(AppServer.Request r) {
        List<Object> items = new ArrayList<>();
        items.add(EhrJson.obj("key", "self_test", "image", "", "name", "BMI/BMR测试", "subtitle", "算算体重是否标准、每天消耗多少热量", "url", ""));
        items.add(EhrJson.obj("key", "menstruation", "image", "", "name", "安全期计算", "subtitle", "根据月经周期推算安全期", "url", ""));
        items.add(EhrJson.obj("key", "depression", "image", "", "name", "抑郁自评", "subtitle", "二十道题看看情绪状态", "url", "/n_exam/self/depression/"));
        return AppServer.Response.json(EhrJson.write(EhrJson.obj("result", items)));
    }

    /** Stores one BMI/BMR result; height and weight must be positive. */
    private synchronized AppServer.Response postBaseData(AppServer.Request r) {
        double height = doubleParam(r, "height");
        double weight = doubleParam(r, "weight");
        if (height <= 0 || weight <= 0) {
            return AppServer.Response.error(400, "身高和体重必须大于0");
        }
        Map<String, String> answer = new LinkedHashMap<>(r.params);
        selfTestAnswers.add(answer);
        return AppServer.Response.json(EhrJson.write(EhrJson.obj("success", true, "count", selfTestAnswers.size())));
    }

    private synchronized AppServer.Response postMenstruateData(AppServer.Request r) {
        if (r.param("menstruate_time") == null || intParam(r, "duration", 0) <= 0) {
            return AppServer.Response.error(400, "请填写月经时间和天数");
        }
        menstruationAnswers.add(new LinkedHashMap<>(r.params));
        return AppServer.Response.json(EhrJson.write(EhrJson.obj("success", true)));
    }

    private static double doubleParam(AppServer.Request r, String name) {
        try {
            return Double.parseDouble(r.param(name));
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
