/*
 * Holds a clinic's pricing data read from JSON: a selected-price text, two integer price figures
 * and a list of ClinicPriceInfo entries, each reached through a read-only getter.
 */
package me.garsavio.model.data;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class ClinicSupportPrices extends JSONableObject {
	// draw from server
	private static final String PRICE_LIST = "price_list";
	private static final String SELECT_PRICE_INFO = "select_price_info";
	private static final String IDEA_PRICE = "idea_price";
	private static final String IDEA_PRICE_RATE = "idea_price_rate";

	@JSONDict(key = SELECT_PRICE_INFO)
	private String mSelectedPriceInfo = "";

	@JSONDict(key= IDEA_PRICE)
	private int mIdeaPrice = 0;

	@JSONDict(key= IDEA_PRICE_RATE)
	private int mIdeaPriceRate = 0;
	
	@JSONDict(key = PRICE_LIST)
	private ArrayList<ClinicPriceInfo> mPriceList;
	
	public String getSelectedPriceInfo() {
		return mSelectedPriceInfo;
	}

	public int getIdeaPrice(){
		return mIdeaPrice;
	}

	public int getIdeaPriceRate(){
		return mIdeaPriceRate;
	}

	public ArrayList<ClinicPriceInfo> getPriceList(){
		return mPriceList;
	}
}
