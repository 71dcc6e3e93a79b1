/*
 * Builds an intent for an action or a class, restricts it to the caller's own package, tags it
 * with the context's simple class name under "an_from" and copies alternating key/value arguments
 * in as extras.
 */
package me.garsavio.G7Annotation.Utils;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public class IntentBuilder {
	public static Intent buildIntent(Context ctx, String action,Object... args) {
		Intent intent = new Intent(action);
		return processIntent(ctx, intent, args);
	}

	public static Intent buildIntent(Context ctx, Class<?> cls, Object... args) {
		
		Intent intent = new Intent(ctx, cls);
		return processIntent(ctx, intent, args);
	}

	private static Intent processIntent(Context ctx, Intent intent, Object...args){
		try {
			// 设置该校验，可能需要捕获异常，则返回null
			intent.setPackage(ctx.getPackageName());
			intent.putExtra("an_from", ctx.getClass().getSimpleName());
			// args must alternate String key and value, e.g. ("id", 5, "name", "x"); an odd count
			// or a non-String key throws, and the outer catch returns null.
			for (int i = 0; i < args.length; i += 2) {
				String key = (String) args[i];
				Object value = args[i + 1];

				if(value == null)
					continue;

				String.format("args: %s ==> %s", key, value.toString());

				Class<?> valueClass = ReflectUtils.mappingBackToPrimaryClass(value.getClass());
				try{
					ReflectUtils.invokeMethod(intent, "putExtra", new Class<?>[]{String.class, valueClass}, new Object[]{key, value});
				}catch(NoSuchMethodException e){
					// When no exact putExtra overload matches, only Serializable values fall back
					// to the Serializable overload; any other value makes the method return null.
					if(Serializable.class.isAssignableFrom(valueClass)){
						intent.putExtra(key, (Serializable)value);
					} else {
						e.printStackTrace();
						return null;
					}
				} catch (Exception e){
					e.printStackTrace();
					return null;
				}

			}
		}catch (Exception e){
			return null;
		}
		return intent;
	}
}
