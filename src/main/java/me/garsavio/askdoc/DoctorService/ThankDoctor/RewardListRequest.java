/*
 * Fetches one page of the reward messages left for a doctor. buildUrlQuery puts the doctor id into
 * the path and the page number into the query. parseResponseString turns the "reward_list" array
 * into ThankDocMsgDetail objects. Any parse failure yields a result whose data is null rather than
 * a partial list.
 */
package me.garsavio.askdoc.DoctorService.ThankDoctor;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.Locale;

import me.garsavio.model.network.NetworkOperation.OperationListener;
import me.garsavio.model.network.NetworkOperation.OperationResult;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONArray;

public final class RewardListRequest extends GetOperation {

	public RewardListRequest(String doctorId, int page, OperationListener operationlistener) {
        super(operationlistener);
        this.mDoctorId = doctorId;
        this.mPageNum = page;
    }

    private String mDoctorId;
    private int mPageNum;

	@Override
	public final String buildUrlQuery() {
        // Locale.US keeps %d in ASCII digits whatever the device locale. For example, doctor "abc"
        // and page 2 give "/api/v5/reward_doctor/abc/reward_list?page=2".
        return String.format(Locale.US, "/api/v5/reward_doctor/%s/reward_list?page=%d", mDoctorId, mPageNum);
    }

	@Override
	protected final OperationResult parseResponseString(Context context, String result) {
        ArrayList<ThankDocMsgDetail> list = new ArrayList<ThankDocMsgDetail>();
        
        try {
        	// A malformed body or a missing "reward_list" key throws here and is caught below.
        	JSONArray jsonarray = NBSJSONObjectInstrumentation.init(result).getJSONArray("reward_list");
            for(int i = 0; i < jsonarray.length(); i++)  {
            	ThankDocMsgDetail thankDocMsgDetail = new ThankDocMsgDetail();
            	thankDocMsgDetail.fromJSONObject(jsonarray.getJSONObject(i));
            	list.add(thankDocMsgDetail);
            }
        } catch(Exception exception) {
            exception.printStackTrace();
            // Drops any items already parsed, so the listener gets either the whole page or null.
            list = null;
        }

        return new OperationResult<>(list);
    }
}
