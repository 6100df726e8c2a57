/*
 * Maps objects of type T to and from one SQLite table, and gives every table operation a
 * synchronous and a callback form. Subclasses supply the schema (createTableIfNotExists), the
 * object-to-columns mapping (object2Values) and the row-to-object mapping (cursor2Object). The
 * base class runs insert, update, query, delete and count through the SQLiteOpenHelper it is
 * given. Each async variant queues its synchronous twin on this instance's single-thread executor,
 * so async calls on one handler run one at a time in submission order, and any non-null callback
 * is invoked on that worker thread. onUpgrade rebuilds the table inside one transaction, reusing
 * the same read and insert paths against a renamed temporary table.
 */
package com.renlara.sdk.common.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renlara.sdk.common.callback.Result;
import com.renlara.sdk.common.callback.ResultCallback;
import com.renlara.sdk.common.util.LogUtils;
import com.renlara.sdk.common.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class TableHandler<T> {

    /**
     * Shared by every operation: insert, update and delete ask it for a writable database, while
     * query and count ask for a readable one.
     */
    private final SQLiteOpenHelper mSQLiteOpenHelper;

    private final String mTableName;

    /**
     * One worker thread per handler instance, so queued async calls on this handler never run
     * concurrently with each other.
     */
    private final Executor mExecutor = Executors.newSingleThreadExecutor();

    /**
     * tableName is concatenated unquoted into raw SQL in count and onUpgrade, so it must be a
     * plain SQL identifier.
     */
    public TableHandler(BaseSQLiteOpenHelper SQLiteOpenHelper, String tableName) {
        this.mSQLiteOpenHelper = SQLiteOpenHelper;
        this.mTableName = tableName;
    }

    /**
     * 创建表
     * 
     * @param db
     */
    public abstract void createTableIfNotExists(SQLiteDatabase db);

    public String getTableName() {
        return mTableName;
    }

    /**
     * 将对象转换为数据库的列名和值
     * 
     * @param t 对象
     * @return 数据库的列名和值
     */
    public abstract ContentValues object2Values(T t);

    /**
     * 将游标转换为对象
     * 
     * @param cursor 游标
     * @return 对象
     */
    protected abstract T cursor2Object(Cursor cursor);

    /**
     * Unlike update and delete, exceptions from getWritableDatabase or object2Values are not
     * caught here and reach the caller; insertAsync catches them.
     */
    public boolean insert(T t) {
        SQLiteDatabase database = mSQLiteOpenHelper.getWritableDatabase();

        return insertInternal(database, t);
    }

    /**
     * The Throwable is caught here so that a failing insert still reaches the callback as false
     * instead of ending the task with no callback.
     */
    public void insertAsync(T t, final ResultCallback<Boolean> callback) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean result;
                try {
                    result = insert(t);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    result = false;
                }

                if (callback == null) {
                    return;
                }

                callback.onComplete(new Result<>(result));
            }
        });
    }

    /**
     * Public and database-taking so that onUpgrade can insert through the database it already
     * holds inside its transaction. Null data is rejected before object2Values, so subclasses
     * never map null. SQLiteDatabase.insert returns the new row id, or -1 on failure, which
     * becomes false.
     */
    public boolean insertInternal(SQLiteDatabase database, T t) {
        if (t == null) {
            LogUtils.e("insert error, data is null");

            return false;
        }

        final ContentValues contentValues = object2Values(t);

        LogUtils.d(mTableName + " insert " + contentValues);

        if (database == null) {
            LogUtils.e("insert error, database is null");

            return false;
        }

        long result = database.insert(mTableName, null, contentValues);

        return result != -1L;
    }

    /**
     * True only when at least one row matched, so a selection that matches nothing returns false,
     * just as an error does. A null selection updates every row. Any exception from the mapping or
     * the database is caught and becomes false.
     */
    public boolean update(T t, String selection, String[] selectionArgs) {
        if (t == null) {
            LogUtils.e(mTableName + " update failed, data is null");

            return false;
        }

        final boolean result;

        try {
            ContentValues contentValues = object2Values(t);

            SQLiteDatabase database = mSQLiteOpenHelper.getWritableDatabase();

            LogUtils.d(mTableName + " update " + contentValues);

            if (database == null) {
                LogUtils.d(mTableName + " update failed, database is null");

                return false;
            }

            int updatedRows = database.update(mTableName, contentValues, selection, selectionArgs);

            result = updatedRows > 0;
        } catch (Throwable t1) {
            t1.printStackTrace();

            return false;
        }

        return result;
    }

    /**
     * No try block is needed here, because update already turns every exception into false.
     */
    public void updateAsync(T t, String selection, String[] selectionArgs,
                            final ResultCallback<Boolean> callback) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean result = update(t, selection, selectionArgs);

                if (callback == null) {
                    return;
                }

                callback.onComplete(new Result<>(result));
            }
        });
    }

    private List<T> queryInternal(String selection, String[] selectionArgs, String orderBy,
                                  String limit) {
        SQLiteDatabase database = mSQLiteOpenHelper.getReadableDatabase();

        return queryInternalWithDatabase(database, selection, selectionArgs, orderBy, limit);
    }

    private List<T> queryInternalWithDatabase(SQLiteDatabase database, String selection,
                                              String[] selectionArgs, String orderBy, String limit) {
        return queryInternalWithDatabaseAndTable(database, mTableName, selection, selectionArgs,
                orderBy, limit);
    }

    /**
     * The table name is a parameter so that onUpgrade can read the renamed temporary table with
     * the same row mapping. Passing null columns selects all columns, and cursor2Object is called
     * once per row with the cursor positioned on that row. If any step throws, the error is
     * printed and the rows read so far are returned. This partial list is why onUpgrade compares
     * the list size against the table count.
     */
    private List<T> queryInternalWithDatabaseAndTable(SQLiteDatabase database, String tableName,
                                                      String selection, String[] selectionArgs, String orderBy, String limit) {
        LogUtils.d(tableName + " query ");

        List<T> dataList = new ArrayList<>();

        if (database == null) {
            LogUtils.d(tableName + " query failed, database is null");

            return dataList;
        }

        Cursor cursor = null;
        try {
            // groupBy and having are always null here; limit is passed as SQL text, e.g. "10".
            cursor = database.query(tableName, null, selection, selectionArgs, null, null, orderBy,
                    limit);

            while (cursor.moveToNext()) {
                dataList.add(cursor2Object(cursor));
            }
        } catch (Throwable t1) {
            t1.printStackTrace();
        } finally {
            ObjectUtils.closeQuietly(cursor);
        }

        return dataList;
    }

    /**
     * Loads every matching row, with no order and no limit, and then returns the first one.
     * Returns null when nothing matches or the query fails.
     */
    public T query(String selection, String[] selectionArgs) {
        // 返回匹配到的第一条数据
        List<T> tList = queryInternal(selection, selectionArgs, null, null);

        return tList.isEmpty() ? null : tList.get(0);
    }

    public void queryAsync(final String selection, final String[] selectionArgs,
                           final ResultCallback<T> callback) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                T t = query(selection, selectionArgs);

                if (callback == null) {
                    return;
                }

                callback.onComplete(new Result<>(t));
            }
        });
    }

    /**
     * Never returns null: both no matches and a failure give an empty list.
     */
    public List<T> query(String selection, String[] selectionArgs, String orderBy, String limit) {
        return queryInternal(selection, selectionArgs, orderBy, limit);
    }

    public void queryAsync(final String selection, final String[] selectionArgs,
                           final String orderBy, final String limit,
                           final ResultCallback<List<T>> callback) {

        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<T> resultList = query(selection, selectionArgs, orderBy, limit);

                if (callback == null) {
                    return;
                }

                callback.onComplete(new Result<>(resultList));
            }
        });
    }

    public boolean delete(String selection, String[] selectionArgs) {
        return deleteInternal(selection, selectionArgs);
    }

    public void deleteAsync(final String selection, final String[] selectionArgs,
                            final ResultCallback<Boolean> callback) {

        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean result = delete(selection, selectionArgs);

                if (callback == null) {
                    return;
                }

                callback.onComplete(new Result<>(result));
            }
        });
    }

    /**
     * A database that cannot be opened and a failing delete both return false, the same result as
     * a delete that removed zero rows.
     */
    private boolean deleteInternal(String selection, String[] selectionArgs) {
        int deletedRows;

        try {
            SQLiteDatabase database = mSQLiteOpenHelper.getWritableDatabase();
            if (database == null) {
                return false;
            }

            deletedRows = database.delete(mTableName, selection, selectionArgs);

            LogUtils.d(mTableName + " delete: " + deletedRows);
        } catch (Throwable t1) {
            return false;
        }


        return deletedRows > 0;
    }

    /**
     * A null where-clause deletes every row, so on an already empty table this returns false.
     */
    public boolean deleteAll() {
        return deleteInternal(null, null);
    }

    public void deleteAllAsync(final ResultCallback<Boolean> callback) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean result = deleteAll();

                if (callback == null) {
                    return;
                }

                callback.onComplete(new Result<>(result));
            }
        });
    }

    public List<T> queryAll() {
        return queryInternal(null, null, null, null);
    }

    public void queryAllAsync(final ResultCallback<List<T>> callback) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<T> result = queryAll();

                if (callback == null) {
                    return;
                }

                callback.onComplete(new Result<>(result));
            }
        });
    }

    /**
     * Decides between insert and update by first checking whether the selection matches any row.
     * The check and the write are separate statements; the async variant queues the pair on this
     * handler's executor, so it stays ordered with the other async calls.
     */
    protected boolean insertOrUpdate(T t, String selection, String[] selectionArgs) {
        T t2 = query(selection, selectionArgs);

        if (t2 == null) {
            return insert(t);
        } else {
            return update(t, selection, selectionArgs);
        }
    }

    protected void insertOrUpdateAsync(final T t, final String selection,
                                       final String[] selectionArgs, final ResultCallback<Boolean> callback) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean result = insertOrUpdate(t, selection, selectionArgs);

                if (callback == null) {
                    return;
                }

                callback.onComplete(new Result<>(result));
            }
        });
    }

    /**
     * @return 有数据的条数
     */
    public int count() {
        // Starts at 0 and stays 0 on every failure path, so a result of 0 means either an empty
        // table or a failed count.
        int count = 0;
        Cursor cursor = null;
        try {
            SQLiteDatabase database = mSQLiteOpenHelper.getReadableDatabase();

            if (database == null) {
                LogUtils.d(mTableName + " count failed, database is null");

                return count;
            }

            cursor = database.rawQuery("select count(*) from " + mTableName, null);

            if (cursor == null) {
                LogUtils.d(mTableName + " count failed, cursor is null");

                return count;
            }

            // An aggregate query with no GROUP BY yields exactly one row, so column 0 of the first
            // row holds the count.
            cursor.moveToFirst();

            count = cursor.getInt(0);
            LogUtils.d(mTableName + " count: " + count);
        } catch (Throwable t1) {
            count = 0;
        } finally {
            ObjectUtils.closeQuietly(cursor);
        }

        return count;
    }

    public void countAsync(final ResultCallback<Integer> callback) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                int result = count();

                if (callback == null) {
                    return;
                }

                callback.onComplete(new Result<>(result));
            }
        });
    }

    /**
     * 升级数据库
     *
     * @param db         数据库
     * @param oldVersion 旧版本号
     * @param newVersion 新版本号
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Keeps existing rows across a schema change. The method renames the table to temp_<name>,
        // reads every row into T, lets the subclass create the new table, re-inserts each object,
        // and then drops the temporary table. A column's value survives only if cursor2Object
        // reads it and object2Values writes it back.
        LogUtils.d("onUpgrade() called with: db = [" + db + "], oldVersion = [" + oldVersion + "], newVersion = [" + newVersion + "]");

        try {
            db.beginTransaction();

            // 1. 获取旧数据
            String tempTableName = "temp_" + mTableName;

            // 1.1 将原本的表重命名为临时表
            db.execSQL("ALTER TABLE " + mTableName + " RENAME TO " + tempTableName);

            // 1.2 从临时表中读取所有数据
            List<T> oldDataList = queryInternalWithDatabaseAndTable(db, tempTableName, null, null, null, null);
            // The read swallows errors, so a short list is the only sign of a failed read. For
            // example, if the temporary table holds 120 rows and cursor2Object throws on the 50th,
            // the list holds 49. The exception then stops the upgrade before the data is rebuilt,
            // and the transaction is rolled back, including the rename.
            if (oldDataList.size() != DatabaseUtils.queryNumEntries(db, tempTableName)) {
                throw new IllegalStateException(tempTableName + " read incomplete");
            }

            // 3. 恢复数据
            // 3.1 创建表
            createTableIfNotExists(db);
            // 3.2 回复数据
            for (T data : oldDataList) {
                insertInternal(db, data);
            }
            // 3.3 删除临时表
            db.execSQL("DROP TABLE IF EXISTS " + tempTableName);

            db.setTransactionSuccessful();
            LogUtils.d(mTableName + " onUpgrade Successful");
        } catch (Throwable t) {
            t.printStackTrace();
            // The Throwable is rethrown so the caller sees the failure; since
            // setTransactionSuccessful was not reached, the endTransaction call in the finally
            // block rolls back every step.
            throw t;
        } finally {
            db.endTransaction();
        }
    }

    protected String getStringFromCursor(Cursor cursor, String columnName) {
        return getStringFromCursor(cursor, columnName, "");
    }

    /**
     * defValue is used only when the column is absent from the cursor. A present column holding
     * SQL NULL returns whatever Cursor.getString gives for it.
     */
    protected String getStringFromCursor(Cursor cursor, String columnName, String defValue) {
        int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex == -1) {
            return defValue;
        }

        return cursor.getString(columnIndex);
    }

    protected int getIntFromCursor(Cursor cursor, String columnName) {
        return getIntFromCursor(cursor, columnName, 0);
    }

    protected int getIntFromCursor(Cursor cursor, String columnName, int defValue) {
        int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex == -1) {
            return defValue;
        }

        return cursor.getInt(columnIndex);
    }
}
