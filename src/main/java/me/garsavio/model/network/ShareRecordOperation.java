package me.garsavio.model.network;

import me.garsavio.model.network.weboperations.PostOperation;

/**
 * Tells the server the user shared something ("news", …), so share tasks can be counted; the
 * answer is not read.
 */
public final class ShareRecordOperation extends PostOperation {

    private final String mType;

    public ShareRecordOperation(String type, OperationListener listener) {
        super(listener);
        mType = type;
    }

    @Override
    public final String buildUrlQuery() {
        return "/api/share/record/";
    }

    @Override
    protected final String[] getPostData() {
        // A null type is sent as an empty value, so the form always carries the "type" field.
        return new String[]{"type", mType == null ? "" : mType};
    }
}
