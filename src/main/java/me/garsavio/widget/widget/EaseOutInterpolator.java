/*
 * Quintic ease-out that returns 1 + (t - 1)^5. For example, an input of 0.5 maps to 0.96875.
 */
package me.garsavio.widget.widget;

import android.view.animation.Interpolator;

final class EaseOutInterpolator
	implements Interpolator
{

	@Override
	public final float getInterpolation(float input)
	{
	    input -= 1.0F;
	    return 1.0F + (input * (input * (input * (input * input))));
	}
}
