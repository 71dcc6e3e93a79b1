/*
 * Checks the introduction screen under Robolectric: its pager holds three pages, and the last
 * page's buttons start either the home screen or the health assistant. The home button starts a
 * URI restricted to the app's own package, finishes the screen and stores GUIDANCE_SHOWED as true.
 * A second screen, built after that preference is set, still shows the last page, where the
 * assistant button starts the assistant by its action.
 */
package me.garsavio.base.activity;

import static me.garsavio.testsupport.AppTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.Screens;

/**
 * The introduction: three pages swiped through; the last one leads to the home screen or to the
 * health assistant, and the app remembers that it was shown.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroduceTest {

    @Test
    public void theLastPageLeadsHomeOrToTheAssistant() throws Exception {
        IntroduceActivity intro = Robolectric.buildActivity(IntroduceActivity.class).setup().get();
        ViewPager pages = (ViewPager) intro.findViewById(R.id.index_pager);
        assertEquals(3, pages.getAdapter().getCount());
        // Scrolls smoothly to the last page (index 2); idle then runs the queued paging so its
        // button becomes visible.
        pages.setCurrentItem(2, true);
        Screens.idle();
        assertTrue(visibleTexts(intro).contains("进入首页"));

        Screens.clickText(intro.getWindow().getDecorView(), "进入首页");
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("garsavio://launch/service", home.getDataString());
        // The intent is bound to the app's own package, so the home URI resolves only inside this
        // app.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), home.getPackage());
        assertTrue(intro.isFinishing());
        assertTrue(PreferenceUtils.get(intro, IntroduceActivity.GUIDANCE_SHOWED, false));

        // Jumps straight to the last page, without animation, on a fresh screen.
        IntroduceActivity again = Robolectric.buildActivity(IntroduceActivity.class).setup().get();
        ((ViewPager) again.findViewById(R.id.index_pager)).setCurrentItem(2, false);
        Screens.idle();
        Screens.clickText(again.getWindow().getDecorView(), "进入健康助手");
        assertEquals("me.garsavio.assistant.AssistantIntent.ACTION_ASSISTANT_HOME",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }
}
