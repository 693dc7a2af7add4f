/*
 * Keeps favorite and recently read jokes in two identically shaped SQLite tables of ksjoke.db.
 * Callers get a DataParam from OpenRead or OpenWrite, pass it to the static query and update
 * methods, then hand it to closeDB. The table is picked from nFlag, and lists come back newest
 * first by the ModifyDate text that Values stamps from KCommand.now, so paging through KJokeList
 * and KJokeContent sees the same order.
 */
package com.talravan.ksjoke.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.talravan.ksjoke.bean.JokeData;
import com.talravan.ksjoke.bean.KJFData;
import com.talravan.ksjoke.bean.KJLData;
import com.talravan.ksjoke.util.KCommand;

import java.util.ArrayList;

/**
 * The favorites (KProductList) and the recently read jokes (KProductLatest), in SQLite. nFlag 3
 * means KProductLatest, any other nFlag KProductList.
 */
public class DataPersist
{
	private static final String DB_NAME = "ksjoke.db";
	private static final int DB_VERSION = 1;
	private static final String FAVORITEN = "KProductList";
	private static final String LATEST = "KProductLatest";

	/**
	 * The columns of both tables; [0] is the joke's id.
	 */
	public static final String[] PL_FIELD = { "ItemID", "GroupID", "Title", "Description", "Author",
			"GroupName", "PubDate", "ImgUrl", "WebUrl", "Flag", "ModifyDate" };

	//newest first; rowid keeps rows of the same second apart
	private static final String ORDER = " ORDER BY ModifyDate DESC, rowid DESC";

	/**
	 * Creates both tables on the first open of the file; onUpgrade is empty, so a change of
	 * DB_VERSION alters no table.
	 */
	private static class Helper extends SQLiteOpenHelper
	{
		Helper(Context context)
		{
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			db.execSQL(CreateSql(FAVORITEN));
			db.execSQL(CreateSql(LATEST));
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
		}

		private static String CreateSql(String table)
		{
			// ItemID is UNIQUE, so a second row for the same joke cannot be inserted into the same
			// table.
			return "CREATE TABLE " + table + " (ItemID INTEGER NOT NULL UNIQUE, GroupID INTEGER,"
					+ " Title TEXT, Description TEXT, Author TEXT, GroupName TEXT, PubDate TEXT,"
					+ " ImgUrl TEXT, WebUrl TEXT, Flag INTEGER NOT NULL DEFAULT 0, ModifyDate TEXT)";
		}
	}

	//one open at a time: the download threads' parsers open it too, and two first opens would
	//both create the tables
	public static synchronized DataParam OpenRead(Context context)
	{
		// Each call builds its own Helper; closeDB closes that helper and with it the database.
		Helper helper = new Helper(context);
		return new DataParam(helper, helper.getReadableDatabase());
	}

	public static synchronized DataParam OpenWrite(Context context)
	{
		Helper helper = new Helper(context);
		return new DataParam(helper, helper.getWritableDatabase());
	}

	public static void closeDB(DataParam param)
	{
		// A null param is ignored, so closeDB can sit in a finally block after an open that threw.
		if (param != null)
			param.helper.close();
	}

	private static String Table(int nFlag)
	{
		// e.g. nFlag 2 and nFlag 0 both give KProductList.
		return nFlag == 3 ? LATEST : FAVORITEN;
	}

	private static ContentValues Values(JokeData joke, int flag)
	{
		ContentValues values = new ContentValues();
		values.put(PL_FIELD[0], joke.getID());
		values.put(PL_FIELD[1], joke.getGroupID());
		values.put(PL_FIELD[2], joke.getTitle());
		values.put(PL_FIELD[3], joke.getDesc());
		values.put(PL_FIELD[4], joke.getAuthor());
		values.put(PL_FIELD[5], joke.getGroupName());
		values.put(PL_FIELD[6], joke.getPubDate());
		values.put(PL_FIELD[7], joke.getImgUrl());
		values.put(PL_FIELD[8], joke.getWebUrl());
		// Flag is passed in rather than read from joke so AddLatestData can store 1; ModifyDate is
		// always the time of the write.
		values.put(PL_FIELD[9], flag);
		values.put(PL_FIELD[10], KCommand.now());
		return values;
	}

	/**
	 * 1 added, 2 already a favorite, 0 or -1 failed.
	 */
	public static int AddFavoriten(DataParam param, JokeData joke)
	{
		try
		{
			// Checked first because the UNIQUE ItemID would make the insert fail, which would
			// report 0 instead of 2.
			if (IsFavoriten(param, joke.getID()))
				return 2;
			return param.db.insert(FAVORITEN, null, Values(joke, joke.getFlag())) == -1 ? 0 : 1;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * Whether the joke is in the favorites.
	 */
	public static boolean IsFavoriten(DataParam param, int itemId)
	{
		return DatabaseUtils.queryNumEntries(param.db, FAVORITEN, PL_FIELD[0] + "=?",
				new String[] { String.valueOf(itemId) }) > 0;
	}

	/**
	 * The number of rows deleted.
	 */
	public static int KDelete(DataParam param, String table, String where)
	{
		// where is plain SQL with no arguments, and table is any table name the caller gives.
		return param.db.delete(table, where, null);
	}

	/**
	 * Empties the table.
	 */
	public static int KDelete(DataParam param, String table)
	{
		// Passing "1" rather than null makes SQLite report how many rows were removed.
		return param.db.delete(table, "1", null);
	}

	/**
	 * Lists a read joke under recently read once; reading it again only renews its date.
	 */
	public static void AddLatestData(DataParam param, JokeData joke)
	{
		ContentValues date = new ContentValues();
		date.put(PL_FIELD[10], KCommand.now());
		// Updating first keeps one row per joke; only when no row matched is the joke inserted
		// with flag 1, and the fresh date moves it to the top of the list.
		if (param.db.update(LATEST, date, PL_FIELD[0] + "=?",
				new String[] { String.valueOf(joke.getID()) }) == 0)
			param.db.insert(LATEST, null, Values(joke, 1));
	}

	public static void UpdateKFlag(DataParam param, int readFlag, int itemId, int nFlag)
	{
		ContentValues values = new ContentValues();
		values.put(PL_FIELD[9], readFlag);
		// Changes only the Flag column of the joke's row in the table nFlag picks; no row matches
		// when the joke is not there.
		param.db.update(Table(nFlag), values, PL_FIELD[0] + "=?",
				new String[] { String.valueOf(itemId) });
	}

	/**
	 * A row per group that has favorites (nFlag 2), then the recently read row (nFlag 3).
	 */
	public static ArrayList<KJFData> KFavoritenGroup(DataParam param)
	{
		ArrayList<KJFData> list = new ArrayList<KJFData>();
		// One row per GroupID; MAX picks a single GroupName when rows of a group disagree.
		Cursor cursor = param.db.rawQuery("SELECT GroupID, MAX(GroupName), COUNT(*) FROM "
				+ FAVORITEN + " GROUP BY GroupID ORDER BY GroupID", null);
		try
		{
			while (cursor.moveToNext())
				list.add(new KJFData(cursor.getInt(0), cursor.getString(1), "我的收藏",
						cursor.getInt(2), 2));
		}
		finally
		{
			cursor.close();
		}
		// Added even when empty, so the list always ends with the recently read row, whose count
		// may be 0.
		list.add(new KJFData(0, "最近阅读", "最近阅读过的笑话",
				(int) DatabaseUtils.queryNumEntries(param.db, LATEST), 3));
		return list;
	}

	/**
	 * nFlag 3: all recently read jokes; else the favorites of the group.
	 */
	public static int GetCount(DataParam param, int nFlag, int groupId)
	{
		if (nFlag == 3)
			return (int) DatabaseUtils.queryNumEntries(param.db, LATEST);
		// For any nFlag but 3 only the favorites of groupId are counted.
		return (int) DatabaseUtils.queryNumEntries(param.db, FAVORITEN, "GroupID=?",
				new String[] { String.valueOf(groupId) });
	}

	//count rows from start, in the order that KJokeList and KJokeContent share
	private static Cursor Select(DataParam param, int start, int count, int groupId, int nFlag)
	{
		String sql = "SELECT " + TextUtils.join(",", PL_FIELD) + " FROM " + Table(nFlag);
		// Recently read rows ignore groupId. Example: start 20, count 10 gives the 21st to 30th
		// newest rows.
		if (nFlag == 3)
			return param.db.rawQuery(sql + ORDER + " LIMIT ? OFFSET ?",
					new String[] { String.valueOf(count), String.valueOf(start) });
		return param.db.rawQuery(sql + " WHERE GroupID=?" + ORDER + " LIMIT ? OFFSET ?",
				new String[] { String.valueOf(groupId), String.valueOf(count), String.valueOf(start) });
	}

	public static ArrayList<KJLData> KJokeList(DataParam param, int start, int count, int groupId,
			int nFlag)
	{
		ArrayList<KJLData> list = new ArrayList<KJLData>();
		Cursor cursor = Select(param, start, count, groupId, nFlag);
		try
		{
			while (cursor.moveToNext())
			{
				KJLData item = new KJLData();
				item.setID(cursor.getInt(0));
				// GroupID goes in as text here but as an int in KJokeContent.
				item.setGroupID(cursor.getString(1));
				String title = cursor.getString(2);
				item.setTitle(title == null ? "" : title);//setTitle trims, so no null
				// Only id, group, title, Flag and ModifyDate are read; the other columns stay
				// unset.
				item.setFlag(cursor.getInt(9));
				item.setModifyDate(cursor.getString(10));
				list.add(item);
			}
		}
		finally
		{
			cursor.close();
		}
		return list;
	}

	public static ArrayList<JokeData> KJokeContent(DataParam param, int start, int count, int groupId,
			int nFlag)
	{
		ArrayList<JokeData> list = new ArrayList<JokeData>();
		Cursor cursor = Select(param, start, count, groupId, nFlag);
		try
		{
			while (cursor.moveToNext())
			{
				JokeData joke = new JokeData();
				joke.setID(cursor.getInt(0));
				joke.setGroupID(cursor.getInt(1));
				joke.setTitle(cursor.getString(2));
				joke.setDesc(cursor.getString(3));
				joke.setAuthor(cursor.getString(4));
				joke.setGroupName(cursor.getString(5));
				joke.setPubDate(cursor.getString(6));
				joke.setImgUrl(cursor.getString(7));
				joke.setWebUrl(cursor.getString(8));
				// ModifyDate is not copied into JokeData.
				joke.setFlag(cursor.getInt(9));
				list.add(joke);
			}
		}
		finally
		{
			cursor.close();
		}
		return list;
	}
}
