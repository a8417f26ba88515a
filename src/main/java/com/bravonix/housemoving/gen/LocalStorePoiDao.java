/*
 * Maps LocalStorePoi objects to rows of the LOCAL_STORE_POI table: a coordinate pair plus address
 * texts per row. Properties fixes each field's column index, and the CREATE statement, both
 * bindValues methods and the cursor readers must keep that same order. Bind positions are the
 * index plus one, and cursor reads are the offset plus the index. The key is the autoincrement
 * _id; after an insert the base class calls updateKeyAfterInsert so the object carries its new row
 * id.
 */
package com.bravonix.housemoving.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import cn.bravonix.housemoving.module.db.LocalStorePoi;

/**
 * DAO for table "LOCAL_STORE_POI", written in the form greenDAO generates.
 */
public class LocalStorePoiDao extends AbstractDao<LocalStorePoi, Long> {

    public static final String TABLENAME = "LOCAL_STORE_POI";

    /**
     * Properties of entity LocalStorePoi.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column index that readEntity adds to offset; the true flag marks _id
         * as the primary key, which readKey reads at offset 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Lat = new Property(1, Double.class, "lat", false, "LAT");
        public final static Property Lng = new Property(2, Double.class, "lng", false, "LNG");
        public final static Property Address = new Property(3, String.class, "address", false, "ADDRESS");
        public final static Property Addressremark = new Property(4, String.class, "addressremark", false, "ADDRESSREMARK");
        public final static Property City = new Property(5, String.class, "city", false, "CITY");
        public final static Property District = new Property(6, String.class, "district", false, "DISTRICT");
    }


    public LocalStorePoiDao(DaoConfig config) {
        super(config);
    }

    public LocalStorePoiDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a second call does nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_STORE_POI\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LAT\" REAL," + // 1: lat
                "\"LNG\" REAL," + // 2: lng
                "\"ADDRESS\" TEXT," + // 3: address
                "\"ADDRESSREMARK\" TEXT," + // 4: addressremark
                "\"CITY\" TEXT," + // 5: city
                "\"DISTRICT\" TEXT);"); // 6: district
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_STORE_POI\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalStorePoi entity) {
        // The statement is reused across entities, and a null field skips its bind. Without
        // clearing, the field would keep the previous entity's value instead of being written as
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves position 1 NULL, so SQLite assigns the next autoincrement value; a set
        // id is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Double lat = entity.getLat();
        if (lat != null) {
            stmt.bindDouble(2, lat);
        }

        Double lng = entity.getLng();
        if (lng != null) {
            stmt.bindDouble(3, lng);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }

        String addressremark = entity.getAddressremark();
        if (addressremark != null) {
            stmt.bindString(5, addressremark);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(6, city);
        }

        String district = entity.getDistrict();
        if (district != null) {
            stmt.bindString(7, district);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalStorePoi entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Double lat = entity.getLat();
        if (lat != null) {
            stmt.bindDouble(2, lat);
        }

        Double lng = entity.getLng();
        if (lng != null) {
            stmt.bindDouble(3, lng);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }

        String addressremark = entity.getAddressremark();
        if (addressremark != null) {
            stmt.bindString(5, addressremark);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(6, city);
        }

        String district = entity.getDistrict();
        if (district != null) {
            stmt.bindString(7, district);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first so a NULL column gives a null key instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LocalStorePoi readEntity(Cursor cursor, int offset) {
        // offset lets the row start mid-cursor: with offset 3, id is read from column 3 and
        // district from column 9.
        LocalStorePoi entity = new LocalStorePoi( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1), // lat
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // lng
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // address
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // addressremark
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // city
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // district
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocalStorePoi entity, int offset) {
        // Fills an existing object in place, with the same null handling as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLat(cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1));
        entity.setLng(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddressremark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCity(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDistrict(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }

    @Override
    protected final Long updateKeyAfterInsert(LocalStorePoi entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, SQLite's rowid is the _id itself, so the object now
        // matches its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocalStorePoi entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalStorePoi entity) {
        // Unlike getKey, a null entity here throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets update calls rebind and write rows that already exist.
        return true;
    }

}
