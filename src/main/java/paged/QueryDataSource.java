package paged;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;

import java.util.List;

/**
 * Room's limit/offset paging source under the name the list queries extend.
 */
public abstract class QueryDataSource extends LimitOffsetDataSource<Object> {

    public QueryDataSource(RoomDatabase db, RoomSQLiteQuery query, boolean inTransaction, String... tables) {
        super(db, query, inTransaction, tables);
    }

    /**
     * @return the rows of the cursor as items
     */
    public abstract List mapRows(Cursor cursor);

    @Override
    protected List<Object> convertRows(Cursor cursor) {
        return mapRows(cursor);
    }
}
