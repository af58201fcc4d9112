/*
 * Stores WarehouseAddressEntity records, each just an id and an address, in the
 * WAREHOUSE_ADDRESS_ENTITY table for greenDAO. The bindValues overloads write the two fields into
 * statement indexes 1 and 2, and readEntity reads them back from cursor columns offset+0 and
 * offset+1. After an insert, updateKeyAfterInsert puts the generated id into the entity.
 */
package com.ralbero.xyshipper.model.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralbero.xyshipper.model.db.bean.WarehouseAddressEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WAREHOUSE_ADDRESS_ENTITY".
 */
public class WarehouseAddressEntityDao extends AbstractDao<WarehouseAddressEntity, Long> {

    public static final String TABLENAME = "WAREHOUSE_ADDRESS_ENTITY";

    /**
     * Properties of entity WarehouseAddressEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 must match the column order in createTable and the bind and cursor
         * positions below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
    }

    public WarehouseAddressEntityDao(DaoConfig config) {
        super(config);
    }

    public WarehouseAddressEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" is SQLite's INTEGER PRIMARY KEY row id, so a NULL id on insert gets an assigned
        // value.
        db.execSQL("CREATE TABLE " + constraint + "\"WAREHOUSE_ADDRESS_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ADDRESS\" TEXT);"); // 1: address
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WarehouseAddressEntity entity) {
        // Unbound parameters are NULL after clearing, so a null id or address is stored as NULL
        // and nothing carries over from a previous bind.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WarehouseAddressEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WarehouseAddressEntity readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor; each NULL column
        // becomes a null field.
        WarehouseAddressEntity entity = new WarehouseAddressEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // address
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WarehouseAddressEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(WarehouseAddressEntity entity, long rowId) {
        // Copies the id SQLite assigned on insert into the entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WarehouseAddressEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WarehouseAddressEntity entity) {
        // The entity must be non-null; a null id means it has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
