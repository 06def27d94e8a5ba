package persistence;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import statements.SqlStatement;

/**
 * Room's insertion adapter under the names the table adapters override.
 */
public abstract class InsertAdapter extends EntityInsertionAdapter<Object> {

    public InsertAdapter(RoomDatabase database) {
        super(database);
    }

    /**
     * @return the INSERT statement of this adapter
     */
    public abstract String getInsertSql();

    /**
     * Binds the values of the entity to the statement.
     */
    public abstract void bind(SqlStatement statement, Object value);

    @Override
    protected String createQuery() {
        return getInsertSql();
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object value) {
        bind(new SqlStatement(statement), value);
    }
}
