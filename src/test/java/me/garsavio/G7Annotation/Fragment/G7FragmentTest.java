/*
 * Checks that a G7Fragment added to a plain FragmentActivity is wired through the processor class
 * beside it. The bundle sets mName, the named layout is inflated, the title is bound, initView
 * gets the root, a subtitle click is counted, and a local broadcast reaches the fragment until it
 * is removed. Two more tests cover the default with no arguments and a cached content view leaving
 * its parent on detach.
 */
package me.garsavio.G7Annotation.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/**
 * A G7Fragment is driven by its $$Processor: arguments parsed, layout inflated by name, views
 * bound by id name, a click responder wired, local broadcasts delivered while it lives.
 */
@RunWith(RobolectricTestRunner.class)
public class G7FragmentTest {

    /**
     * Records what the processor delivers so the tests can check it; mName holds the default the
     * bundle may replace.
     */
    public static class TestFragment extends G7Fragment {
        String mName = "nobody";
        TextView mTitle;
        View mInitViewArg;
        int mClicks;
        Intent mReceived;

        @Override
        protected void initView(View view) {
            super.initView(view);
            // Kept so the test can compare it with getView() and show that initView receives the
            // fragment's root.
            mInitViewArg = view;
        }

        void onSubtitleClicked(View v) {
            mClicks++;
        }

        void onTestBroadcast(Intent intent) {
            mReceived = intent;
        }
    }

    @Test
    public void fragmentIsBoundThroughItsProcessor() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TestFragment fragment = new TestFragment();
        Bundle args = new Bundle();
        args.putString("name", "Li Lei");
        fragment.setArguments(args);
        // commitNow runs the transaction at once, so the view exists and the processor has run
        // before the assertions.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();

        // Fails if the fragment is driven by anything other than the processor class written for
        // TestFragment.
        assertTrue(fragment.getFragmentProcessor() instanceof G7FragmentTest$TestFragment$$Processor);
        assertEquals("Li Lei", fragment.mName);
        View root = fragment.getView();
        assertNotNull(root);
        int titleId = activity.getResources().getIdentifier("action_bar_title", "id", activity.getPackageName());
        assertSame(root.findViewById(titleId), fragment.mTitle);
        assertSame(root, fragment.mInitViewArg);

        int subtitleId = activity.getResources().getIdentifier("action_bar_subtitle", "id", activity.getPackageName());
        root.findViewById(subtitleId).performClick();
        assertEquals(1, fragment.mClicks);

        // LocalBroadcastManager delivers through the main looper, so the looper is idled before
        // the receiver is checked.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("g7_test_action").putExtra("k", 7));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(fragment.mReceived);
        assertEquals(7, fragment.mReceived.getIntExtra("k", 0));

        // after onDestroy the receiver is gone
        fragment.mReceived = null;
        // Removing the fragment destroys it, after which the same broadcast must leave mReceived
        // null.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("g7_test_action"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, fragment.mReceived);
    }

    @Test
    public void withoutArgumentsTheDefaultsStay() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TestFragment fragment = new TestFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        assertEquals("nobody", fragment.mName);
        assertFalse(fragment.getView() == null);
    }

    @Test
    public void cachedContentViewLeavesItsParentOnDestroyView() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TestFragment fragment = new TestFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        View view = fragment.getView();
        // Detaching destroys the view; the cached view must survive and lose its parent, since a
        // view that still has a parent cannot be added to another.
        fragment.cacheContentView(view);
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        assertSame(view, fragment.getCachedContentView());
        assertEquals(null, view.getParent());
    }

}
