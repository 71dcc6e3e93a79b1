/*
 * Checks that NV.buildIntent packs extras and drops null ones. It also checks that an activity
 * started with that intent has its fields filled by the processor registered for it.
 * BoundActivity's onCreate runs the three processor steps in order: extras, then layout, then
 * views. Views come last because binding by id name needs the layout already set.
 */
package me.garsavio.g7anno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.processor.ActivityProcessor;

/**
 * An activity started with NV's intent is bound the way the app's base activity drives it:
 * extras parsed, layout set by name, views bound by id name.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityProcessorTest {

    public static class BoundActivity extends FragmentActivity {
        String mDoctorId;
        int mCount;
        TextView mTitle;

        @SuppressWarnings("unchecked")
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The registry returns the BoundActivity$$Processor class declared in this package.
            // Casting to the raw type is why unchecked warnings are suppressed.
            ActivityProcessor processor = (ActivityProcessor) ProcessorRegistry.adaptProcessor(getClass());
            processor.parseExtras(this, getIntent().getExtras());
            processor.setContentView(this);
            processor.bindViews(this);
        }
    }

    @Test
    public void activityGetsExtrasLayoutAndViews() {
        Intent intent = NV.buildIntent(RuntimeEnvironment.getApplication(), BoundActivity.class,
                "f4", "doc-9", "count", 3, "skipped", null);
        assertNotNull(intent);
        assertEquals(3, intent.getIntExtra("count", 0));
        assertTrue(!intent.hasExtra("skipped"));

        // setup() drives the activity through create, so onCreate's binding has already run when
        // get() returns.
        BoundActivity activity = Robolectric.buildActivity(BoundActivity.class, intent).setup().get();
        assertEquals("doc-9", activity.mDoctorId);
        assertEquals(3, activity.mCount);
        int titleId = activity.getResources().getIdentifier("action_bar_title", "id", activity.getPackageName());
        assertNotNull(activity.mTitle);
        // assertSame checks that the field holds the very view in the layout.
        assertSame(activity.findViewById(titleId), activity.mTitle);
    }
}
