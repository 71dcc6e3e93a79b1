package me.garsavio.hotfix.update;

/**
 * Plain mutable holder for a patch's file name and download URL. Both fields stay null until their
 * setters run, and the getters return them unchanged.
 */
public final class PatchFile {

    /**
     * The name of patch file.
     */
    private String mFileName;
    /**
     * The url of download patch url.
     */
    private String mUrl;

    /**
     * Constructor.
     */
    public PatchFile() {
        super();
    }

    /**
     * Set file name.
     * 
     * @param fileName
     *            The name of patch file.
     */
    public final void setFileName(final String fileName) {
        mFileName = fileName;
    }

    /**
     * Set download url.
     * 
     * @param url
     *            The url of patch file.
     */
    public final void setUrl(final String url) {
        mUrl = url;
    }

    /**
     * Get the name of patch file.
     * 
     * @return The name of patch file.
     */
    public final String getFileName() {
        return this.mFileName;
    }

    /**
     * Get download url of patch file.
     * 
     * @return The url of patch file.
     */
    public final String getUrl() {
        return this.mUrl;
    }
}
