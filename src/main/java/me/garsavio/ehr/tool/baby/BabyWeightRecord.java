/*
 * Adds nothing to WeightRecord; its class is what BabyWeightToolItem.getType returns.
 */
package me.garsavio.ehr.tool.baby;

import me.garsavio.ehr.tool.weights.WeightRecord;

public class BabyWeightRecord extends WeightRecord
{
}
