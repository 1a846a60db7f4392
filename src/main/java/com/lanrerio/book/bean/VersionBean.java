/*
 * Read-only holder for a version reply: a status code and a data object with an integer version
 * code, a display version string, release text, a download URL and a force flag.
 */
package com.lanrerio.book.bean;

public class VersionBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int version_code;
        private String version_number;
        private String content;
        private String version_url;
        private boolean force;

        public int getVersion_code() {
            return version_code;
        }

        public String getVersion_number() {
            return version_number;
        }

        public String getContent() {
            return content;
        }

        public String getVersion_url() {
            return version_url;
        }

        /**
         * Read through get rather than is; false when the key is absent.
         */
        public boolean getForce() {
            return force;
        }
    }
}
