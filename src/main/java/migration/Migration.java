/*
 * Base class for a database migration between two schema versions. The version pair is fixed at
 * construction, and subclasses do the work in migrate against the SupportSQLiteDatabase.
 */
package migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class Migration {

	public final int startVersion;
	public final int endVersion;

	public Migration(int startVersion, int endVersion) {
		this.startVersion = startVersion;
		this.endVersion = endVersion;
	}

	public abstract void migrate(SupportSQLiteDatabase supportSQLiteDatabase);
}
