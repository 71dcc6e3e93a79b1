/*
 * Immutable pair of where a topic search came from and its query text; the two constants name
 * values for from, though the constructor accepts any string unchecked.
 */
package me.garsavio.askdoc.DoctorService.Topic.Data;

public final class TopicSearchSource {

    public static final String FROM_MY_SERVICE = "my_service";
    public static final String FROM_SEARCH = "search";
    private String mFrom;
    private String mQueryStr;

    public TopicSearchSource( String from, String queryStr ) {
        super();
        this.mFrom = from;
        this.mQueryStr = queryStr;
    }

    public final String getFrom() {
        return this.mFrom;
    }

    public final String getQueryStr() {
        return this.mQueryStr;
    }
}
