/*
 * A search result wrapping a Survey read from the entry's result key; it counts as empty when the
 * survey is missing or is itself empty.
 */
package me.garsavio.search.model;

import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.Survey;
import me.garsavio.search.model.data.SearchResultBase;

public class SurveySearchItem extends SearchResultBase {
    @JSONDict(key = "result")
    public Survey survey;

    @Override
    public boolean isEmpty() {
        return this.survey == null || this.survey.isEmpty();
    }
}
