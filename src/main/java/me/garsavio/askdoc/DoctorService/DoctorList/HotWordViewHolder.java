/*
 * Renders the hot words of a list item as clickable chips laid out in wrapped rows. setData clears
 * the bound container and inflates one chip per word. Each chip carries the word as its text and
 * as its tag. populateView then packs the chips into horizontal rows measured against the screen
 * width. All chips of a holder share one click listener, which is created lazily on first use.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.ViewBinding;

public class HotWordViewHolder extends G7ViewHolder<DoctorListItem> {
    @ViewBinding(idStr = "hot_search_keyword_layout")
    LinearLayout mContainer;
    /**
     * Created once per holder and reused on later binds, so it keeps the Context from the first
     * call that needed it.
     */
    private View.OnClickListener mHotSearchKeywordClickListener;

    @NonNull
    private View.OnClickListener getOnHotWordClickListener(Context context) {
        if (mHotSearchKeywordClickListener == null) {
            mHotSearchKeywordClickListener = new HotWordClickListener(this, context);
        }
        return mHotSearchKeywordClickListener;
    }

    @Override
    public int getViewLayout(DoctorListItem doctorListItem) {
        return AppResourceIds.LayoutRes2.cell_hotword_container;
    }

    @Override
    protected void setData(Context context, DoctorListItem doctorListItem) {
        getHotWordView(context, doctorListItem.getHotWordList());
    }

    private void getHotWordView(Context context, List<String> hotWordList) {
        mContainer.removeAllViews();
        addHotSearchKeyword(context, hotWordList);
    }

    private void addHotSearchKeyword(Context context, List<String> hotWordList) {
        ArrayList<View> list = new ArrayList();
        for (String hotWord : hotWordList) {
            // Inflated without a parent, so the root layout params of the chip layout are not
            // applied; populateView sets the chip sizes itself.
            View chipView = LayoutInflater.from(context).inflate(AppResourceIds.LayoutRes2.cell_find_doctor_hot_keyword, null);
            ((TextView) chipView.findViewById(AppResourceIds.IdRes2.content)).setText(hotWord);
            // The word is kept as the view tag; since one listener serves every chip, the tag is
            // what tells the chips apart.
            chipView.setTag(hotWord);
            chipView.setOnClickListener(getOnHotWordClickListener(context));
            list.add(chipView);
        }
        View[] chipViews = new View[list.size()];
        list.toArray(chipViews);
        populateView(this.mContainer, chipViews, context);
    }

    // Lays the views out in horizontal rows, starting a new row once the screen width is used up.
    private void populateView(ViewGroup container, View[] chipViews, Context context) {
        Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        container.removeAllViews();
        Point point = new Point();
        defaultDisplay.getSize(point);
        // Usable width is the screen width less 20dp. For example, a 1080px-wide screen at density
        // 3 gives 1080 - 60 = 1020px.
        int maxRowWidth = point.x - AppUtils.dpToPx(context, 20.0f);
        int i = 0;
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setGravity(Gravity.START);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int length = chipViews.length;
        int rowWidth = 0;
        while (i < length) {
            View view = chipViews[i];
            LinearLayout chipBox = new LinearLayout(context);
            chipBox.setOrientation(LinearLayout.HORIZONTAL);
            chipBox.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // measure(0, 0) passes UNSPECIFIED specs, so the chip reports its natural size before
            // it has any parent.
            view.measure(0, 0);
            chipBox.addView(view, new LinearLayout.LayoutParams(view.getMeasuredWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
            chipBox.measure(0, 0);
            chipBox.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Only the chip's own width is counted, not the wrapper's. With a limit of 1020 and
            // chips of 400, 400 and 300, the sums go 400, 800 and 1100. The third chip reaches the
            // limit, so it opens a new row whose width restarts at 300.
            rowWidth += view.getMeasuredWidth();
            // The test uses >=, so a chip that exactly fills the row still wraps. If the first
            // chip alone reaches the limit, the still-empty first row is added before it.
            if (rowWidth >= maxRowWidth) {
                container.addView(row);
                row = new LinearLayout(context);
                row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.START);
                // A chip that opens a row gets fixed params taken from its measured size. Chips
                // appended to an existing row keep the wrap-content params set above.
                row.addView(chipBox, new LinearLayout.LayoutParams(chipBox.getMeasuredWidth(), chipBox.getMeasuredHeight()));
                rowWidth = chipBox.getMeasuredWidth();
            } else {
                row.addView(chipBox);
            }
            i++;
        }
        // Adds the last row, which holds at least one chip whenever there were chips. With an
        // empty word list, the container ends up holding one empty row.
        container.addView(row);
    }
}
