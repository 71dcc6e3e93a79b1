package me.garsavio.model.network.weboperations;

import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.network.WebOperation;

/**
 * WebOperation sent as a plain GET without post data; subclasses add the path and the parsing.
 */
public abstract class SimpleWebOperation extends WebOperation {

    public SimpleWebOperation() {
        super();
    }

    public SimpleWebOperation(final OperationListener l) {
        super(l);
    }

    @Override
    protected HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    protected String[] getPostData() {
        // No form fields: a GET carries its parameters in the URL query from buildUrlQuery.
        return null;
    }
}
