/*
 * Configures the EHRTool base for BabyWeightRecord through fixed overrides: icon, title, theme
 * colour, time interval and step, record type and type id.
 */
package me.garsavio.ehr.tool.baby;

import android.graphics.Color;

import me.garsavio.ehr.AppResources;
import me.garsavio.ehr.tool.EHRTool;

public final class BabyWeightToolItem extends EHRTool<BabyWeightRecord>
{

    public BabyWeightToolItem()
    {
    }

    @Override
    protected final int getIcon()
    {
        return AppResources.DrawableRes2.icon_health_card_weight;
    }

    @Override
    public final String getTitle()
    {
        return "\u5B9D\u5B9D\u4F53\u91CD";
    }

    @Override
    protected final int getThemeColor()
    {
        // This colour also tints the empty notice in EHRToolChartViewHolder.setData.
        return Color.rgb(42, 195, 238);
    }

    @Override
    protected final long getTimeInterval()
    {
        return 0x9a7ec800L;
    }

    @Override
    protected final long getTimeStep()
    {
        return 0x5265c00L;
    }

    @Override
    protected final String getRecordText(BabyWeightRecord record)
    {
        // No per-record text is produced, so null goes back to the base class.
        return null;
    }

    @Override
    public final Class<BabyWeightRecord> getType()
    {
        return BabyWeightRecord.class;
    }

    @Override
    public final int getTypeID()
    {
        // EHRToolItemClickListener passes this id under the key "ehrtype".
        return 8;
    }
}
