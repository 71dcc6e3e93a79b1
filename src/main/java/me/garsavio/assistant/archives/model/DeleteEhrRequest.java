/*
 * Describes the POST to /robot/delete_ehr/ that removes the user's record. It carries no
 * parameters of its own. Its JSON reply is parsed into an ArchivesDetail for DeleteEhrListener.
 */
package me.garsavio.assistant.archives.model;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.g7json.JsonMapper;
import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.network.NetworkOperation;

import org.json.JSONException;

/**
 * 删除档案请求
 */

public final class DeleteEhrRequest extends NetworkOperation {

	@Override
	public String buildUrlQuery() {
		return "/robot/delete_ehr/";
	}

	@Override
	protected String[] getPostData() {
		// The body is empty. Whatever identifies the record to delete is not supplied by this
		// class.
		return new String[]{};
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.POST;
	}

	@Override
	protected OperationResult parseResponseString(Context context, String responseString) {
		Object result;
		OperationResult operationResult;
		try {
			// The server's success flag and err_msg land in ArchivesDetail, where
			// DeleteEhrStatusListener reads them.
			result = JsonMapper.j2o(NBSJSONObjectInstrumentation.init(responseString), ArchivesDetail.class);
			operationResult = new OperationResult(result);
		} catch (JSONException e) {
			e.printStackTrace();
			// Invalid JSON gives an OperationResult with null data rather than a request failure.
			operationResult = new OperationResult(null);
		}
		return operationResult;
	}
}
