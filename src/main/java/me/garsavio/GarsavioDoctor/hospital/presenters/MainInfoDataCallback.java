/*
 * Applies a main-info response: lessons and hot topics go to the view every time, while the
 * navigation modules are redrawn and cached only when the MD5 of ui_config's string form differs
 * from the saved version.
 */
package me.garsavio.GarsavioDoctor.hospital.presenters;

import android.text.TextUtils;

import me.garsavio.GarsavioDoctor.hospital.models.infos.HospitalMainInfo;
import me.garsavio.GarsavioDoctor.hospital.cloud.HospitalCloudPref;
import me.garsavio.statistic.util.Utility;

final class MainInfoDataCallback implements HospitalCloudPresenter.DataCallback {
    final HospitalCloudPresenter presenter;
    MainInfoDataCallback(HospitalCloudPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void doWith(Object result) {
        HospitalMainInfo mainInfo = (HospitalMainInfo) result;
        presenter.mView.setLessons(mainInfo.data.famous_doc_news);
        presenter.mView.showHotTopic(mainInfo.data.doctor_topic);
        String modulesInfo = mainInfo.data.ui_config.toString();
        // Example: with no saved version the hash differs, so the modules are shown and the hash
        // and string are saved; an identical later response gives the same hash and skips the
        // redraw.
        String md5 = Utility.toMd5(modulesInfo.getBytes(), true);
        String versionInPref = HospitalCloudPref.getNavigationVersion(presenter.mContext);
        // 只有数据的MD5和本地保存的版本号不同时, 才做更新
        if (!TextUtils.equals(md5, versionInPref)) {
            presenter.mView.setModulesInfo(mainInfo.data.ui_config.online_hospital_home);
            HospitalCloudPref.setNavigationVersion(presenter.mContext, md5);
            // attachView parses this saved string on the next attach.
            HospitalCloudPref.setNavigationData(presenter.mContext, modulesInfo);
        }
    }
}
