/*
 * Loads one drug: the constructor fills the model from its file cache, then doLoadData sends a
 * DrugDetailRequest that reports back through DrugLoadCallback.
 */
package me.garsavio.knowledge.drug;

import android.content.Context;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.DataModel;

public final class DrugLoader extends DataModel<Drug> {

	private Context mContext;
	private String mDrugId;

    public DrugLoader(Context context, String drugId) {
        this.mContext = context.getApplicationContext();
        this.mDrugId = drugId;
        // Runs after mDrugId is set because getFileCacheName depends on it, for example
        // DrugLoader42 for id 42.
        loadFromFile();
    }
	
	@Override
	protected String getFileCacheName() {
		return DrugLoader.class.getSimpleName() + mDrugId;
	}
	
	@Override
	protected void doLoadData(Object[] params) {
		NetworkRequestQueue.getInstance(mContext).sendRequest(
                new DrugDetailRequest(mDrugId), new DrugLoadCallback(this));
	}

}
