/*
 * Creates the local SQLite address database, file sl_address at schema version 1. On first
 * creation it builds two address tables, tb_address and table_address; they share the same columns
 * except that table_address also has shiqu.
 */
package com.garvomex.mengqu.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Sqlite extends SQLiteOpenHelper {
	public Sqlite(Context context) {
		super(context,"sl_address",null,1);
	}
	/**
	 * Android calls this only when the database file does not exist yet, so both tables are
	 * created in one pass on first open.
	 */
	public void onCreate(SQLiteDatabase db) {
		String sql = "create table tb_address(id integer primary key autoincrement,"+
				"name varchar(50),"+
				"phone varchar(50),"+
				"address varchar(50),"+
				"time integer)";
		db.execSQL(sql);
		String sqll = "create table table_address(id integer primary key autoincrement,"+
				"name varchar(50),"+
				"phone varchar(50),"+
				"shiqu varchar(50),"+
				"address varchar(50),"+
				"time integer)";
		db.execSQL(sqll);
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
