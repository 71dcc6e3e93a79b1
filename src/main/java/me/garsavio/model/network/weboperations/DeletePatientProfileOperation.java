/*
 * Deletes a patient profile by sending a DELETE request with the profile id in the query string.
 */
package me.garsavio.model.network.weboperations;

import android.content.Context;

import java.util.Locale;

public final class DeletePatientProfileOperation extends DeleteOperation {

    private int id;

    public DeletePatientProfileOperation(final int id,
            final OperationListener listener) {
        super(listener);
        this.id = id;
    }

    @Override
    public final String buildUrlQuery() {
        // Locale.US keeps %d in ASCII digits, so id 42 gives /api/patient_profile/?id=42.
        return String.format(Locale.US, "/api/patient_profile/?id=%d", id);
    }

    @Override
    protected final OperationResult parseResponseString(final Context context,
            final String responseString) {

        // Any non-null body counts as success and yields a result holding an empty string. A null
        // body returns null.
        OperationResult result = null;
        try {
            if (responseString != null) {
                result = new OperationResult("");
            }
        } catch (Exception e) {
        }

        return result;
    }
}
