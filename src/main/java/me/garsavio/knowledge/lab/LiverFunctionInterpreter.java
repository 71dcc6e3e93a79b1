/*
 * Flags liver-function items against fixed limits and collects possible diseases. Items with an
 * empty or non-numeric value are skipped, so no parse of item.value in the switch can throw.
 * Matching items get healthy LOW or HIGH and add name/id pairs to a map keyed by name, so repeated
 * names collapse. The pairs then go to report.diseases in HashMap order, and the same report is
 * returned.
 */
package me.garsavio.knowledge.lab;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class LiverFunctionInterpreter extends LabInterpreter {

	public static final String ALT_ENGLISH = "ALT";
	public static final String ALT_CHINESE = "谷丙转氨酶";
	public static final String ALT_UNIT = "U/L";

	public static final String TBILI_ENGLISH = "TBILI";
	public static final String TBILI_CHINESE = "总胆红素";
	public static final String TBILI_UNIT = "μmol/L";

	public static final String ALB_ENGLISH = "ALB";
	public static final String ALB_CHINESE = "白蛋白";
	public static final String ALB_UNIT = "g/L";

	public static final String LDHL_ENGLISH = "LDH-L";
	public static final String LDHL_CHINESE = "乳酸脱氢酶";
	public static final String LDHL_UNIT = "U/L";

	@Override
	public final LabReport interprete(LabReport report) {
		Map<String, String> disease = new HashMap<String, String>();
		for (final LabItem item : report.items) {
			if (TextUtils.isEmpty(item.value) || !isNumber(item.value)) {
				continue;
			}
			switch (item.englishName) {
			case ALT_ENGLISH:
				float value = Float.parseFloat(item.value);
				if (value > 40) {
					item.healthy = LabItem.HIGH;
					disease.put("病毒性肝炎", "63");
					disease.put("脂肪肝", "-1");
					disease.put("胆囊炎", "136");
				}
				break;
			case TBILI_ENGLISH:
				// value is declared in the ALT case, but Java scopes it to the whole switch block,
				// so later cases assign it without redeclaring.
				value = Float.parseFloat(item.value);
				if (value < 5.1f) {
					item.healthy = LabItem.LOW;
					disease.put("缺铁性贫血", "826");
				} else if (value > 19) {
					item.healthy = LabItem.HIGH;
					disease.put("肝炎", "273");
					disease.put("黄疸", "-1");
				}
				break;
			case ALB_ENGLISH:
				float min;
				float max;
				// Age is parsed only when an ALB item appears. Age 60 falls into the 35 to 50
				// range, since only age above 60 takes 34 to 48.
				int age = Integer.parseInt(report.profile.age);
				if (age < 3) {
					min = 28;
					max = 44;
				} else if (age > 60) {
					min = 34;
					max = 48;
				} else {
					min = 35;
					max = 50;
				}
				value = Float.parseFloat(item.value);
				if (value < min) {
					item.healthy = LabItem.LOW;
					disease.put("肝硬化", "275");
					disease.put("糖尿病", "1009");
				} else if (value > max) {
					item.healthy = LabItem.HIGH;
					disease.put("急性出血", "-1");
				}
				break;
			case LDHL_ENGLISH:
				// LDH-L has only an upper limit; values not above 254 stay NORMAL.
				if (Float.parseFloat(item.value) > 254) {
					item.healthy = LabItem.HIGH;
					disease.put("乙肝", "1269");
				}
				break;
			}
		}

		for (final Map.Entry<String, String> kv : disease.entrySet()) {
			report.diseases.add(new Disease(kv.getKey(), kv.getValue()));
		}
		return report;
	}

	/**
	 * Returns whether Float.parseFloat accepts the text, catching only NumberFormatException.
	 */
	private static boolean isNumber(String text) {
		try {
			Float.parseFloat(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

}
