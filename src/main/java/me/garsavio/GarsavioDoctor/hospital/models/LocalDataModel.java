/*
 * Keeps one value of type T both in the DataModel in-memory slot and in a file named by the
 * subclass, which also supplies the string conversion in both directions. Reads check memory first
 * and then the file, while setLocalData writes memory and then the file. release clears the
 * listener that getLocalAndRemoteData registered, and every subclass shares one lazily built
 * OperationRunner.
 */
package me.garsavio.GarsavioDoctor.hospital.models;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import me.garsavio.GarsavioDoctor.GarsavioDoctorApp;
import me.garsavio.cyutil.path.StorageUtils;
import me.garsavio.model.DataModel;
import me.garsavio.model.network.OperationRunner;

public abstract class LocalDataModel<T> extends DataModel<T> {
    private static OperationRunner sScheduler;

    protected abstract String getDataFileName();

    protected abstract T localDataFromString(String content);

    protected abstract String localDataToString(T data);

    public T getLocalAndRemoteData(DataModel.ModelStatusListener listener) {
        setOnModelStatusChangedListener(listener);
        T localData = getData();
        // When memory holds nothing the file is parsed; a missing or empty file hands null to
        // localDataFromString, so subclasses must accept null.
        if (localData == null) localData = loadLocalData();
        return localData;
    }

    public void setLocalData(T data) {
        setData(data);
        saveToFile(data);
    }

    public void release() {
        setOnModelStatusChangedListener(null);
    }

    protected OperationRunner getScheduler() {
        Context appContext = GarsavioDoctorApp.getAppContext();
        if (sScheduler == null) sScheduler = new OperationRunner(appContext);
        return sScheduler;
    }

    protected Context getAppContext() {
        return GarsavioDoctorApp.getAppContext();
    }

    /**
     * Returns null when the file is absent, empty or unreadable; bytes are decoded with the
     * default charset, the same one saveToFile encodes with.
     */
    private String readDataFile() {
        FileInputStream stream = null;
        String content = null;
        try {
            getClass().getName();
            getDataFileName();
            File dataFile = StorageUtils.getDataFile(getDataFileName());
            if ((dataFile != null) && (dataFile.exists())) {
                stream = new FileInputStream(dataFile);
                byte[] buffer = new byte[stream.available()];
                if (stream.read(buffer) > 0) content = new String(buffer);
            }
            if (stream != null) stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }

    public T loadLocalData() {
        return localDataFromString(readDataFile());
    }

    /**
     * Overwrites the whole file; an IOException is only printed, so the in-memory copy set by
     * setLocalData stays even when this write fails.
     */
    private void saveToFile(T data) {
        try {
            File dataFile = StorageUtils.getDataFile(getDataFileName());
            FileOutputStream stream = new FileOutputStream(dataFile);
            stream.write(localDataToString(data).getBytes());
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
