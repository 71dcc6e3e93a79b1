/*
 * Queries a lecture by GET and reduces the reply to a Boolean result. The base operation first
 * parses the reply into a SimpleNetResult wrapped in an OperationResult. parseContent then
 * replaces that wrapper with one that holds only the success flag.
 */
package me.garsavio.live.model;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation.OperationListener;
import me.garsavio.model.network.NetworkOperation.OperationResult;
import me.garsavio.model.network.SimpleNetResult;
import me.garsavio.model.network.weboperations.GetOperation;

public final class IsRecordingRequest extends GetOperation {

    private String mLectureId;

    public IsRecordingRequest(String lectureId, OperationListener l) {
        super(l);
        this.mLectureId = lectureId;
    }

    @Override
    public String buildUrlQuery() {
        return String.format("/api/live/is_recording/?lecture_id=%s", mLectureId);
    }

    @Override
    protected JSONableObject prepareResultObject() {
        return new SimpleNetResult();
    }

    @Override
    public Object parseContent(String content) {
        Object object = super.parseContent(content);
        // The cast assumes the base parse returns an OperationResult or null. Any other type would
        // throw ClassCastException.
        OperationResult<?> operationResult = (OperationResult<?>) object;
        // The reply is narrowed only when the data is a SimpleNetResult. A null result, null data
        // or another type is returned unchanged, so callers may receive either a Boolean or the
        // original data.
        if (operationResult != null && operationResult.getData() != null
                && operationResult.getData() instanceof SimpleNetResult) {
            OperationResult<Boolean> result = new OperationResult<Boolean>(
                    ((SimpleNetResult) operationResult.getData()).success);
            return result;
        }
        return operationResult;
    }
}
