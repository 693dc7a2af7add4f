/*
 * Nine int codes, 1 through 9, that name kinds of data; as plain constants they are stored and
 * compared as ints.
 */
package com.talravan.ksjoke.util;

public class DataType {
	public final static int Item = 1;
	public final static int Ranking = 2;
	public final static int List = 3;
	public final static int StroeGroup = 4;
	public final static int StoreItem = 5;
	public final static int KXGroupItem = 6;
	public final static int GroupCode = 7;
	public final static int Version = 8;
	public final static int SGroupCode = 9;
}
