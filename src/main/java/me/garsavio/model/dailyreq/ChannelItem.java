/*
 * Description of a news channel mapped from JSON keys: name, id, news type, and default and forced
 * flags, with hasDivide starting true.
 */
package me.garsavio.model.dailyreq;

import me.garsavio.g7json.annotation.JSONDict;

public final class ChannelItem {
    @JSONDict(key = "channel_name")
    public String name;

    @JSONDict(key = "channel_id")
    public String id;

    @JSONDict(key = "news_type")
    public String newsType;

    @JSONDict(key = "is_default")
    public boolean isDefault;

    @JSONDict(key = "is_force")
    public boolean isForce;

    @JSONDict(key = "has_divider")
    public boolean hasDivide = true;

    public ChannelItem() {
    }

    /**
     * Leaves newsType null and hasDivide at its starting value of true.
     */
    public ChannelItem(String id, String name, boolean isDefault, boolean isForce) {
        this.id = id;
        this.name = name;
        this.isDefault = isDefault;
        this.isForce = isForce;
    }
}
