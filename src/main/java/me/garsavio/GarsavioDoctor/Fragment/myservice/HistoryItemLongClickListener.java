package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.view.View;
import android.widget.AdapterView;

/**
 * Long press offers deletion only for text consultations.
 */
final class HistoryItemLongClickListener
    implements AdapterView.OnItemLongClickListener
{

    final HistoryServiceFragment fragment;

    HistoryItemLongClickListener(HistoryServiceFragment historyservicefragment)
    {
        fragment = historyservicefragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        boolean bFlag;
        // The position is shifted by one because the list shows a header row ahead of the adapter
        // items; other rows are not consumed.
        if(adapterview.getAdapter().getItem(i - 1) instanceof ServiceHistoryRequest.ServiceHistoryItem)
        {
            ServiceHistoryRequest.ServiceHistoryItem serviceHistoryItem = (ServiceHistoryRequest.ServiceHistoryItem)adapterview.getAdapter().getItem(i - 1);
            if(serviceHistoryItem.serviceType.equals("graph")) {
                fragment.popupDeleteProblemDialog(serviceHistoryItem);
                bFlag = true;
            } else{
                bFlag = false;
            }
        } else{
            bFlag = false;
        }
        return bFlag;
    }
}
