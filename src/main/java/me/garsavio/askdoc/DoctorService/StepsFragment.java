/*
 * Draws a horizontal row of step markers in mRootLayout, one per text, and restyles them as
 * progress changes. initSteps builds the row only on the first call of setTexts or setStep,
 * keeping each marker and label in two parallel lists. setStep and setCurrentStep then restyle the
 * markers by index, and mRootLayout must be bound before any of them runs.
 */
package me.garsavio.askdoc.DoctorService;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.askdoc.AppResourceIds.DimenRes;
import me.garsavio.askdoc.AppResourceIds.DrawableIds;
import me.garsavio.askdoc.AppResourceIds.IdRes2;
import me.garsavio.askdoc.AppResourceIds.LayoutRes2;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(idStr = "fragment_steps")
public class StepsFragment extends CYDoctorFragment {


    @ViewBinding(idStr="fragment_steps_layout_root")
    protected LinearLayout mRootLayout;

    /**
     * stepViews and textViews are filled together in initSteps, so index i in both lists refers to
     * the same step.
     */
    private ArrayList<ImageView> stepViews = new ArrayList<ImageView>();
    private ArrayList<TextView> textViews = new ArrayList<TextView>();


    private void initSteps(String[] texts) {
        // A non-empty root means the row is already built, so the texts passed to later setTexts
        // or setStep calls are ignored.
        if (mRootLayout.getChildCount() != 0) {
            return;
        }
        LinearLayout child;
        for (int i = 0; i < texts.length; i++) {
            child = (LinearLayout)getActivity().getLayoutInflater()
                    .inflate(LayoutRes2.cell_step_fragment_step, null);
            // The connector lines at the two ends are hidden by making them transparent. With a
            // single text, only the left line is hidden, because the else-if branch is never
            // reached.
            if (i == 0) {
                child.findViewById(IdRes2.cell_step_fragment_view_left_line).setBackgroundColor(0x00000000);
            } else if (i == texts.length - 1) {
                child.findViewById(IdRes2.cell_step_fragment_view_right_line).setBackgroundColor(0x00000000);
            }
            ((TextView)child.findViewById(IdRes2.cell_step_fragment_tv_tip)).setText(texts[i]);
            stepViews.add((ImageView)child.findViewById(IdRes2.cell_step_fragment_iv_status));
            textViews.add((TextView)child.findViewById(IdRes2.cell_step_fragment_tv_tip));
            // Width 0 with weight 1 shares the root's width equally, so with four steps each one
            // gets a quarter.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            mRootLayout.addView(child, params);
        }
    }

    public void setTexts(String[] texts) {
        initSteps(texts);
    }

    /**
     * Paints steps 0 to finishedStep as finished and the rest as unfinished, all at margin14, then
     * repaints currentStep as current; four steps with current 2 and finished 1 give finished,
     * finished, current, unfinished. Both indexes must be below the step count, or get throws
     * IndexOutOfBoundsException.
     */
    public void setStep(int currentStep, int finishedStep, String[] texts) {
        initSteps(texts);

        for (int i = 0; i <= finishedStep; i++) {
            ViewGroup.LayoutParams layoutParams = stepViews.get(i).getLayoutParams();
            layoutParams.width = getResources().getDimensionPixelSize(DimenRes.margin14);
            layoutParams.height = layoutParams.width;
            stepViews.get(i).setLayoutParams(layoutParams);
            stepViews.get(i).setImageResource(DrawableIds.dot_steps_finished);
        }

        for (int j = finishedStep + 1; j < stepViews.size(); j++) {
            ViewGroup.LayoutParams layoutParams = stepViews.get(j).getLayoutParams();
            layoutParams.width = getResources().getDimensionPixelSize(DimenRes.margin14);
            layoutParams.height = layoutParams.width;
            stepViews.get(j).setLayoutParams(layoutParams);
            stepViews.get(j).setImageResource(DrawableIds.dot_steps_unfinished);
        }

        // Applied last, so the current dot wins even when currentStep is at or below finishedStep.
        ViewGroup.LayoutParams layoutParams = stepViews.get(currentStep).getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelSize(DimenRes.margin14);
        layoutParams.height = layoutParams.width;
        stepViews.get(currentStep).setLayoutParams(layoutParams);
        stepViews.get(currentStep).setImageResource(DrawableIds.dot_steps_current);
    }

    /**
     *修改点颜色（大小）
     */
    public void setCurrentStep(int step) {
        // Steps before step are finished and steps after it are unfinished, and only unfinished
        // dots shrink to margin10, so step 1 of three gives finished, current, unfinished. A step
        // past the end marks every dot finished, and nothing changes before initSteps has run
        // because the lists are empty.
        for (int i = 0; i < textViews.size(); i++) {

            ImageView image = stepViews.get(i);
            if (i < step) {
                image.setImageResource(DrawableIds.dot_steps_finished);

                ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
                layoutParams.width = getResources().getDimensionPixelSize(DimenRes.margin14);
                layoutParams.height = layoutParams.width;
                image.setLayoutParams(layoutParams);
            } else if (i == step) {
                image.setImageResource(DrawableIds.dot_steps_current);

                ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
                layoutParams.width = getResources().getDimensionPixelSize(DimenRes.margin14);
                layoutParams.height = layoutParams.width;
                image.setLayoutParams(layoutParams);
            } else {
                image.setImageResource(DrawableIds.dot_steps_unfinished);

                ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
                layoutParams.width = getResources().getDimensionPixelSize(DimenRes.margin10);
                layoutParams.height = layoutParams.width;
                image.setLayoutParams(layoutParams);
            }
        }
    }
}
