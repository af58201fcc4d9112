/*
 * Extends DaoMaster.OpenHelper: the constructor passes the name and cursor factory straight up,
 * while onUpgrade logs and then runs three MigrationHelper.migrate calls over the DAO classes.
 */
package com.ralbero.xyshipper.model.db.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ralbero.xyshipper.model.db.greendao.DaoMaster;
import com.ralbero.xyshipper.model.db.greendao.HistoricalInquiryDao;
import com.ralbero.xyshipper.model.db.greendao.HistoryAddressEntityDao;
import com.ralbero.xyshipper.model.db.greendao.MessageBeanDao;
import com.ralbero.xyshipper.model.db.greendao.WarehouseAddressEntityDao;
import com.ralbero.xyshipper.utils.LogManager;

import org.greenrobot.greendao.database.Database;

public class MyOpenHelper extends DaoMaster.OpenHelper{

    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }
 //数据库的升级方法
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        LogManager.getLogger().e( "操作数据库的更新");
        // oldVersion and newVersion are not read, so the same three migrations run on every
        // upgrade whatever the starting version; WarehouseAddressEntityDao is passed to the first
        // two calls, so it appears in two migrate calls.
        MigrationHelper.migrate(db, WarehouseAddressEntityDao.class,
                HistoricalInquiryDao.class);
        MigrationHelper.migrate(db, WarehouseAddressEntityDao.class,
                MessageBeanDao.class);
        MigrationHelper.migrate(db, HistoryAddressEntityDao.class);
    }
}
