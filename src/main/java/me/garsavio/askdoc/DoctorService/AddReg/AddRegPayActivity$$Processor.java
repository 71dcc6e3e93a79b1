/*
 * Binds AddRegPayActivity's name and price views by id name, and fills its registration id and
 * doctor fields from the launch extras.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class AddRegPayActivity$$Processor<T extends AddRegPayActivity> extends ActivityProcessor<T>{
    @Override
    protected int layoutResource(T activity, Context context) {
       return activity.getResources().getIdentifier("activity_add_reg_pay", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T activity) {
        activity.nameView = (TextView)getView(activity, "add_reg_pay_tv_name", activity.nameView);
        activity.priceView = (TextView)getView(activity, "add_reg_pay_tv_price", activity.priceView);

    }

    @Override
    protected void parseExtrasInternal(T activity, Bundle extras) {
        // With a null bundle nothing is read. Otherwise each key falls back to the field's current
        // value, so a missing key leaves that field unchanged.
        if (extras != null) {
            activity.addRegId = extras.getString("add_reg_id", activity.addRegId);
        activity.docId = extras.getString("f4", activity.docId);
        activity.docAvatar = extras.getString("g8", activity.docAvatar);
        activity.docName = extras.getString("f5", activity.docName);
        }
    }
}
