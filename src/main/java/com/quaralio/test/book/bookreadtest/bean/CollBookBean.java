/*
 * Holds a book the reader has open as a greenDAO entity keyed by _id. BookRepository loads it by
 * that key, and the detail screen hands it to the reader as a Serializable intent extra.
 */
package com.quaralio.test.book.bookreadtest.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

/**
 * 阅读的书：_id 为书的本地键
 */
@Entity
public class CollBookBean implements Serializable {
    /**
     * The key is text, so rows are found and replaced by this exact string. The detail test
     * expects it to equal MD5Utils.strToMd5By16 of the book id written as text, e.g. "1".
     */
    @Id
    private String _id;
    private String title;
    private boolean isLocal;
    private boolean isUpdate;

    public CollBookBean(String _id, String title, boolean isLocal, boolean isUpdate) {
        this._id = _id;
        this.title = title;
        this.isLocal = isLocal;
        this.isUpdate = isUpdate;
    }

    public CollBookBean() {
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean getIsLocal() {
        return isLocal;
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public boolean getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }
}
