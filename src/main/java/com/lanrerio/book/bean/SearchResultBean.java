/*
 * Read-only holder for a search reply: a status code and a data object whose info list has one
 * entry per matching book. Field names double as reply keys, so they must keep their spelling;
 * keys that are absent leave 0 or null.
 */
package com.lanrerio.book.bean;

import java.util.List;

public class SearchResultBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the reply has no info key, so check it before iterating.
         */
        private List<InfoBean> info;

        public List<InfoBean> getInfo() {
            return info;
        }

        public static class InfoBean {
            private int b_id;
            private int id;
            private String name;
            private String author;
            private String new_chapter;
            private int num;
            private String url;
            private String img;

            public int getB_id() {
                return b_id;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAuthor() {
                return author;
            }

            public String getNew_chapter() {
                return new_chapter;
            }

            public int getNum() {
                return num;
            }

            public String getUrl() {
                return url;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
