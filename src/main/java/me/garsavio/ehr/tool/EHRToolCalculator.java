/*
 * Static helpers that turn a step count and body figures into metres, kilometres and calories, and
 * format numbers as text through DecimalFormat patterns in the default locale.
 */
package me.garsavio.ehr.tool;

import java.text.DecimalFormat;

public final class EHRToolCalculator
{

    public static final long KILLOMETER_IN_METER = 1000L;

    public EHRToolCalculator()
    {
    }

    /**
     * Gives 0 unless j and f are both positive, and a k of 0 scales the result by 0.85. E.g.
     * i=10000, j=60, f=170, k=1: d≈5.6617, and 60·d≈339.70 gives 339; with k=0 it gives 288.
     */
    public static int getCalories(int i, int j, float f, int k)
    {
        if(j > 0 && f > 0.0F)
        {
            double d = 3.330416666666667e-06D * (double)f * (double)i;
            double factor = k == 0 ? 0.85D : 1.0D;
            return (int)(float)(factor * ((double)j * d));
        } else
        {
            return 0;
        }
    }

    public static String changeToDouble1(Double double1)
    {
        return (new DecimalFormat("0.0")).format(double1);
    }

    public static String changeToDouble2(Double double1)
    {
        return (new DecimalFormat("0.00")).format(double1);
    }

    public static String changeToDouble3(Double double1)
    {
        return (new DecimalFormat("0.#")).format(double1);
    }

    public static float getKilometers(int i, int j, int k)
    {
        return (float)getMeters(i, j, k) / 1000F;
    }

    /**
     * The stride is f/100 times 0.413 (j of 0) or 0.415, with a floor of 0.3, and an f of zero or
     * less keeps 0.5263. E.g. i=1000, f=170, j=0: 1.7·0.413=0.7021, so the result is 702.
     */
    public static int getMeters(int i, float f, int j)
    {
        double d = 0.52629999999999999D;
        if(f > 0.0F)
        {
            double d1;
            double d2;
            if(j == 0)
                d1 = 0.41299999999999998D;
            else
                d1 = 0.41499999999999998D;
            d2 = (double)(f / 100F) * d1;
            d = d2;
            if(d2 <= 0.29999999999999999D)
                d = 0.29999999999999999D;
        }
        return (int)(d * (double)i);
    }

    /**
     * 12000 gives "12k", 12500 gives "12.5k", and 999 stays "999".
     */
    public static String formatGoal(int goal)
    {
        double d = goal / 1000.0D;
        if(goal >= 1000)
            return (new StringBuilder()).append(changeToDouble3(Double.valueOf(d))).append("k").toString();
        else
            return String.valueOf(goal);
    }
}
