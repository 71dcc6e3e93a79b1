/*
 * POST request that sends a service id and its type to the current-service delete endpoint.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;

@Deprecated
public final class DeleteServiceRequest extends PostOperation {
	private String serviceId = "";
	private String type = "";

	public DeleteServiceRequest(NetworkOperation.OperationListener listener, String id, String serviceType) {
		super(listener);
		serviceId = id;
		type = serviceType;
	}

	@Override
	public final String buildUrlQuery() {
		return "/api/v7/my_service/current/delete_item/";
	}

	@Override
	protected final String[] getPostData() {
		// The post data is a flat list of alternating keys and values. For example, id 12 and type
		// graph give service_id, 12, type, graph.
		return new String[] { "service_id", serviceId, "type", type };
	}
}
