/*
 * Maps DISEASE and CHECKS to the string resources for their "none of the above" rows, filled when
 * constructed.
 */
package me.garsavio.family.startup.profile;

import java.util.HashMap;

import me.garsavio.family.R;

final class NoAboveMap extends HashMap<SelectItemDialog.DialogType, Integer> {

    final SelectItemDialog owner;

    NoAboveMap(SelectItemDialog owner) {
        super();
        this.owner = owner;
        put(SelectItemDialog.DialogType.DISEASE, R.string.no_above_disease);
        put(SelectItemDialog.DialogType.CHECKS, R.string.no_above_checks);
    }
}
