/*
 * Describes diet records for the EHRTool base: the title "饮食" (diet), type id 2, DietRecord as the
 * record class, an icon, an orange theme color and per-record text.
 */
package me.garsavio.ehr.tool.diets;

import android.graphics.Color;
import me.garsavio.ehr.R;
import me.garsavio.ehr.tool.EHRTool;

public final class DietRecordType extends EHRTool<DietRecord> {
    @Override
    public final String getTitle() {
        return "饮食";
    }

    @Override
    public final int getTypeID() {
        return 2;
    }

    @Override
    public final Class<DietRecord> getType() {
        return DietRecord.class;
    }

    @Override
    protected final int getIcon() {
        return R.drawable.icon_health_card_diet;
    }

    @Override
    protected final long getTimeInterval() {
        // 30 days
        return 2592000000L;
    }

    @Override
    protected final long getTimeStep() {
        // one day
        return 86400000L;
    }

    @Override
    protected final String getRecordText(DietRecord record) {
        // Prefixes "吃了" (ate) to the record's value text and unit text with no spaces, e.g. value
        // "350" and unit "kcal" give "吃了350kcal".
        return "吃了" + record.getValueText() + record.getUnitText();
    }

    @Override
    protected final int getThemeColor() {
        return Color.rgb(250, 173, 90);
    }
}
