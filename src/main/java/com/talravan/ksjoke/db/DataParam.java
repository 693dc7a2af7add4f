package com.talravan.ksjoke.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

//An open store, as DataPersist.OpenRead/OpenWrite hand it out; DataPersist.closeDB closes it.
public class DataParam
{
	final SQLiteOpenHelper helper;
	final SQLiteDatabase db;

	DataParam(SQLiteOpenHelper helper, SQLiteDatabase db)
	{
		this.helper = helper;
		this.db = db;
	}
}
