/*
 * Wires a FindDoctorServiceWindow to its inflated content by id name. The reset and complete
 * buttons each get a listener object that holds both this processor and the window. The nine
 * choice views are then looked up and stored in the window's fields: four price levels, four
 * service types and the expert title. initView relies on these fields right after bindViews
 * returns.
 */
package me.garsavio.askdoc.DoctorService;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class FindDoctorServiceWindow$$Processor<T extends FindDoctorServiceWindow> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T target, View sourceView) {
        View view ;
        view = getView(sourceView, "reset", null);
        // The null check lets a layout without this button simply skip the listener; the same
        // applies to complete below.
        if (view != null) {
            view.setOnClickListener(new FindDoctorResetClickListener(this, target));
        }

        view = getView(sourceView, "complete", null);
        if (view != null) {
            view.setOnClickListener(new FindDoctorCompleteClickListener(this, target));
        }

        target.mFindDocServicePrice1 = (TextView) getView(sourceView, "find_doc_service_price_1", target.mFindDocServicePrice1);

        target.mFindDocServicePrice2 = (TextView) getView(sourceView, "find_doc_service_price_2", target.mFindDocServicePrice2);

        target.mFindDocServicePrice3 = (TextView) getView(sourceView, "find_doc_service_price_3", target.mFindDocServicePrice3);

        target.mFindDocServicePrice4 = (TextView) getView(sourceView, "find_doc_service_price_4", target.mFindDocServicePrice4);

        target.mFindDocServiceGraph = (TextView) getView(sourceView, "find_doc_service_graph", target.mFindDocServiceGraph);

        target.mFindDocServiceInquriy = (TextView) getView(sourceView, "find_doc_service_inquriy", target.mFindDocServiceInquriy);

        target.mFindDocServicePersonal = (TextView) getView(sourceView, "find_doc_service_personal", target.mFindDocServicePersonal);

        target.mFindDocServiceVideo = (TextView) getView(sourceView, "find_doc_service_video", target.mFindDocServiceVideo);

        target.mFindDocServiceTitleExpert = (TextView) getView(sourceView, "find_doc_service_title_expert", target.mFindDocServiceTitleExpert);
    }
}
