/*
 * Applies a special-sale response: it hashes the string form of data with MD5 and, only when that
 * differs from the saved sale version, shows the sale and saves both hash and string to
 * HospitalCloudPref.
 */
package me.garsavio.GarsavioDoctor.hospital.presenters;

import android.text.TextUtils;

import me.garsavio.GarsavioDoctor.hospital.models.infos.SpecialSaleInfo;
import me.garsavio.GarsavioDoctor.hospital.cloud.HospitalCloudPref;
import me.garsavio.statistic.util.Utility;

final class SpecialSaleDataCallback implements HospitalCloudPresenter.DataCallback {
    final HospitalCloudPresenter presenter;
    SpecialSaleDataCallback(HospitalCloudPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void doWith(Object result) {
        SpecialSaleInfo specialSaleInfo = (SpecialSaleInfo) result;
        String saleInfo = specialSaleInfo.data.toString();
        String md5 = Utility.toMd5(saleInfo.getBytes(), true);
        String versionInPref = HospitalCloudPref.getSaleVersion(presenter.mContext);
        // 只有数据的MD5和本地保存的版本号不同时, 才做更新
        if (!TextUtils.equals(md5, versionInPref)) {
            presenter.mView.showSpecialSale(specialSaleInfo.data);
            // Saving a version changes how loadSpecialSale(boolean) behaves: the true call in
            // onResume stops fetching, and the false call in RefreshTask starts.
            HospitalCloudPref.setSaleVersion(presenter.mContext, md5);
            // attachView shows this saved string on the next attach, before any response arrives.
            HospitalCloudPref.setSaleData(presenter.mContext, saleInfo);
        }
    }
}
