/*
 * Parsed reply to a save: a success flag, an error message and optional prize info saying whether
 * to show the coin task dialog, with its title and coin count.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate.model;

import android.support.annotation.Nullable;

import me.garsavio.g7json.annotation.JSONDict;

public class PrizeResult {

    public static final class PrizeInfo {
        @JSONDict(key = "first_time_completed")
        public boolean needShowCoinTaskDialog;
        @JSONDict(key = "title")
        public String coinTaskTitle;
        @JSONDict(key = "coin_num")
        public String coinNum;
    }

    @JSONDict(key = "prize_info")
    public @Nullable PrizeInfo prizeInfo;
    @JSONDict(key = "success")
    public boolean success;
    @JSONDict(key = "error_msg")
    public String msg;
}
