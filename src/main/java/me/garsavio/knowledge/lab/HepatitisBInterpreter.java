/*
 * Reads a hepatitis B marker panel and adds a fixed set of interpretations to the report. Each
 * item whose englishName is one of the five marker names and whose healthy equals POSITIVE sets
 * one bit in score. The values themselves are never read, so healthy must already be set on input.
 * The finished bit set selects a group of Disease entries, which are appended straight to
 * report.diseases, and the same report is returned.
 */
package me.garsavio.knowledge.lab;

import java.util.ArrayList;

public final class HepatitisBInterpreter extends LabInterpreter {

	public static final String HBSAG_ENGLISH = "HBsAg";
	public static final String HBSAG_CHINESE = "乙肝表面抗原";
	/**
	 * Each marker has its own power of two, so every mix of positives gives a distinct score from
	 * 0 to 31.
	 */
	private static final int HBSAG_SCORE = 0X1;

	public static final String HBSAB_ENGLISH = "HBsAb";
	public static final String HBSAB_CHINESE = "乙肝表面抗体";
	private static final int HBSAB_SCORE = 0X2;

	public static final String HBEAG_ENGLISH = "HBeAg";
	public static final String HBEAG_CHINESE = "乙肝e抗原";
	private static final int HBEAG_SCORE = 0X4;

	public static final String HBEAB_ENGLISH = "HBeAb";
	public static final String HBEAB_CHINESE = "乙肝e抗体";
	private static final int HBEAB_SCORE = 0X8;

	public static final String HBCAB_ENGLISH = "HBcAb";
	public static final String HBCAB_CHINESE = "乙肝核心抗体";
	private static final int HBCAB_SCORE = 0X10;

	@Override
	public final LabReport interprete(LabReport report) {
		final ArrayList<Disease> diseases = report.diseases;
		// bit set of the markers that tested positive
		int score = 0;
		// A marker listed twice only sets its bit again; a null englishName makes the switch throw
		// NullPointerException.
		for (final LabItem item : report.items) {
			switch (item.englishName) {
			case HBSAG_ENGLISH: {
				if (item.healthy.equals(LabItem.POSITIVE)) {
					score |= HBSAG_SCORE;
				}
				break;
			}
			case HBSAB_ENGLISH: {
				if (item.healthy.equals(LabItem.POSITIVE)) {
					score |= HBSAB_SCORE;
				}
				break;

			}
			case HBEAG_ENGLISH: {
				if (item.healthy.equals(LabItem.POSITIVE)) {
					score |= HBEAG_SCORE;
				}
				break;
			}
			case HBEAB_ENGLISH: {
				if (item.healthy.equals(LabItem.POSITIVE)) {
					score |= HBEAB_SCORE;
				}
				break;
			}
			case HBCAB_ENGLISH: {
				if (item.healthy.equals(LabItem.POSITIVE)) {
					score |= HBCAB_SCORE;
				}
				break;
			}
			}
		}

		// Only combinations 0, 1, 3, 8, 9, 11, 17, 21 and 25 are recognised; every other set falls
		// to default.
		switch (score) {
		case 0:
			diseases.add(new Disease("未感染过HBV", "-2"));
			break;

		case 1:
			diseases.add(new Disease("既往感染，但未能测出抗-HBs", ""));
			diseases.add(new Disease("恢复期HBsAg已消失，抗-HBs尚未出现", ""));
			diseases.add(new Disease("无症状HBsAg携带者", ""));
			break;

		case 3:
			diseases.add(new Disease("急性HBV感染恢复期", ""));
			diseases.add(new Disease("少数标本仍有传染性", ""));
			break;

		case 8:
			diseases.add(new Disease("对HBV有免疫力", ""));
			diseases.add(new Disease("既往感染", ""));
			diseases.add(new Disease("假阳性", ""));
			break;

		case 9:
			diseases.add(new Disease("HBV感染，恢复期", ""));
			diseases.add(new Disease("HBV变异存在，需要继续治疗", ""));
			break;

		case 11:
			diseases.add(new Disease("急性HBV感染后康复", ""));
			break;

		case 17:
			diseases.add(new Disease("急性HBV感染", ""));
			diseases.add(new Disease("慢性HBsAg携带者", ""));
			diseases.add(new Disease("传染性减弱", ""));
			break;

		// 25 means HBsAg (1), HBeAb (8) and HBcAb (16) are positive; 21 below means HBsAg (1),
		// HBeAg (4) and HBcAb (16).
		case 25:
			diseases.add(new Disease("俗称小三阳", ""));
			diseases.add(new Disease("急性HBV感染恢复期", ""));
			diseases.add(new Disease("慢性HBsAg携带者", ""));
			diseases.add(new Disease("传染性减弱", ""));
			break;

		case 21:
			diseases.add(new Disease("俗称大三阳", ""));
			diseases.add(new Disease("急性或慢性HBV感染", ""));
			diseases.add(new Disease("HBV复制，传染性强", ""));
			break;

		// For example, HBeAg alone gives 4, which has no case and lands here.
		default:
			diseases.add(new Disease("您的输入在临床研究中较为少见，建议咨询医生", "-2"));
		}
		return report;
	}

}
