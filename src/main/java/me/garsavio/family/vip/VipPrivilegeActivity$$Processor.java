/*
 * Gives VipPrivilegeActivity the shared web-view layout by name and copies the arg_vip_paid extra
 * into mIsPaid.
 */
package me.garsavio.family.vip;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class VipPrivilegeActivity$$Processor<T extends VipPrivilegeActivity>
        extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("activity_common_web_view_40", "layout", context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {
        // With no extras, or no such key, mIsPaid keeps its current value.
        if (extras != null) {
            target.mIsPaid = extras.getBoolean("arg_vip_paid", target.mIsPaid);

        }
    }
}
