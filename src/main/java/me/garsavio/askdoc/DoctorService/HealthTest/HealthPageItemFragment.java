/*
 * Shows one page of the health-test pager with up to two items. onCreate reads the full item list,
 * the page index and a flag from the arguments. initView then takes items page*2 and page*2+1,
 * sizes their images, sets their titles and attaches click listeners. Those listeners index
 * mHealthTestItemList directly, so the list must stay set while the view is shown.
 */
package me.garsavio.askdoc.DoctorService.HealthTest;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.base.image.WebImageView;
import me.garsavio.cyutil.image.ImageUtils;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(idStr = "fragment_health_page_item")
public class HealthPageItemFragment extends CYDoctorFragment {
    /**
     * Holds the whole list shared by every page, not just this page's two items; it is
     * package-private so the click listeners can read it.
     */
    ArrayList<HealthTestItem> mHealthTestItemList;

    public static final String ARG_ARRAY = "array";
    public static final String ARG_PAGE = "page";
    public static final String ARG_FROM_MENSTRUATE = "ARG_FROM_MENSTRUATE";

    /**
     * Passed as a pair to ImageUtils.adjustHeight for both card images.
     */
    private static final int WIDTH = 332;
    private static final int HEIGHT = 222;

    @ViewBinding(idStr = "first_layout")
    protected RelativeLayout mFirstLayout;

    @ViewBinding(idStr = "first_image")
    protected WebImageView mFirstImageView;

    @ViewBinding(idStr = "first_title")
    protected TextView mFirstTitleTV;

    @ViewBinding(idStr = "second_layout")
    protected RelativeLayout mSecondLayout;

    @ViewBinding(idStr = "second_image")
    protected WebImageView mSecondImageView;

    @ViewBinding(idStr = "second_title")
    protected TextView mSecondTitleTV;

    private int mPage;

    private boolean fromMenstruate = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null here; HealthTestFragment's pager adapter sets all three
        // keys on every page it creates.
        mHealthTestItemList = (ArrayList<HealthTestItem>) getArguments().getSerializable(ARG_ARRAY);
        mPage = getArguments().getInt(ARG_PAGE);
        fromMenstruate = getArguments().getBoolean(ARG_FROM_MENSTRUATE, false);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The second slot starts hidden and is shown only when a second item exists; INVISIBLE
        // keeps its space in the layout.
        mSecondLayout.setVisibility(View.INVISIBLE);

        // Example: page 2 uses items 4 and 5; with 5 items in all, pos_second 5 is not below 5, so
        // only item 4 is shown. pos_first itself is not checked, so the page index must stay below
        // (size + 1) / 2.
        int pos_first = mPage * 2;
        int pos_second = pos_first + 1;

        boolean second_visible = false;
        if (pos_second < mHealthTestItemList.size()) {
            second_visible = true;
        }

        ImageUtils.adjustHeight(mFirstImageView, WIDTH, HEIGHT);
        mFirstImageView.setImageURL(mHealthTestItemList.get(pos_first).mImageUrl, getActivity());
        mFirstTitleTV.setText(mHealthTestItemList.get(pos_first).mTitle);
        mFirstLayout.setOnClickListener(new HealthPageFirstClickListener(this, pos_first));

        if (second_visible) {
            mSecondLayout.setVisibility(View.VISIBLE);
            ImageUtils.adjustHeight(mSecondImageView, WIDTH, HEIGHT);
            mSecondImageView.setImageURL(mHealthTestItemList.get(pos_second).mImageUrl, getActivity());
            mSecondTitleTV.setText(mHealthTestItemList.get(pos_second).mTitle);
            mSecondLayout.setOnClickListener(new HealthPageSecondClickListener(this, pos_second));
        }

    }

}
