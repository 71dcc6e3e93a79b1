/*
 * Base class for POSTs that submit an assessment. The constructor stores an id, a remark, a
 * blacklist flag, a level and tag keys. getPostData flattens them into alternating key/value
 * strings, and subclasses supply the URL through buildUrlQuery.
 */
package me.garsavio.model.network.weboperations;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.network.NetworkOperation;

public abstract class AssessOperation extends PostOperation {
    public AssessOperation(String id, String remark, boolean addToBlacklist,
			String level, ArrayList<String> tagKeys,
			NetworkOperation.OperationListener listener) {
		super(listener);
		mId = id;
		mRemark = remark;
		mAssessDetail = new AssessInfo();
		mAssessDetail.level = level;
		mAssessDetail.tagKeys = tagKeys;
		this.mAddToBlacklist = addToBlacklist;
	}

	private boolean mAddToBlacklist = false;

    private AssessInfo mAssessDetail;
    protected String mId;
    private String mRemark;

    private class AssessInfo extends JSONableObject {
        @JSONDict(key = "tag_keys")
        public ArrayList<String> tagKeys;
        @JSONDict(key = "level")
        public String level;
    }

    @Override
    public abstract String buildUrlQuery();

    @Override
    protected String[] getPostData() {
        String assessInfo;
        ArrayList<String> pairs = new ArrayList<String>();
        pairs.add("blacklist");
        pairs.add(mAddToBlacklist?"1":"0");
        pairs.add("remark");
        pairs.add(mRemark);
        pairs.add("crypt");
        pairs.add("1");
        // The level and tag keys travel as one field whose value is the JSONableObject's toString
        // output.
        assessInfo = mAssessDetail.toString();
        pairs.add("assess_info");
        pairs.add(assessInfo);
        return pairs.toArray(new String[0]);
    }

}
