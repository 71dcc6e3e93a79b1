/*
 * Searches a clinic's problems page by page and parses the JSON array reply into ClinicProblem
 * objects. The clinic id can be a String or an int, and the int form only converts it to text. The
 * query fixes status=1 and type=4 and carries the start index, page size, sort code and an
 * optional URL-encoded search tag. Any parse error, including an element that is not an object,
 * discards the whole page and wraps null.
 */
package me.garsavio.model.network.weboperations;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import me.garsavio.model.data.ClinicProblem;

import org.json.JSONArray;

public final class SearchClinicProblemsOperation extends GetOperation {
    private String mClinicId;
    private int mCount;
    private String mQuery;
    private int mSortType;
    private int mStartNum;

    public SearchClinicProblemsOperation(String clinicId, int startNum, int batchSize, int sortType, String query, OperationListener l) {
        super(l);
        this.mSortType = sortType;
        this.mClinicId = clinicId;
        this.mStartNum = startNum;
        this.mCount = batchSize;
        this.mQuery = query;
    }

    public SearchClinicProblemsOperation(int clinicId, int startNum, int batchSize, int sortType, String query, OperationListener l) {
        this(String.valueOf(clinicId), startNum, batchSize, sortType, query, l);
    }

    @Override
    public final String buildUrlQuery() {
        // Clinic "5", start 20, count 10, sort 2 and an empty query give
        // "...clinic_no=5&start_num=20&count=10&status=1&sort=2&type=4&query_tag=", so query_tag
        // is still sent, with an empty value.
        return String.format(Locale.US, "/api/clinic/problem/?clinic_no=%s&start_num=%d&count=%d&status=1&sort=%d&type=4&query_tag=%s",
                this.mClinicId, Integer.valueOf(this.mStartNum), Integer.valueOf(this.mCount), Integer.valueOf(this.mSortType),
                TextUtils.isEmpty(this.mQuery) ? "": URLEncoder.encode(this.mQuery));
    }

    @Override
    protected final OperationResult parseResponseString(Context context, String content) {
        ArrayList<ClinicProblem> problems = new ArrayList<ClinicProblem>();
        try {
            JSONArray array = NBSJSONArrayInstrumentation.init(content);
            for (int i = 0; i < array.length(); i++) {
                ClinicProblem problem = new ClinicProblem();
                // getJSONObject throws on a non-object element, so a single bad entry sends
                // control to the catch and the partial list is lost.
                problem.fromJSONObject(array.getJSONObject(i));
                problems.add(problem);
            }
        } catch (Exception e) {
            e.printStackTrace();
            problems = null;
        }
        return new OperationResult(problems);
    }
}
