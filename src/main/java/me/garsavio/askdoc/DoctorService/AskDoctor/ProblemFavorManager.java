/*
 * A lazily created single instance of FavoriteManager for problems. It supplies the data file
 * name, plus the request URL and parameters the base class uses for favorite changes.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.annotation.SuppressLint;
import android.content.Context;

import me.garsavio.model.datamanager.FavoriteManager;

@SuppressLint(value = { "DefaultLocale" })
public final class ProblemFavorManager extends FavoriteManager {
    private static ProblemFavorManager sInstance;

    static {
        ProblemFavorManager.sInstance = null;
    }

    public static ProblemFavorManager getInstance(Context context) {
        // The first call's Context builds the instance; later calls return that same instance and
        // ignore their argument.
        if(ProblemFavorManager.sInstance == null) {
            ProblemFavorManager.sInstance = new ProblemFavorManager(context);
        }

        return ProblemFavorManager.sInstance;
    }

    private ProblemFavorManager(Context context) {
        super(context);
    }

    @Override
    protected final String getDataFileName() {
        return "ProblemFavorManager40";
    }

    @Override
    protected final String getModRequestUrl(String problemId, boolean favor) {
        // The favor flag does not change the URL. The id goes into the query string, so problem id
        // 42 gives /api/v4/problem/favor/?problem_id=42. The id is also returned as a parameter
        // pair below.
        return String.format("/api/v4/problem/favor/?problem_id=%s", new Object[]{problemId});
    }

    @Override
    protected final String[] getModRequestParams(String problemId) {
        return new String[]{"problem_id", problemId};
    }
}
