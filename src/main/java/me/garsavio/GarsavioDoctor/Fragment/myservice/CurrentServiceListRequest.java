/*
 * GET request for the user's current services that turns the JSON response into one flat list of
 * ServiceCardData. Personal doctor cards come first, then family doctor cards, then service cards.
 * Within each group, the server's array order is kept. A missing array adds nothing.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import me.garsavio.askdoc.DoctorService.AskDoctor.History.ServiceCardData;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONArray;
import org.json.JSONObject;

@Deprecated
public final class CurrentServiceListRequest extends GetOperation {

	public CurrentServiceListRequest(NetworkOperation.OperationListener listener) {
		super(listener);
	}

	@Override
	public final String buildUrlQuery() {
		return "/api/v7/my_service/current/list/";
	}

	@Override
	protected final NetworkOperation.OperationResult parseResponseString(Context context, String response) {
		// The list is created before parsing, so a parse failure still returns a list: empty, or
		// holding the cards built before the failure.
		ArrayList<ServiceCardData> cardDataList = new ArrayList<ServiceCardData>();
		try {
			// The response is parsed through the NBS instrumentation wrapper instead of calling
			// the JSONObject constructor directly.
			JSONObject responseJson = NBSJSONObjectInstrumentation.init(response);
			JSONArray personalDoctorArray = responseJson.optJSONArray("personal_doctor_list");
			JSONArray serviceArray = responseJson.optJSONArray("service_list");
			JSONArray familyDoctorArray = responseJson.optJSONArray("family_doctor_list");
			if (personalDoctorArray != null) {
				for (int i = 0; i < personalDoctorArray.length(); i++) {
					JSONObject personalDoctorJson = personalDoctorArray.optJSONObject(i);
					ServiceCardData cardData = (ServiceCardData) new ServiceCardData().fromJSONObject(personalDoctorJson);
					// Only the first entry of each doctor group is flagged. For example, 2
					// personal doctors and 1 family doctor give flags on list indexes 0 and 2.
					if (i == 0) {
						cardData.isFirstPersonalDoc = true;
					}
					cardDataList.add(cardData);
				}
			}

			// The family array is read after the service array but appended before it, so family
			// doctors always precede services in the result.
			if (familyDoctorArray != null) {
				int familyDocumentSize = familyDoctorArray.length();
				for (int i = 0; i < familyDocumentSize; i++) {
					JSONObject familyDoctorJson = familyDoctorArray.optJSONObject(i);
					ServiceCardData cardData = (ServiceCardData) new ServiceCardData().fromJSONObject(familyDoctorJson);
					if (i == 0) {
						cardData.isFirstFamilyDoc = true;
					}
					cardDataList.add(cardData);
				}
			}

			if (serviceArray != null) {
				for (int i = 0; i < serviceArray.length(); i++) {
					JSONObject serviceObject = serviceArray.optJSONObject(i);
					ServiceCardData cardData = (ServiceCardData) new ServiceCardData().fromJSONObject(serviceObject);
					// Only service entries get parseStatus; doctor cards keep whatever
					// fromJSONObject set.
					cardData.parseStatus(context, cardData);
					cardDataList.add(cardData);
				}
			}
			
		} catch (Exception e) {
			// Any exception is only printed, and the partially filled list is still returned as a
			// normal result.
			e.printStackTrace();
		}
		return new NetworkOperation.OperationResult<>(cardDataList);
	}
}
