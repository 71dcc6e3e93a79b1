/*
 * Turns a long press on a history list row into a delete prompt, but only for rows whose adapter
 * item is a service history item of type graph.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.view.View;
import android.widget.AdapterView;

final class HistoryItemLongClickListener
    implements AdapterView.OnItemLongClickListener
{

    final HistoryServiceFragment fragment;

    HistoryItemLongClickListener(HistoryServiceFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        boolean bFlag;
        // The adapter is read at position minus one, so a press at position 3 inspects adapter
        // item 2; an item of any other class returns false.
        if(parent.getAdapter().getItem(position - 1) instanceof ServiceHistoryRequest.ServiceHistoryItem)
        {
            ServiceHistoryRequest.ServiceHistoryItem serviceHistoryItem = (ServiceHistoryRequest.ServiceHistoryItem)parent.getAdapter().getItem(position - 1);
            // Returning true marks the long press as handled; every other service type returns
            // false and gets no prompt.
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
