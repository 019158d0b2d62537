package com.brinovik.modules.modulesmodel;

/** One pack image to fetch: where it is on the server and where it is saved. */
public class ImageUrl {

    /**
     * Plain holder filled only through the setters. Each path stays null until it is set, and
     * nothing here joins localPath with localFileName.
     */
    private String serverPath;
    private String localPath;
    private String localFileName;

    public String getServerPath() {
        return serverPath;
    }

    public void setServerPath(String serverPath) {
        this.serverPath = serverPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalFileName() {
        return localFileName;
    }

    public void setLocalFileName(String localFileName) {
        this.localFileName = localFileName;
    }
}
