/*
 * Immutable pair of a chapter title and its text, set once through the constructor.
 */
package com.quaralio.test.book.bookreadtest.bean;

/**
 * 一章的标题和正文
 */
public class ChapterInfoBean {
    private String title;
    private String body;

    public ChapterInfoBean(String title, String body) {
        this.title = title;
        this.body = body;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
