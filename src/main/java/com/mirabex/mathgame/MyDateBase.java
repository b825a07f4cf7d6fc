/*
 * Opens the mathdb.db database that SQLiteAssetHelper copies from the app's assets on first open,
 * and offers two raw SQL helpers that both use the writable database.
 */
package com.mirabex.mathgame;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

public class MyDateBase extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "mathdb.db";
    public static final int DATABASE_VERSION_NEW = 1;
    public static final int DATABASE_VERSION_NOW = 1;
    Save_Setting save_setting;

    public  MyDateBase(Context context){
        // Passes DATABASE_VERSION_NOW; DATABASE_VERSION_NEW is not used by this class.
        super(context,DATABASE_NAME,null,DATABASE_VERSION_NOW);
        this.save_setting = new Save_Setting(context);




    }

    /**
     * Runs one statement with no result, such as an INSERT or UPDATE; execSQL does not run several
     * statements at once.
     */
    public void Querry(String sql)
    {
        SQLiteDatabase database = getWritableDatabase();
        database.execSQL(sql);

    }




    /**
     * Collects the named column from every row in cursor order, so a query with no rows gives an
     * empty list; the column must be in the result set, and try-with-resources closes the cursor.
     */
    public List<String> getListOfRow(String sql, String column) {

        SQLiteDatabase database = this.getWritableDatabase();
        List<String> list = new ArrayList<String>();
        try (Cursor c = database.rawQuery(sql, null)) {
            while (c.moveToNext()) {
                list.add(c.getString(c.getColumnIndex(column)));
            }
            return list;
        }

    }



}
