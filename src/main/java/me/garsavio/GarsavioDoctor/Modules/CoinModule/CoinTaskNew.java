/*
 * Extends CoinTask with the task_type string, kept in type.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.CoinTask;

public class CoinTaskNew extends CoinTask {
    @JSONDict(key = "task_type")
    public String type;
}
