/*
 * Stores name/value string pairs in the SomeValues SQLite table. upsert tries an update by name
 * and inserts a row when none matched. lookup returns the first matching value or a supplied
 * default. Both methods reject a null name.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

final class SettingsTable
{
	/**
	 * These are the columns fetched by lookup. lookup reads the value using the constant's ordinal
	 * as the cursor index, so the constant order must match the order of columns.
	 */
	private static enum QueryColumn
	{
		ID_POSITION(DatabaseSchema.SomeValues.ID.columnName()),
		NAME_POSITION(DatabaseSchema.SomeValues.NAME.columnName()),
		VALUE_POSITION(DatabaseSchema.SomeValues.VALUE.columnName());

		final static String[] columns = EnumNames.namesOf(values());

		private final String name;

		private QueryColumn(String name)
		{
			this.name = name;
		}

		@Override
		public final String toString()
		{
			return name;
		}
	}

	/**
	 * Where clause selecting a row by its name.
	 */
	private static final String selection = DatabaseSchema.SomeValues.NAME + " = ?";

	private final SQLiteDatabase database;

	SettingsTable(SQLiteDatabase db)
	{
		if (db == null)
		{
			throw new IllegalArgumentException("'db' must be non-null reference");
		}

		database = db;
	}

	final void upsert(String name, String value)
	{
		if (name == null)
		{
			throw new IllegalArgumentException("'name' must be non-null reference");
		}

		final ContentValues values = new ContentValues();
		values.put(DatabaseSchema.SomeValues.NAME.toString(), name);
		values.put(DatabaseSchema.SomeValues.VALUE.toString(), value);

		final int updateCount = database.update("SomeValues", values, DatabaseSchema.SomeValues.NAME + " = ?",
				new String[] { name });
		// An update count of 0 means no row had this name, so a new row is inserted instead. A
		// null value is stored as it is.
		if (updateCount == 0)
		{
			database.insert("SomeValues", null, values);
		}
	}

	final String lookup(String name, String def)
	{
		if (name == null)
		{
			throw new IllegalArgumentException("'name' must be non-null reference");
		}

		final Cursor cursor = database.query("SomeValues", QueryColumn.columns, selection, new String[] { name }, null,
				null, null);

		try
		{
			if (cursor.moveToNext())
			{
				// Only the first matching row is read. An unknown name returns the supplied default.
				return cursor.getString(QueryColumn.VALUE_POSITION.ordinal());
			}
			else
			{
				return def;
			}
		}
		finally
		{
			// Closing in finally releases the cursor even when getString throws.
			cursor.close();
		}
	}
}
