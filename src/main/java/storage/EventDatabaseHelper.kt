/*
 * A SQLiteOpenHelper that creates one events table and, whenever the version increases, drops the
 * table and creates it again.
 */
package storage

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The database of queued events, at the given schema version. */
class EventDatabaseHelper(version: Int, context: Context, name: String) :
    SQLiteOpenHelper(context, name, null, version) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, payload BLOB, timestamp INTEGER)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // An upgrade discards every queued event, so opening version 1 data as version 2 leaves an
        // empty table.
        db.execSQL("DROP TABLE IF EXISTS events")
        onCreate(db)
    }

    companion object {
        @JvmField
        val schemaVersion = 1
    }
}
