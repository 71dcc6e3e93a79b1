/*
 * Receives the result of the NativeDialogueLoader started by LocalDocumentManager. After a
 * successful, non-null load it stores the documents string and the current time in the shared
 * preferences. That stored time is what LocalDocumentManager's 24-hour check reads.
 */
package me.garsavio.assistant.storage;

import android.content.SharedPreferences;

import me.garsavio.assistant.topic.model.dialogue.NativeDialogue;
import me.garsavio.model.DataModel;

/**
 * 本地文档加载结果的监听器，成功后保存文档和更新时间
 */

final class LocalDocumentsUploadListener implements DataModel.ModelStatusListener {

    /**
     * SharedPreferences
     */
	private final SharedPreferences prefs;

    /**
     * LocalDocumentManager
     */
	private final LocalDocumentManager manager;

	LocalDocumentsUploadListener(LocalDocumentManager manager, SharedPreferences prefs) {
		this.manager = manager;
		this.prefs = prefs;
	}

    @Override
    public void onModelStatusChanged(DataModel model, int status,
                                     Exception exception) {
		// Errors and null data write nothing, so the old cache and timestamp stay and the next
		// uploadLocalDocuments call tries again.
		if (status == DataModel.STATUS_LOADED && model.getData() != null) {
			NativeDialogue nativeDialogue = (NativeDialogue) model.getData();
			// The string stored under "local_topic" is what getLocalDocuments parses.
			prefs.edit()
					.putString("local_topic",
							nativeDialogue.getLocalDocuments()).apply();
			// The timestamp is written after the documents, under the same key as
			// LocalDocumentManager.UPLOAD_LOCAL_DOCUMENTS_TIME, and starts the next 24-hour wait.
			prefs.edit()
					.putLong("upload_local_documents_time",
							System.currentTimeMillis()).apply();
		}
    }
}
