/*
 * Maps each select dialog type to the string resource of its question, DISEASE to disease_ask and
 * CHECKS to check_ask, filled at construction.
 */
package me.garsavio.family.startup.profile;

import java.util.HashMap;

import me.garsavio.family.R;

final class DiseaseAskMap extends HashMap<SelectItemDialog.DialogType, Integer>{

    final SelectItemDialog owner;

    DiseaseAskMap(SelectItemDialog owner) {
        super();
        this.owner = owner;
        put(SelectItemDialog.DialogType.DISEASE, R.string.disease_ask);
        put(SelectItemDialog.DialogType.CHECKS, R.string.check_ask);
    }
}
