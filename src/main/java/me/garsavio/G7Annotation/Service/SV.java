/*
 * Maps string ids to Service subclasses in one shared static map and turns ids into explicit
 * service intents. explorePackage or r must fill the map first; startService, stopService and
 * bindService then resolve the id through getIntentFromId, which builds the intent with
 * IntentBuilder, and return silently when the id is unknown or the intent is null.
 */
package me.garsavio.G7Annotation.Service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import java.net.URI;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import me.garsavio.G7Annotation.Utils.IntentBuilder;

@SuppressWarnings("rawtypes")
public class SV {
	/**
	 * Keys are lower-cased with the default locale, so ids that differ only in case collide and
	 * the last registration wins.
	 */
	public static Map<String, Class<?>> sServiceMap = new TreeMap<String, Class<?>>();
	
	public static void startService(Context context, String id, Object...args){
		Intent intent = getIntentFromId(context, id, args);
		if(intent == null)
			return;
		context.startService(intent);
	}
	
	public static void stopService(Context context, String id){
		Intent intent = getIntentFromId(context, id);
		if(intent == null)
			return;
		context.stopService(intent);
	}
	
	public static void bindService(Context context, String id, ServiceConnection connection, Object...args){
		Intent intent = getIntentFromId(context, id, args);
		if(intent == null)
			return;
		// BIND_AUTO_CREATE creates the service if it is not already running.
		context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * Registers the package's services annotated with ServiceRegister
	 * @param context
	 */
	public static void explorePackage(Context context){
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
			ServiceInfo[] services = info.services;
			// info.services is null when the manifest declares no services.
			if(services == null)
				return;
			for(ServiceInfo serv : services){
		   		String clsName = serv.name;
		   		
		   		try {
		   			Class<?> cls = Class.forName(clsName);
		   			// ServiceRegister is @Inherited, so a declared subclass without its own
		   			// annotation is registered under its superclass's id; the empty default id is
		   			// skipped.
		   			ServiceRegister sr = cls.getAnnotation(ServiceRegister.class);
		   			if(sr != null){
		   				String id = sr.id();
		   				if(!TextUtils.isEmpty(id)){
		   					r(id, cls);
		   				}
		   			}
		   		} catch (ClassNotFoundException e){
		   			e.printStackTrace();
		   		}
		   	}
			
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps the id to the service class
	 * @param id
	 * @param cls
	 */
	public static void r(String id, Class<?> cls){
		registerURL(id, cls);
	}
	
	/**
	 * Registers the service class under the lower-cased id if the id is a valid URI
	 * @param id
	 * @param cls
	 */
	public static void registerURL(String id, Class<?> cls){
		// 仅支持Service
		if(!Service.class.isAssignableFrom(cls)){
			new StringBuilder(cls.getName()).append(" should be a subclass of Service");
			return;
		}
			
		try{
			// Parsing only checks that the id is a valid java.net.URI; an id such as "a b" throws
			// URISyntaxException, which is caught, and the id is never registered.
			URI uri = new URI(id);
			sServiceMap.put(id.toLowerCase(Locale.getDefault()), cls);
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	public static Intent getIntentFromId(Context context, String id, Object... args){
		// A null id throws NullPointerException here, and the class check repeats registerURL's
		// rule.
		Class<?> cls = sServiceMap.get(id.toLowerCase(Locale.getDefault()));
		if(cls != null && Service.class.isAssignableFrom(cls)){
			new StringBuilder("me.garsavio.model.service ==> ").append(cls.getName());
			return IntentBuilder.buildIntent(context, cls, args);
		}
		return null;
	}
}
