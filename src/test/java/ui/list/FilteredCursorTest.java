package ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.MatrixCursor;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilteredCursorTest {

    private static MatrixCursor contacts() {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "contact_id", "type", "number", "name"});
        cursor.addRow(new Object[]{1, 1, 2, "555-1234", "Alice"});
        cursor.addRow(new Object[]{2, 1, 2, "+1 555 1234", "Alice"});   // a longer form of the same number
        cursor.addRow(new Object[]{3, 2, 2, "555-9999", "Bob"});
        cursor.addRow(new Object[]{4, 2, 2, "5559999", "Bob"});        // the same number, written shorter
        cursor.addRow(new Object[]{5, 3, 2, "777", "carol"});
        return cursor;
    }

    /** Job 83: repeated numbers of one contact collapse to one row, the longest form; a filter keeps names by T9 digits or text and numbers by digits. */
    @Test
    public void collapsesRepeatedNumbersAndFilters() {
        FilteredCursor cursor = new FilteredCursor(contacts());
        assertEquals(List.of(1, 2, 4), cursor.items);
        assertEquals(3, cursor.getCount());
        assertTrue(cursor.moveToFirst());
        assertEquals("+1 555 1234", cursor.getString(3));
        assertTrue(cursor.moveToNext());
        assertEquals("555-9999", cursor.getString(3));
        assertTrue(cursor.moveToLast());
        assertEquals("carol", cursor.getString(4));
        assertTrue(cursor.isLast());
        assertFalse(cursor.moveToNext());

        cursor.applyFilter("262");          // B-o-b on the keypad
        assertEquals(List.of(2), cursor.items);
        cursor.applyFilter("car");
        assertEquals(List.of(4), cursor.items);
        cursor.applyFilter("1234");         // digits of Alice's number
        assertEquals(List.of(1), cursor.items);
        cursor.applyFilter("zz");
        assertEquals(0, cursor.getCount());
        assertFalse(cursor.moveToFirst());
        cursor.applyFilter(null);
        assertEquals(3, cursor.getCount());
        cursor.close();
    }
}
