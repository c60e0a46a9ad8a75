/*
 * Stores data in SQLite, in one of two separate databases chosen by va. With 0 it opens
 * NotificationDB and builds the Notification table; with 1 it opens PackageTestsDB and builds the
 * PackageTests table. The counts, insert, deleteAll and unreadNotifications all work on the
 * Notification table, so they only find their table through a helper built with va 0. Each of
 * these methods opens the database and runs its work in a transaction. Each prints and swallows
 * any exception, then ends the transaction and closes the database in finally, so every call
 * stands alone and the next call reopens the file.
 */
package com.belnerix.customer.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

// va == 1 opens the package tests database, any other value the notification database
class LocalDatabaseHelper(context: Context, private val va: Int) :
    SQLiteOpenHelper(
        context, if (va == 1) "PackageTestsDB" else "NotificationDB",
        null, 10
    ) {
    /**
     * Runs when the database file is first created at version 10, and again from onUpgrade. va
     * picks the one table that is built, so each file holds a single table.
     */
    override fun onCreate(db: SQLiteDatabase) {
        when (va) {
            0 -> {
                // The column order here fixes the cursor indexes 0 to 12 read in
                // unreadNotifications, so adding or reordering columns shifts those indexes. Every
                // field except KEY_ID is TEXT, so read, time and date match only as exact strings.
                db.execSQL(
                    "CREATE TABLE " + TABLE_NAME1 +
                            "(KEY_ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                            "KEY_TITLE TEXT," +
                            "KEY_BODY TEXT," +
                            "KEY_IMAGE TEXT," +
                            "KEY_URL TEXT," +
                            "KEY_TYPE TEXT," +
                            "appointmentId TEXT," +
                            "appointmentIdString TEXT," +
                            "executiveId TEXT," +
                            "appointmentStatus TEXT," +
                            "read TEXT," +
                            "time TEXT," +
                            "date TEXT)"
                )
            }

            else -> {
                db.execSQL(
                    "CREATE TABLE " + TABLE_NAME2 +
                            "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                            "productId TEXT," +
                            "name TEXT," +
                            "price TEXT," +
                            "demoprice TEXT," +
                            "type TEXT," +
                            "clinicalHistory TEXT," +
                            "hiv TEXT," +
                            "cytology TEXT)"
                )
            }
        }
    }

    /**
     * Counts Notification rows whose time and date equal those of the given model. On any failure
     * the exception is swallowed and 0 is returned, which a caller cannot tell apart from no
     * match.
     */
    fun countByTimeAndDate(contact: NotificationModel): Int {
        var count = 0
        val values = arrayOf(contact.time, contact.date)
        val db = this.readableDatabase
        db.beginTransaction()
        try {
            val cursor =
                db.rawQuery(
                    "SELECT * FROM " + TABLE_NAME1 + " WHERE time= ? AND date= ?  ",
                    values
                )
            // Only the row count is used; none of the selected columns is read.
            count = cursor.count
            cursor.close()
            db.setTransactionSuccessful()
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        } catch (ise: IllegalStateException) {
            ise.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached. close then
            // releases the database, so the next call opens it again.
            db.endTransaction()
            db.close()
        }
        return count
    }

    /**
     * Same check as countByTimeAndDate, plus an exact KEY_TITLE match. The parameters arrive as
     * date then time, while the bind array orders them title, time, date to fit the placeholders.
     * Example: ("Visit", "d", "t") binds KEY_TITLE="Visit", time="t", date="d".
     */
    fun countByTitleTimeDate(title: String, date1: String, time1: String): Int {
        var count = 0
        val values = arrayOf(title, time1, date1)
        val db = this.readableDatabase
        db.beginTransaction()
        try {
            val cursor =
                db.rawQuery(
                    "SELECT * FROM " + TABLE_NAME1 + " WHERE KEY_TITLE= ? AND time= ? AND date= ?  ",
                    values
                )
            count = cursor.count
            cursor.close()
            db.setTransactionSuccessful()
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        } catch (ise: IllegalStateException) {
            ise.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            db.endTransaction()
            db.close()
        }
        return count
    }

    /**
     * Writes one Notification row from the model. KEY_ID is left out, so SQLite assigns the next
     * AUTOINCREMENT id and the model's own id is not stored. A failed db.insert returns -1 rather
     * than throwing, so the transaction still commits with no row added.
     */
    fun insert(contact: NotificationModel) {
        val db = this.writableDatabase
        db.beginTransaction()
        try {
            val values = ContentValues()
            values.put(KEY_TITLE, contact.title)
            values.put(KEY_BODY, contact.body)
            values.put(KEY_IMAGE, contact.bigPicture)
            values.put(KEY_URL, contact.url)
            values.put(KEY_TYPE, contact.type)
            values.put("appointmentId", contact.appointmentId)
            values.put("appointmentIdString", contact.appointmentIdString)
            values.put("executiveId", contact.executiveId)
            values.put("appointmentStatus", contact.appointmentStatus)
            values.put("read", contact.read); values.put("time", contact.time)
            values.put("date", contact.date); db.insert(TABLE_NAME1, null, values)
            db.setTransactionSuccessful()
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        } catch (ise: IllegalStateException) {
            ise.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            db.endTransaction()
            db.close()
        }
    }

    /**
     * Empties the Notification table but keeps the table itself. Because of AUTOINCREMENT, new
     * rows continue from the highest id ever used rather than restarting at 1.
     */
    fun deleteAll() {
        val database = this.writableDatabase
        database.beginTransaction()
        try {
            database.execSQL("delete from $TABLE_NAME1")
            database.setTransactionSuccessful()
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        } catch (ise: IllegalStateException) {
            ise.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            database.endTransaction()
            database.close()
        }
    }

    /**
     * A getter that runs a fresh query on every access and returns the rows whose read column is
     * the string "0". Rows holding any other value, including null, are left out. The list is
     * empty if nothing matches or the query fails.
     */
    val unreadNotifications: ArrayList<NotificationModel> get() {
        var model: NotificationModel
        val list: ArrayList<NotificationModel> = ArrayList()
        val read = arrayOf("0")
        val db = this.readableDatabase
        db.beginTransaction()
        try {
            val cursor = db.rawQuery(
                "SELECT * FROM $TABLE_NAME1 WHERE read= ? ",
                read
            )
            // moveToFirst is false on an empty result, so the do-while body never runs when there
            // are no rows.
            if (cursor.moveToFirst()) {
                do {
                    model = NotificationModel()
                    // The indexes follow the CREATE TABLE column order; for example, index 10 is
                    // read and 12 is date. getString returns the integer KEY_ID in text form.
                    model.id = cursor.getString(0)
                    model.title = cursor.getString(1)
                    model.body = cursor.getString(2)
                    model.bigPicture = cursor.getString(3)
                    model.url = cursor.getString(4)
                    model.type = cursor.getString(5)
                    model.appointmentId = cursor.getString(6)
                    model.appointmentIdString = cursor.getString(7)
                    model.executiveId = cursor.getString(8)
                    model.appointmentStatus = cursor.getString(9)
                    model.read = cursor.getString(10)
                    model.time = cursor.getString(11)
                    model.date = cursor.getString(12)
                    list.add(model)
                } while (cursor.moveToNext())
            }
            cursor.close()
            db.setTransactionSuccessful()
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        } catch (ise: IllegalStateException) {
            ise.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            db.endTransaction()
            db.close()
        }
        return list
    }

    /**
     * Any version change drops the current table and rebuilds it empty, so stored notifications or
     * package tests are lost on upgrade.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        when (va) {
            0 -> {
                db.execSQL("DROP TABLE IF EXISTS $TABLE_NAME1")
                onCreate(db)
            }
            else -> {
                db.execSQL("DROP TABLE IF EXISTS $TABLE_NAME2")
                onCreate(db)
            }
        }
    }

    /**
     * The KEY_* values match the literal column names in the CREATE TABLE statement; the other
     * columns are written as literals in insert.
     */
    companion object {
        private const val TABLE_NAME1 = "Notification"
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_BODY = "KEY_BODY"
        private const val KEY_IMAGE = "KEY_IMAGE"
        private const val KEY_URL = "KEY_URL"
        private const val KEY_TYPE = "KEY_TYPE"
        private const val TABLE_NAME2 = "PackageTests"
    }
}
