/*
 * Keeps one download job per book as a greenDAO row keyed by bookId. BookRepository reads a job by
 * key or filters jobs by statu. setDownLoadTask writes the whole bean back with insertOrReplace,
 * so progress is recorded by changing fields and saving the same bean again.
 */
package com.quaralio.test.book.bookreadtest.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 下载任务，每本书一条。statu：0 下载中，1 等待，2 暂停，3 失败，4 完成；position 为下一章的序号
 */
@Entity
public class DownLoadListBean {
    /**
     * Because bookId is the primary key, saving a second job for the same book replaces the first
     * row instead of adding another.
     */
    @Id
    private String bookId;
    private String bookName;
    private int sourceId;
    private String imageUrl;
    private int type;
    private int position;
    private int total;
    private int newTotal;
    /**
     * BookRepository filters on this column by equality, so only an exact code finds a row.
     * getDownLoadListBeanIsOnDown returns the first match in query order, or null when no job has
     * that code.
     */
    private int statu;

    public DownLoadListBean(String bookId, String bookName, int sourceId, String imageUrl, int type,
                            int position, int total, int newTotal, int statu) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.sourceId = sourceId;
        this.imageUrl = imageUrl;
        this.type = type;
        this.position = position;
        this.total = total;
        this.newTotal = newTotal;
        this.statu = statu;
    }

    public DownLoadListBean() {
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getNewTotal() {
        return newTotal;
    }

    public void setNewTotal(int newTotal) {
        this.newTotal = newTotal;
    }

    public int getStatu() {
        return statu;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }
}
