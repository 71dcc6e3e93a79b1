/*
 * Tests ProcessorRegistry.adaptProcessor and GeneralProcessor binding on the support library's
 * action bar title item layout, whose views have known id names. Holder has its own processor,
 * SubHolder has none and must fall back to Holder's, and null and framework classes get no
 * processor. Each binding is checked with assertSame against findViewById on the same inflated
 * view.
 */
package me.garsavio.g7anno;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.garsavio.g7anno.processor.BaseProcessor;
import me.garsavio.g7anno.processor.GeneralProcessor;

/**
 * A class is bound by the generated-style processor named after it (Outer$Inner$$Processor),
 * found through ProcessorRegistry; views are looked up by id name with getIdentifier.
 */
@RunWith(RobolectricTestRunner.class)
public class ProcessorRegistryTest {

    public static class Holder {
        TextView mTitle;
        TextView mSubtitle;
    }

    /** Has no processor of its own, so the parent's is used. */
    public static class SubHolder extends Holder {
    }

    /**
     * Inflating with no parent makes the returned view the layout's own root, and every lookup
     * below searches within it.
     */
    private static View inflateTitleItem() {
        Context context = RuntimeEnvironment.getApplication();
        int layout = context.getResources().getIdentifier("abc_action_bar_title_item", "layout", context.getPackageName());
        return LayoutInflater.from(context).inflate(layout, null);
    }

    /**
     * getIdentifier returns 0 for an unknown name.
     */
    private static int id(String name) {
        Context context = RuntimeEnvironment.getApplication();
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    @Test
    public void holderIsBoundByItsOwnProcessor() {
        BaseProcessor processor = ProcessorRegistry.adaptProcessor(Holder.class);
        // The processor's class name is derived from Holder's own binary name.
        assertTrue(processor instanceof ProcessorRegistryTest$Holder$$Processor);

        View view = inflateTitleItem();
        Holder holder = new Holder();
        ((GeneralProcessor) processor).bindViews(holder, view);

        assertNotNull(holder.mTitle);
        assertSame(view.findViewById(id("action_bar_title")), holder.mTitle);
        assertSame(view.findViewById(id("action_bar_subtitle")), holder.mSubtitle);
    }

    @Test
    public void subclassWithoutProcessorUsesTheParentsOne() {
        BaseProcessor processor = ProcessorRegistry.adaptProcessor(SubHolder.class);
        // SubHolder has no processor of its own, so the registry walks up to Holder's.
        assertTrue(processor instanceof ProcessorRegistryTest$Holder$$Processor);
        // looked up once per class key
        assertSame(processor, ProcessorRegistry.adaptProcessor(SubHolder.class));

        View view = inflateTitleItem();
        SubHolder holder = new SubHolder();
        ((GeneralProcessor) processor).bindViews(holder, view);
        assertSame(view.findViewById(id("action_bar_title")), holder.mTitle);
    }

    @Test
    public void noProcessorForNullOrFrameworkClasses() {
        // null, Object and Activity each yield null rather than throwing.
        assertNull(ProcessorRegistry.adaptProcessor(null));
        assertNull(ProcessorRegistry.adaptProcessor(Object.class));
        assertNull(ProcessorRegistry.adaptProcessor(android.app.Activity.class));
    }

    @Test
    public void unknownIdNameKeepsTheInitialValue() {
        View view = inflateTitleItem();
        TextView initial = new TextView(RuntimeEnvironment.getApplication());
        GeneralProcessor processor = (GeneralProcessor) ProcessorRegistry.adaptProcessor(Holder.class);
        // getView returns the default passed to it when the name has no matching id in the view.
        assertSame(initial, processor.getView(view, "no_such_view_name", initial));
    }
}
