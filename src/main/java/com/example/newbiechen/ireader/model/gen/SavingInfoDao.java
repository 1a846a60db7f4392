/*
 * Persists SavingInfo objects in a twelve-column table whose key is a Long id backed by an
 * auto-increment _id column. When id is null, bindValues leaves parameter 1 unbound so SQLite
 * picks the row id, and updateKeyAfterInsert copies that id back into the entity. Nullable text
 * fields are bound only when set. The ints and the select flag are always bound, and isFile is
 * stored as text. The readEntity overloads mirror this column order exactly.
 */
package com.example.newbiechen.ireader.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.quaralio.test.book.bookreadtest.bean.SavingInfo;

/**
 * DAO for table "SAVING_INFO", in the form greenDAO's generator gives it.
 */
public class SavingInfoDao extends AbstractDao<SavingInfo, Long> {

    public static final String TABLENAME = "SAVING_INFO";

    /**
     * Properties of entity SavingInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The column is the lowercase _id, unlike the other upper-case columns, and it is the only
         * boxed Long property, so it can be null before an insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property TypeId = new Property(2, String.class, "typeId", false, "TYPE_ID");
        public final static Property Ids = new Property(3, int.class, "ids", false, "IDS");
        /**
         * SELECT is a SQL keyword; the CREATE TABLE quotes every column name, which lets it serve
         * as an identifier.
         */
        public final static Property Select = new Property(4, boolean.class, "select", false, "SELECT");
        public final static Property IsFile = new Property(5, String.class, "isFile", false, "IS_FILE");
        public final static Property OldType = new Property(6, String.class, "oldType", false, "OLD_TYPE");
        public final static Property SourceId = new Property(7, int.class, "sourceId", false, "SOURCE_ID");
        public final static Property ImgUrl = new Property(8, String.class, "imgUrl", false, "IMG_URL");
        public final static Property Url = new Property(9, String.class, "url", false, "URL");
        public final static Property Author = new Property(10, String.class, "author", false, "AUTHOR");
        public final static Property FileName = new Property(11, String.class, "fileName", false, "FILE_NAME");
    }

    public SavingInfoDao(DaoConfig config) {
        super(config);
    }

    public SavingInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT means SQLite never reuses an id, even after the row with the highest id is
        // deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"SAVING_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"TYPE_ID\" TEXT," + // 2: typeId
                "\"IDS\" INTEGER NOT NULL," + // 3: ids
                "\"SELECT\" INTEGER NOT NULL," + // 4: select
                "\"IS_FILE\" TEXT NOT NULL," + // 5: isFile
                "\"OLD_TYPE\" TEXT," + // 6: oldType
                "\"SOURCE_ID\" INTEGER NOT NULL," + // 7: sourceId
                "\"IMG_URL\" TEXT," + // 8: imgUrl
                "\"URL\" TEXT," + // 9: url
                "\"AUTHOR\" TEXT," + // 10: author
                "\"FILE_NAME\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SAVING_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SavingInfo entity) {
        // After clearing, a null id leaves parameter 1 NULL, which makes SQLite assign the next
        // row id on insert.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A set id is bound, so an insert writes that exact id and an update targets it.
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindString(3, typeId);
        }
        // ids and sourceId are primitive ints in NOT NULL columns, so they are bound without a
        // null check.
        stmt.bindLong(4, entity.getIds());
        // true becomes 1 and false 0; readEntity reads any nonzero value as true.
        stmt.bindLong(5, entity.getSelect() ? 1L : 0L);
        // Always bound, as the column is TEXT NOT NULL; the value is stored as its String.valueOf
        // text and read back with Boolean.parseBoolean.
        stmt.bindString(6, String.valueOf(entity.getIsFile()));

        String oldType = entity.getOldType();
        if (oldType != null) {
            stmt.bindString(7, oldType);
        }
        stmt.bindLong(8, entity.getSourceId());

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(9, imgUrl);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(10, url);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(11, author);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(12, fileName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SavingInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Unlike the text-keyed DAOs, the key comes back as a Long, or null when the column is
        // NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SavingInfo readEntity(Cursor cursor, int offset) {
        // Boolean.parseBoolean on column 5 gives true only for the text "true" ignoring case; for
        // example "TRUE" reads as true, while "false" or any other text reads as false.
        SavingInfo entity = new SavingInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // typeId
            cursor.getInt(offset + 3), // ids
            cursor.getShort(offset + 4) != 0, // select
            Boolean.parseBoolean(cursor.getString(offset + 5)), // isFile
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // oldType
            cursor.getInt(offset + 7), // sourceId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // imgUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // url
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // author
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // fileName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SavingInfo entity, int offset) {
        // Refreshes all twelve fields in the same order as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTypeId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIds(cursor.getInt(offset + 3));
        entity.setSelect(cursor.getShort(offset + 4) != 0);
        entity.setIsFile(Boolean.parseBoolean(cursor.getString(offset + 5)));
        entity.setOldType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSourceId(cursor.getInt(offset + 7));
        entity.setImgUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAuthor(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFileName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(SavingInfo entity, long rowId) {
        // Writes the assigned row id into the entity so later updates and deletes find the row;
        // for example, if the highest id ever used was 7, inserting with a null id yields 8 and
        // sets id to 8.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SavingInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SavingInfo entity) {
        // A null id marks an entity with no key yet; the entity itself must be non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
