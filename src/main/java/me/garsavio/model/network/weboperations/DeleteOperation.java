/*
 * Base for operations that send an HTTP DELETE with no form body. Subclasses supply only the URL
 * and the response parsing.
 */
package me.garsavio.model.network.weboperations;

import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.network.NetworkOperation;

public abstract class DeleteOperation extends NetworkOperation {

    public DeleteOperation(final OperationListener l) {
        super(l);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.DELETE;
    }

    @Override
    protected String[] getPostData() {
        return null;
    }
}
