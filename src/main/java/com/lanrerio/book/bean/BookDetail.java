/*
 * Read-only holder for a book-detail reply: a status code and message wrap a list of book entries,
 * each describing a book, its newest chapter and its cover. No setter or constructor assigns the
 * fields, so they keep 0 or null unless set reflectively, as a JSON mapper does by field name.
 * Renaming a field such as b_id or new_chapter would stop it from matching its key.
 */
package com.lanrerio.book.bean;

import java.util.List;

public class BookDetail {
    private int code;
    private String msg;
    /**
     * Stays null when the reply carries no list, so check it before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int b_id;
        private int pid;
        private String name;
        private String author;
        private String type;
        private String updatetime;
        private String new_chapter;
        private String url;
        private String url_name;
        private int num;
        private String introduction;
        private String img;

        public int getId() {
            return id;
        }

        public int getB_id() {
            return b_id;
        }

        public int getPid() {
            return pid;
        }

        public String getName() {
            return name;
        }

        public String getAuthor() {
            return author;
        }

        public String getType() {
            return type;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public String getNew_chapter() {
            return new_chapter;
        }

        public String getUrl() {
            return url;
        }

        public String getUrl_name() {
            return url_name;
        }

        public int getNum() {
            return num;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getImg() {
            return img;
        }
    }
}
