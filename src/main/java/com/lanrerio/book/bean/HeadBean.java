/*
 * Read-only holder for a home-page reply: a data object whose hot list names books by b_id, name
 * and cover image.
 */
package com.lanrerio.book.bean;

import java.util.List;

public class HeadBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null rather than empty when the reply has no hot list.
         */
        private List<HotBean> hot;

        public List<HotBean> getHot() {
            return hot;
        }

        public static class HotBean {
            private int b_id;
            private String name;
            private String img;

            public int getB_id() {
                return b_id;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
