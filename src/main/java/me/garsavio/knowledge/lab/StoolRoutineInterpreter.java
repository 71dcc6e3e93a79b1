/*
 * Suggests diseases from positive stool findings. Items are matched by chineseName, and only
 * whether healthy equals POSITIVE is read. Suggestions go into a name-keyed map, so 肠炎 raised by
 * both the white and red cell items is added once, then copied into report.diseases.
 */
package me.garsavio.knowledge.lab;

import java.util.HashMap;
import java.util.Map;

public final class StoolRoutineInterpreter extends LabInterpreter {

	public static final String LEU_CHINESE = "粪便白细胞";
	public static final String BLD_CHINESE = "粪便潜血";
	public static final String RBC_CHINESE = "粪便红细胞";
	public static final String BIL_CHINESE = "粪便胆红素";

	@Override
	public final LabReport interprete(LabReport report) {
		Map<String, String> disease = new HashMap<String, String>();
		for (LabItem item : report.items) {
			// A null chineseName makes this switch throw NullPointerException.
			switch (item.chineseName) {
			case LEU_CHINESE:
				if (item.healthy.equals(LabItem.POSITIVE)) {
					disease.put("肠炎", "88");
					disease.put("细菌性痢疾", "1099");
				}
				break;
			case RBC_CHINESE:
				if (item.healthy.equals(LabItem.POSITIVE)) {
					disease.put("痢疾", "590");
					disease.put("肠炎", "88");
					disease.put("痔疮出血", "-1");
				}
				break;
			case BLD_CHINESE:
				if (item.healthy.equals(LabItem.POSITIVE)) {
					disease.put("消化道溃疡", "-1");
				}
				break;
			case BIL_CHINESE:
				if (item.healthy.equals(LabItem.POSITIVE)) {
					disease.put("黄疸", "-1");
				}
				break;
			}
		}
		for (Map.Entry<String, String> kv : disease.entrySet()) {
			report.diseases.add(new Disease(kv.getKey(), kv.getValue()));
		}
		return report;
	}
}
