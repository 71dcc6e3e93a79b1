/*
 * Lets the user set one DietRecord's breakfast, lunch and supper choices and its three saturation
 * levels by tapping groups of buttons. initView gathers the bound buttons into six ordered lists,
 * clears every selection and selects the buttons that match the record's current values. The click
 * handlers map a tapped button's position in its list back to a value, write that value straight
 * into the record and move the selection. Tapping the selected button again clears a meal group to
 * -1, while each saturation group keeps one button selected.
 */
package me.garsavio.ehr.tool.diets;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;

import java.util.LinkedList;
import java.util.List;

import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

@SuppressLint("ValidFragment")
@ContentView(idStr = "fragment_ehr_dinner_record")
public class DietEditDinnersFragment extends CYDoctorFragment {

    @ViewBinding(idStr = "fragment_ehr_dinner_record_btn_breakfast0")
    Button mBtnBreakfast0;

    @ViewBinding(idStr = "fragment_ehr_dinner_record_btn_breakfast1")
    Button mBtnBreakfast1;

    @ViewBinding(idStr = "fragment_ehr_dinner_record_btn_breakfast2")
    Button mBtnBreakfast2;

    @ViewBinding(idStr = "fragment_ehr_dinner_record_btn_breakfast3")
    Button mBtnBreakfast3;

    @ViewBinding(idStr = "fragment_ehr_dinner_record_btn_breakfast_sat0")
    Button mBtnBreakfastSat0;

    @ViewBinding(idStr = "fragment_ehr_dinner_record_btn_breakfast_sat1")
    Button mBtnBreakfastSat1;

    @ViewBinding(idStr = "fragment_ehr_dinner_record_btn_breakfast_sat2")
    Button mBtnBreakfastSat2;

    @ViewBinding(idStr = "fragment_ehr_dinner_record_btn_breakfast_sat3")
    Button mBtnBreakfastSat3;

    /**
     * Lunch fields skip 1 to 3 because their suffixes 0 and 4 to 8 are the stored lunch values;
     * supper has the same gap.
     */
    @ViewBinding(idStr = "fragment_ehr_dinner_record_btn_lunch0")
    Button mBtnLunch0;

    @ViewBinding(idStr = "fragment_ehr_dinner_record_btn_lunch4")
    Button mBtnLunch4;

    @ViewBinding(idStr = "fragment_ehr_dinner_record_btn_lunch5")
    Button mBtnLunch5;

    @ViewBinding(idStr = "fragment_ehr_dinner_record_btn_lunch6")
    Button mBtnLunch6;

    @ViewBinding(idStr = "fragment_ehr_dinner_record_btn_lunch7")
    Button mBtnLunch7;

    @ViewBinding(idStr = "fragment_ehr_dinner_record_btn_lunch8")
    Button mBtnLunch8;

    @ViewBinding(idStr = "fragment_ehr_dinner_record_btn_lunch_sat0")
    Button mBtnLunchSat0;

    @ViewBinding(idStr = "fragment_ehr_dinner_record_btn_lunch_sat1")
    Button mBtnLunchSat1;

    @ViewBinding(idStr = "fragment_ehr_dinner_record_btn_lunch_sat2")
    Button mBtnLunchSat2;

    @ViewBinding(idStr = "fragment_ehr_dinner_record_btn_lunch_sat3")
    Button mBtnLunchSat3;

    @ViewBinding(idStr = "fragment_ehr_dinner_record_btn_supper0")
    Button mBtnSupper0;

    @ViewBinding(idStr = "fragment_ehr_dinner_record_btn_supper4")
    Button mBtnSupper4;

    @ViewBinding(idStr = "fragment_ehr_dinner_record_btn_supper5")
    Button mBtnSupper5;

    @ViewBinding(idStr = "fragment_ehr_dinner_record_btn_supper6")
    Button mBtnSupper6;

    @ViewBinding(idStr = "fragment_ehr_dinner_record_btn_supper7")
    Button mBtnSupper7;

    @ViewBinding(idStr = "fragment_ehr_dinner_record_btn_supper8")
    Button mBtnSupper8;

    @ViewBinding(idStr = "fragment_ehr_dinner_record_btn_supper_sat0")
    Button mBtnSupperSat0;

    @ViewBinding(idStr = "fragment_ehr_dinner_record_btn_supper_sat1")
    Button mBtnSupperSat1;

    @ViewBinding(idStr = "fragment_ehr_dinner_record_btn_supper_sat2")
    Button mBtnSupperSat2;

    @ViewBinding(idStr = "fragment_ehr_dinner_record_btn_supper_sat3")
    Button mBtnSupperSat3;

    /**
     * The order of each list is the value mapping. Breakfast and saturation positions are stored
     * as they are, while a lunch or supper position p is stored as 0 when p is 0 and as p + 3
     * otherwise, so reordering the adds in initView changes what gets saved.
     */
    List<Button> mBreakfastButtons = new LinkedList<Button>();

    List<Button> mBreakfastSaturationButtons = new LinkedList<Button>();

    List<Button> mLunchButtons = new LinkedList<Button>();

    List<Button> mLunchSaturationButtons = new LinkedList<Button>();

    List<Button> mSupperButtons = new LinkedList<Button>();

    List<Button> mSupperSaturationButtons = new LinkedList<Button>();

    /**
     * Read by initView to choose the first selection and written by every click handler; since it
     * is the caller's object, those writes change the record the caller passed in.
     */
    private DietRecord mEditingRecord;

    /**
     * There is no null check here, but initView dereferences the record unguarded, so it must be
     * non-null and hold valid values by the time the view is built.
     */
    public DietEditDinnersFragment(DietRecord record) {
        mEditingRecord = record;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        // Refill the lists on every run. initView can run again on the same instance with a new
        // view, so the buttons of the previous view are dropped before the current ones are added.
        mBreakfastButtons.clear();
        mLunchButtons.clear();
        mSupperButtons.clear();
        mBreakfastSaturationButtons.clear();
        mLunchSaturationButtons.clear();
        mSupperSaturationButtons.clear();
        if (mBreakfastButtons.size() == 0) {
            mBreakfastButtons.add(mBtnBreakfast0);
            mBreakfastButtons.add(mBtnBreakfast1);
            mBreakfastButtons.add(mBtnBreakfast2);
            mBreakfastButtons.add(mBtnBreakfast3);

            mLunchButtons.add(mBtnLunch0);
            mLunchButtons.add(mBtnLunch4);
            mLunchButtons.add(mBtnLunch5);
            mLunchButtons.add(mBtnLunch6);
            mLunchButtons.add(mBtnLunch7);
            mLunchButtons.add(mBtnLunch8);

            mSupperButtons.add(mBtnSupper0);
            mSupperButtons.add(mBtnSupper4);
            mSupperButtons.add(mBtnSupper5);
            mSupperButtons.add(mBtnSupper6);
            mSupperButtons.add(mBtnSupper7);
            mSupperButtons.add(mBtnSupper8);

            mBreakfastSaturationButtons.add(mBtnBreakfastSat0);
            mBreakfastSaturationButtons.add(mBtnBreakfastSat1);
            mBreakfastSaturationButtons.add(mBtnBreakfastSat2);
            mBreakfastSaturationButtons.add(mBtnBreakfastSat3);

            mLunchSaturationButtons.add(mBtnLunchSat0);
            mLunchSaturationButtons.add(mBtnLunchSat1);
            mLunchSaturationButtons.add(mBtnLunchSat2);
            mLunchSaturationButtons.add(mBtnLunchSat3);

            mSupperSaturationButtons.add(mBtnSupperSat0);
            mSupperSaturationButtons.add(mBtnSupperSat1);
            mSupperSaturationButtons.add(mBtnSupperSat2);
            mSupperSaturationButtons.add(mBtnSupperSat3);
        }

        // Clearing every group first leaves each one with at most the single button that matches
        // the record.
        deselectButtons(mBreakfastButtons);
        deselectButtons(mLunchButtons);
        deselectButtons(mSupperButtons);

        deselectButtons(mBreakfastSaturationButtons);
        deselectButtons(mLunchSaturationButtons);
        deselectButtons(mSupperSaturationButtons);

        // A negative breakfast means no choice and leaves the group empty. Any other value is used
        // directly as the position, so it must be 0 to 3, or get throws IndexOutOfBoundsException.
        if (mEditingRecord.breakfast >= 0) {
            selectButton(mBreakfastButtons.get(mEditingRecord.breakfast));
        }

        // Lunch and supper values are 0 or 4..8; buttons after the first map to value - 3
        if (mEditingRecord.lunch >= 0) {
            int lunchIndex = mEditingRecord.lunch;
            if (lunchIndex != 0) {
                lunchIndex -= 3;
            }
            // Example: lunch 6 gives 6 - 3 = 3, and position 3 holds mBtnLunch6; lunch 0 stays at
            // position 0. A stored value of 1, 2 or 3 would give a negative position and throw.
            selectButton(mLunchButtons.get(lunchIndex));
        }

        if (mEditingRecord.supper >= 0) {
            int supperIndex = mEditingRecord.supper;
            if (supperIndex != 0) {
                supperIndex -= 3;
            }
            // Same mapping as lunch: supper 8 gives position 5, which holds mBtnSupper8.
            selectButton(mSupperButtons.get(supperIndex));
        }

        // Saturation values have no negative guard, so bSaturation, lSaturation and sSaturation
        // must each be 0 to 3 here; anything else throws IndexOutOfBoundsException.
        selectButton(mBreakfastSaturationButtons.get(mEditingRecord.bSaturation));
        selectButton(mLunchSaturationButtons.get(mEditingRecord.lSaturation));
        selectButton(mSupperSaturationButtons.get(mEditingRecord.sSaturation));
    }

    public void save() {
    }

    /**
     * Toggles the breakfast choice. If the tapped button's position equals the stored value,
     * breakfast becomes -1 and nothing stays selected; otherwise the position is stored and the
     * button is selected. Example: with breakfast 2, tapping mBtnBreakfast2 stores -1, while
     * tapping mBtnBreakfast0 stores 0.
     */
    @ClickResponder(idStr = {
            "fragment_ehr_dinner_record_btn_breakfast0",
            "fragment_ehr_dinner_record_btn_breakfast1",
            "fragment_ehr_dinner_record_btn_breakfast2",
            "fragment_ehr_dinner_record_btn_breakfast3",
    })
    public void onBreakfastButtonClicked(View view) {

        deselectButtons(mBreakfastButtons);

        int index = mBreakfastButtons.indexOf(view);
        if (mEditingRecord.breakfast == index) {
            mEditingRecord.breakfast = -1;
        } else {
            mEditingRecord.breakfast = index;
            selectButton((Button)view);
        }
    }

    /**
     * There is no toggle-off here: tapping the selected button stores the same position and
     * selects it again, so bSaturation stays within 0 to 3, as initView requires.
     */
    @ClickResponder(idStr = {
            "fragment_ehr_dinner_record_btn_breakfast_sat0",
            "fragment_ehr_dinner_record_btn_breakfast_sat1",
            "fragment_ehr_dinner_record_btn_breakfast_sat2",
            "fragment_ehr_dinner_record_btn_breakfast_sat3",
    })
    public void onBreakfastSaturationButtonClicked(View view) {

        deselectButtons(mBreakfastSaturationButtons);

        int index = mBreakfastSaturationButtons.indexOf(view);
        mEditingRecord.bSaturation = index;
        selectButton((Button)view);
    }

    /**
     * Same toggle as breakfast, but the position is converted to the stored lunch value before the
     * comparison, so the equality check and the -1 reset work on values, not positions.
     */
    @ClickResponder(idStr = {
            "fragment_ehr_dinner_record_btn_lunch0",
            "fragment_ehr_dinner_record_btn_lunch4",
            "fragment_ehr_dinner_record_btn_lunch5",
            "fragment_ehr_dinner_record_btn_lunch6",
            "fragment_ehr_dinner_record_btn_lunch7",
            "fragment_ehr_dinner_record_btn_lunch8",
    })
    public void onLunchButtonClicked(View view) {

        deselectButtons(mLunchButtons);

        int index = mLunchButtons.indexOf(view);
        // Example: mBtnLunch7 sits at position 4, giving 4 + 3 = 7, while position 0 stays 0. This
        // undoes the value - 3 step in initView.
        if (index != 0) {
            index += 3;
        }
        if (mEditingRecord.lunch == index) {
            mEditingRecord.lunch = -1;
        } else {
            mEditingRecord.lunch = index;
            selectButton((Button)view);
        }
    }

    /**
     * Stores the tapped position, 0 to 3, directly as lSaturation, with the same no-toggle rule as
     * breakfast saturation.
     */
    @ClickResponder(idStr = {
            "fragment_ehr_dinner_record_btn_lunch_sat0",
            "fragment_ehr_dinner_record_btn_lunch_sat1",
            "fragment_ehr_dinner_record_btn_lunch_sat2",
            "fragment_ehr_dinner_record_btn_lunch_sat3",
    })
    public void onLunchSaturationButtonClicked(View view) {

        deselectButtons(mLunchSaturationButtons);

        int index = mLunchSaturationButtons.indexOf(view);
        mEditingRecord.lSaturation = index;
        selectButton((Button)view);
    }

    /**
     * Mirrors onLunchButtonClicked for supper with the same 0 or 4 to 8 mapping; for example,
     * mBtnSupper5 at position 2 stores 5.
     */
    @ClickResponder(idStr = {
            "fragment_ehr_dinner_record_btn_supper0",
            "fragment_ehr_dinner_record_btn_supper4",
            "fragment_ehr_dinner_record_btn_supper5",
            "fragment_ehr_dinner_record_btn_supper6",
            "fragment_ehr_dinner_record_btn_supper7",
            "fragment_ehr_dinner_record_btn_supper8",
    })
    public void onSupperButtonClicked(View view) {

        deselectButtons(mSupperButtons);

        int index = mSupperButtons.indexOf(view);
        if (index != 0) {
            index += 3;
        }
        if (mEditingRecord.supper == index) {
            mEditingRecord.supper = -1;
        } else {
            mEditingRecord.supper = index;
            selectButton((Button)view);
        }

    }

    /**
     * Stores the tapped position as sSaturation and keeps that button selected, as the other
     * saturation groups do.
     */
    @ClickResponder(idStr = {
            "fragment_ehr_dinner_record_btn_supper_sat0",
            "fragment_ehr_dinner_record_btn_supper_sat1",
            "fragment_ehr_dinner_record_btn_supper_sat2",
            "fragment_ehr_dinner_record_btn_supper_sat3",
    })
    public void onSupperSaturationButtonClicked(View view) {

        deselectButtons(mSupperSaturationButtons);

        int index = mSupperSaturationButtons.indexOf(view);
        mEditingRecord.sSaturation = index;
        selectButton((Button)view);

    }

    /**
     * Clears the selected state of every button in the group; a null entry, which a missing view
     * would leave, throws NullPointerException.
     */
    private void deselectButtons(List<Button> buttons) {

        for (Button button : buttons) {
            button.setSelected(false);
        }
    }

    /**
     * Marks one button as chosen through View.setSelected; the chosen value itself lives in
     * mEditingRecord, not in this view state.
     */
    private void selectButton(Button button) {
        button.setSelected(true);
    }
}
