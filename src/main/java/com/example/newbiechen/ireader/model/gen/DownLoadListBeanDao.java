/*
 * Persists DownLoadListBean records in a nine-column table keyed by a text bookId. Three text
 * fields are nullable and six int fields are NOT NULL. bindValues writes them into a statement by
 * 1-based index, and the readEntity overloads read them back at offset plus the 0-based ordinal.
 * The caller's bookId stays the key after insert, so one bookId always addresses one row.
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

import com.quaralio.test.book.bookreadtest.bean.DownLoadListBean;

/**
 * DAO for table "DOWN_LOAD_LIST_BEAN", in the form greenDAO's generator gives it.
 */
public class DownLoadListBeanDao extends AbstractDao<DownLoadListBean, String> {

    public static final String TABLENAME = "DOWN_LOAD_LIST_BEAN";

    /**
     * Properties of entity DownLoadListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * bookId is both an ordinary field and the primary key, so two entities with the same
         * bookId map to the same row.
         */
        public final static Property BookId = new Property(0, String.class, "bookId", true, "BOOK_ID");
        public final static Property BookName = new Property(1, String.class, "bookName", false, "BOOK_NAME");
        /**
         * int properties are primitives with no null state; their columns are INTEGER NOT NULL,
         * always bound and read without an isNull test.
         */
        public final static Property SourceId = new Property(2, int.class, "sourceId", false, "SOURCE_ID");
        public final static Property ImageUrl = new Property(3, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
        public final static Property Position = new Property(5, int.class, "position", false, "POSITION");
        public final static Property Total = new Property(6, int.class, "total", false, "TOTAL");
        public final static Property NewTotal = new Property(7, int.class, "newTotal", false, "NEW_TOTAL");
        public final static Property Statu = new Property(8, int.class, "statu", false, "STATU");
    }

    public DownLoadListBeanDao(DaoConfig config) {
        super(config);
    }

    public DownLoadListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOWN_LOAD_LIST_BEAN\" (" + //
                "\"BOOK_ID\" TEXT PRIMARY KEY NOT NULL," + // 0: bookId
                "\"BOOK_NAME\" TEXT," + // 1: bookName
                "\"SOURCE_ID\" INTEGER NOT NULL," + // 2: sourceId
                "\"IMAGE_URL\" TEXT," + // 3: imageUrl
                "\"TYPE\" INTEGER NOT NULL," + // 4: type
                "\"POSITION\" INTEGER NOT NULL," + // 5: position
                "\"TOTAL\" INTEGER NOT NULL," + // 6: total
                "\"NEW_TOTAL\" INTEGER NOT NULL," + // 7: newTotal
                "\"STATU\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWN_LOAD_LIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownLoadListBean entity) {
        // Clearing keeps a null bookName or imageUrl from inheriting the previous entity's value
        // on a reused statement; those parameters stay NULL instead.
        stmt.clearBindings();

        String bookId = entity.getBookId();
        if (bookId != null) {
            // A null bookId stays unbound, and the TEXT PRIMARY KEY NOT NULL column then rejects
            // the row.
            stmt.bindString(1, bookId);
        }

        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(2, bookName);
        }
        // Index 3 carries ordinal 2, so parameters run one ahead of ordinals; for example statu,
        // ordinal 8, binds at index 9.
        stmt.bindLong(3, entity.getSourceId());

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(4, imageUrl);
        }
        // Each int widens to long for binding and comes back through getInt, so values round-trip
        // unchanged within the int range.
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getPosition());
        stmt.bindLong(7, entity.getTotal());
        stmt.bindLong(8, entity.getNewTotal());
        stmt.bindLong(9, entity.getStatu());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownLoadListBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Column offset + 0 holds bookId; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public DownLoadListBean readEntity(Cursor cursor, int offset) {
        // Argument order must match both the entity constructor's parameter order and the column
        // order.
        DownLoadListBean entity = new DownLoadListBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bookId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookName
            cursor.getInt(offset + 2), // sourceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imageUrl
            cursor.getInt(offset + 4), // type
            cursor.getInt(offset + 5), // position
            cursor.getInt(offset + 6), // total
            cursor.getInt(offset + 7), // newTotal
            cursor.getInt(offset + 8) // statu
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownLoadListBean entity, int offset) {
        // Overwrites every field of an existing entity, its key included, from the current cursor
        // row.
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBookName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSourceId(cursor.getInt(offset + 2));
        entity.setImageUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        entity.setPosition(cursor.getInt(offset + 5));
        entity.setTotal(cursor.getInt(offset + 6));
        entity.setNewTotal(cursor.getInt(offset + 7));
        entity.setStatu(cursor.getInt(offset + 8));
    }

    @Override
    protected final String updateKeyAfterInsert(DownLoadListBean entity, long rowId) {
        // The key is the caller's bookId, so the SQLite rowId is not needed.
        return entity.getBookId();
    }

    @Override
    public String getKey(DownLoadListBean entity) {
        if (entity != null) {
            return entity.getBookId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownLoadListBean entity) {
        // Needs a non-null entity; getKey is the null-tolerant variant.
        return entity.getBookId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class refresh existing instances through the setter-based readEntity.
        return true;
    }

}
