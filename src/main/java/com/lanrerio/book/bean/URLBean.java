/*
 * Read-only holder for a reply that lists named links, each a name and a URL, together with a
 * statement text.
 */
package com.lanrerio.book.bean;

import java.util.List;

public class URLBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the reply has no info key.
         */
        private List<InfoBean> info;
        private String statement;

        public List<InfoBean> getInfo() {
            return info;
        }

        public String getStatement() {
            return statement;
        }

        public static class InfoBean {
            private String name;
            private String url;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
