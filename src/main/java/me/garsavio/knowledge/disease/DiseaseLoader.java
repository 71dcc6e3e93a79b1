/*
 * Reads the bundled diseases raw resource whole, decodes it as UTF-8, parses it as a JSON array
 * and maps each element into a DiseaseCategory, then stores the list with status 3.
 * getDiseasesByPeople returns the first five categories and getDiseasesByClinics returns the rest.
 */
package me.garsavio.knowledge.disease;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.garsavio.g7json.JsonMapper;
import me.garsavio.knowledge.res.ResourceIds;
import me.garsavio.model.DataModel;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 疾病数据加载器
 */
public final class DiseaseLoader extends DataModel<List<DiseaseCategory>> {

	/**
	 * Held weakly, so once no caller keeps the loader it can be collected, and getInstance then
	 * builds a fresh one that must load again.
	 */
	private static WeakReference<DiseaseLoader> sInstance = null;
	private Context mContext;
	
	private DiseaseLoader() {
	}
	
	public static DiseaseLoader getInstance(Context context) {
		if (sInstance == null || sInstance.get() == null) {
			DiseaseLoader instance = new DiseaseLoader();
			instance.mContext = context.getApplicationContext();
			sInstance = new WeakReference<DiseaseLoader>(instance);
		}
		return sInstance.get();
	}
	
	@SuppressWarnings("unchecked")
	public final List<DiseaseCategory> getDiseasesByPeople() {
		// Returns a view over the first five stored categories, so it needs loaded data with at
		// least five entries.
		return getData().subList(0, 5);
	}
	
	@SuppressWarnings("unchecked")
	public final List<DiseaseCategory> getDiseasesByClinics() {
		// Returns everything from index 5 on, so 12 categories give indices 5 to 11.
		return getData().subList(5, getData().size());
	}
	
	@Override
	protected final void doLoadData(Object[] params) {
		try {
			InputStream is = mContext.getResources().openRawResource(ResourceIds.RawResourceIds.diseases);
			// Sizes the buffer by available() and fills it with a single read.
			byte [] buffer = new byte[is.available()];
			is.read(buffer);
			String jsonStr = EncodingUtils.getString(buffer, "utf-8");
			
			ArrayList<DiseaseCategory> categories = new ArrayList<DiseaseCategory>();
			// A JSONException stops parsing, but the categories built so far are still stored and
			// status 3 is still set.
			try {
				JSONArray jsonArray = NBSJSONArrayInstrumentation.init(jsonStr);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObj = (JSONObject) jsonArray.get(i);
					DiseaseCategory category = (DiseaseCategory) JsonMapper.j2o(jsonObj, DiseaseCategory.class);
					categories.add(category);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			setData(categories);
			setStatus(3);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
