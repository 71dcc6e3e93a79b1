/*
 * A network GET operation for the clinic detail of one department. buildUrlQuery supplies the
 * request path and query, and prepareResultObject returns a new ClinicDetailObject as the result
 * object.
 */
package me.garsavio.knowledge.clinics.services;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class ClinicDetailRequest extends GetOperation
{

    private final String department_id;

    public ClinicDetailRequest(String department_id, NetworkOperation.OperationListener listener)
    {
        super(listener);
        this.department_id = department_id;
    }

    @Override
    public final String buildUrlQuery()
    {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("/api/clinic/detail/");
        urlBuilder.append("?");

        urlBuilder.append("department_id=");
        // The id is appended as given. For example, 42 produces
        // /api/clinic/detail/?department_id=42.
        urlBuilder.append(department_id);

        return urlBuilder.toString();
    }

    @Override
    protected final JSONableObject prepareResultObject()
    {
        return new ClinicDetailObject();
    }

}
