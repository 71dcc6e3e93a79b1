/*
 * Caches the user's comment nickname as plain text in the data file CommentNicknameManager; both
 * string conversions return their input unchanged. It refreshes the value with a GET to
 * /api/v4/get_nick_name/, and the JSON field nick_name is mapped into
 * CommentNicknameRequestResult.mNickname.
 */
package me.garsavio.model.datamanager;

import android.content.Context;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

public final class CommentNicknameManager extends CachedDataManager<String> {
    private static CommentNicknameManager sManager = null;

    /**
     * The instance is created on the first call and reused after that.
     */
    public static CommentNicknameManager getInstance() {
        if (sManager == null) {
            sManager = new CommentNicknameManager();
        }
        return sManager;
    }

    @Override
    protected final String getDataFileName() {
        return "CommentNicknameManager";
    }

	@Override
	protected final String localDataFromString(String str) {
		return str;
	}

	@Override
	protected final String localDataToString(String data) {
		return data;
	}
	
	public static class CommentNicknameRequestResult extends JSONableObject {
		private static final long serialVersionUID = 4230385705147469875L;
		@JSONDict(key = { "nick_name" })
		public String mNickname;
	}

    @Override
    public final void getRemoteData(Context context, RemoteDataListener listener) {
		// CommentNicknameCallback saves the parsed nickname into this manager and then passes it
		// to the listener.
		GenericJsonOperation operation = new GenericJsonOperation("/api/v4/get_nick_name/",
				CommentNicknameRequestResult.class, HttpMethod.GET, new CommentNicknameCallback(this, listener));

		operation.sendOperation(getScheduler(context));
    }
}
