/*
 * A list view that behaves like RefreshableListView except that getAdapter returns the result of
 * the base class's getSuperAdapter(); the three constructors only forward to the matching base
 * constructors.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import me.garsavio.widget.widget.RefreshableListView;

public class ProblemRefreshableListView extends RefreshableListView {

    public ProblemRefreshableListView(Context context) {
        super(context);
    }

    public ProblemRefreshableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProblemRefreshableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Any caller of getAdapter, including framework code, receives whatever getSuperAdapter()
     * returns rather than the default lookup.
     */
    @Override
    public ListAdapter getAdapter() {
        return getSuperAdapter();
    }
}
