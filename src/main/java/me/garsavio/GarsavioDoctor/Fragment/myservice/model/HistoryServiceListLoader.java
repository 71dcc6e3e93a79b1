/*
 * Paged loader for the service history list. The ListModelWithHints base calls getDataByRange,
 * which sends a ServiceHistoryRequest through the app-wide NetworkRequestQueue.
 * onRequestDataReturn marks the first item of the first page before passing the reply to the base.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice.model;

import java.util.List;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.ListModelWithHints;
import me.garsavio.model.app.GarsavioApp;

/**
 * 历史服务列表
 */
public final class HistoryServiceListLoader extends ListModelWithHints<ServiceDetail>
{
    /**
     * Read each time a page is requested, so setServiceType must run before the first load for the
     * request to carry a type.
     */
    private String mServiceType;

    public final void setServiceType(String serviceType)
    {
        this.mServiceType = serviceType;
    }

    @Override
    protected final void getDataByRange(int offset, int count)
    {
        // Converts the offset to a 1-based page: offset 0 with count 10 gives page 1, and offset
        // 20 gives page 3. count must not be 0, or the division throws.
        NetworkRequestQueue.getInstance(GarsavioApp.getInstance().getApplicationContext()).sendRequest(new ServiceHistoryRequest(1 + offset / count, this.mServiceType), defaultHttpCallback(offset));
    }

    @Override
    protected final List extractList(ServiceDetail detail)
    {
        return detail.serviceList;
    }

    @Override
    public final void onRequestDataReturn(int offset, ServiceDetail detail)
    {
        // Only the page at offset 0 gets the flag, and only when it has items. The flag is set
        // before super, so the base already sees the marked item.
        if ((offset == 0) && (detail.serviceList != null) && (!detail.serviceList.isEmpty()))
            detail.serviceList.get(0).isHistoryLisrFirst = true;
        super.onRequestDataReturn(offset, detail);
    }
}
