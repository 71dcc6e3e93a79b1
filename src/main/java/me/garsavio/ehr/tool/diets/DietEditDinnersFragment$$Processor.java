/*
 * Connects DietEditDinnersFragment to its layout and views by resource name. layoutResource looks
 * up the layout id at run time. bindViewsInternal then works through the inflated view in two
 * passes: it first attaches a listener object to each of the twenty-eight buttons, then stores
 * each button into the matching fragment field. Every lookup goes through getView from
 * V4FragmentProcessor with an id name string, so each name here has to match the layout and the
 * fragment's @ViewBinding and @ClickResponder strings exactly. The fragment's initView reads the
 * stored fields to build its button groups.
 */
package me.garsavio.ehr.tool.diets;

import android.content.Context;
import android.view.View;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

/**
 * Typed to T extends DietEditDinnersFragment so that the target's package-private button fields
 * can be assigned directly, which works because this class sits in the fragment's own package.
 */
public class DietEditDinnersFragment$$Processor<T extends DietEditDinnersFragment> extends V4FragmentProcessor<T>{

    /**
     * Resolves the layout by name with Resources.getIdentifier, using the target's resources and
     * the context's package name. getIdentifier returns 0 when no layout of that name exists, so a
     * renamed layout only shows up at run time, not at compile time.
     */
    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("fragment_ehr_dinner_record", "layout", context.getPackageName());
    }

    /**
     * Both passes look up the same names. The local v is reused for every lookup in the first
     * pass, and each listener is built with both this processor and the target.
     */
    @Override
    protected void bindViewsInternal(final T target, View source) {
        View v = null;

        // getView gets null as its third argument in this pass. The null check means a name that
        // is missing from the layout leaves that button without a listener instead of throwing.
        v = getView(source, "fragment_ehr_dinner_record_btn_breakfast0", null);
        if (v != null){
            v.setOnClickListener(new BreakfastButtonListener1(this,target));
        }
        v = getView(source, "fragment_ehr_dinner_record_btn_breakfast1", null);
        if (v != null){
            v.setOnClickListener(new BreakfastButtonListener2(this,target));
        }
        v = getView(source, "fragment_ehr_dinner_record_btn_breakfast2", null);
        if (v != null){
            v.setOnClickListener(new BreakfastButtonListener3(this,target));
        }
        v = getView(source, "fragment_ehr_dinner_record_btn_breakfast3", null);
        if (v != null){
            v.setOnClickListener(new BreakfastButtonListener4(this,target));
        }
        // The four breakfast saturation ids end in 0 to 3, which are also the list positions the
        // fragment stores into bSaturation.
        v = getView(source, "fragment_ehr_dinner_record_btn_breakfast_sat0", null);
        if (v != null){
            v.setOnClickListener(new BreakfastSaturationListener1(this,target));
        }
        v = getView(source, "fragment_ehr_dinner_record_btn_breakfast_sat1", null);
        if (v != null){
            v.setOnClickListener(new BreakfastSaturationListener2(this,target));
        }
        v = getView(source, "fragment_ehr_dinner_record_btn_breakfast_sat2", null);
        if (v != null){
            v.setOnClickListener(new BreakfastSaturationListener3(this,target));
        }
        v = getView(source, "fragment_ehr_dinner_record_btn_breakfast_sat3", null);
        if (v != null){
            v.setOnClickListener(new BreakfastSaturationListener4(this,target));
        }
        // Lunch ids end in 0 and 4 to 8, the same numbers the fragment stores in lunch. The
        // listener classes are numbered 1 to 6 in this order, so LunchButtonListener2 goes with
        // lunch4, not lunch2.
        v = getView(source, "fragment_ehr_dinner_record_btn_lunch0", null);
        if (v != null){
            v.setOnClickListener(new LunchButtonListener1(this,target));
        }
        v = getView(source, "fragment_ehr_dinner_record_btn_lunch4", null);
        if (v != null){
            v.setOnClickListener(new LunchButtonListener2(this,target));
        }
        v = getView(source, "fragment_ehr_dinner_record_btn_lunch5", null);
        if (v != null){
            v.setOnClickListener(new LunchButtonListener3(this,target));
        }
        v = getView(source, "fragment_ehr_dinner_record_btn_lunch6", null);
        if (v != null){
            v.setOnClickListener(new LunchButtonListener4(this,target));
        }
        v = getView(source, "fragment_ehr_dinner_record_btn_lunch7", null);
        if (v != null){
            v.setOnClickListener(new LunchButtonListener5(this,target));
        }
        v = getView(source, "fragment_ehr_dinner_record_btn_lunch8", null);
        if (v != null){
            v.setOnClickListener(new LunchButtonListener6(this,target));
        }
        v = getView(source, "fragment_ehr_dinner_record_btn_lunch_sat0", null);
        if (v != null){
            v.setOnClickListener(new LunchSaturationListener1(this,target));
        }
        v = getView(source, "fragment_ehr_dinner_record_btn_lunch_sat1", null);
        if (v != null){
            v.setOnClickListener(new LunchSaturationListener2(this,target));
        }
        v = getView(source, "fragment_ehr_dinner_record_btn_lunch_sat2", null);
        if (v != null){
            v.setOnClickListener(new LunchSaturationListener3(this,target));
        }
        v = getView(source, "fragment_ehr_dinner_record_btn_lunch_sat3", null);
        if (v != null){
            v.setOnClickListener(new LunchSaturationListener4(this,target));
        }
        // Supper uses the same naming as lunch: ids 0 and 4 to 8, with SupperButtonListener1 to 6
        // in that order.
        v = getView(source, "fragment_ehr_dinner_record_btn_supper0", null);
        if (v != null){
            v.setOnClickListener(new SupperButtonListener1(this,target));
        }
        v = getView(source, "fragment_ehr_dinner_record_btn_supper4", null);
        if (v != null){
            v.setOnClickListener(new SupperButtonListener2(this,target));
        }
        v = getView(source, "fragment_ehr_dinner_record_btn_supper5", null);
        if (v != null){
            v.setOnClickListener(new SupperButtonListener3(this,target));
        }
        v = getView(source, "fragment_ehr_dinner_record_btn_supper6", null);
        if (v != null){
            v.setOnClickListener(new SupperButtonListener4(this,target));
        }
        v = getView(source, "fragment_ehr_dinner_record_btn_supper7", null);
        if (v != null){
            v.setOnClickListener(new SupperButtonListener5(this,target));
        }
        v = getView(source, "fragment_ehr_dinner_record_btn_supper8", null);
        if (v != null){
            v.setOnClickListener(new SupperButtonListener6(this,target));
        }
        v = getView(source, "fragment_ehr_dinner_record_btn_supper_sat0", null);
        if (v != null){
            v.setOnClickListener(new SupperSaturationListener1(this,target));
        }
        v = getView(source, "fragment_ehr_dinner_record_btn_supper_sat1", null);
        if (v != null){
            v.setOnClickListener(new SupperSaturationListener2(this,target));
        }
        v = getView(source, "fragment_ehr_dinner_record_btn_supper_sat2", null);
        if (v != null){
            v.setOnClickListener(new SupperSaturationListener3(this,target));
        }
        v = getView(source, "fragment_ehr_dinner_record_btn_supper_sat3", null);
        if (v != null){
            v.setOnClickListener(new SupperSaturationListener4(this,target));
        }

        // Second pass: each field gets the result of getView, this time with the field's current
        // value as the third argument. The cast throws ClassCastException if the layout uses
        // another view type under this name. Whatever ends up here, including null, is added to
        // the fragment's lists in initView, where setSelected is called on every entry, so each of
        // these names must exist in the layout.
        target.mBtnBreakfast0=(android.widget.Button)getView(source, "fragment_ehr_dinner_record_btn_breakfast0", target.mBtnBreakfast0);
        target.mBtnBreakfast1=(android.widget.Button)getView(source, "fragment_ehr_dinner_record_btn_breakfast1", target.mBtnBreakfast1);
        target.mBtnBreakfast2=(android.widget.Button)getView(source, "fragment_ehr_dinner_record_btn_breakfast2", target.mBtnBreakfast2);
        target.mBtnBreakfast3=(android.widget.Button)getView(source, "fragment_ehr_dinner_record_btn_breakfast3", target.mBtnBreakfast3);
        target.mBtnBreakfastSat0=(android.widget.Button)getView(source, "fragment_ehr_dinner_record_btn_breakfast_sat0", target.mBtnBreakfastSat0);
        target.mBtnBreakfastSat1=(android.widget.Button)getView(source, "fragment_ehr_dinner_record_btn_breakfast_sat1", target.mBtnBreakfastSat1);
        target.mBtnBreakfastSat2=(android.widget.Button)getView(source, "fragment_ehr_dinner_record_btn_breakfast_sat2", target.mBtnBreakfastSat2);
        target.mBtnBreakfastSat3=(android.widget.Button)getView(source, "fragment_ehr_dinner_record_btn_breakfast_sat3", target.mBtnBreakfastSat3);
        target.mBtnLunch0=(android.widget.Button)getView(source, "fragment_ehr_dinner_record_btn_lunch0", target.mBtnLunch0);
        target.mBtnLunch4=(android.widget.Button)getView(source, "fragment_ehr_dinner_record_btn_lunch4", target.mBtnLunch4);
        target.mBtnLunch5=(android.widget.Button)getView(source, "fragment_ehr_dinner_record_btn_lunch5", target.mBtnLunch5);
        target.mBtnLunch6=(android.widget.Button)getView(source, "fragment_ehr_dinner_record_btn_lunch6", target.mBtnLunch6);
        target.mBtnLunch7=(android.widget.Button)getView(source, "fragment_ehr_dinner_record_btn_lunch7", target.mBtnLunch7);
        target.mBtnLunch8=(android.widget.Button)getView(source, "fragment_ehr_dinner_record_btn_lunch8", target.mBtnLunch8);
        target.mBtnLunchSat0=(android.widget.Button)getView(source, "fragment_ehr_dinner_record_btn_lunch_sat0", target.mBtnLunchSat0);
        target.mBtnLunchSat1=(android.widget.Button)getView(source, "fragment_ehr_dinner_record_btn_lunch_sat1", target.mBtnLunchSat1);
        target.mBtnLunchSat2=(android.widget.Button)getView(source, "fragment_ehr_dinner_record_btn_lunch_sat2", target.mBtnLunchSat2);
        target.mBtnLunchSat3=(android.widget.Button)getView(source, "fragment_ehr_dinner_record_btn_lunch_sat3", target.mBtnLunchSat3);
        target.mBtnSupper0=(android.widget.Button)getView(source, "fragment_ehr_dinner_record_btn_supper0", target.mBtnSupper0);
        target.mBtnSupper4=(android.widget.Button)getView(source, "fragment_ehr_dinner_record_btn_supper4", target.mBtnSupper4);
        target.mBtnSupper5=(android.widget.Button)getView(source, "fragment_ehr_dinner_record_btn_supper5", target.mBtnSupper5);
        target.mBtnSupper6=(android.widget.Button)getView(source, "fragment_ehr_dinner_record_btn_supper6", target.mBtnSupper6);
        target.mBtnSupper7=(android.widget.Button)getView(source, "fragment_ehr_dinner_record_btn_supper7", target.mBtnSupper7);
        target.mBtnSupper8=(android.widget.Button)getView(source, "fragment_ehr_dinner_record_btn_supper8", target.mBtnSupper8);
        target.mBtnSupperSat0=(android.widget.Button)getView(source, "fragment_ehr_dinner_record_btn_supper_sat0", target.mBtnSupperSat0);
        target.mBtnSupperSat1=(android.widget.Button)getView(source, "fragment_ehr_dinner_record_btn_supper_sat1", target.mBtnSupperSat1);
        target.mBtnSupperSat2=(android.widget.Button)getView(source, "fragment_ehr_dinner_record_btn_supper_sat2", target.mBtnSupperSat2);
        target.mBtnSupperSat3=(android.widget.Button)getView(source, "fragment_ehr_dinner_record_btn_supper_sat3", target.mBtnSupperSat3);
    }

}
