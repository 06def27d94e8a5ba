package queries;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import statements.SqlStatement;

/**
 * Room's shared statement (and, for entity updates, its update adapter) under the names the
 * statement classes override.
 */
public abstract class SharedQuery extends EntityDeletionOrUpdateAdapter<Object> {

    public SharedQuery(RoomDatabase database) {
        super(database);
    }

    /**
     * @return the SQL of this statement
     */
    public abstract String getSqlQuery();

    /**
     * Binds the values of an entity for an update; statements bound by hand leave this empty.
     */
    public void bind(SqlStatement statement, Object entity) {
    }

    @Override
    protected String createQuery() {
        return getSqlQuery();
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        bind(new SqlStatement(statement), entity);
    }
}
