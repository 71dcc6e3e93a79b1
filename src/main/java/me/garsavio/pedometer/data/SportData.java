/*
 * Base for step and sleep records; date is the value their ordering, equality and hashing use.
 */
package me.garsavio.pedometer.data;

import me.garsavio.g7json.JSONableObject;

public class SportData extends JSONableObject {

    public long date;
}
