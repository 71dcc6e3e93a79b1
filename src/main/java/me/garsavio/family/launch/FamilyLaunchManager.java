/*
 * Keeps the launch configuration (clinic list, doctor filters, service phone and similar) in a
 * file cache. It refreshes this from the server at most once per 24 hours, counted from the last
 * successful request. getRemoteData sends the request with a LaunchRequestCallback, which either
 * saves the result or calls scheduleRetry. scheduleRetry posts a RetryTask five minutes later with
 * one fewer retry, and that task forces a new request past the 24-hour check. getLocalData falls
 * back to a bundled default JSON string when nothing is cached, and the clinic lookups read from
 * it.
 */
package me.garsavio.family.launch;

import android.content.Context;
import android.os.Handler;

import java.util.Iterator;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.family.AppResourceIds;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.datamanager.CachedDataManager;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

public final class FamilyLaunchManager extends CachedDataManager<FamilyLaunchRequestData>
{
    public static final int REFRESH_TIME = 5;

    /**
     * Linear search of the clinic list by display name: the first match wins, and no match gives
     * an empty string.
     */
    public final String getClinicId(String clinicName)
    {
        Iterator iter = getLocalData().deparmentList.iterator();
        do
        {
            if (!iter.hasNext())
                return "";

            FamilyLaunchRequestData.DepartmentInfo info = (FamilyLaunchRequestData.DepartmentInfo) iter.next();
            if (!info.name.equals(clinicName))
                continue;

            return info.clinicId;
        }while(true);
    }

    /**
     * Reverse of getClinicId: returns the name of the first clinic whose id matches, or an empty
     * string.
     */
    public final String getClinicName(String clinicId)
    {
        Iterator iter = getLocalData().deparmentList.iterator();
        do
        {
            if (!iter.hasNext())
                return "";

            FamilyLaunchRequestData.DepartmentInfo info = (FamilyLaunchRequestData.DepartmentInfo) iter.next();
            if (!info.clinicId.equals(clinicId))
                continue;

            return info.name;
        }while(true);
    }

    @Override
    protected final String getDataFileName() {
        return "FamilyLaunchRequset";
    }

    @Override
    public final void getRemoteData(Context context, CachedDataManager.RemoteDataListener listener) {
        // REFRESH_TIME is passed as the retry count, so the counts run 5, 4, 3, 2, 1, 0 over at
        // most six attempts, and scheduleRetry stops at 0.
        getRemoteData(context, listener, REFRESH_TIME, false);
    }

    public final void getRemoteData(Context context, CachedDataManager.RemoteDataListener listener, int retryCount, boolean force)
    {
        // LaunchRequestCallback stores this time only on success, so failures do not start the
        // 24-hour window. When no request is sent, the listener is never called.
        long lastCallTime = PreferenceUtils.get(context, "launch_request_key", 0L).longValue();
        long now = System.currentTimeMillis();
        // at most one request per day unless forced
        if (force || now - lastCallTime >= 86400000L)
            getScheduler(context).sendOperation(new GenericJsonOperation(
                    "/personal_doctor/launch_request/",
                    FamilyLaunchRequestData.class, new LaunchRequestCallback(this, context, now, listener, retryCount)));
    }

    @Override
    protected final FamilyLaunchRequestData localDataFromString(String data)
    {
        return (FamilyLaunchRequestData)new FamilyLaunchRequestData().fromJSONString(data);
    }

    @Override
    protected final String localDataToString(FamilyLaunchRequestData data)
    {
        return data.toString();
    }

    @Override
    public final FamilyLaunchRequestData getLocalData()
    {
        FamilyLaunchRequestData data = super.getLocalData();
        if (data == null)
            data = (FamilyLaunchRequestData) new FamilyLaunchRequestData().fromJSONString(GarsavioApp.getAppContext().getString(AppResourceIds.StringRes2.default_launch_request));

        return data;
    }

    final void scheduleRetry(Context context, int retryCount)
    {
        // 300000 ms is five minutes. The retry runs on the main looper with the count lowered by
        // one.
        if (retryCount > 0)
            new Handler(context.getMainLooper()).postDelayed(new RetryTask(this, context, retryCount - 1), 300000L);
    }
}
