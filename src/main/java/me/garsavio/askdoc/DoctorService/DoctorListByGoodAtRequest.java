/*
 * Builds the GET request for the doctor list filtered by one good-at value. The constructor stores
 * the page, the good-at text and an optional sort. buildUrlQuery turns them into a path and query
 * string, and prepareResultObject supplies a fresh ClinicDoctorDetail for the response.
 */
package me.garsavio.askdoc.DoctorService;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

/**
 * 按疾病划分的专家请求
 *
 */
public final class DoctorListByGoodAtRequest extends GetOperation {
    private String goodAt;
    private String sort;
    private int page;

    public DoctorListByGoodAtRequest(int page, String goodAt, String sort, NetworkOperation.OperationListener listener) {
        super(listener);
        this.page = page;
        this.goodAt = goodAt;
        this.sort = sort;
    }

    @Override
    public final String buildUrlQuery() {
        String encGoodAt = null;
        try {
            encGoodAt = URLEncoder.encode(goodAt, "utf-8");
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Locale.US keeps %d as ASCII digits whatever the device locale, so page 2 with good_at x
        // gives /api/v5/doctor_list_by_good_at?page=2&good_at=x.
        String query = String.format(Locale.US, "/api/v5/doctor_list_by_good_at?page=%d&good_at=%s", page, encGoodAt);
        // Sort is appended only when it is non-null and non-empty, and unlike good_at it goes in
        // unencoded.
        if (!TextUtils.isEmpty(sort)) {
            query += ("&sort=" + sort);
        }

        return query;
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new ClinicDoctorDetail();
    }

}
