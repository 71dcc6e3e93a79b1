/*
 * Binds the reward tip holder's single TextView field to the view named problem_reward_tv in the
 * inflated item, matching its @ViewBinding value.
 */
package me.garsavio.family.unlimit.viewholder;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

/*
* @see me.garsavio.family.unlimit.viewholder.UnlimitRewardTipViewHolder
*/
public class UnlimitRewardTipViewHolder$$Processor<T extends UnlimitRewardTipViewHolder> extends GeneralProcessor<T>{

    @Override
    protected void bindViewsInternal(T t, View contentView) {
        t.mContentView = (TextView) getView(contentView, "problem_reward_tv", t.mContentView);
    }
}
