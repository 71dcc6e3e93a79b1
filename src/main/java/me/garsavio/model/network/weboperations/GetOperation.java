/*
 * Base for GET operations. It fixes the method to GET and returns null post data, leaving the URL
 * and parsing to subclasses. It can be built with or without a listener.
 */
package me.garsavio.model.network.weboperations;

import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.network.NetworkOperation;

public abstract class GetOperation extends NetworkOperation {

    public GetOperation() {
        super();
    }

    public GetOperation(final OperationListener l) {
        super(l);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    protected String[] getPostData() {
        return null;
    }
}
