/*
 * Mutable category entry for a selectable list: an id, a display name, a selection flag and a
 * position that can be set.
 */
package com.lanrerio.book.bean;

/**
 * 分类：id 即请求的 type
 */
public class TypeBean {
    private String id;
    private int position;
    /**
     * Defaults to false until setSelect is called.
     */
    private boolean select;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
