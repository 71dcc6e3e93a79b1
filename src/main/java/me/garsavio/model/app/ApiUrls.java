/*
 * Builds relative API paths: a home search path whose query text is URL-encoded, and a fixed path
 * for the gold task endpoint.
 */
package me.garsavio.model.app;

import java.net.URLEncoder;

public final class ApiUrls {
	
	public static final String getHomeSearchUrl(String query) {
		return getHomeSearchUrl(query, "shouye");
	}
	
	public static final String getHomeSearchUrl(String query, String from) {
		// Only query is encoded; from is inserted exactly as passed.
		return String.format("/api/v8/home_search/?from_type=%s&query=%s&is_json=0", from, URLEncoder.encode(query));
	}
	
	public static final String PROBLEM_GAIN_COIN = "/api/gold/tasks/";
}
