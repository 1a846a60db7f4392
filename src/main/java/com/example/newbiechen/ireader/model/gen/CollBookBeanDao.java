/*
 * Stores CollBookBean objects in a table keyed by a text _id, with a nullable title and two
 * boolean flags kept as integers. bindValues turns the flags into 1 or 0, and readEntity turns
 * them back with a nonzero test. Both directions must stay in step with the column order _id,
 * TITLE, IS_LOCAL, IS_UPDATE. An insert keeps the caller's _id as the key rather than the SQLite
 * row id.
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

import com.quaralio.test.book.bookreadtest.bean.CollBookBean;

/**
 * DAO for table "COLL_BOOK_BEAN", in the form greenDAO's generator gives it.
 */
public class CollBookBeanDao extends AbstractDao<CollBookBean, String> {

    public static final String TABLENAME = "COLL_BOOK_BEAN";

    /**
     * Properties of entity CollBookBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "_id", true, "_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        /**
         * Primitive boolean properties map to INTEGER NOT NULL columns, so they have no null state
         * and are always bound.
         */
        public final static Property IsLocal = new Property(2, boolean.class, "isLocal", false, "IS_LOCAL");
        public final static Property IsUpdate = new Property(3, boolean.class, "isUpdate", false, "IS_UPDATE");
    }

    public CollBookBeanDao(DaoConfig config) {
        super(config);
    }

    public CollBookBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COLL_BOOK_BEAN\" (" + //
                "\"_ID\" TEXT PRIMARY KEY NOT NULL," + // 0: _id
                "\"TITLE\" TEXT," + // 1: title
                "\"IS_LOCAL\" INTEGER NOT NULL," + // 2: isLocal
                "\"IS_UPDATE\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLL_BOOK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollBookBean entity) {
        // Without clearing, a null title would leave the previous entity's title bound on a reused
        // statement.
        stmt.clearBindings();

        String key = entity.get_id();
        if (key != null) {
            // Parameter 1 is the primary key; a null _id stays NULL after clearBindings, which the
            // NOT NULL constraint rejects.
            stmt.bindString(1, key);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        // true is stored as 1 and false as 0; for example, isLocal true and isUpdate false put 1
        // and 0 in parameters 3 and 4.
        stmt.bindLong(3, entity.getIsLocal() ? 1L : 0L);
        stmt.bindLong(4, entity.getIsUpdate() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CollBookBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public CollBookBean readEntity(Cursor cursor, int offset) {
        // Any nonzero integer in the flag columns reads back as true; no isNull test is needed
        // because both columns are NOT NULL.
        CollBookBean entity = new CollBookBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.getShort(offset + 2) != 0, // isLocal
            cursor.getShort(offset + 3) != 0 // isUpdate
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CollBookBean entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Uses the same nonzero test as the constructor path, so refreshed and freshly built
        // entities agree.
        entity.setIsLocal(cursor.getShort(offset + 2) != 0);
        entity.setIsUpdate(cursor.getShort(offset + 3) != 0);
    }

    @Override
    protected final String updateKeyAfterInsert(CollBookBean entity, long rowId) {
        // rowId is not used because the key is the text _id already on the entity.
        return entity.get_id();
    }

    @Override
    public String getKey(CollBookBean entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CollBookBean entity) {
        // Reads the entity directly, so it must be non-null here, while getKey tolerates null.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
