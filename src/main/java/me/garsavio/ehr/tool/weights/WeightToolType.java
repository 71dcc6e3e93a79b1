/*
 * Registers weight as an EHR tool with type id 1, tied to WeightRecord. It supplies the title,
 * icon, theme color, time window and step, and the display text for a record.
 */
package me.garsavio.ehr.tool.weights;

import android.graphics.Color;

import me.garsavio.ehr.AppResources;
import me.garsavio.ehr.tool.EHRTool;

public final class WeightToolType extends EHRTool<WeightRecord> {
    @Override
    public final String getTitle() {
        return "体重";
    }

    @Override
    public final int getTypeID() {
        return 1;
    }

    @Override
    public final Class<WeightRecord> getType() {
        return WeightRecord.class;
    }

    @Override
    protected final int getIcon() {
        return AppResources.DrawableRes2.icon_health_card_weight;
    }

    @Override
    protected final long getTimeInterval() {
        // Thirty days in milliseconds: 30*24*3600 = 2,592,000 as an int, then times 1000L gives
        // 2,592,000,000 as a long; without the long literal the int product would overflow.
        return 30 * 24 * 3600 * 1000l;
    }

    @Override
    protected final long getTimeStep() {
        return 24 * 3600 * 1000L;
    }

    @Override
    protected final String getRecordText(WeightRecord record) {
        // A 72.46 kg record gives "体重72.5kg".
        return "体重" + record.getValueText() + record.getUnitText();
    }

    @Override
    protected final int getThemeColor() {
        return Color.rgb(42, 195, 238);
    }
}
