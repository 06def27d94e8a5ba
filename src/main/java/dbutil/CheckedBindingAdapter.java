package dbutil;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/**
 * Room's cursor column lookups under the names the table mappers call.
 */
public final class CheckedBindingAdapter {

    private CheckedBindingAdapter() {
    }

    /**
     * @return the index of the column; throws when the cursor has no such column
     */
    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    /**
     * @return the index of the column, or -1 when the cursor has no such column
     */
    public static int getColumnIndex(Cursor cursor, String name) {
        return CursorUtil.getColumnIndex(cursor, name);
    }
}
