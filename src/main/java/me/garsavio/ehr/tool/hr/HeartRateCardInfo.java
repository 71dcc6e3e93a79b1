/*
 * Describes the heart-rate card for the EHRTool base: type id 7, HeartRateRecord as the record
 * class, a fixed title, icon and theme colour, and the same window and step values as the glucose
 * card.
 */
package me.garsavio.ehr.tool.hr;

import android.graphics.Color;

import me.garsavio.ehr.AppResources;
import me.garsavio.ehr.tool.EHRTool;

public final class HeartRateCardInfo extends EHRTool<HeartRateRecord> {
    @Override
    public int getTypeID() {
        return 7;
    }

    @Override // me.garsavio.ehr.tool.EHRTool
    public Class<HeartRateRecord> getType() {
        return HeartRateRecord.class;
    }

    @Override // me.garsavio.ehr.tool.EHRTool
    public String getTitle() {
        return "心率";
    }

    @Override // me.garsavio.ehr.tool.EHRTool
    protected int getIcon() {
        return AppResources.DrawableRes2.icon_health_card_heart_rate;
    }

    @Override // me.garsavio.ehr.tool.EHRTool
    protected long getTimeInterval() {
        // 604800000 divided by the step value 21600000 gives 28 steps per window.
        return 604800000;
    }

    @Override // me.garsavio.ehr.tool.EHRTool
    protected long getTimeStep() {
        return 21600000;
    }

    @Override // me.garsavio.ehr.tool.EHRTool
    protected String getRecordText(HeartRateRecord heartRateRecord) {
        // Joins the whole-number rate and its unit with no space, so a rate of 72 reads "72次/分".
        return new StringBuilder().append(heartRateRecord.getValueText()).append(heartRateRecord.getUnitText()).toString();
    }

    @Override // me.garsavio.ehr.tool.EHRTool
    protected int getThemeColor() {
        return Color.rgb(249, 105, 145);
    }
}
