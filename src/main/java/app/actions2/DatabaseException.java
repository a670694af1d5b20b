/*
 * Unchecked database error, since android.database.SQLException is a RuntimeException, carrying
 * only a message.
 */
package app.actions2;

import android.database.SQLException;

public final class DatabaseException extends SQLException
{
	public DatabaseException(String message)
	{
		super(message);
	}
}
