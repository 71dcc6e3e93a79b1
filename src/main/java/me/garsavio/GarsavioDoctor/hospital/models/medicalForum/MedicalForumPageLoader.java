/*
 * Paged list model for the medical forum. It turns an item range into a page number, sends
 * MedicalForumListRequest through the shared request queue, and reads each response's items from
 * its data field.
 */
package me.garsavio.GarsavioDoctor.hospital.models.medicalForum;

import java.util.List;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.ListModelWithHints;
import me.garsavio.model.app.GarsavioApp;

/**
 * 分页加载
 */
public final class MedicalForumPageLoader extends ListModelWithHints<MedicalForumDetail> {
    @Override
    public final List extractList(MedicalForumDetail medicalForumDetail) {
        return medicalForumDetail.data;
    }

    @Override
    protected final void getDataByRange(int start, int range) {
        // This assumes start is a multiple of range: start 0 with range 20 gives page 1, and start
        // 40 gives page 3. A range of 0 throws ArithmeticException.
        int page = start / range + 1;
        NetworkRequestQueue.getInstance(GarsavioApp.getAppContext()).sendRequest(new MedicalForumListRequest(page), defaultHttpCallback(start));
    }
}
