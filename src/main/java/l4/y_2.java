package l4;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/**
 * Room's cursor column lookup under the short name the query tasks call.
 */
public final class y_2 {

    private y_2() {
    }

    /**
     * @return the index of the column; throws when the cursor has no such column
     */
    public static int f(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
