/*
 * Stores one search term per row together with its type and a long date. BookRepository sorts by
 * that date, newest first, to list a type's recent searches.
 */
package com.quaralio.test.book.bookreadtest.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 搜索记录：同一 type 下每个 name 一条，date 为最近一次搜索的时间
 */
@Entity
public class SearchRecordBean {
    /**
     * A null id lets greenDAO assign a new key on insert. Because saveOrUpdateSearchRecord
     * replaces by id, refreshing an existing term means saving the bean returned by
     * getSearchRecord, not a fresh one.
     */
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private int type;
    private long date;

    public SearchRecordBean(Long id, String name, int type, long date) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.date = date;
    }

    public SearchRecordBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
