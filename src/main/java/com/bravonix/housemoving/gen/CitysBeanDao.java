/*
 * Maps CitysBean objects to rows of the CITYS_BEAN table, and back, for greenDAO's AbstractDao.
 * The column order is fixed as _id, NAME, FIRSTLETTER. createTable creates the columns in that
 * order, bindValues binds them at positions 1 to 3, and readEntity reads them at offsets 0 to 2,
 * so these three places must change together. The row id doubles as the entity key and is filled
 * in after insert.
 */
package com.bravonix.housemoving.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import cn.bravonix.housemoving.newlevel.beans.CitysBean;

/**
 * DAO for table "CITYS_BEAN", written in the form greenDAO generates.
 */
public class CitysBeanDao extends AbstractDao<CitysBean, Long> {

    public static final String TABLENAME = "CITYS_BEAN";

    /**
     * Properties of entity CitysBean.<br/>
     * Can be used for QueryBuilder and for referencing column names. The city name property is
     * spelled "name", as the address screens query it.
     */
    public static class Properties {
        /**
         * Property ordinals match the column positions; Id is the primary key and is stored in the
         * column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Firstletter = new Property(2, String.class, "firstletter", false, "FIRSTLETTER");
    }


    public CitysBeanDao(DaoConfig config) {
        super(config);
    }

    public CitysBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With AUTOINCREMENT, SQLite never reuses the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"CITYS_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"FIRSTLETTER\" TEXT);"); // 2: firstletter
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITYS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CitysBean entity) {
        // Bindings from the previous row are cleared first, so a null field leaves its parameter
        // unbound, which SQLite stores as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so SQLite assigns the next key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String firstletter = entity.getFirstletter();
        if (firstletter != null) {
            stmt.bindString(3, firstletter);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CitysBean entity) {
        // Binds the same values as the DatabaseStatement overload, for the platform
        // SQLiteStatement; the two overloads must stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String firstletter = entity.getFirstletter();
        if (firstletter != null) {
            stmt.bindString(3, firstletter);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets this entity's columns start somewhere other than 0 in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CitysBean readEntity(Cursor cursor, int offset) {
        // Creates a new entity through the three-argument constructor, passing null for SQL NULLs
        // rather than 0 or an empty string.
        CitysBean entity = new CitysBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // firstletter
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CitysBean entity, int offset) {
        // Overwrites the fields of an existing instance in place instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFirstletter(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(CitysBean entity, long rowId) {
        // The SQLite row id becomes the entity's id, so an entity inserted with a null id has its
        // key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CitysBean entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CitysBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh existing rows of this table.
        return true;
    }

}
