/*
 * Binds WithdrawUnionActivity to its layout, views and launch extras. The layout and each view are
 * found by resource name at run time, the next-step button gets a click listener, and the amount
 * and pay method are read from the intent extras.
 */
package me.garsavio.payment.activity;

import android.content.Context;
import android.os.Bundle;

public class WithdrawUnionActivity$$Processor<T extends WithdrawUnionActivity>
    extends
        me.garsavio.g7anno.processor.ActivityProcessor<T> {

    @Override
    protected int layoutResource(final T self, final Context context) {
        // getIdentifier returns 0 when no layout with this name exists in the app package.
        return self.getResources().getIdentifier("activity_withdraw_union", "layout",
                context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(final T self) {
        // The listener is attached only if the view exists; the same view is fetched again below
        // to fill nextStep.
        final android.view.View v_next_step = getView(self, "next_step", null);
        if (v_next_step != null) {
            v_next_step.setOnClickListener(new WithdrawUnionNextStepListener(this, self));
        }
        self.unionHint = getView(self, "union_hint",
                self.unionHint);
        self.wxHint = getView(self, "weixin_hint",
                self.wxHint);
        self.number = (android.widget.TextView)getView(self, "number",
                self.number);
        self.bankName = (android.widget.EditText)getView(self, "bank_name",
                self.bankName);
        self.ownerName = (android.widget.EditText)getView(self, "owner_name",
                self.ownerName);
        self.bankProvinceView = (android.widget.EditText)getView(self, "bank_province",
                self.bankProvinceView);
        self.depositCardRadio = (android.widget.RadioButton)getView(self, "type_deposit_card",
                self.depositCardRadio);
        self.creditCardRadio = (android.widget.RadioButton)getView(self, "type_credit_card",
                self.creditCardRadio);
        self.nextStep = (android.widget.Button)getView(self, "next_step",
                self.nextStep);
    }

    @Override
    protected void parseExtrasInternal(final T self, final Bundle extras) {
        if (extras != null) {
            // A missing bundle or key keeps the field's current value, because that value is
            // passed as the default to getString.
            self.amount = extras.getString("hp18",
                    self.amount);
            self.payMethod = extras.getString("hp17",
                    self.payMethod);
        }
    }
}
