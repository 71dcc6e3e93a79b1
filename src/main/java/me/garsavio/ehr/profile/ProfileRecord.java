/*
 * Holds one person's health profile and moves it between a SQLite row, HTTP post parameters and
 * derived figures such as age, BMR, BMI and smoking spans. readFromSQLite reads columns by
 * position, while writeToSQLite and the save methods write by DB_KEY name, so the cursor's column
 * order must match the read order. Each of the four save methods builds a partial ContentValues
 * for one group of fields and hands it, with the record, to ProfileManager. Smoking history is
 * kept as a start and a stop Calendar, which the getters and setters convert to and from day
 * counts and bucket labels.
 */
package me.garsavio.ehr.profile;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.Calendar;

import me.garsavio.cyutil.os.TimeUtils;
import me.garsavio.model.database.DbJsonModel;

public class ProfileRecord extends DbJsonModel {

    /**
     * Column keys used by writeToSQLite and the save methods; readFromSQLite ignores them and goes
     * by position.
     */
    public static final String DB_KEY_DEFAULT = "isDefault";

    public static final String DB_KEY_MEMBER = "member";
    public static final String DB_KEY_GENDER = "gender";
    public static final String DB_KEY_NAME = "name";
    public static final String DB_KEY_AVATAR = "avatar";
    public static final String DB_KEY_BIRTH = "birth";
    public static final String DB_KEY_UPLOADED = "uploaded";
    public static final String DB_KEY_REALNAME = "realname";
    public static final String DB_KEY_ID_NO = "idNo";
    public static final String DB_KEY_CELLPHONE = "cellphone";
    public static final String DB_KEY_HEIGHT = "height";
    public static final String DB_KEY_WEIGHT = "weight";
    public static final String DB_KEY_STEP_TARGET = "stepTarget";
    public static final String DB_KEY_JOB = "job";
    public static final String DB_KEY_MARRIED = "married";
    public static final String DB_KEY_IS_ALLERGIC = "isAllergic";
    public static final String DB_KEY_ALLERGIC_HISTORY = "allergicHistory";
    public static final String DB_KEY_HAS_CHILD = "hasChild";
    public static final String DB_KEY_PREGNAMT = "pregnant";
    public static final String DB_KEY_DUE_DATE = "dueDate";
    public static final String DB_KEY_PARTURTION_DATE = "parturitionDate";
    public static final String DB_KEY_LAST_MENSES_TIME = "lastMensesTime";
    public static final String DB_KEY_MENSES_CYCLE = "mensesCycle";
    public static final String DB_KEY_MENSES_DURATION = "mensesDuration";
    public static final String DB_KEY_SMOKE = "smoke";
    public static final String DB_KEY_SMOKE_START_DATE = "smokeStartDate";
    public static final String DB_KEY_SMOKE_STOP_DATE = "smokeStopDate";
    public static final String DB_KEY_SMOKE_PERDAY = "smokePerDay";
    public static final String DB_KEY_DRINK = "drink";
    public static final String DB_KEY_DIET = "diet";
    public static final String DB_KEY_SLEEP = "sleep";
    public static final String DB_KEY_EXCRETE = "excrete";
    public static final String DB_KEY_DRUG = "drug";

    /**
     * Stored as 1 or 0; any nonzero column value reads back as true.
     */
    public boolean isDefault;

    public int member = -1;
    /**
     * Starts true and is stored as 1 or 0; on read, only a column value of exactly 1 gives true.
     */
    public boolean uploaded = true;
    public String avatar;
    /**
     * Sent to the server as the relation field, both by getHttpParams and by
     * EhrBasicDataCreateRequest.
     */
    public String name = "自己";
    public String realname = "";
    public String idNo;
    public String cellphone;
    /**
     * Any value other than 1 counts as female in isMale, getGenderText and the sex parameter.
     */
    public int gender;
    public Calendar birth;
    public int height;
    public float weight;
    public int stepTarget;
    public int job = -1;
    public String married = "";
    public int isAllergic = -1;
    public String allergicHistory = "";
    public int hasChild = -1;
    public String parturitionDate; // 上次生娃日期
    public int pregnant = -1;
    public String dueDate; // 预产期
    public String lastMensesTime;// 上次经期
    public int mensesCycle = -1;// 周期
    public int mensesDuration = -1; // 长短
    /**
     * Index into SMOKE_STATUS_TEXT: isSmoking checks for 1 and isSmokeStopped for 2, while -1
     * gives empty text.
     */
    public int smoke = -1;
    /**
     * Kept as Calendars in memory and as YMD strings in the database and in requests.
     */
    public Calendar smokeStartDate;
    public Calendar smokeStopDate;
    public int smokePerDay;
    /**
     * -1 is outside DRINK_STATUS, so getDrinkStatus returns an empty string until a value is set.
     */
    public int drink = -1;
    public int diet = -1;
    public int sleep = -1;
    public int excrete = -1;
    /**
     * Stored under DB_KEY_DRUG and sent as use_drugs.
     */
    public int useDrugs = -1;

    public static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Year unpadded, month and day zero-padded to two digits, the same layout as DATE_FORMAT.
     */
    public static final String DATE_STR_FORMAT = "%d-%02d-%02d";

    public static final String[] DRINK_STATUS = new String[] {
        "从不", "偶尔", "经常", "每天",
    };

    public static final String[] MARRIAGE_STATUS = new String[] {
        "未婚", "已婚",
    };

    public static final String[] SMOKE_STATUS_TEXT = new String[] {
        "否", "是", "已戒烟",
    };

    /**
     * Labels for smokeDaysToYear; entry i pairs with SMOKE_DAYS[i], so both arrays must keep the
     * same length and order.
     */
    public static final String[] SMOKE_AGES = new String[] {
        "3个月以下", "半年以下", "1年", "2年", "3年", "4年", "5年", "6年", "7年", "8年", "9年",
        "10年及以上",
    };

    /**
     * Must stay ascending, because smokeDaysToYear scans neighbouring pairs to find the one that
     * brackets a day count.
     */
    public static final int[] SMOKE_DAYS = new int[] {
        45, 135, 365, 730, 1095, 1460, 1825, 2190, 2555, 2920, 3285, 3650,
    };

    /**
     * Display text paired index for index with SMOKE_PERDAY_VALUE; both arrays hold 14 entries.
     */
    public static final String[] SMOKE_PERDAY_TEXT = new String[] {
        "1 根", "2 根", "3 根", "4 根", "5 根", "10 根", "15 根", "20 根", "30 根", "40 根", "50 根",
        "60 根", "70 根", "80 根"
    };

    public static final int[] SMOKE_PERDAY_VALUE = new int[] {
        1, 2, 3, 4, 5, 10, 15, 20, 30, 40, 50, 60, 70, 80
    };

    /**
     * Same as getBMR; getUnitText and getValueText present it as kcal with two decimals, e.g.
     * "1486.25".
     */
    public float getValue() {
    	return getBMR(); 
    }
      
    public String getUnitText() {
		return "kcal";
	}
    
    public String getValueText() {
		return String.format("%.2f", getValue());
	}
    
    @Override
    public void readFromSQLite(Cursor cursor) {
        // Base fields are read first; this class then reads its own columns from position 0, since
        // index starts at -1 and is pre-incremented.
        super.readFromSQLite(cursor);

        int index = -1;
        member = cursor.getInt(++index);
        isDefault = cursor.getInt(++index) != 0;
        uploaded = cursor.getInt(++index) == 1;
        name = cursor.getString(++index);
        realname = cursor.getString(++index);
        idNo = cursor.getString(++index);
        cellphone = cursor.getString(++index);
        gender = cursor.getInt(++index);
        setBirth(cursor.getString(++index));
        height = cursor.getInt(++index);
        weight = cursor.getFloat(++index);
        stepTarget = cursor.getInt(++index);
        job = cursor.getInt(++index);
        avatar = cursor.getString(++index);
        married = cursor.getString(++index);
        isAllergic = cursor.getInt(++index);
        allergicHistory = cursor.getString(++index);
        hasChild = cursor.getInt(++index);
        parturitionDate = cursor.getString(++index);
        pregnant = cursor.getInt(++index);
        dueDate = cursor.getString(++index);
        lastMensesTime = cursor.getString(++index);
        mensesCycle = cursor.getInt(++index);
        mensesDuration = cursor.getInt(++index);
        smoke = cursor.getInt(++index);
        smokeStartDate = TimeUtils.getCalendarFromYMD(cursor.getString(++index));
        smokeStopDate = TimeUtils.getCalendarFromYMD(cursor.getString(++index));
        smokePerDay = cursor.getInt(++index);
        drink = cursor.getInt(++index);
        diet = cursor.getInt(++index);
        sleep = cursor.getInt(++index);
        excrete = cursor.getInt(++index);
        // The last column read; a new field has to be read here at the same position the cursor
        // supplies it.
        useDrugs = cursor.getInt(++index);
    }

    @Override
    public ContentValues writeToSQLite() {
        // Adds every field to the base values under its DB_KEY; booleans become 1 or 0 and
        // Calendars become YMD strings.
        ContentValues values = super.writeToSQLite();
        values.put(DB_KEY_MEMBER, member);
        values.put(DB_KEY_DEFAULT, isDefault ? 1 : 0);
        values.put(DB_KEY_UPLOADED, uploaded ? 1 : 0);

        values.put(DB_KEY_AVATAR, avatar);
        values.put(DB_KEY_NAME, name);
        values.put(DB_KEY_REALNAME, realname);
        values.put(DB_KEY_ID_NO, idNo);
        values.put(DB_KEY_CELLPHONE, cellphone);
        values.put(DB_KEY_GENDER, gender);
        values.put(DB_KEY_BIRTH, TimeUtils.getCalendarStrYMD(birth));
        values.put(DB_KEY_HEIGHT, height);
        values.put(DB_KEY_WEIGHT, weight);
        values.put(DB_KEY_STEP_TARGET, stepTarget);
        values.put(DB_KEY_JOB, job);
        values.put(DB_KEY_MARRIED, married);
        values.put(DB_KEY_IS_ALLERGIC, isAllergic);
        values.put(DB_KEY_ALLERGIC_HISTORY, allergicHistory);
        values.put(DB_KEY_LAST_MENSES_TIME, lastMensesTime);
        values.put(DB_KEY_MENSES_CYCLE, mensesCycle);
        values.put(DB_KEY_MENSES_DURATION, mensesDuration);
        values.put(DB_KEY_HAS_CHILD, hasChild);
        values.put(DB_KEY_PARTURTION_DATE, parturitionDate);
        values.put(DB_KEY_PREGNAMT, pregnant);
        values.put(DB_KEY_DUE_DATE, dueDate);
        values.put(DB_KEY_SMOKE, smoke);
        values.put(DB_KEY_SMOKE_START_DATE, TimeUtils.getCalendarStrYMD(smokeStartDate));
        values.put(DB_KEY_SMOKE_STOP_DATE, TimeUtils.getCalendarStrYMD(smokeStopDate));
        values.put(DB_KEY_SMOKE_PERDAY, smokePerDay);
        values.put(DB_KEY_DRINK, drink);
        values.put(DB_KEY_DIET, diet);
        values.put(DB_KEY_SLEEP, sleep);
        values.put(DB_KEY_EXCRETE, excrete);
        values.put(DB_KEY_DRUG, useDrugs);

        return values;
    }

    /**
     * Compares calendar years only and ignores month and day, so someone born in the last month of
     * the previous year counts as 1 for all of this year. A null birth gives 0.
     */
    public int getAgeInYear() {
        if (birth == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        int nowYear = now.get(Calendar.YEAR);
        int result = (nowYear - birth.get(Calendar.YEAR));
        return result;
    }

    public void parseAgeFromYear(int age) {
        // Sets birth to now minus whole years, keeping the current month, day and time, so
        // getAgeInYear gives the same age straight after.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -age);
        setBirth(calendar.getTimeInMillis());
    }

    public float getBMR() {
        int age = getAgeInYear();
        // Mifflin-St Jeor form with weight in kg and height in cm. Gender 1 adds 5 and any other
        // value subtracts 161. For example, 60 kg, 165 cm, age 30, gender 1 gives 600 + 1031.25 - 150 +
        // 5 = 1486.25.
        return 10 * weight + 6.25f * height - 5 * age + (isMale() ? 5 : -161);
    }

    /**
     * Height is in centimetres and is divided by 100 first: 60 kg at 150 cm gives 60 / 2.25 =
     * 26.67. A height of 0 divides by zero and gives Infinity, or NaN when weight is also 0.
     */
    public float getBMI() {
        return (float)(weight / (Math.pow(height / 100f, 2)));
    }

    public boolean isMale() {
        // 0 表示女性, 1 表示男性
        return gender == 1;
    }

    public String getGenderText() {
        return isMale() ? "男" : "女";
    }

    /**
     * Replaces birth with a new Calendar rather than changing the old one, so a Calendar obtained
     * earlier keeps its value.
     */
    public void setBirth(long timeMillis) {
        birth = Calendar.getInstance();
        birth.setTimeInMillis(timeMillis);
    }

    /**
     * Birth becomes whatever getCalendarFromYMD returns for the text, null included.
     */
    public void setBirth(String date) {
        birth = TimeUtils.getCalendarFromYMD(date);
    }

    /**
     * Null or fewer than 18 characters gives an empty string. Otherwise the result is a fixed run
     * of asterisks followed by the characters from index 14 on, so an 18-character number shows
     * only its last four.
     */
    public String getHidedIdNo() {
        if (idNo == null || idNo.length() < 18) {
            return "";
        }
        return "**************" + idNo.substring(14);
    }

    public String getDrinkStatus() {
        if (drink < 0 || drink >= DRINK_STATUS.length) {
            return "";
        }
        return DRINK_STATUS[drink];
    }

    /**
     * Static, so it can label any status value, not only this record's; values out of range give
     * an empty string.
     */
    public static String getSmokeStatusText(int status) {
        if (status < 0 || status >= SMOKE_STATUS_TEXT.length) {
            return "";
        }
        return SMOKE_STATUS_TEXT[status];
    }

    /**
     * Counts whole days from the start to the stop date, or to now while still smoking. The
     * millisecond gap is divided by 86,400,000 and truncated, so 36 hours gives 1; no start date
     * gives 0.
     */
    private int getSmokeDays() {
        if (smokeStartDate == null) {
            return 0;
        }
        Calendar stopDate = smokeStopDate != null ? smokeStopDate : Calendar.getInstance();
        long ms = stopDate.getTimeInMillis() - smokeStartDate.getTimeInMillis();
        int days = (int)(ms / 24 / 3600 / 1000);
        return days;
    }

    /**
     * Whole days from the stop date to now, truncated the same way; no stop date gives 0.
     */
    private int getSmokeStopDays() {
        if (smokeStopDate == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        long ms = now.getTimeInMillis() - smokeStopDate.getTimeInMillis();
        int days = (int)(ms / 24 / 3600 / 1000);
        return days;
    }

    private String smokeDaysToYear(int days) {
        // A span of zero or less, including one from a missing date, gives an empty label.
        if (days <= 0) {
            return "";
        }
        if (days < SMOKE_DAYS[0]) {
            return SMOKE_AGES[0];
        }
        // Returns the bucket whose bound is closer, with ties going to the upper one; for example,
        // 500 days lies between 365 and 730 and is nearer 365, giving "1年". Values under 45 give
        // the first label, and values over 3650 fall through to the last.
        for (int i = 0; i < SMOKE_DAYS.length - 1; i++) {
            int d1 = SMOKE_DAYS[i];
            int d2 = SMOKE_DAYS[i + 1];
            if (days >= d1 && days <= d2) {
                // A tie goes upward: 90 days is 45 days from both 45 and 135, so it gets
                // SMOKE_AGES[1].
                if (days - d1 < d2 - days) {
                    return SMOKE_AGES[i];
                }
                return SMOKE_AGES[i + 1];
            }
        }
        return SMOKE_AGES[SMOKE_AGES.length - 1];
    }

    public String getSmokeAge() {
        return smokeDaysToYear(getSmokeDays());
    }

    public String getSmokeStopYears() {
        return smokeDaysToYear(getSmokeStopDays());
    }

    /**
     * Moves the start date back by the given days from the stop date, or from now when there is no
     * stop date. The stop date is cloned because add changes a Calendar in place, and without the
     * clone the stop date would shift too.
     */
    public void setSmokeAge(int days) {
        Calendar calendar = null;
        if (smokeStopDate != null) {
            calendar = (Calendar)smokeStopDate.clone();
        } else {
            calendar = Calendar.getInstance();
        }
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        smokeStartDate = calendar;
    }

    public void setSmokeStopYears(int days) {
        // With no start date, nothing is changed.
        if (smokeStartDate == null) {
            getClass().getSimpleName();
        } else {
            // Read before the dates are replaced, because getSmokeDays uses the current stop date.
            // The new start is then set that many days before the new stop, keeping the span: 730
            // days smoked with days = 365 puts the stop 365 days ago and the start 1095 days ago.
            int smokeDaysBeforeStop = getSmokeDays();
            smokeStopDate = Calendar.getInstance();
            smokeStopDate.add(Calendar.DAY_OF_YEAR, -days);
            smokeStartDate = Calendar.getInstance();
            smokeStartDate.add(Calendar.DAY_OF_YEAR, -(days + smokeDaysBeforeStop));
        }
    }

    public boolean isSmoking() {
        return smoke == 1;
    }

    public boolean isSmokeStopped() {
        return smoke == 2;
    }

    /**
     * Builds alternating name/value pairs for upload. Numbers are joined to "" to make text, and a
     * null String joined that way becomes the text "null"; name, realname, idNo, cellphone,
     * avatar, married and allergicHistory are passed as they are. A menses cycle or duration of 0
     * or less is still sent, but under a key ending in _invalid.
     */
    public String[] getHttpParams() {
        String[] postData = new String[] {
            "relation", name,
            "name", realname,
            "identity_card", idNo,
            "cellphone", cellphone,
            "sex", gender == 1 ? "m" : "f", // 0 表示女性, 1 表示男性
            "born_time", TimeUtils.getCalendarStrYMD(birth),
            "age", Integer.toString(getAgeInYear()),
            "image", avatar,
            "height", "" + height,
            "weight", "" + weight,
            "married", married,
            "is_allergic", "" + isAllergic,
            "allergic_history", allergicHistory,
            "has_child", "" + hasChild,
            "last_delivery_date", "" + parturitionDate,
            "pregnant", "" + pregnant,
            "due_date", "" + dueDate,
            "last_menstruation_time", "" + lastMensesTime,
            mensesCycle > 0 ? "menstrual_cycle" : "menstrual_cycle_invalid", "" + mensesCycle,
            mensesDuration > 0 ? "menstrual_duration" : "menstrual_duration_invalid", "" + mensesDuration,
            "smoke", "" + smoke,
            "smoke_start_date", TimeUtils.getCalendarStrYMD(smokeStartDate),
            "smoke_stop_date", TimeUtils.getCalendarStrYMD(smokeStopDate),
            "smoke_per_day", "" + smokePerDay,
            "drink", "" + drink,
            "diet_regularity", "" + diet,
            "sleep_regularity", "" + sleep,
            "excrete_regularity", "" + excrete,
            "use_drugs", "" + useDrugs,
        };

        return postData;
    }

    /**
     * 保存健康助理相关信息
     */
    public void saveAssistantArchives() {
        // Puts in member, uploaded, name, gender, birth, height, weight, job and step target only;
        // no other column is in these values.
        ContentValues values = new ContentValues();
        values.put(DB_KEY_MEMBER, member);
        values.put(DB_KEY_UPLOADED, uploaded ? 1 : 0);

        values.put(DB_KEY_NAME, name);
        values.put(DB_KEY_GENDER, gender);
        values.put(DB_KEY_BIRTH, TimeUtils.getCalendarStrYMD(birth));
        values.put(DB_KEY_HEIGHT, height);
        values.put(DB_KEY_WEIGHT, weight);
        values.put(DB_KEY_JOB, job);
        values.put(DB_KEY_STEP_TARGET, stepTarget);

        ProfileManager.getInstance().saveProfileRecord(this, values);
    }

    /**
     * 保存基本信息
     */
    public void saveBasic() {
        // Puts in member, uploaded and the identity fields only: relation name, real name, ID
        // number, phone, gender and birth.
        ContentValues values = new ContentValues();
        values.put(DB_KEY_MEMBER, member);
        values.put(DB_KEY_UPLOADED, uploaded ? 1 : 0);

        values.put(DB_KEY_NAME, name);
        values.put(DB_KEY_REALNAME, realname);
        values.put(DB_KEY_ID_NO, idNo);
        values.put(DB_KEY_CELLPHONE, cellphone);
        values.put(DB_KEY_GENDER, gender);
        values.put(DB_KEY_BIRTH, TimeUtils.getCalendarStrYMD(birth));

        ProfileManager.getInstance().saveProfileRecord(this, values);
    }

    /**
     * 保存生活档案信息
     */
    public void saveProfile() {
        // Unlike saveBasic, no member value is put in; only uploaded and the life-profile fields
        // are.
        ContentValues values = new ContentValues();
        values.put(DB_KEY_UPLOADED, uploaded ? 1 : 0);

        values.put(DB_KEY_HEIGHT, height);
        values.put(DB_KEY_WEIGHT, weight);
        values.put(DB_KEY_MARRIED, married);
        values.put(DB_KEY_IS_ALLERGIC, isAllergic);
        values.put(DB_KEY_ALLERGIC_HISTORY, allergicHistory);
        // 上次经期、周期、长短只在有有效值时保存
        if (!TextUtils.isEmpty(lastMensesTime)) {
            values.put(DB_KEY_LAST_MENSES_TIME, lastMensesTime);
        }
        if (mensesCycle > 0) {
            values.put(DB_KEY_MENSES_CYCLE, mensesCycle);
        }
        if (mensesDuration > 0) {
            values.put(DB_KEY_MENSES_DURATION, mensesDuration);
        }
        values.put(DB_KEY_HAS_CHILD, hasChild);
        values.put(DB_KEY_PARTURTION_DATE, parturitionDate);
        values.put(DB_KEY_PREGNAMT, pregnant);
        values.put(DB_KEY_DUE_DATE, dueDate);

        ProfileManager.getInstance().saveProfileRecord(this, values);
    }

    public void saveHabit() {
        // Puts in uploaded and the habit fields only, with both smoke dates as YMD strings.
        ContentValues values = new ContentValues();
        values.put(DB_KEY_UPLOADED, uploaded ? 1 : 0);

        values.put(DB_KEY_SMOKE, smoke);
        values.put(DB_KEY_SMOKE_START_DATE, TimeUtils.getCalendarStrYMD(smokeStartDate));
        values.put(DB_KEY_SMOKE_STOP_DATE, TimeUtils.getCalendarStrYMD(smokeStopDate));
        values.put(DB_KEY_SMOKE_PERDAY, smokePerDay);
        values.put(DB_KEY_DRINK, drink);
        values.put(DB_KEY_DIET, diet);
        values.put(DB_KEY_SLEEP, sleep);
        values.put(DB_KEY_EXCRETE, excrete);
        values.put(DB_KEY_DRUG, useDrugs);

        ProfileManager.getInstance().saveProfileRecord(this, values);
    }

}
