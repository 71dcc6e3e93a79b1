/*
 * Generic click handler that opens whatever activity class it was built with through NV.o from the
 * adapter's context, so one class can serve many rows.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class NavigateClickListener
    implements android.view.View.OnClickListener
{

    final TaskListAdapter adapter;
    final Class targetClass;

    NavigateClickListener(TaskListAdapter adapter, Class clazz)
    {
        this.adapter = adapter;
        targetClass = clazz;
    }

    @Override
    public final void onClick(View view)
    {
        NV.o(adapter.context, targetClass);
    }
}
