/*
 * Maps HistoryAddressEntity objects to rows of the HISTORY_ADDRESS_ENTITY SQLite table for
 * greenDAO. createTable defines seven columns, the bindValues overloads write an entity into a
 * statement, and readKey and readEntity rebuild keys and entities from cursor rows. The column
 * order is shared by four things: the Properties ordinals, the CREATE TABLE text, the 1-based bind
 * indexes and the 0-based cursor offsets. Moving or adding a column therefore means changing all
 * four together. The base AbstractDao drives these callbacks, and after an insert
 * updateKeyAfterInsert writes the generated row id back into the entity.
 */
package com.ralbero.xyshipper.model.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralbero.xyshipper.model.db.bean.HistoryAddressEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HISTORY_ADDRESS_ENTITY".
 */
public class HistoryAddressEntityDao extends AbstractDao<HistoryAddressEntity, Long> {

    /**
     * Table name constant; it matches the quoted name used in createTable.
     */
    public static final String TABLENAME = "HISTORY_ADDRESS_ENTITY";

    /**
     * Properties of entity HistoryAddressEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A property's ordinal is its column position. Id is the only primary-key property and
         * maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Area = new Property(3, String.class, "area", false, "AREA");
        public final static Property City = new Property(4, String.class, "city", false, "CITY");
        public final static Property Province = new Property(5, String.class, "province", false, "PROVINCE");
        public final static Property Location = new Property(6, String.class, "location", false, "LOCATION");
    }

    public HistoryAddressEntityDao(DaoConfig config) {
        super(config);
    }

    public HistoryAddressEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ...", which does
        // nothing when the table is already present. With false, creating an existing table fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" is declared INTEGER PRIMARY KEY, so in SQLite it is the row id, and inserting NULL
        // there makes SQLite assign the next id.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_ADDRESS_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ADDRESS\" TEXT," + // 1: address
                "\"NAME\" TEXT," + // 2: name
                "\"AREA\" TEXT," + // 3: area
                "\"CITY\" TEXT," + // 4: city
                "\"PROVINCE\" TEXT," + // 5: province
                "\"LOCATION\" TEXT);"); // 6: location
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryAddressEntity entity) {
        // Clearing first leaves every parameter NULL unless it is bound below. A null field is
        // therefore stored as NULL rather than as a value left over from the previous entity bound
        // to this reused statement.
        stmt.clearBindings();

        // A null id stays unbound (NULL), which lets SQLite generate the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(4, area);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(5, city);
        }

        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(6, province);
        }

        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(7, location);
        }
    }

    /**
     * Same field-to-index mapping as the DatabaseStatement overload, for the plain Android
     * statement type; the two must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryAddressEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(4, area);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(5, city);
        }

        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(6, province);
        }

        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(7, location);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column. The key is column offset+0,
        // and a NULL key yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HistoryAddressEntity readEntity(Cursor cursor, int offset) {
        // Reads columns offset..offset+6 in table order, and each NULL column becomes a null
        // field. For example, a row with only ADDRESS and CITY set gives an entity whose other
        // strings are null.
        HistoryAddressEntity entity = new HistoryAddressEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // address
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // area
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // city
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // province
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // location
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HistoryAddressEntity entity, int offset) {
        // Fills an existing instance instead of constructing a new one, using the same column
        // order and null handling as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setArea(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCity(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProvince(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLocation(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(HistoryAddressEntity entity, long rowId) {
        // rowId is the id SQLite assigned to the inserted row. Storing it in the entity lets later
        // update or delete calls find that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HistoryAddressEntity entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistoryAddressEntity entity) {
        // Unlike getKey, this dereferences the entity, so callers must pass a non-null one. An
        // entity not yet inserted (id null) reports no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
