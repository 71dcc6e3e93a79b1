/*
 * Turns a hospital guide detail reply into a ProblemDetail. parseProblemInfo maps the status code
 * to a number, and fromJSONObject copies the doctor's fields to the top-level doctor fields after
 * the base parse. isHospGuideDetail returns true so that callers can tell this kind of detail
 * apart.
 */
package me.garsavio.askdoc.DoctorService.HospitalGuide.data;

import me.garsavio.model.data.ProblemDetail;

import org.json.JSONObject;

public final class HospGuideProblemDetail extends ProblemDetail {
    @Override // me.garsavio.model.data.ProblemDetail
    public final void parseProblemInfo(JSONObject jsonObject) {
        int problemStatus;
        this.mProblemId = jsonObject.optString("id");
        String status = jsonObject.optString("status");
        // For example, "p" gives 1, "c" gives 2, "r" gives 3 and "o" gives 4.
        if (HospGuideData.STATUS_WAIT.equals(status)) {
            problemStatus = 1;
        } else if (HospGuideData.STATUS_REFUND.equals(status)) {
            problemStatus = 3;
        } else if (HospGuideData.STATUS_CONFIRMED.equals(status)) {
            problemStatus = 2;
        } else if (HospGuideData.STATUS_EXPIRED.equals(status)) {
            problemStatus = 4;
        } else {
            // An unknown or missing status returns early and leaves mProblemStatus unchanged,
            // while mProblemId has already been set.
            return;
        }
        this.mProblemStatus = problemStatus;
    }

    @Override
    public final boolean isHospGuideDetail() {
        return true;
    }

    @Override
    public final HospGuideProblemDetail fromJSONObject(JSONObject jsonObject) {
        // The cast assumes the base parse returns this same object.
        HospGuideProblemDetail problemDetail = (HospGuideProblemDetail) super.fromJSONObject(jsonObject);
        // The nested doctor must be present after the base parse, since each of these four reads
        // dereferences getDoctor().
        problemDetail.mDoctorImageUrl = problemDetail.getDoctor().mImage;
        problemDetail.mDoctorName = problemDetail.getDoctor().mName;
        problemDetail.mDoctorTitle = problemDetail.getDoctor().mTitle;
        problemDetail.mDoctorId = problemDetail.getDoctor().mDoctorId;
        return problemDetail;
    }
}
