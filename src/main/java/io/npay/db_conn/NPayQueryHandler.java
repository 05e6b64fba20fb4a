/*
 * Keeps the SDK's credentials row in the SQLite file npay.db. onCreate makes the table the first
 * time the file is opened. select serves reads, and saveCredentials deletes and then inserts, so
 * at most one row stays while it is the only writer.
 */
package io.npay.db_conn;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's own database. Table user_credentials holds the app's key and the user's msisdn.
 */
public class NPayQueryHandler extends SQLiteOpenHelper {

	public NPayQueryHandler(Context context) {
		super(context, "npay.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE user_credentials (sdk_key TEXT, msisdn TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Returns the cursor moved to its first row, which is empty when the query found none.
	 */
	public Cursor select(String sql) {
		// The SQL runs as given with no bound arguments, so it must be complete, and the caller
		// must close the returned cursor.
		Cursor cursor = getReadableDatabase().rawQuery(sql, null);
		// On an empty result moveToFirst finds no row, so callers check getCount before reading
		// columns, as hasValidCredentials does.
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Replaces the stored credentials with these.
	 */
	public void saveCredentials(String sdk_key, String msisdn) {
		ContentValues values = new ContentValues();
		values.put("sdk_key", sdk_key);
		values.put("msisdn", msisdn);
		SQLiteDatabase db = getWritableDatabase();
		db.delete("user_credentials", null, null);
		db.insert("user_credentials", null, values);
	}
}
