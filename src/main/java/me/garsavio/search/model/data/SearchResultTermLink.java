/*
 * A term link from a TERM_LINK block with id, name and type, each a private string with a getter
 * and setter.
 */
package me.garsavio.search.model.data;

import me.garsavio.g7json.annotation.JSONDict;

public class SearchResultTermLink extends SearchResultItem{

    @JSONDict(key = "id")
    private String mTermId;
    
    @JSONDict(key = "name")
    private String mTermName;
    
    /**
     * This type key belongs to each term and differs from the block-level type in
     * SearchResultBase.
     */
    @JSONDict(key = "type")
    private String mTermType;
    
    public String getTermType() {
        return mTermType;
    }
    
    public void setTermType(String mTermType) {
        this.mTermType = mTermType;
    }

    public String getTermId() {
        return mTermId;
    }

    public void setTermId(String mTermId) {
        this.mTermId = mTermId;
    }

    public String getTermName() {
        return mTermName;
    }

    public void setTermName(String mTermName) {
        this.mTermName = mTermName;
    }
    
    
}
