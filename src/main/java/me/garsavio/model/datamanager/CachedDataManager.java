/*
 * Base for managers that cache one value of type T in a data file and fetch fresh copies from the
 * network. Subclasses supply the file name and the conversion between T and text. getLocalData and
 * loadLocalData read the whole file and pass the text to localDataFromString. setLocalData and
 * saveToFile write the bytes of localDataToString back to the file. Subclasses implement
 * getRemoteData by sending operations through the runner that getScheduler returns.
 */
package me.garsavio.model.datamanager;

import android.content.Context;
import android.support.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import me.garsavio.cyutil.path.StorageUtils;
import me.garsavio.model.network.OperationRunner;

public abstract class CachedDataManager<T> {

	public static interface RemoteDataListener {
		void onGetRemoteDataFinish(Object dataObj, Exception error);
	}

	/**
	 * Static, so every subclass shares this one runner; it is built from the application context
	 * of the first caller.
	 */
	private static OperationRunner sScheduler = null;

	protected OperationRunner getScheduler(Context context) {
		Context appContext = context.getApplicationContext();
		if (sScheduler == null) {
			sScheduler = new OperationRunner(appContext);
		}

		return sScheduler;
	}

	@Nullable
	public T getLocalData() {
		return loadLocalData();
	}

	public void setLocalData(T data) {
		saveToFile(data);
	}

	/**
	 * 从数据文件读取到String
	 */
	private String readDataFile() {
		// Stays null if the file cannot be opened or read, so localDataFromString is called with
		// null in that case.
		String dataFileJSON = null;
		try {
			this.getClass().getName();
			getDataFileName();
			File file = StorageUtils.getDataFile(getDataFileName());

			FileInputStream in = new FileInputStream(file);
			byte[] data = new byte[in.available()];
			in.read(data);
			dataFileJSON = new String(data);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return dataFileJSON;
	}

	public T loadLocalData() {
		return localDataFromString(readDataFile());
	}

	public void saveToFile(T dataObj) {
		try {
			File dataFile = StorageUtils.getDataFile(getDataFileName());

			FileOutputStream out = new FileOutputStream(dataFile);
			out.write(localDataToString(dataObj).getBytes());
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	protected abstract String getDataFileName();

	protected abstract String localDataToString(T data);

	protected abstract T localDataFromString(String str);

	public abstract void getRemoteData(Context context, RemoteDataListener listener);

}
