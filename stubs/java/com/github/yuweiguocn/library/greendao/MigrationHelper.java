/* Stand-in for GreenDaoUpgradeHelper's MigrationHelper (com.github.yuweiguocn), which no registry serves: only the members this app calls, written from its callers. */
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Schema upgrade that keeps the data: each DAO's table is copied to a temp table, all tables are
 * dropped and created again from the DAO classes, and the columns present in both the old and the
 * new table are copied back. New NOT NULL columns without a default get 0 (or '' for text).
 */
public final class MigrationHelper {

    private static final String TAG = "MigrationHelper";
    private static final String TEMP_SUFFIX = "_TEMP";

    /** Logs each step when true. */
    public static boolean DEBUG = false;

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        log("migrate " + daoClasses.length + " tables");
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            configs.add(new DaoConfig(db, daoClass));
        }
        boolean[] copied = new boolean[configs.size()];
        for (int i = 0; i < configs.size(); i++) {
            String table = configs.get(i).tablename;
            if (tableExists(db, table)) {
                copyToTemp(db, table);
                copied[i] = true;
            }
        }
        callStatic(daoClasses, "dropTable", db, true);
        callStatic(daoClasses, "createTable", db, false);
        for (int i = 0; i < configs.size(); i++) {
            if (copied[i]) {
                restore(db, configs.get(i));
            }
        }
        log("migrate done");
    }

    private static boolean tableExists(Database db, String table) {
        try (Cursor cursor = db.rawQuery(
                "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table})) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    private static void copyToTemp(Database db, String table) {
        String temp = table + TEMP_SUFFIX;
        db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
        db.execSQL("CREATE TEMPORARY TABLE \"" + temp + "\" AS SELECT * FROM \"" + table + "\"");
        log("copied " + table + " to " + temp);
    }

    private static void restore(Database db, DaoConfig config) {
        String table = config.tablename;
        String temp = table + TEMP_SUFFIX;
        List<String> oldColumns = columnsOf(db, temp);
        List<String> into = new ArrayList<>();
        List<String> select = new ArrayList<>();
        for (Property property : config.properties) {
            String column = property.columnName;
            if (oldColumns.contains(column)) {
                into.add("\"" + column + "\"");
                select.add("\"" + column + "\"");
            } else if (isNotNullWithoutDefault(db, table, column)) {
                into.add("\"" + column + "\"");
                select.add(property.type == String.class ? "''" : "0");
            }
        }
        if (!into.isEmpty()) {
            String columns = TextUtils.join(",", into);
            db.execSQL("INSERT INTO \"" + table + "\" (" + columns + ") SELECT "
                    + TextUtils.join(",", select) + " FROM \"" + temp + "\"");
            log("restored " + table + " columns " + columns);
        }
        db.execSQL("DROP TABLE \"" + temp + "\"");
    }

    private static List<String> columnsOf(Database db, String table) {
        try (Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null)) {
            return Arrays.asList(cursor.getColumnNames());
        }
    }

    private static boolean isNotNullWithoutDefault(Database db, String table, String column) {
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
            int name = cursor.getColumnIndex("name");
            int notNull = cursor.getColumnIndex("notnull");
            int dflt = cursor.getColumnIndex("dflt_value");
            while (cursor.moveToNext()) {
                if (column.equals(cursor.getString(name))) {
                    return cursor.getInt(notNull) == 1 && cursor.isNull(dflt);
                }
            }
            return false;
        }
    }

    /**
     * Calls the generated static dropTable(Database, boolean ifExists) or
     * createTable(Database, boolean ifNotExists) of each DAO class.
     */
    private static void callStatic(Class<?>[] daoClasses, String method, Database db, boolean flag) {
        for (Class<?> daoClass : daoClasses) {
            try {
                daoClass.getDeclaredMethod(method, Database.class, boolean.class).invoke(null, db, flag);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                throw new IllegalStateException(method + " failed for " + daoClass.getName(), e);
            }
            log(method + " " + daoClass.getSimpleName());
        }
    }

    private static void log(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }
}
