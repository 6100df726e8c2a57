/*
 * Stores pending events in a single SQLite table through the SingleTableSQLiteOpenHelper base.
 * object2Values turns an event into a row, with its value map serialized to JSON, and
 * cursor2Object reads a row back, parsing the JSON into a map. The public methods insert, query,
 * delete asynchronously by id and reset the id counter, each delegating to inherited helpers.
 */
package com.renlara.sdk.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renlara.sdk.common.Road7CommonLib;
import com.renlara.sdk.common.callback.ResultCallback;
import com.renlara.sdk.common.db.SingleTableSQLiteOpenHelper;
import com.renlara.sdk.common.util.JsonUtils;

import java.util.List;
import java.util.Map;

/**
 * 数据库操作对象
 *
 */
public class RDataDao extends SingleTableSQLiteOpenHelper<QueryEventData> {

    private static final String DB_NAME = "NewRData.db";
    private static final String TABLE_NAME = "eventTable";
    private static final int DB_VERSION = 1;
    private static final String COLUMN_EVENT_ID = "_id";
    private static final String COLUMN_EVENT_NAME = "eventName";
    private static final String COLUMN_EVENT_VALUE = "eventValue";

    /**
     * The holder class delays creating the DAO until the first getInstance call, so
     * Road7CommonLib.getContext() must already return a context by then.
     */
    private static class SingletonHolder {
        private final static RDataDao INSTANCE = new RDataDao(Road7CommonLib.getContext());
    }

    private RDataDao(Context context) {
        super(context, DB_NAME, DB_VERSION, TABLE_NAME);
    }

    @Override
    public ContentValues object2Values(QueryEventData eventEntity) {
        // Leaves out _id so that SQLite's AUTOINCREMENT assigns it on insert.
        ContentValues values = new ContentValues();
        values.put(COLUMN_EVENT_NAME, eventEntity.getEventName());
        values.put(COLUMN_EVENT_VALUE, JsonUtils.toJson(eventEntity.getEventValue()));
        return values;
    }

    @Override
    protected QueryEventData cursor2Object(Cursor cursor) {
        int id = getIntFromCursor(cursor, COLUMN_EVENT_ID);
        String eventName = getStringFromCursor(cursor, COLUMN_EVENT_NAME);
        String eventValue = getStringFromCursor(cursor, COLUMN_EVENT_VALUE);
        Map<String, Object> value = JsonUtils.getMap(eventValue);
        return new QueryEventData(id, eventName, value);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS keeps a repeated call from failing. AUTOINCREMENT keeps ids of deleted
        // rows from being reused and makes SQLite keep the sqlite_sequence row that
        // resetEventTable rewrites.
        String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                COLUMN_EVENT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                COLUMN_EVENT_NAME + " TEXT, " +
                COLUMN_EVENT_VALUE + " TEXT " + ")";
        //创建事件表
        db.execSQL(sql);
    }

    public boolean insertEvent(QueryEventData event) {
        return insert(event);
    }


    public List<QueryEventData> queryEventData(int eventCount) {
        return query(null, null, null, String.valueOf(eventCount));
    }

    public void deleteEvent(String eventId, ResultCallback<Boolean> callback) {
        String whereClause = COLUMN_EVENT_ID + "=?";
        String[] whereArgs = new String[]{eventId};
        deleteAsync(whereClause, whereArgs, callback);
    }

    public void resetEventTable() {
        SQLiteDatabase db = getWritableDatabase();
        // Setting seq to 0 makes the next insert start at id 1 when the table is empty. If rows
        // are still present, SQLite uses the largest existing id plus one. If nothing was ever
        // inserted, there is no row to update.
        String sql = "UPDATE " + "sqlite_sequence" + " SET seq = 0 WHERE name = '" + TABLE_NAME + "'";
        db.execSQL(sql);
        db.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
    }


    public static RDataDao getInstance() {
        return SingletonHolder.INSTANCE;
    }
}
