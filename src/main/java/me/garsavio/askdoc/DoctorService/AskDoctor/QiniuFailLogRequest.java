/*
 * Network operation that POSTs one form pair, size set to the integer given at construction, to
 * the fixed path from buildUrlQuery. prepareResultObject returns null rather than a result object.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.network.NetworkOperation;

public final class QiniuFailLogRequest extends NetworkOperation {

    private int mImageSize;

    public QiniuFailLogRequest(int size, OperationListener l) {
        super(l);
        mImageSize = size;
    }

    @Override
    public final String buildUrlQuery() {
        return "/files/qiniu_fail_log/";
    }

	@Override
	protected final String[] getPostData() {
		// Post data is a flat key/value array: a size of 2048 gives {"size", "2048"}.
		return new String[]{"size", String.valueOf(mImageSize)};
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.POST;
	}

	@Override
	protected final JSONableObject prepareResultObject() {
		return null;
	}

}
