/*
 * Posts an image string for one health program to that program's personal info endpoint and parses
 * the reply into a HealthProgramPersonalInfo. The program id goes into the URL path, and the image
 * is the only form field. Both values come from an immutable HealthProgramParams.
 */
package me.garsavio.model.network.weboperations;

import android.content.Context;

import me.garsavio.model.data.mediacenter.HealthProgramPersonalInfo;

public final class HealthProgramPersonalInfoOperation extends PostOperation {
    private HealthProgramParams mParams;

    public final static class HealthProgramParams {
        public final String mImage;
        public final int mProgramId;

        public HealthProgramParams(int id, String str) {
            this.mProgramId = id;
            this.mImage = str;
        }
    }

    public HealthProgramPersonalInfoOperation(HealthProgramParams healthProgramParams,
            OperationListener l) {

        super(l);
        this.mParams = healthProgramParams;
    }

    @Override
    public final String buildUrlQuery() {
        // The id is formatted with %s, so program id 42 gives
        // "/api/v4/health_program/42/personal_info/".
        return String.format("/api/v4/health_program/%s/personal_info/",
                Integer.valueOf(this.mParams.mProgramId));
    }

    @Override
    protected final String[] getPostData() {
        return new String[] { "image", this.mParams.mImage };
    }

    @Override
    protected final OperationResult parseResponseString(Context context, String str) {
        HealthProgramPersonalInfo healthProgramPersonalInfo = new HealthProgramPersonalInfo();
        // The wrapped value is whatever fromJSONString returns, so any failure handling lives in
        // that data class.
        return new OperationResult(healthProgramPersonalInfo.fromJSONString(str));
    }
}
