/*
 * JSON model of a jump target: a type string that JumpInfoInvoker matches against its TYPE
 * constants, and a param block holding the fields each type needs.
 */
package me.garsavio.model.data.protocol;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class JumpInfo extends JSONableObject {

	@JSONDict(key = "param")
	public ExtraInfo param;

	@JSONDict(key = "type")
	public String type;

	public static class ExtraInfo extends JSONableObject {
		
		@JSONDict(key = "native")
		public String nativeStr;
		
		@JSONDict(key = "url")
		public String url;
		
		@JSONDict(key = "from")
		public String from;
		
		@JSONDict(key = "news_id")
		public String newsId;
		
		@JSONDict(key = "doctor_id")
		public String doctorId;
		
		@JSONDict(key = "doctor_name")
		public String doctorName;
		
		@JSONDict(key = "community_id")
		public int communityId;
		
		@JSONDict(key = "topic_id")
		public String topicId;
		
		@JSONDict(key = "ad_id")
		public int adId;
		
		/**
		 * Defaults to false when the key is absent; true sends url jumps through the branch that
		 * passes 1600.
		 */
		@JSONDict(key = "need_reload_script", defValue = "false")
		public boolean needReloadScript;
		
		public boolean isShowWebLoadingCircle;
		
		public boolean forbidPage;
	}
}
