/*
 * Holds the native dialogue reply as raw JSON text.
 */
package me.garsavio.assistant.topic.model.dialogue;

public final class NativeDialogue {

	private String mLocalDocuments;

	public String getLocalDocuments() {
		return mLocalDocuments;
	}

	public void setLocalDocuments(String localDocuments) {
		mLocalDocuments = localDocuments;
	}

}
