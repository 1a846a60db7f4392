/*
 * Chapter-list reply that ReadActivity parses with Gson. It holds a code, where ReadActivity
 * treats 1 as success, a message, and data with the ordered chapters, the book's source details
 * and the rule that pulls text from a chapter page. Field names are the JSON keys, so they must
 * keep their spelling.
 */
package com.quaralio.test.book.bookreadtest.bean;

import java.util.List;

/**
 * 章节列表：info 章节，details 书源，rule 取正文的选择器
 */
public class ChepterBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Order matters: ReadActivity indexes this list and its own chapter list with the same
         * position.
         */
        private List<InfoBean> info;
        private DetailsBean details;
        /**
         * Passed with the details url to the page parser when a chapter has no saved file.
         */
        private String rule;

        public List<InfoBean> getInfo() {
            return info;
        }

        public DetailsBean getDetails() {
            return details;
        }

        public String getRule() {
            return rule;
        }

        public static class InfoBean {
            private int id;
            private String name;
            private String url;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class DetailsBean {
            private int id;
            private int b_id;
            private String name;
            private String img;
            private String url;

            public int getId() {
                return id;
            }

            public int getB_id() {
                return b_id;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
