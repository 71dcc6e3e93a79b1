/*
 * Flags blood-routine items against fixed reference ranges and attaches possible diseases to the
 * report. interprete walks report.items and parses each non-empty value as a float. When a value
 * falls outside its range, it sets the item's healthy to LOW or HIGH and collects disease name/id
 * pairs in a map keyed by name, so a name raised by several items is added once. Items whose
 * englishName matches no case keep their healthy value. The collected pairs are appended to
 * report.diseases in HashMap iteration order, and the same report is returned.
 */
package me.garsavio.knowledge.lab;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class BloodRoutineInterpreter extends LabInterpreter {

	public static final String WBC_ENGLISH = "WBC";
	public static final String RBC_ENGLISH = "RBC";
	public static final String PLT_ENGLISH = "PLT";
	public static final String LY_ENGLISH = "LY";

	public static final String WBC_CHINESE = "白细胞计数";
	public static final String RBC_CHINESE = "红细胞计数";
	public static final String PLT_CHINESE = "血小板计数";
	public static final String LY_CHINESE = "淋巴细胞计数";
	public static final String PCT_CHINESE = "血小板压积";

	public static final String PLT_UNIT = "10^9L";
	public static final String WBC_UNIT = "10^9L";
	public static final String RBC_UNIT = "10^12L";
	public static final String PCT_ENGLISH = "PCT";

	public static final String LY_UNIT_PER = "%";
	public static final String PCT_UNIT = "%";

	@Override
	public final LabReport interprete(LabReport report) {
		Map<String, String> disease = new HashMap<String, String>();
		// profile.age must hold an integer string, even when no item uses age; otherwise
		// Integer.parseInt throws NumberFormatException before any item is read.
		int age = Integer.parseInt(report.profile.age);
		boolean isMale = report.profile.sex == 1;

		for (int index = 0; index < report.items.size(); ++index) {
			LabItem item = report.items.get(index);
			if (TextUtils.isEmpty(item.value)) {
				continue;
			}
			switch (report.items.get(index).englishName) {
			case WBC_ENGLISH: {
				// Under 3 the WBC range is 15.0 to 20.0; otherwise 4.0 to 10.0. Values on a bound
				// count as normal.
				float min = age < 3 ? 15.0f : 4.0f;
				float max = age < 3 ? 20.0f : 10.0f;
				// A non-empty value must parse as a float, because Float.parseFloat throws
				// NumberFormatException out of interprete on other text; the same holds in every
				// case below.
				float value = Float.parseFloat(item.value);
				if (value < min) {
					item.healthy = LabItem.LOW;
					disease.put("白细胞减少症", "15");
					disease.put("疟疾", "747");
					disease.put("伤寒", "902");
				} else if (value > max) {
					item.healthy = LabItem.HIGH;
					disease.put("感染性疾病", "-1");
				}
				break;
			}

			case RBC_ENGLISH: {
				// Example: a 30-year-old with sex 2 gets 3.5 to 5.0, so 3.2 is LOW; sex 1 counts
				// as male and gets 4.0 to 5.5, where 3.2 is also LOW.
				float min = age < 3 ? 6.0f : isMale ? 4.0f : 3.5f;
				float max = age < 3 ? 7.0f : isMale ? 5.5f : 5.0f;
				float value = Float.parseFloat(item.value);
				if (value < min) {
					item.healthy = LabItem.LOW;
					disease.put("贫血", "782");
				} else if (value > max) {
					item.healthy = LabItem.HIGH;
					disease.put("真性红细胞增多症", "1344");
					disease.put("肺原性心脏病", "-1");
				}
				break;
			}

			case PCT_ENGLISH: {
				float value = Float.parseFloat(item.value);
				// PCT is compared against 0.1 to 0.35, so the value is read on that scale.
				if (value < 0.1f) {
					item.healthy = LabItem.LOW;
					disease.put("血小板在血液中含的比例低", "-1");
				} else if (value > 0.35f) {
					item.healthy = LabItem.HIGH;
					disease.put("血小板在血液中含的比例高", "-1");
				}
				break;
			}

			case LY_ENGLISH: {
				// Only a unit exactly equal to "%" selects the 17 to 50 range; any other unit,
				// including null, uses 0.8 to 4.0.
				boolean isPercent = LY_UNIT_PER.equals(item.unit);
				float min = isPercent ? 17.0f : 0.8f;
				float max = isPercent ? 50.0f : 4.0f;
				float value = Float.parseFloat(item.value);
				if (value < min) {
					item.healthy = LabItem.LOW;
					disease.put("免疫缺陷", "690");
				} else if (value > max) {
					item.healthy = LabItem.HIGH;
					disease.put("病毒感染", "-1");
					disease.put("传染性单核细胞增多症", "99");
				}
				break;
			}

			}
		}

		for (Map.Entry<String, String> kv : disease.entrySet()) {
			report.diseases.add(new Disease(kv.getKey(), kv.getValue()));
		}
		return report;
	}
}
