/*
 * Base for POST operations. It fixes the method to POST and, unlike GetOperation, leaves
 * getPostData to each subclass.
 */
package me.garsavio.model.network.weboperations;

import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.network.NetworkOperation;

public abstract class PostOperation extends NetworkOperation {

    public PostOperation() {
        super();
    }

    public PostOperation(final OperationListener l) {
        super(l);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }
}
