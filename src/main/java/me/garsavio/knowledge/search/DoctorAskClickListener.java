/*
 * DoctorBinder creates one of these for each priced doctor card it binds. On tap it passes the
 * owner's activity, an action string, the captured doctor's id and a true Boolean to NV.o.
 */
package me.garsavio.knowledge.search;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.search.model.data.SearchResultDoctor;

final class DoctorAskClickListener implements View.OnClickListener {
    final DoctorBinder owner;
    final SearchResultDoctor item;

    DoctorAskClickListener(DoctorBinder owner2, SearchResultDoctor searchResultDoctor) {
        this.owner = owner2;
        this.item = searchResultDoctor;
    }

    @Override
    public final void onClick(View v) {
        NV.o(this.owner.activity, "me.garsavio.GarsavioIntent.ACTION_VIEW_DOCTOR_HOME", "arg_service_type", "graph", "f4", this.item.getDoctorId(), "z4", Boolean.valueOf(true));
    }
}
