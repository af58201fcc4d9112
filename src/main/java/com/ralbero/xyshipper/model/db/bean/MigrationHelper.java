/*
 * Rebuilds the tables of the given DAO classes while keeping their rows. For each class it checks
 * sqlite_master and renames an existing table to NAME_TEMP. It then lets DaoMaster create every
 * missing table with the current columns, copies over only the columns both versions share, and
 * drops the temp table.
 */
package com.ralbero.xyshipper.model.db.bean;

import android.database.Cursor;
import android.text.TextUtils;

import com.ralbero.xyshipper.model.db.greendao.DaoMaster;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Upgrades tables to the current schema and keeps their rows: each old table is moved aside,
 * the current table is created, and the columns both share are copied back.
 */
public class MigrationHelper {

    @SafeVarargs
    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String table = "\"" + config.tablename + "\"";
            String temp = "\"" + config.tablename + "_TEMP\"";
            boolean existed;
            Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                    new String[]{config.tablename});
            try {
                existed = cursor.moveToFirst() && cursor.getInt(0) > 0;
            } finally {
                cursor.close();
            }
            if (existed) {
                db.execSQL("ALTER TABLE " + table + " RENAME TO " + temp);
            }
            // Passing true skips tables that already exist, so calling this once per class
            // recreates only the table just renamed away and creates any table that was missing.
            DaoMaster.createAllTables(db, true);
            if (!existed) {
                continue;
            }
            List<String> oldColumns;
            // LIMIT 0 returns no rows but still reports the old table's column names.
            cursor = db.rawQuery("SELECT * FROM " + temp + " LIMIT 0", null);
            try {
                oldColumns = Arrays.asList(cursor.getColumnNames());
            } finally {
                cursor.close();
            }
            List<String> common = new ArrayList<>();
            // Example: old columns _id and NAME with new columns _id, NAME and CITY copy _id and
            // NAME; CITY is left empty, and columns found only in the old table are dropped.
            for (String column : config.allColumns) {
                if (oldColumns.contains(column)) {
                    common.add("\"" + column + "\"");
                }
            }
            // With no shared column there is nothing to copy, and the old rows are lost when the
            // temp table is dropped.
            if (!common.isEmpty()) {
                String columns = TextUtils.join(",", common);
                db.execSQL("INSERT INTO " + table + " (" + columns + ") SELECT " + columns + " FROM " + temp);
            }
            db.execSQL("DROP TABLE " + temp);
        }
    }
}
