package me.garsavio.model.data;

import me.garsavio.g7json.JSONableObject;

/**
 * One entry of the launch data's drug promotion list ("drug_list"); the app keeps the entries but
 * reads none of their fields.
 */
public class DrugAdInfo extends JSONableObject {
}
