/*
 * greenDAO entity for one chapter of a book: a string id as the key, the owning book's key, the
 * chapter page link and the title.
 */
package com.quaralio.test.book.bookreadtest.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 书的一章：link 为章节页地址
 */
@Entity
public class BookChapterBean {
    @Id
    private String id;
    private String bookId;
    private String link;
    private String title;

    /**
     * ReadActivity fills this with the source's chapter id, the hashed book key, the page URL and
     * the chapter name.
     */
    public BookChapterBean(String id, String bookId, String link, String title) {
        this.id = id;
        this.bookId = bookId;
        this.link = link;
        this.title = title;
    }

    /**
     * Empty constructor for building an instance field by field through the setters.
     */
    public BookChapterBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
