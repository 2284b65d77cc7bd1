/*
 * Wraps a lazily opened SQLite database behind table-level query, insert, update and delete calls.
 * getDatabase builds a BaseInfoDbHelper for the name "baseinfo" and caches the database it opens,
 * and each operation goes through that handle. When an operation throws, it prints the trace,
 * closes the database and returns null or 0. Cursors from the query methods belong to the caller,
 * who closes them with closeCursor.
 */
package com.brirorex.app_new.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseHelper {


    private Context context;
    /**
     * Cached handle. It is null until first use and becomes null again after closeDatabase.
     */
    private SQLiteDatabase database;
    private String dbName;

    public DatabaseHelper(Context context, String dbName) {
        this.context = context;
        this.dbName = dbName;
    }

    /**
     * Opens the database with schema version 1 and returns the same handle until closeDatabase
     * clears it.
     */
    public SQLiteDatabase getDatabase() {
        if (database == null) {
            BaseInfoDbHelper helper = null;
            switch (dbName) {
                case "baseinfo":
                    helper = new BaseInfoDbHelper(this.context, this.dbName, null,
                            1);
                    break;
            }
            database = helper.getReadableDatabase();
        }
        return database;
    }

    /**
     * Runs a full-table query and returns its row count, 0 when the query fails.
     */
    public int countRows(String tableName) {
        Cursor cursor = queryTable(tableName);
        int count = cursor != null ? cursor.getCount() : 0;
        // The cursor is closed right after counting, so only the number leaves this method.
        closeCursor(cursor);
        return count;
    }

    public Cursor queryWhere(String tableName, String whereClause, String[] whereArgs) {
        return query(tableName, null, whereClause, whereArgs);
    }

    public Cursor queryColumns(String tableName, String[] columns) {
        return query(tableName, columns, null);
    }

    public Cursor query(String tableName, String[] columns, String whereClause) {
        return query(tableName, columns, whereClause, null);
    }

    /**
     * Returns null both when no database is available and when the query throws, so callers must
     * check for null.
     */
    public Cursor query(String tableName, String[] columns, String whereClause, String[] whereArgs) {
        Cursor cursor = null;
        try {
            if (getDatabase() == null) {
                return null;
            }
            // A null column list selects every column. No ordering, grouping or having is applied.
            cursor = getDatabase().query(tableName, columns, whereClause, whereArgs, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed query closes the shared database for every user of this helper, not only
            // for this request.
            closeDatabase();
        }
        return cursor;
    }

    public Cursor queryTable(String tableName) {
        return queryWhere(tableName, null, null);
    }

    /**
     * Returns the row id from SQLiteDatabase.insert, which is -1 when that call reports a failure,
     * or 0 when an exception is caught.
     */
    public long insert(String tableName, ContentValues values) {
        try {
            if (getDatabase() == null) {
                return 0;
            }
            return getDatabase().insert(tableName, null, values);
        } catch (Exception e) {
            e.printStackTrace();
            closeDatabase();
            return 0;
        }
    }

    /**
     * Only value is bound as a parameter, so it is compared as a string. Example: column "id" with
     * value "7" updates the rows where id = '7' and returns how many changed, or 0 on error.
     */
    public long updateWhere(String tableName, ContentValues newValue, String column, String value) {
        try {
            if (getDatabase() == null) {
                return 0;
            }
            return getDatabase().update(tableName, newValue, column + "=?", new String[]{value});
        } catch (Exception e) {
            e.printStackTrace();
            closeDatabase();
            return 0;
        }
    }

    /**
     * A null where clause makes the delete apply to every row of the table.
     */
    public long deleteAll(String tableName) {
        try {
            if (getDatabase() == null) {
                return 0;
            }
            return getDatabase().delete(tableName, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            closeDatabase();
            return 0;
        }
    }

    public long deleteWhere(String tableName, String column, String columnValue) {
        try {
            if (getDatabase() == null) {
                return 0;
            }
            // As in updateWhere, only columnValue is bound, and column becomes part of the SQL
            // text.
            return getDatabase().delete(tableName, column + "=?", new String[]{columnValue});
        } catch (Exception e) {
            e.printStackTrace();
            closeDatabase();
            return 0;
        }
    }

    /**
     * Accepts null so it can take the possibly null result of query directly.
     */
    public void closeCursor(Cursor cursor) {
        if (cursor == null) {
            return;
        }
        cursor.close();
    }

    public void closeDatabase() {
        if (getDatabase() == null) {
            return;
        }
        getDatabase().close();
        // The next call opens the database again.
        database = null;
    }
}
