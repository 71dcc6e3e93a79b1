/*
 * Suggests diseases from positive urine findings, matching items by chineseName and reading only
 * whether healthy equals POSITIVE. Unlike the stool and liver interpreters, it adds straight to
 * report.diseases without a map, so each positive item adds all of its entries.
 */
package me.garsavio.knowledge.lab;

import java.util.ArrayList;

public final class UrineRoutineInterpreter extends LabInterpreter {

	public static final String WBC_CHINESE = "白细胞";
	public static final String YX_CHINESE = "隐血";
	public static final String ALB_CHINESE = "尿蛋白";
	public static final String GLU_CHINESE = "尿糖";
	public static final String BIL_CHINESE = "胆红素";

	@Override
	public final LabReport interprete(LabReport report) {
		ArrayList<Disease> disease = report.diseases;
		for (LabItem item : report.items) {
			switch (item.chineseName) {
			case YX_CHINESE:
				if (item.healthy.equals(LabItem.POSITIVE)) {
					disease.add(new Disease("泌尿系统结石", "-1"));
					disease.add(new Disease("肾盂肾炎", "944"));
				}
				break;
			case WBC_CHINESE:
				if (item.healthy.equals(LabItem.POSITIVE)) {
					disease.add(new Disease("泌尿系统感染", "687"));
					disease.add(new Disease("肾小球肾炎", "-1"));
				}
				break;
			case ALB_CHINESE:
				if (item.healthy.equals(LabItem.POSITIVE)) {
					disease.add(new Disease("肾炎", "941"));
					// With both the white cell and protein items positive, 泌尿系统感染 is added twice,
					// once from each case.
					disease.add(new Disease("泌尿系统感染", "687"));
				}
				break;
			case GLU_CHINESE:
				if (item.healthy.equals(LabItem.POSITIVE)) {
					disease.add(new Disease("糖尿病", "1009"));
				}
				break;
			case BIL_CHINESE:
				if (item.healthy.equals(LabItem.POSITIVE)) {
					disease.add(new Disease("阻塞性黄疸", "-1"));
				}
				break;
			}
		}
		return report;
	}
}
