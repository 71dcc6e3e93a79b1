/*
 * Full-screen image pager that shows a list of image URLs with a page counter and optional
 * per-image captions. Launch extras supply the URLs, the start index and the captions.
 * onContinueCreate hides the framework action bar, installs PhotoPagerAdapter and jumps to the
 * start index, and each page selection then updates the counter and caption through
 * setTextContent. onPhotoTap slides the custom action bar and the caption panel out of view or
 * back together over 200 ms, and showDesc records which of the two states is current.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import me.garsavio.askdoc.R;
import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

@NBSInstrumented
@ContentView(idStr = "activity_photo_viewer")
public class PhotoViewerActivity extends CYSupportActivity implements ViewPager.OnPageChangeListener,
        TraceFieldInterface {

    @ViewBinding(idStr = "view_action_bar_normal_container")
    View mActionBarContainer;

    @ViewBinding(idStr = "doc_style_tv_ab_title")
    protected TextView mTitle;

    @ViewBinding(idStr = "doc_style_iv_ab_back")
    protected View mBackIcon;

    @ViewBinding(idStr = "view_picture_viewPager")
    protected ViewPager mViewPager;

    @ViewBinding(idStr = "photo_view_sv_desc_container")
    protected View mDescContainer;

    @ViewBinding(idStr = "photo_view_tv_num")
    protected TextView mPageNum;

    @ViewBinding(idStr = "photo_view_tv_desc")
    protected TextView mPhotoDesc;

    @IntentArgs(key = "Arg.ARG_IMAGE_URLS")
    protected ArrayList<String> mUrls;

    @IntentArgs(key = "ARG_IMAGE_POSITION")
    protected int mPosition;

    @IntentArgs(key = "Arg.ARG_IMAGE_DESC")
    protected ArrayList<String> mDescriptions;

    /**
     * True while the caption panel and custom bar are on screen; onPhotoTap flips it after each
     * toggle.
     */
    protected boolean showDesc = true;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        initActionBar();

        //desc container
        mDescContainer.getBackground().setAlpha(76);

        mViewPager.setAdapter(new PhotoPagerAdapter());
        mViewPager.setOnPageChangeListener(this);
        // With smoothScroll false the pager jumps straight to the page. setTextContent is called
        // directly so the counter is filled even for start index 0, where the page does not change
        // and no selection callback fires.
        mViewPager.setCurrentItem(mPosition, false);
        setTextContent(mPosition);

    }

    private void initActionBar() {
        if (getSupportActionBar() != null) {
            // The framework bar is hidden because the layout supplies its own bar container, which
            // hideActionBar slides away.
            getSupportActionBar().hide();
        }
        //actionbar
        mActionBarContainer.getBackground().setAlpha(76);
        mTitle.setText(getString(R.string.clinic_home_honor));

        mBackIcon.setOnClickListener(new PhotoViewerBackClickListener(this));
    }

    /**
     * One page per URL: each page is a new frame inflated when the pager asks for it and removed
     * when the pager drops it, so getCount follows mUrls.size().
     */
    final class PhotoPagerAdapter extends PagerAdapter {
        final PhotoViewerActivity activity = PhotoViewerActivity.this;

        @Override
        public final int getCount() {
            return mUrls.size();
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // Pages are matched by their root view, because instantiateItem returns the same frame
            // it adds.
            return view == object;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            View frame = View.inflate(PhotoViewerActivity.this.getApplicationContext(), R.layout.item_photo_view, null);
            WebImageView photo_view_iv_photo = (WebImageView) frame.findViewById(R.id.photo_view_iv_photo);
            // PhotoLoadCallback gets the adapter and this page's image view, which ties each load
            // result to its own page.
            photo_view_iv_photo.setImageURL(mUrls.get(position), PhotoViewerActivity.this.getApplicationContext(),
                    new PhotoLoadCallback(this, photo_view_iv_photo));
            container.addView(frame);
            return frame;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /*
      ViewPager.OnPageChangeListener
	 */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The enter and exit trace calls bracket the caption update.
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        setTextContent(position);
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void setTextContent(int pos) {

        // Builds text such as "3/10" for pos 2 with 10 URLs. The span sets everything from the
        // slash onward to 30 px and leaves the current number at the view's own size.
        String numText = (pos + 1) + "/" + mUrls.size();
        SpannableString ss = new SpannableString(numText);
        ss.setSpan(new AbsoluteSizeSpan(30), numText.indexOf("/"), numText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mPageNum.setText(ss);
        // Without a captions list the caption is left alone, and an empty caption also keeps
        // whatever text was shown before.
        if (mDescriptions != null) {
            if (!TextUtils.isEmpty(mDescriptions.get(pos))) {
                mPhotoDesc.setText(mDescriptions.get(pos));
            }
        }

        // A layout listener is added on each call so that DescLayoutListener runs after the panel
        // is laid out with the new text.
        mDescContainer.getViewTreeObserver().addOnGlobalLayoutListener(new DescLayoutListener(this));
    }

    public void onPhotoTap() {
        // Running animations are cancelled first, so a quick second tap starts from the current
        // position.
        mDescContainer.animate().cancel();
        mActionBarContainer.animate().cancel();
        if (showDesc) {
            hideDesc(true);
            hideActionBar();
        } else {
            showDesc();
            showActionBar();
        }
        // After this flip, showDesc names the state that was just animated to.
        showDesc = !showDesc;
    }

    private void showActionBar() {
        mActionBarContainer.animate()
                .translationY(0).setDuration(200).start();
    }

    private void hideActionBar() {
        // Moves the bar up by its own measured height, which is 0 until the bar has been laid out.
        mActionBarContainer.animate()
                .translationY(-mActionBarContainer.getMeasuredHeight()).setDuration(200).start();
    }

    public void showDesc() {
        mDescContainer.animate()
                .translationY(0).setDuration(200).start();
    }

    public void hideDesc(boolean anim) {
        // Shifts the panel down and leaves only its top on screen. For example, height 300,
        // caption top 40 and bottom padding 20 give 240, which keeps the top 60 px visible.
        int translate = (int) (mDescContainer.getMeasuredHeight() - mPhotoDesc.getY() - mDescContainer.getPaddingBottom());
        // When anim is false, the same offset is applied with zero duration, so the panel moves
        // without a visible slide.
        if (anim) {
            mDescContainer.animate()
                    .translationY(translate).setDuration(200).start();
        } else {
            mDescContainer.animate()
                    .translationY(translate).setDuration(0).start();
        }
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }

}
