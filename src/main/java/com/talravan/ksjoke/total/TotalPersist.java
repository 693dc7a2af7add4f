package com.talravan.ksjoke.total;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talravan.ksjoke.bean.TotalBean;

import java.util.ArrayList;

/**
 * Counter posts that failed (joke id, KTotal flag), kept in SQLite across restarts until
 * NetAllTotalEvent uploads them.
 */
public class TotalPersist
{
	private static final String TABLE = "KTotal";
	private final SQLiteOpenHelper helper;
	private long listed = -1;//the last row TotalList handed out, -1 before TotalList

	public TotalPersist(Context context)
	{
		helper = new SQLiteOpenHelper(context, "kstotal.db", null, 1)
		{
			@Override
			public void onCreate(SQLiteDatabase db)
			{
				db.execSQL("CREATE TABLE " + TABLE + " (ItemID INTEGER, Flag INTEGER)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
			{
			}
		};
	}

	public void AddTotalData(int id, int flag)
	{
		try
		{
			ContentValues values = new ContentValues();
			values.put("ItemID", id);
			values.put("Flag", flag);
			helper.getWritableDatabase().insert(TABLE, null, values);
		}
		finally
		{
			helper.close();
		}
	}

	/**
	 * The kept posts, oldest first.
	 */
	public ArrayList<TotalBean> TotalList()
	{
		ArrayList<TotalBean> list = new ArrayList<TotalBean>();
		listed = 0;
		try
		{
			Cursor cursor = helper.getReadableDatabase().rawQuery(
					"SELECT rowid, ItemID, Flag FROM " + TABLE + " ORDER BY rowid", null);
			try
			{
				while (cursor.moveToNext())
				{
					listed = cursor.getLong(0);
					list.add(new TotalBean(cursor.getInt(1), cursor.getInt(2)));
				}
			}
			finally
			{
				cursor.close();
			}
		}
		finally
		{
			helper.close();
		}
		return list;
	}

	/**
	 * Deletes the posts that TotalList handed out (all of them when it was not called), so a post
	 * kept meanwhile stays for the next upload.
	 */
	public void KDelete()
	{
		try
		{
			if (listed < 0)
				helper.getWritableDatabase().delete(TABLE, "1", null);
			else
				helper.getWritableDatabase().delete(TABLE, "rowid<=?",
						new String[] { String.valueOf(listed) });
		}
		finally
		{
			helper.close();
		}
	}
}
