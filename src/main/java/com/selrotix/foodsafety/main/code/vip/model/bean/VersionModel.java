/*
 * Holds the parsed reply of the version check: one nested VersionBean carries the version string,
 * its description and the download url. Fields are plain values behind getters and setters, and
 * nothing here compares or checks them.
 */
package com.selrotix.foodsafety.main.code.vip.model.bean;

/**
 * The latest app version (pub/version).
 */
public class VersionModel {

    /**
     * Null until setVersion is called, and getVersion then returns null, so callers check it
     * before reading the nested fields.
     */
    private VersionBean version;

    public VersionBean getVersion() {
        return version;
    }

    public void setVersion(VersionBean version) {
        this.version = version;
    }

    /**
     * version is compared with the app's versionName; url is the download path.
     */
    public static class VersionBean {
        /**
         * Kept as a string, so any ordering against the app's versionName is left to the caller.
         */
        private String version;
        private String description;
        private String url;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
