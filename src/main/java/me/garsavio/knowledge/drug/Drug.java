/*
 * Holds one drug's detail text, filled by mapping a DrugDetailRequest response through
 * JsonMapper.j2o with the key in each @JSONDict. It implements Serializable, so a whole Drug can
 * be written out as an object. mDrugId is set apart from the JSON, through setDrugId.
 */
package me.garsavio.knowledge.drug;

import java.io.Serializable;

import me.garsavio.g7json.annotation.JSONDict;

/**
 * 药的资料
 *
 */
public class Drug implements Serializable {

	private String mDrugId;
	
	/**
	 * Mapped from the ad_url key, whose name does not match the field.
	 */
	@JSONDict(key = "ad_url")
	private String mProductUrl;
	
	@JSONDict(key = "chinese_name")
	private String mChineseName;
	
	@JSONDict(key = "alias")
	private String mAlias;

	@JSONDict(key = "effects")
	private String mEffects;
	
	@JSONDict(key = "pharmacology")
	private String mPharmacology;

	@JSONDict(key = "interaction")
	private String mInteraction;
	
	@JSONDict(key = "chemicals")
	private String mChemicals;
	
	@JSONDict(key = "side_effect")
	private String mSideEffect;
	
	@JSONDict(key = "contrindiction")
	private String mContrindiction;
	
	@JSONDict(key = "storage")
	private String mStorage;
	
	@JSONDict(key = "precautions")
	private String mPrecautions;
	
	@JSONDict(key = "price")
	private String mPrice;
	
	/**
	 * Mapped from the image key, and setImageUrl can replace the value after mapping.
	 */
	@JSONDict(key = "image")
	private String mImageUrl;
	
	public void setImageUrl(String mImageUrl) {
		this.mImageUrl = mImageUrl;
	}
	
	public String getImageUrl() {
		return mImageUrl;
	}
	
	public String getProductUrl() {
		return mProductUrl;
	}
	
	public void setDrugId(String drugId) {
		mDrugId = drugId;
	}
	
	public String getDrugId() {
		return mDrugId;
	}
	
	public String getChineseName() {
		return mChineseName;
	}
	
	public String getAlias() {
		return mAlias;
	}

	/**
	 * Returns mEffects, which is read from the effects key.
	 */
	public String getEffecets() {
		return mEffects;
	}

	public String getPharmacology() {
		return mPharmacology;
	}

	public String getInteraction() {
		return mInteraction;
	}

	public String getChemicals() {
		return mChemicals;
	}

	public String getSideEffect() {
		return mSideEffect;
	}

	public String getContrindiction() {
		return mContrindiction;
	}

	public String getStorage() {
		return mStorage;
	}

	public String getPrecautions() {
		return mPrecautions;
	}

	public String getPrice() {
		return mPrice;
	}
}
