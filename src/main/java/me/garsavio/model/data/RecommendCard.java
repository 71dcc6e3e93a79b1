/*
 * Holder for the nested BaseInfo type; ProblemPost.mRecommendBaseInfo parses its base_info object
 * into it.
 */
package me.garsavio.model.data;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public final class RecommendCard {

    /**
     * Three text fields bound to their server keys; nothing here validates or combines them.
     */
    public static final class BaseInfo extends JSONableObject {
        @JSONDict(key = "recommend_info")
        public String mRecommendInfo;
        @JSONDict(key = "gold_coin_info")
        public String mGoldCoinInfo;
        @JSONDict(key = "similar_problem_info")
        public String mSimlarInfo;
    }

}
