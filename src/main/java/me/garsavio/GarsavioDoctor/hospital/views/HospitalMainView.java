/*
 * Contract that a hospital home screen implements so that other code can push content into it.
 * That content is module configuration or a default module layout, lesson news, and lists of
 * special sales, good ratings, thanks mails and hot topics. The contract also takes click handlers
 * for the refresh and more actions, and a loading dialog that is shown with a text and later
 * dismissed.
 */
package me.garsavio.GarsavioDoctor.hospital.views;

import android.view.View;

import java.util.List;

import me.garsavio.GarsavioDoctor.hospital.models.infos.GoodRateInfo;
import me.garsavio.GarsavioDoctor.hospital.models.infos.HospitalMainInfo;
import me.garsavio.GarsavioDoctor.hospital.models.infos.SpecialSaleInfo;
import me.garsavio.GarsavioDoctor.hospital.models.infos.ThanksMailInfo;

public interface HospitalMainView extends HospitalBaseView{
	
	void setModulesInfo(List<HospitalMainInfo.DataEntity.UiConfigEntity.OnlineHospitalHomeEntity> modulesInfo);
	
	void setModulesDefault();
	
	void setLessons(HospitalMainInfo.DataEntity.FamousDocNewsEntity lessons);
	
	void refreshGoodRate(View.OnClickListener onClickListener);
	
	void refreshThanksMail(View.OnClickListener onClickListener);
	
	void moreHotTopic(View.OnClickListener onClickListener);
	
	void moreLessons(View.OnClickListener onClickListener);

	void showSpecialSale(SpecialSaleInfo.DataEntity specialSaleList);
	
	void showGoodRate(List<GoodRateInfo.DataEntity> goodRateList);
	
	void showThanksMail(List<ThanksMailInfo.DataEntity> thanksMailList);
	
	void showHotTopic(List<HospitalMainInfo.DataEntity.DoctorTopicEntity> doctorTopicList);
	
	void showDialog(String loadingText);
	
	void dismissDialog();
}
