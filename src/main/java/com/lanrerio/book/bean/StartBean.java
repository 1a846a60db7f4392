/*
 * Read-only holder for a reply made of a status code and one boolean flag.
 */
package com.lanrerio.book.bean;

public class StartBean {
    private int code;
    private boolean data;

    public int getCode() {
        return code;
    }

    public boolean isData() {
        return data;
    }
}
