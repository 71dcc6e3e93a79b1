/*
 * Builds the GET query for the ad info endpoint for one ad position and parses the reply into a
 * MultiAdDetail. The user agent and location parameters are read once in the constructor, but they
 * are appended only when no filter is given.
 */
package me.garsavio.base.ad.fragmentAd;

import android.content.Context;
import android.text.TextUtils;

import me.garsavio.base.ad.AdClickTracker;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class AdRequestOperation extends GetOperation {

    private String pos = "";
    private FilterInfo mInfo;
    private String userAgent;
    private String locationParam;

    public AdRequestOperation(Context ctx, String adPos, FilterInfo filterInfo, NetworkOperation.OperationListener listener) {
        super(listener);
        pos = adPos;
        mInfo = filterInfo;

        userAgent = AdClickTracker.getUAStringParam(ctx.getApplicationContext());
        locationParam = AdClickTracker.getLanLonParam(ctx.getApplicationContext());
    }

    @Override
    public final String buildUrlQuery() {
        StringBuilder builder = new StringBuilder();

        // With a filter, clinic numbers are sent and the user agent and location parameters are
        // left out; a null or empty clinic number becomes an empty string.
        if (mInfo != null) {
            String clinicInfo = "";
            String subClinicInfo = "";
            if (!TextUtils.isEmpty(mInfo.getClinicNo())) {
                clinicInfo = mInfo.getClinicNo();
            }
            if (!TextUtils.isEmpty(mInfo.getSecondClinicNo())) {
                subClinicInfo = mInfo.getSecondClinicNo();
            }

            // Example: pos "search_doctor_user", clinic "01" and no second clinic give
            // "/ad/get_ad_info/?ad_pos=search_doctor_user&clinic_info=01,".
            builder.append("/ad/get_ad_info/?ad_pos=").append(pos)
                    .append("&clinic_info=").append(clinicInfo).append(",")
                    .append(subClinicInfo);
             return builder.toString();

        } else {
            builder.append("/ad/get_ad_info/?ad_pos=").append(pos);
            appendMoreParam(builder);
            new StringBuilder("ad: ")
                    .append(builder.toString());
        }

        return builder.toString();
    }

    private void appendMoreParam(StringBuilder builder) {
        builder.append("&").append(userAgent).append("&").append(locationParam);
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        // AdRequestCallback casts the result data to this type.
        return new MultiAdDetail();
    }
}
