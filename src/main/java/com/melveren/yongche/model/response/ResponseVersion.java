/*
 * Says whether an update exists and, inside versionInfo, describes it: its name, description, file
 * size, download address and whether it is forced. Both flags are ints rather than booleans. An
 * unset flag reads as 0, which is not the yes value 1.
 */
package com.melveren.yongche.model.response;

public class ResponseVersion {

    /**
     * 1 when a newer version exists.
     */
    private int hasVersionUpdate;
    /**
     * Null until set, so its fields need a check before use, even when an update is flagged.
     */
    private VersionInfo versionInfo;

    public int getHasVersionUpdate() {
        return hasVersionUpdate;
    }

    public void setHasVersionUpdate(int hasVersionUpdate) {
        this.hasVersionUpdate = hasVersionUpdate;
    }

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    public static class VersionInfo {

        private String versionName;
        private String versionDescription;
        /**
         * A String, not a number of bytes to compute with.
         */
        private String fileSize;
        private String url;
        /**
         * 1 when the update must be installed.
         */
        private int isForceUpdate;

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getVersionDescription() {
            return versionDescription;
        }

        public void setVersionDescription(String versionDescription) {
            this.versionDescription = versionDescription;
        }

        public String getFileSize() {
            return fileSize;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getIsForceUpdate() {
            return isForceUpdate;
        }

        public void setIsForceUpdate(int isForceUpdate) {
            this.isForceUpdate = isForceUpdate;
        }
    }
}
