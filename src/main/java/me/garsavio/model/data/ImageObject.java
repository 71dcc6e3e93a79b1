/*
 * A serializable image reference that is either a local path or a remote url, chosen by a flag at
 * construction, with a size and a load state.
 */
package me.garsavio.model.data;

import java.io.Serializable;

public final class ImageObject implements Serializable {

	public String mLocalPath;
	public String mUrl;
	public int mWidth;
	public int mHeight;
	public boolean mIsLocalPath = true;
	public ImageState mState = ImageState.OK;

	public enum ImageState {
		OK, ERROR, UPLOADING, DOWNLOADING,
	}

	/**
	 * Only the field picked by isLocalPath is set; the other stays null and mState remains OK.
	 */
	public ImageObject(final String pathOrUrl, final boolean isLocalPath) {
		mIsLocalPath = isLocalPath;
		if (isLocalPath) {
			mLocalPath = pathOrUrl;
		} else {
			mUrl = pathOrUrl;
		}
	}

	public ImageObject(final String pathOrUrl, final boolean isLocalPath, final ImageState status) {
		mIsLocalPath = isLocalPath;
		mState = status;
		if (isLocalPath) {
			mLocalPath = pathOrUrl;
		} else {
			mUrl = pathOrUrl;
		}
	}

	@Override
	public final String toString() {
		// Width and height are left out of this text.
		return "ImageObject{" +
				"mLocalPath='" + mLocalPath + '\'' +
				", mUrl='" + mUrl + '\'' +
				", mIsLocalPath=" + mIsLocalPath +
				", mState=" + mState +
				'}';
	}
}
