/*
 * A serializable department record with an id and a name, both read from JSON and exposed only
 * through getters.
 */
package me.garsavio.model.data;

import java.io.Serializable;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class Department extends JSONableObject implements Serializable {
    /**
     * A fixed version id keeps previously serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 4641923588067862029L;

    @JSONDict(key = "id")
    private String mDepartmentId;
    @JSONDict(key = "name")
    private String mDepartmentName;

    public String getDepartmentId() {
        return mDepartmentId;
    }

    public String getDepartmentName() {
        return mDepartmentName;
    }
}
