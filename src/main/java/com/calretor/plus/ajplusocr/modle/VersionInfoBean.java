/*
 * Data holder for release information, with the details nested in AppRelease; both classes are
 * Serializable, so the object can travel in an Intent or Bundle.
 */
package com.calretor.plus.ajplusocr.modle;

import java.io.Serializable;

/**
 * @Description 版本信息
 */
public class VersionInfoBean implements Serializable {
    private AppRelease appRelease;

    public AppRelease getAppRelease() {
        return appRelease;
    }

    public static class AppRelease implements Serializable {
        /**
         * The version code is held as a String, so comparing it with an installed numeric code
         * needs parsing first.
         */
        private String versionCode;
        private String versionName;
        private String downloadUrl;
        private String releaseLog;
        private int isMustUpdate;

        public String getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getReleaseLog() {
            return releaseLog;
        }

        public int getIsMustUpdate() {
            return isMustUpdate;
        }
    }
}
