/*
 * Tests DatabaseHelper's schema and upgrade path on a real SQLite file, counting rows per table.
 * upgradedFrom builds a current database, puts one row in each table, stamps an older version and
 * reopens it, so opening the new helper runs the upgrade from that version. The last two tests
 * call b with platform colour and drawable ids, the second with SDK_INT faked to 22.
 */
package telravel.whatsreply;

import static org.junit.Assert.*;
import static telravel.whatsreply.MainActivityTest.ctx;

import android.content.res.ColorStateList;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.c.a.b;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import telravel.whatsreply.DataBase.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    static long rows(SQLiteDatabase db, String table) {
        return DatabaseUtils.queryNumEntries(db, table);
    }

    /** A database with one row per table (Exclude dropped if asked), reopened after being marked as version old. */
    static SQLiteDatabase upgradedFrom(int old, boolean dropExclude) {
        // Deleting autoreply.db first makes each call start from an empty file, whatever an
        // earlier call left.
        ctx().deleteDatabase("autoreply.db");
        DatabaseHelper h = new DatabaseHelper(ctx());
        SQLiteDatabase db = h.getWritableDatabase();
        db.execSQL("INSERT INTO User (name, isDefualtEnable, status) VALUES ('u', 0, 0)");
        db.execSQL("INSERT INTO Message (keyword, userId, isSeparated) VALUES ('k', 1, 0)");
        db.execSQL("INSERT INTO Exclude (name) VALUES ('e')");
        // Dropping Exclude lets the version-3 test check that the upgrade re-adds a missing table.
        if (dropExclude) db.execSQL("DROP TABLE Exclude");
        // setVersion stores the old version. After close, the next helper's getWritableDatabase
        // sees it below 4 and runs the upgrade.
        db.setVersion(old);
        h.close();
        return new DatabaseHelper(ctx()).getWritableDatabase();
    }

    @Test
    public void createsAllTablesAtVersion4() {
        SQLiteDatabase db = new DatabaseHelper(ctx()).getWritableDatabase();
        assertEquals(4, db.getVersion());
        // The table name is the failure message. queryNumEntries errors on a missing table, so a
        // count of 0 also shows the table exists.
        for (String t : new String[] {"User", "Message", "Exclude"}) assertEquals(t, 0, rows(db, t));
    }

    @Test
    public void upgradeFrom1Or2RecreatesUserAndMessageAndKeepsExclude() {
        // Each pass deletes and refills the file. db.close() releases it before the next pass
        // deletes it.
        for (int old : new int[] {1, 2}) {
            SQLiteDatabase db = upgradedFrom(old, false);
            assertEquals(4, db.getVersion());
            assertEquals(0, rows(db, "User"));
            assertEquals(0, rows(db, "Message"));
            assertEquals(1, rows(db, "Exclude"));
            db.close();
        }
    }

    @Test
    public void upgradeFrom3KeepsRowsAndAddsMissingExclude() {
        // Starts from version 3 with Exclude dropped, so the upgrade must keep both existing rows
        // and re-add Exclude empty.
        SQLiteDatabase db = upgradedFrom(3, true);
        assertEquals(1, rows(db, "User"));
        assertEquals(1, rows(db, "Message"));
        assertEquals(0, rows(db, "Exclude"));
    }

    @Test
    public void resolvesColourStateListAndDrawableById() {
        assertTrue(b.getColorStateList(ctx(), android.R.color.primary_text_dark).isStateful());
        assertNotNull(b.getDrawable(ctx(), android.R.drawable.ic_input_add));
    }

    @Test
    public void beforeApi23CachesListPerConfigurationAndFallsBackForPlainColour() {
        // SDK_INT is set through reflection for the duration of this test.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            ColorStateList first = b.getColorStateList(ctx(), android.R.color.primary_text_dark);
            assertTrue(first.isStateful());
            assertSame(first, b.getColorStateList(ctx(), android.R.color.primary_text_dark));
            // A configuration change drops the cached list.
            RuntimeEnvironment.setQualifiers("+land");
            assertNotSame(first, b.getColorStateList(ctx(), android.R.color.primary_text_dark));
            assertEquals(Color.WHITE, b.getColorStateList(ctx(), android.R.color.white).getDefaultColor());
        } finally {
            // The finally block puts SDK_INT at 35 even when an assertion fails, so the faked 22
            // is undone.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }
}
