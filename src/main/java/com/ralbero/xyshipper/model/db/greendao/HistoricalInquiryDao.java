/*
 * Maps HistoricalInquiry objects to the fourteen-column HISTORICAL_INQUIRY table for greenDAO.
 * Properties fixes each field's position and column name, and createTable issues the matching DDL.
 * The bindValues pair writes fields into insert or update statements in that same column order,
 * and the readEntity methods read them back from a cursor. The base class calls
 * updateKeyAfterInsert after an insert so the object receives its new row id.
 */
package com.ralbero.xyshipper.model.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralbero.xyshipper.model.db.bean.HistoricalInquiry;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HISTORICAL_INQUIRY".
 */
public class HistoricalInquiryDao extends AbstractDao<HistoricalInquiry, Long> {

    /**
     * Must match the name used in createTable; DaoConfig reads it, and MigrationHelper uses it as
     * the table to migrate.
     */
    public static final String TABLENAME = "HISTORICAL_INQUIRY";

    /**
     * Properties of entity HistoricalInquiry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is the cursor offset and is one less than the statement bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * InquiryTime is a boxed Long, so it can be NULL, unlike Type and Duration, which are
         * primitives in NOT NULL columns.
         */
        public final static Property InquiryTime = new Property(1, Long.class, "inquiryTime", false, "INQUIRY_TIME");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Duration = new Property(3, int.class, "duration", false, "DURATION");
        public final static Property Path = new Property(4, String.class, "path", false, "PATH");
        public final static Property StartPointCode = new Property(5, String.class, "startPointCode", false, "START_POINT_CODE");
        public final static Property StartPointCity = new Property(6, String.class, "startPointCity", false, "START_POINT_CITY");
        public final static Property StartPointDistrict = new Property(7, String.class, "startPointDistrict", false, "START_POINT_DISTRICT");
        public final static Property EndCode = new Property(8, String.class, "endCode", false, "END_CODE");
        public final static Property EndCity = new Property(9, String.class, "endCity", false, "END_CITY");
        public final static Property EndDistrict = new Property(10, String.class, "endDistrict", false, "END_DISTRICT");
        public final static Property GoodsName = new Property(11, String.class, "goodsName", false, "GOODS_NAME");
        public final static Property Weight = new Property(12, String.class, "weight", false, "WEIGHT");
        public final static Property UserId = new Property(13, String.class, "userId", false, "USER_ID");
    }

    /**
     * This constructor leaves the DAO without a session; DaoSession uses the session constructor.
     */
    public HistoricalInquiryDao(DaoConfig config) {
        super(config);
    }

    public HistoricalInquiryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, repeated calls skip an existing table, as MigrationHelper needs;
        // with false, a second call fails because the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals and the bind and read indexes
        // below. _id is an INTEGER PRIMARY KEY, so SQLite assigns it when it is left NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORICAL_INQUIRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"INQUIRY_TIME\" INTEGER," + // 1: inquiryTime
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"DURATION\" INTEGER NOT NULL ," + // 3: duration
                "\"PATH\" TEXT," + // 4: path
                "\"START_POINT_CODE\" TEXT," + // 5: startPointCode
                "\"START_POINT_CITY\" TEXT," + // 6: startPointCity
                "\"START_POINT_DISTRICT\" TEXT," + // 7: startPointDistrict
                "\"END_CODE\" TEXT," + // 8: endCode
                "\"END_CITY\" TEXT," + // 9: endCity
                "\"END_DISTRICT\" TEXT," + // 10: endDistrict
                "\"GOODS_NAME\" TEXT," + // 11: goodsName
                "\"WEIGHT\" TEXT," + // 12: weight
                "\"USER_ID\" TEXT);"); // 13: userId
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoricalInquiry entity) {
        // Statements are reused, so old values are cleared first; any parameter then left unbound
        // is stored as NULL, which is how null fields are written.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so an insert lets SQLite pick the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long inquiryTime = entity.getInquiryTime();
        if (inquiryTime != null) {
            stmt.bindLong(2, inquiryTime);
        }
        // Type and duration are primitives and are always bound, which keeps the NOT NULL columns
        // filled; an unset value is written as 0.
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getDuration());

        // Example: a null path leaves index 5 unbound and the PATH column becomes NULL, while a
        // path "A-B" is bound at index 5, one past its ordinal 4.
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(5, path);
        }

        String startPointCode = entity.getStartPointCode();
        if (startPointCode != null) {
            stmt.bindString(6, startPointCode);
        }

        String startPointCity = entity.getStartPointCity();
        if (startPointCity != null) {
            stmt.bindString(7, startPointCity);
        }

        String startPointDistrict = entity.getStartPointDistrict();
        if (startPointDistrict != null) {
            stmt.bindString(8, startPointDistrict);
        }

        String endCode = entity.getEndCode();
        if (endCode != null) {
            stmt.bindString(9, endCode);
        }

        String endCity = entity.getEndCity();
        if (endCity != null) {
            stmt.bindString(10, endCity);
        }

        String endDistrict = entity.getEndDistrict();
        if (endDistrict != null) {
            stmt.bindString(11, endDistrict);
        }

        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(12, goodsName);
        }

        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(13, weight);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(14, userId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoricalInquiry entity) {
        // Same binding as the DatabaseStatement version, for the raw Android statement type; any
        // change to one must be made to the other.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long inquiryTime = entity.getInquiryTime();
        // inquiryTime is unboxed only after the null check, because unboxing a null Long would
        // throw.
        if (inquiryTime != null) {
            stmt.bindLong(2, inquiryTime);
        }
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getDuration());

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(5, path);
        }

        String startPointCode = entity.getStartPointCode();
        if (startPointCode != null) {
            stmt.bindString(6, startPointCode);
        }

        String startPointCity = entity.getStartPointCity();
        if (startPointCity != null) {
            stmt.bindString(7, startPointCity);
        }

        String startPointDistrict = entity.getStartPointDistrict();
        if (startPointDistrict != null) {
            stmt.bindString(8, startPointDistrict);
        }

        String endCode = entity.getEndCode();
        if (endCode != null) {
            stmt.bindString(9, endCode);
        }

        String endCity = entity.getEndCity();
        if (endCity != null) {
            stmt.bindString(10, endCity);
        }

        String endDistrict = entity.getEndDistrict();
        if (endDistrict != null) {
            stmt.bindString(11, endDistrict);
        }

        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(12, goodsName);
        }

        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(13, weight);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(14, userId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so offset + 0 reads _id; a NULL
        // there becomes a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HistoricalInquiry readEntity(Cursor cursor, int offset) {
        // offset lets this entity's columns start partway through a row, as in a joined query.
        // Columns are read in ordinal order, so offset 3 reads _id at 3 and USER_ID at 16.
        HistoricalInquiry entity = new HistoricalInquiry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // inquiryTime
            cursor.getInt(offset + 2), // type
            cursor.getInt(offset + 3), // duration
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // path
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // startPointCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // startPointCity
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // startPointDistrict
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // endCode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // endCity
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // endDistrict
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // goodsName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // weight
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // userId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HistoricalInquiry entity, int offset) {
        // Fills an existing object in place with the same column mapping as the constructor path,
        // so both readEntity methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInquiryTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setDuration(cursor.getInt(offset + 3));
        entity.setPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStartPointCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStartPointCity(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStartPointDistrict(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEndCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEndCity(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEndDistrict(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGoodsName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setWeight(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUserId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }

    @Override
    protected final Long updateKeyAfterInsert(HistoricalInquiry entity, long rowId) {
        // The row id SQLite returns is the _id value, because an INTEGER PRIMARY KEY column
        // aliases the row id; storing it lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HistoricalInquiry entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistoricalInquiry entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates for this entity.
        return true;
    }
}
