/*
 * Holds the details of one medical checkup item, which CheckupRequest fills by mapping the
 * server's JSON through JsonMapper.j2o, each annotated field taking the key named in its
 * @JSONDict. All values are plain strings, getters expose them, and the id is the one field with a
 * setter.
 */
package me.garsavio.knowledge.checkup;

import me.garsavio.g7json.annotation.JSONDict;

/**
 * 检查项目详情
 */
public class CheckupDetail {
	
	private String mCheckupId; //默认的Id
	
	@JSONDict(key = "name")
	private String mName;	//项目名称
	
	@JSONDict(key = "alias")
	private String mAlias; //英文简称
	
	@JSONDict(key = "clinic_guide")
	private String mClinicGuide; //临床应用
	
	@JSONDict(key = "notice")
	private String mNotice; //注意事项
	
	@JSONDict(key = "process")
	private String mProcess; //检查过程
	
	@JSONDict(key = "normal_value")
	private String mNormalValue; //正常值
	
	@JSONDict(key = "price")
	private String mPrice; //费用
	
	@JSONDict(key = "introduct")
	private String mIntroduction; //详细介绍
	
	public void setCheckupId(String checkupId) {
		mCheckupId = checkupId;
	}
	
	public String getCheckupId() {
		return mCheckupId;
	}
	
	public String getClinicGuide() {
		return mClinicGuide;
	}
	
	public String getNotice() {
		return mNotice;
	}
	
	public String getName() {
		return mName;
	}
	
	public String getAlias() {
		return mAlias;
	}
	
	public String getProcess() {
		return mProcess;
	}
	
	public String getNormalValue() {
		return mNormalValue;
	}
	
	public String getIntroduction() {
		return mIntroduction;
	}
	
	public String getPrice() {
		return mPrice;
	}
}
