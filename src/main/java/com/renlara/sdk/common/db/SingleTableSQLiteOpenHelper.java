/*
 * Base for a helper around one SQLite table. A subclass maps rows to T with cursor2Object and T to
 * columns with object2Values. Each synchronous method opens the database through SQLiteOpenHelper
 * and reports a boolean, a count, an object or a list. Each Async variant runs its synchronous
 * twin on the helper's single-thread executor, so async calls on one helper run in submission
 * order, and any non-null callback runs on that worker thread. onUpgrade rebuilds the table inside
 * one transaction: it renames the table, reads every row back as T, calls onCreate and reinserts
 * each row.
 */
package com.renlara.sdk.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.renlara.sdk.common.callback.Result;
import com.renlara.sdk.common.callback.ResultCallback;
import com.renlara.sdk.common.util.LogUtils;
import com.renlara.sdk.common.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 功能描述: 单表数据库基类
 */
public abstract class SingleTableSQLiteOpenHelper<T> extends SQLiteOpenHelper {
    /**
     * One worker thread per helper instance, shared by all Async methods, so they never overlap
     * with each other.
     */
    private final Executor mExecutor = Executors.newSingleThreadExecutor();
    /**
     * Used in every statement and log line; count and onUpgrade also concatenate it directly into
     * SQL text.
     */
    private final String mTableName;

    public SingleTableSQLiteOpenHelper(@Nullable Context context,
                                       @Nullable String name,
                                       int version,
                                       String table) {
        // A null cursor factory makes SQLite use its default cursors.
        super(context, name, null, version);
        mTableName = table;
    }

    /**
     * 插入数据
     * @param t 插入的数据
     * @return 插入结果
     */
    public boolean insert(T t) {
        // Not wrapped in try/catch, so exceptions from opening the database or from object2Values
        // reach the caller. insertAsync catches them and reports false to its callback.
        return insertInternal(getWritableDatabase(), t);
    }

    /**
     * Called once per row while the cursor sits on that row, both for normal queries and for the
     * rows read back during onUpgrade.
     */
    protected abstract T cursor2Object(Cursor cursor);
    /**
     * Feeds insert, update and the reinsert in onUpgrade, so the columns it yields must match the
     * table that onCreate creates.
     */
    public abstract ContentValues object2Values(T t);

    /**
     * 异步插入数据
     *
     * @param t        插入的数据
     * @param callback 插入结果回调
     */
    public void insertAsync(T t, ResultCallback<Boolean> callback) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean suc;
                try {
                    // Of all the async methods, only this one needs its own catch, because insert
                    // lets exceptions through.
                    suc = insert(t);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    suc = false;
                }
                if (callback != null) {
                    callback.onComplete(new Result<>(suc));
                }
            }
        });
    }

    /**
     * Public so onUpgrade can pass the database it is upgrading. object2Values runs before the
     * null-database check, so a conversion error is thrown even when the database is null. Returns
     * false when SQLiteDatabase.insert reports -1, meaning no row was written.
     */
    public boolean insertInternal(SQLiteDatabase db, T t) {
        if (t == null) {
            LogUtils.e("insert error, data is null");
            return false;
        }

        ContentValues values = object2Values(t);
        LogUtils.d(mTableName + " insert " + values);
        if (db == null) {
            LogUtils.e("insert error, database is null");
            return false;
        }

        return db.insert(mTableName, null, values) != -1;
    }

    /**
     * 更新数据
     *
     * @param data          更新的数据
     * @param condition     更新的条件
     * @param conditionArgs 更新的参数
     * @return 更新结果
     */
    public boolean update(T data, String condition, String[] conditionArgs) {
        // Null data fails early. Otherwise the result is true only when at least one row matched:
        // a where clause that matches nothing returns false even without an error. Any exception
        // also yields false.
        if (data == null) {
            LogUtils.e(mTableName + " update failed, data is null");
            return false;
        }
        boolean suc = false;
        try {
            ContentValues contentValues = object2Values(data);
            SQLiteDatabase writableDatabase = getWritableDatabase();
            LogUtils.d(mTableName + " update " + contentValues);
            if (writableDatabase == null) {
                LogUtils.d(mTableName + " update failed, database is null");
                return false;
            }
            suc = writableDatabase.update(mTableName, contentValues, condition, conditionArgs) > 0;
        } catch (Throwable t) {
            t.printStackTrace();
            suc = false;
        }
        return suc;
    }

    /**
     * 异步更新数据
     *
     * @param data          更新的数据
     * @param whereClause   条件
     * @param whereArgs     更新的参数
     * @param callback      更新结果回调
     */
    public void updateAsync(T data,
                            String whereClause,
                            String[] whereArgs,
                            ResultCallback<Boolean> callback) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // update already catches its own exceptions, so no try is needed here.
                boolean suc = update(data, whereClause, whereArgs);
                if (callback == null) {
                    return;
                }
                callback.onComplete(new Result<>(suc));
            }
        });
    }

    private List<T> queryInternal(String selection,
                                  String[] selectionArgs,
                                  String orderBy,
                                  String limit) {
        // Normal queries open the readable database. During onUpgrade the database passed in must
        // be used instead of reopening through the helper, which is why the WithDatabase variants
        // exist.
        return queryInternalWithDatabase(getReadableDatabase(), selection, selectionArgs, orderBy, limit);
    }

    private List<T> queryInternalWithDatabase(SQLiteDatabase database,
                                              String selection,
                                              String[] selectionArgs,
                                              String orderBy,
                                              String limit) {
        return queryInternalWithDatabaseAndTable(database, mTableName, selection, selectionArgs, orderBy, limit);
    }

    private List<T> queryInternalWithDatabaseAndTable(SQLiteDatabase database,
                                                      String tableName,
                                                      String selection,
                                                      String[] selectionArgs,
                                                      String orderBy,
                                                      String limit) {
        LogUtils.d(tableName + " query ");
        List<T> list = new ArrayList<>();

        if (database == null) {
            LogUtils.d(tableName + " query failed, database is null");
            return list;
        }

        Cursor cursor = null;
        try {
            // Passing null columns selects every column; grouping and having are not used.
            cursor = database.query(tableName, null, selection, selectionArgs, null, null, orderBy, limit);
            while (cursor.moveToNext()) {
                T t = cursor2Object(cursor);
                list.add(t);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            ObjectUtils.closeQuietly(cursor);
        }
        return list;
    }

    /**
     * 根据条件查询
     *
     * @param selection     条件
     * @param selectionArgs 值
     * @return 满足条件的数据
     */
    protected T query(String selection, String[] selectionArgs) {
        List<T> list = queryInternal(selection, selectionArgs, null, null);
        // Returns the first row in whatever order SQLite yields it, or null when nothing matches,
        // which is the case insertOrUpdate tests for.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 异步查询
     *
     * @param selection     条件
     * @param selectionArgs 值
     * @param callback      查询结果回调
     */
    protected void queryAsync(String selection, String[] selectionArgs, ResultCallback<T> callback) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                T data = query(selection, selectionArgs);
                if (callback == null) {
                    return;
                }
                // data is null when no row matched.
                callback.onComplete(new Result<T>(data));
            }
        });
    }

    /**
     * 根据条件查询
     *
     * @param selection     条件
     * @param selectionArgs 值
     * @param orderBy       排序
     * @param limit         数量
     * @return 满足条件的数据
     */
    protected List<T> query(String selection, String[] selectionArgs, String orderBy, String limit) {
        return queryInternal(selection, selectionArgs, orderBy, limit);
    }

    /**
     * 异步查询
     *
     * @param selection     条件
     * @param selectionArgs 值
     * @param orderBy       排序
     * @param limit         数量
     * @param callback      查询结果回调
     */
    protected void queryAsync(String selection, String[] selectionArgs, String orderBy, String limit, ResultCallback<List<T>> callback) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<T> query = query(selection, selectionArgs, orderBy, limit);
                if (callback == null) {
                    return;
                }
                callback.onComplete(new Result<List<T>>(query));
            }
        });
    }

    /**
     * 根据条件删除
     *
     * @param selection     条件
     * @param selectionArgs 值
     * @return 删除结果
     */
    public boolean delete(String selection, String[] selectionArgs) {
        return deleteInternal(selection, selectionArgs);
    }

    /**
     * 异步根据条件删除
     *
     * @param selection     条件
     * @param selectionArgs 值
     * @param callback      删除结果回调
     */
    public void deleteAsync(String selection, String[] selectionArgs, ResultCallback<Boolean> callback) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean success = delete(selection, selectionArgs);
                if (callback == null) {
                    return;
                }
                callback.onComplete(new Result<>(success));
            }
        });
    }

    /**
     * True only when at least one row was removed, so deleting from an empty table, or via
     * deleteAll with a null selection that removes every row, reports false. Exceptions also give
     * false.
     */
    private boolean deleteInternal(String selection, String[] selectionArgs) {
        boolean isSucceed = false;
        try {
            SQLiteDatabase database = getWritableDatabase();
            if (database == null) {
                return false;
            }
            int deleteRow = database.delete(mTableName, selection, selectionArgs);
            LogUtils.d(mTableName + " delete: " + deleteRow);
            isSucceed = deleteRow > 0;
        } catch (Throwable ignored) {
            isSucceed = false;
        }

        return isSucceed;
    }

    /**
     * 删除所有数据
     *
     * @return 删除结果
     */
    public boolean deleteAll() {
        return deleteInternal(null, null);
    }

    /**
     * 异步删除所有数据
     *
     * @param callback 删除结果回调
     */
    public void deleteAllAsync(ResultCallback<Boolean> callback) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean success = deleteAll();
                if (callback == null) {
                    return;
                }
                callback.onComplete(new Result<>(success));
            }
        });
    }

    /**
     * 查询所有数据
     *
     * @return 数据列表
     */
    public List<T> queryAll() {
        return queryInternal(null, null, null, null);
    }

    /**
     * 异步查询所有数据
     *
     * @param callback 数据回调
     */
    public void queryAllAsync(ResultCallback<List<T>> callback) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Goes straight to queryInternal, so it returns the same result as queryAll.
                List<T> data = queryInternal(null, null, null, null);
                if (callback == null) {
                    return;
                }
                callback.onComplete(new Result<List<T>>(data));
            }
        });
    }

    /**
     * 插入或者更新
     */
    protected boolean insertOrUpdate(T data, String selection, String[] selectionArgs) {
        // The existing-row check and the write are separate calls. For example, selection "id=?"
        // with args {"5"} inserts when no row 5 exists, otherwise it updates every row that
        // matches that same selection.
        T oldData = query(selection, selectionArgs);
        if (oldData == null) {
            return insert(data);
        } else {
            return update(data, selection, selectionArgs);
        }
    }

    protected void insertOrUpdateAsync(T data, String selection, String[] selectionArgs, ResultCallback<Boolean> callback) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean suc = insertOrUpdate(data, selection, selectionArgs);
                if (callback == null) {
                    return;
                }
                callback.onComplete(new Result<>(suc));
            }
        });
    }

    /**
     * 获取表中数据条数
     * @return 条数
     */
    public int count() {
        // count(*) always yields one row. Exceptions are caught and give 0, so a 0 result means
        // either an empty table or a failure.
        int count = 0;
        Cursor cursor = null;
        try {
            SQLiteDatabase database = getReadableDatabase();
            if (database == null) {
                LogUtils.d(mTableName + " count failed, database is null");
                return 0;
            }
            String sql = "select count(*) from " + mTableName;
            cursor = database.rawQuery(sql, null);
            if (cursor == null) {
                LogUtils.d(mTableName + " count failed, cursor is null");
                return 0;
            }

            // A cursor starts before its first row, so it must be moved before getInt can read the
            // single value.
            cursor.moveToFirst();
            count = cursor.getInt(0);
            LogUtils.d(mTableName + " count: " + count);
        } catch (Throwable throwable) {
            count = 0;
        } finally {
            ObjectUtils.closeQuietly(cursor);
        }
        return count;
    }

    /**
     * 异步获取
     * @param callback 条数回调
     */
    public void countAsync(ResultCallback<Integer> callback) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                int count = count();
                if(callback == null){
                    return;
                }
                callback.onComplete(new Result<>(count));
            }
        });
    }

    protected String getStringFromCursor(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        // A missing column gives an empty string. A present column holding SQL NULL still returns
        // null from getString.
        return index == -1 ? "" : cursor.getString(index);
    }

    protected int getIntFromCursor(Cursor cursor, String name) {
        return getIntFromCursor(cursor, name, 0);
    }

    protected int getIntFromCursor(Cursor cursor, String name, int defaultValue) {
        int index = cursor.getColumnIndex(name);
        // A missing column gives defaultValue; the two-argument overload uses 0.
        return index == -1 ? defaultValue : cursor.getInt(index);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.d("onUpgrade() called with: db = [" + db + "], oldVersion = [" + oldVersion + "], newVersion = [" + newVersion + "]");
        try {
            db.beginTransaction();
            // For example, table "events" is renamed to "temp_events", which frees the original
            // name for onCreate.
            String oldTableName = "temp_" + mTableName;
            db.execSQL("ALTER TABLE " + mTableName + " RENAME TO " + oldTableName);
            List<T> oldList = queryInternalWithDatabaseAndTable(db, oldTableName, null, null, null, null);
            // The row reader swallows errors and can return a partial list. For example, 10 rows
            // in the old table but 7 read back throws here, which skips setTransactionSuccessful,
            // so endTransaction rolls back the rename.
            if (DatabaseUtils.queryNumEntries(db, oldTableName) != oldList.size()) {
                throw new IllegalStateException(mTableName + " onUpgrade read incomplete");
            }
            onCreate(db);
            for (T t : oldList) {
                // The boolean result of each reinsert is not checked, so a row that fails to
                // insert does not stop the upgrade.
                insertInternal(db, t);
            }
            db.execSQL("DROP TABLE IF EXISTS " + oldTableName);
            db.setTransactionSuccessful();
            LogUtils.d(mTableName + " onUpgrade Successful");
        } catch (Throwable t) {
            t.printStackTrace();
            // Rethrown so that opening the database fails rather than continuing with a
            // half-migrated table.
            throw t;
        } finally {
            db.endTransaction();
        }
    }
}
