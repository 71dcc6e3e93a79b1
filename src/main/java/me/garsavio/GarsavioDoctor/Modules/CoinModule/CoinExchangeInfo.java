package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class CoinExchangeInfo extends JSONableObject {
    /**
     * Can be null. In that case the activity ignores the whole response.
     */
    @JSONDict(key = "products")
    public ArrayList<CoinExchange> exchanges;
    @JSONDict(key = "gold_num")
    public int totalCoin;
}
