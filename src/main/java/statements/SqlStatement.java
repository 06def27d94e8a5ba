package statements;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * A compiled statement with the value-first bind calls the table adapters make.
 */
public final class SqlStatement {

    /**
     * The statement the values are bound to.
     */
    public final SupportSQLiteStatement statement;

    public SqlStatement(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindLong(long value, int index) {
        statement.bindLong(index, value);
    }

    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    public void bindString(String value, int index) {
        statement.bindString(index, value);
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }
}
