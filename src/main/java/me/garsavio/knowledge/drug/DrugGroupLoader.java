/*
 * Builds the drug index from the bundled simple_drug raw resource, decoded as UTF-8 text of
 * space-separated tokens. The instance is held strongly until releaseInstance clears its listener,
 * resets it and drops it, after which getInstance creates a new one.
 */
package me.garsavio.knowledge.drug;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;

import me.garsavio.knowledge.res.ResourceIds;
import me.garsavio.model.DataModel;

import org.apache.http.util.EncodingUtils;

/**
 * 药品目录数据加载器
 */
public final class DrugGroupLoader extends DataModel<ArrayList<DrugGroup>> {
	
	private static DrugGroupLoader sInstance = null;

    private Context mContext;
	
	private DrugGroupLoader() {}

    public static DrugGroupLoader getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DrugGroupLoader();
            sInstance.mContext = context.getApplicationContext();
        }
        return sInstance;
    }
	
	public static void releaseInstance() {
		if (sInstance != null) {
			sInstance.setOnModelStatusChangedListener(null);
			sInstance.reset();
			sInstance = null;
		}
	}

	@Override
    protected final void doLoadData(Object[] params) {
		try {
			ArrayList<DrugGroup> groups = new ArrayList<DrugGroup>();

            InputStream is = mContext.getResources().openRawResource(ResourceIds.RawResourceIds.simple_drug);
            byte [] buffer = new byte[is.available()];
            is.read(buffer);
            String text = EncodingUtils.getString(buffer, "utf-8");

            // format: capital, count, then that many drug names, all separated by spaces
            String[] segments = text.split(" ");

            int k = 0;
            // Each pass reads a capital, a count and that many names, so the tokens [A, 2, x, y,
            // B, 1, z] give A with x and y, then B with z, ending at k = 7. A lone trailing token
            // never starts a group.
            while (k < segments.length - 1) {
                DrugGroup group = new DrugGroup();

                group.capital = segments[k];

                group.drugNames = new ArrayList<String>();

                int drugCount = Integer.parseInt(segments[++k]);
                k++;

                for(int i = 0; i < drugCount; i++) {
                    // Text that ends early leaves the last group with fewer names than its count.
                    if (k >= segments.length) {
                        break;
                    }

                    group.drugNames.add(segments[k]);
                    k++;
                }

                groups.add(group);
            }

			setData(groups);
			setStatus(3);
		} catch (Exception e) {
			e.printStackTrace();
			setStatus(5, e);
		}
	}
}
