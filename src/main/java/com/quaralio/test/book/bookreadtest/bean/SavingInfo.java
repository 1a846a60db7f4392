/*
 * Records a book saved to the shelf as a greenDAO row with an auto-increment key, holding its
 * name, type, source, cover, link and author. The detail test checks that favouriting book 6
 * stores exactly one row, whose sourceId is 601. It also checks that unfavouriting removes the row
 * again, leaving the shelf empty.
 */
package com.quaralio.test.book.bookreadtest.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 书架上保存的书；isFile 以文字 "true"/"false" 存储，SavingInfoUtil 用 like 查询它
 */
@Entity
public class SavingInfo {
    /**
     * The id is a boxed Long so a new bean can carry null, which lets greenDAO's autoincrement
     * assign the key on insert. After that, the row is addressed by this value.
     */
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String typeId;
    private int ids;
    private boolean select;
    private boolean isFile;
    private String oldType;
    /**
     * The source the book was saved from. After favouriting book 6, the detail test reads 601
     * here.
     */
    private int sourceId;
    private String imgUrl;
    private String url;
    private String author;
    private String fileName;

    public SavingInfo(Long id, String name, String typeId, int ids, boolean select, boolean isFile,
                      String oldType, int sourceId, String imgUrl, String url, String author, String fileName) {
        this.id = id;
        this.name = name;
        this.typeId = typeId;
        this.ids = ids;
        this.select = select;
        this.isFile = isFile;
        this.oldType = oldType;
        this.sourceId = sourceId;
        this.imgUrl = imgUrl;
        this.url = url;
        this.author = author;
        this.fileName = fileName;
    }

    public SavingInfo() {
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

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public int getIds() {
        return ids;
    }

    public void setIds(int ids) {
        this.ids = ids;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean getIsFile() {
        return isFile;
    }

    public void setIsFile(boolean isFile) {
        this.isFile = isFile;
    }

    public String getOldType() {
        return oldType;
    }

    public void setOldType(String oldType) {
        this.oldType = oldType;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
