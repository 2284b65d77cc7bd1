/*
 * Extends SQLiteOpenHelper, so the caller's database name and version decide when the table is
 * created.
 */
package com.brirorex.app_new.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the "baseinfo" database, whose table "basic" keeps the identity form of each staffId
 * between visits (ComPiActivity reads and writes it).
 */
public class BaseInfoDbHelper extends SQLiteOpenHelper {

    public BaseInfoDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // staffId has no key or unique constraint, so the table itself allows several rows for one
        // staffId. Every column is TEXT, including dates and image references.
        db.execSQL("CREATE TABLE basic (staffId TEXT, imBackImg TEXT, idFrontImg TEXT, birthCountry TEXT,"
                + " birthday TEXT, expireDate TEXT, idAddress TEXT, identity TEXT, lastName TEXT, nickName TEXT,"
                + " surName TEXT, titleId TEXT, enLastName TEXT, enSureName TEXT, originLastName TEXT,"
                + " originSurName TEXT, originIdentity TEXT, originBirthday TEXT, originExpireDate TEXT,"
                + " originIdAddress TEXT)");
    }

    /**
     * Raising the version calls this, and it leaves the existing table and rows as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
