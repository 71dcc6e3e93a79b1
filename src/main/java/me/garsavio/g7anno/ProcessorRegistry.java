/*
 * Finds and caches a processor for a class by loading a class named after it with "$$Processor"
 * appended, and falls back to the nearest ancestor that has one. Each processor found is linked to
 * its superclass's processor through the same cached lookup. That recursion builds a chain that
 * ends at the first java. or android. class.
 */
package me.garsavio.g7anno;

import java.util.Map;
import java.util.TreeMap;

import me.garsavio.g7anno.processor.BaseProcessor;

public final class ProcessorRegistry {
    /**
     * Keyed by the string from getClassNameAsKey. Only non-null results are stored, so a class
     * with no processor is searched again on each call.
     */
    private static Map<String, BaseProcessor> mProcessorMap = null;
    
    static {
        mProcessorMap = new TreeMap<String, BaseProcessor>();
    }
    
    public static BaseProcessor adaptProcessor(Class clazz) {
        if (clazz == null) {
            return null;
        }
        // The key is the class asked about, so a subclass without its own processor caches its
        // ancestor's processor under its own name.
        String clzName = getClassNameAsKey(clazz);
        BaseProcessor processor = mProcessorMap.get(clzName);
        if (processor == null) {
            processor = findProperProcessor(clazz);
            if (processor != null) {
                mProcessorMap.put(clzName, processor);
            }
        }
        return processor;
    }
    
    private static String getClassNameAsKey(Class clazz) {
        Class enclosing = clazz.getEnclosingClass();
        new StringBuilder().append(clazz.getName()).append("'s enclosing class is ").append(enclosing);
        if (enclosing == null) {
            return clazz.getName();
        }
        // Example: Inner nested in me.app.Outer gives "me.app.Outer$Inner". Deeper nesting is
        // handled by the recursion.
        return getClassNameAsKey(enclosing) + "$" + clazz.getSimpleName();
    }
    
    private static BaseProcessor findProperProcessor(Class clazz) {
        // walk up the class hierarchy until a generated processor is found
        BaseProcessor processor = null;
        String className;
        while (clazz != null) {
            String name = clazz.getName();
            // Reaching a platform class such as the Activity base ends the search with null, which
            // also terminates each super processor chain.
            if (name.startsWith("java.") || name.startsWith("android.")) {
                // framework classes have no generated processor
                break;
            }
            
            className = getClassNameAsKey(clazz) + "$$Processor";
            try {
                Class newClz = Class.forName(className);
                BaseProcessor found = (BaseProcessor) newClz.newInstance();
                if (processor == null) {
                    // For B extends A, B's processor gets A's through adaptProcessor, and A's
                    // super resolves to null at the platform boundary.
                    found.setSuperProcessor(adaptProcessor(clazz.getSuperclass()));
                    return found;
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            
            clazz = clazz.getSuperclass();
        }

        return processor;
    }
}
