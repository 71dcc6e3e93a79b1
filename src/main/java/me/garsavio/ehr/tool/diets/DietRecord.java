/*
 * Holds one day's diet entry (which staple meals were eaten and how full, plus serving counts of
 * eight snack kinds) and turns it into an energy figure in kcal. readFromSQLite loads the columns
 * in a fixed order and then computes mCalorie from a profile-based estimate and the day's staple
 * and snack energy. getValue, getValueText and writeToJson report that figure. writeToSQLite
 * stores the raw fields by column name, while parseFromJson reads only the calorie field.
 */
package me.garsavio.ehr.tool.diets;

import android.content.ContentValues;
import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.garsavio.cyutil.garsavio.NumberParser;
import me.garsavio.ehr.db.EHRRecord;
import me.garsavio.ehr.profile.ProfileManager;
import me.garsavio.ehr.profile.ProfileRecord;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 饮食记录
 *
 */
public class DietRecord extends EHRRecord {
	
	/** 基本的能量负载 */
	public float calories;
	
	/** 上午主食种类 */
	public int breakfast = -1;
	/** 上午主食饱足程度 */
	public int bSaturation = 2;
	/** 中午主食种类 */
	public int lunch = -1;
	/** 中午主食饱足程度 */
	public int lSaturation = 2;
	/** 晚上主食种类 */
	public int supper = -1;
	/** 晚上主食饱足程度 */
	public int sSaturation = 2;
	
	/**
	 * Serving counts per snack kind. DietEditSnacksFragment writes them by field name, so renaming
	 * one breaks that fragment's save.
	 */
	public int fruit;
	public int fried;
	public int beverage;
	public int dryMeat;
	public int dessert;
	public int cookies;
	public int nuts;
	public int candy;
	
	/**
	 * Energy per serving for each snack kind, multiplied by the matching count in
	 * getTodaySnackEnergy.
	 */
	public static final int EPU_FRUIT = 121;
	public static final int EPU_FRIED = 512;
	public static final int EPU_BEVERAGE = 243;
	public static final int EPU_DRY_MEAT = 189;
	public static final int EPU_DESSERT = 289;
	public static final int EPU_COOKIES = 269;
	public static final int EPU_NUTS = 182;
	public static final int EPU_CANDY = 142;
	
	/**
	 * Used as the row index into ENERGY_OF_DIET_TYPE, so it must be 0 or 1.
	 */
	public int gender;

	/**
	 * Computed only in readFromSQLite; until then getValue returns -1.
	 */
	private float mCalorie = -1;
	
	/**
	 * Indexed [gender][meal type]. Each row holds nine values, so meal types run 0 to 8, and type
	 * 0 contributes no energy.
	 */
	public static final float [][] ENERGY_OF_DIET_TYPE = {
		{0.0f, 300.0f, 400.0f, 400.0f, 474.0f, 400.0f, 581.0f, 688.0f, 900.0f},
		{0.0f, 400.0f, 500.0f, 500.0f, 665.0f, 600.0f, 756.0f, 879.0f, 1100.0f}
	};
	/**
	 * Indexed by saturation minus one, so saturations 1 to 3 scale by 0.7, 1.0 and 1.3; the
	 * default of 2 leaves the table value unchanged.
	 */
	public static final float [] SATURATION_MULTIPLIERS = {.7f, 1.0f, 1.3f};
	
	@Override
	public String getTime() {
		// Formats time as month and day in the default locale, reading it as epoch milliseconds
		// through Date.
		SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
		return format.format(new Date(this.time));
	}
	
	@Override
	public String getName() {
		return "diet";
	}

	@Override
	public float getValue() {
		return mCalorie;
	}
	
	@Override
	public String getUnitText() {
		return "kcal";
	}
	
	@Override
	public String getValueText() {
		// The cast truncates toward zero: 1834.9 shows as "1834", and a record not yet read shows
		// "-1".
		return String.valueOf((int) getValue());
	}
	
	@Override
	public void readFromSQLite(Cursor cursor) {
		super.readFromSQLite(cursor);
		
		// Columns are read one after another starting at index 4, so the query's column order must
		// match this sequence exactly.
		int i = 4;
		this.gender = cursor.getInt(i++);
		this.calories = cursor.getFloat(i++);
		
		this.breakfast = cursor.getInt(i++);
		this.bSaturation = cursor.getInt(i++);
		this.lunch = cursor.getInt(i++);
		this.lSaturation = cursor.getInt(i++);
		this.supper = cursor.getInt(i++);
		this.sSaturation = cursor.getInt(i++);

		this.fruit = cursor.getInt(i++);
		this.fried = cursor.getInt(i++);
		this.beverage = cursor.getInt(i++);
		this.dryMeat = cursor.getInt(i++);
		this.dessert = cursor.getInt(i++);
		this.cookies = cursor.getInt(i++);
		this.nuts = cursor.getInt(i++);
		this.candy = cursor.getInt(i++);
		
		// If the computed figure equals zero (no estimate and nothing eaten), the stored calories
		// value is used instead.
		mCalorie = updateCalorie();
		if (NumberParser.isEqual(mCalorie, 0.0f)) {
			mCalorie = this.calories;
		}
	}
	
	@Override
	public ContentValues writeToSQLite() {
		ContentValues values = super.writeToSQLite();
		values.put("gender", gender);
		values.put("calories", calories);
		
		values.put("breakfast", breakfast);
		values.put("bSaturation", bSaturation);
		values.put("lunch", lunch);
		values.put("lSaturation", lSaturation);
		values.put("supper", supper);
		values.put("sSaturation", sSaturation);
		
		values.put("fruit", fruit);
		values.put("fried", fried);
		values.put("beverage", beverage);
		values.put("dryMeat", dryMeat);
		values.put("dessert", dessert);
		values.put("cookies", cookies);
		values.put("nuts", nuts);
		values.put("candy", candy);
		return values;
	}
	
	@Override
	public void parseFromJson(JSONObject jsonObject) {
		super.parseFromJson(jsonObject);
		// optDouble yields NaN when "calorie" is absent; none of the meal or snack fields are read
		// from JSON.
		this.calories = (float) jsonObject.optDouble("calorie");
	}
	
	@Override
	public JSONObject writeToJson() {
		JSONObject object = super.writeToJson();
		try {
			// Exports the computed figure rather than the calories field.
			object.put("value1", getValue());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}
	
	/**
	 * 计算能量值
	 */
	private float updateCalorie() {
		float calorie = getEstimatedCalories();
		
		// When any meal is recorded, the result is the average of the estimate and the diet
		// energy: an estimate of 1800 and diet energy of 2200 give 2000. With no meal, staple
		// energy is zero and half the snack energy is added: 1800 plus snacks of 400 gives 2000.
		if (isDinnerRecordValid()) {
			calorie = (calorie + getTodayDietEnergy()) / 2;
		} else {
			calorie = calorie + getTodayDietEnergy() / 2;
		}
		return calorie;
	}
	
	private float getEstimatedCalories() {
		float calorie = 0.0f;
		ProfileManager pmanager = ProfileManager.getInstance();
		ProfileRecord profile = pmanager.getProfileRecord();
		// The estimate stays zero unless the user is logged in and both a survey record and a
		// profile exist. It is then BMR × 1.2 plus the survey value; a BMR of 1500 and a survey
		// value of 0 give 1800.
		if (UserAccount.getUser(GarsavioApp.getAppContext()).isLoggedIn()
				&& pmanager.getSurveyRecord() != null && profile != null) {
			float rate = profile.getBMR() * 1.2f;
			calorie = rate + pmanager.getSurveyRecord().getValue();
		}
		return calorie;
	}

	public float getTodayStapleEnergy() {
		float energySum = 0;
		// Staple energy counts only when at least one meal is recorded, and a meal is skipped if
		// its type is -1 or its saturation is 0 or less. For example, gender 0 with lunch type 2
		// at saturation 3 adds 400 × 1.3 = 520.
		if (isDinnerRecordValid()) {
			if (bSaturation > 0 && breakfast >= 0) {
				energySum += ENERGY_OF_DIET_TYPE[gender][breakfast] * SATURATION_MULTIPLIERS[bSaturation - 1];
			}
			if (lSaturation > 0 && lunch >= 0) {
				energySum += ENERGY_OF_DIET_TYPE[gender][lunch] * SATURATION_MULTIPLIERS[lSaturation - 1];
			}
			if (sSaturation > 0 && supper >= 0) {
				energySum += ENERGY_OF_DIET_TYPE[gender][supper] * SATURATION_MULTIPLIERS[sSaturation - 1];
			}
		}
		
		return energySum;
	}

	public float getTodaySnackEnergy() {
		// An integer sum of count × per-unit energy: 2 fruit and 1 candy give 2×121 + 142 = 384.
		return fruit * EPU_FRUIT
				+ fried * EPU_FRIED 
				+ beverage * EPU_BEVERAGE
				+ dryMeat * EPU_DRY_MEAT
				+ dessert * EPU_DESSERT
				+ cookies * EPU_COOKIES
				+ nuts * EPU_NUTS
				+ candy * EPU_CANDY;
	}

	public float getTodayDietEnergy() {
		return getTodayStapleEnergy() + getTodaySnackEnergy();
	}

	public boolean isDinnerRecordValid() {
		// -1 marks a meal left unset; one set meal is enough for the record to count.
		return -1 != this.breakfast || -1 != this.lunch || -1 != this.supper;
	}
}
