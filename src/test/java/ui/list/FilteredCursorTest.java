package ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.MatrixCursor;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.search.ContactHighlighter;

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

    /** Job 40: typed digits keep the contacts whose name spells them on the keypad, and the matching part is bold. */
    @Test
    public void dialpadDigitsFindContactsByName() {
        FilteredCursor contacts = new FilteredCursor(phones(
                new Object[]{"5550100", "Asha Rao"}, new Object[]{"5550111", "Ravi Kumar"}, new Object[]{"5550122", "Meena Iyer"}));
        contacts.applyFilter("2742");   // a-s-h-a
        assertEquals(List.of("Asha Rao"), names(contacts));

        CharSequence shown = ContactHighlighter.highlight("2742", "Asha Rao");
        assertEquals(List.of("0-4"), boldRanges(shown));
    }

    /** Job 40 rule: the digits may match the initials of the words, and then only the initials are bold. */
    @Test
    public void digitsMatchWordInitials() {
        FilteredCursor contacts = new FilteredCursor(phones(
                new Object[]{"5550100", "Asha Rao"}, new Object[]{"5550111", "Ravi Kumar"}));
        contacts.applyFilter("75");   // R(avi) K(umar)
        assertEquals(List.of("Ravi Kumar"), names(contacts));
        assertEquals(List.of("0-1", "5-6"), boldRanges(ContactHighlighter.highlight("75", "Ravi Kumar")));
    }

    /** Rows in ContactHighlighter's projection: column 3 the number, column 4 the name. */
    private static MatrixCursor phones(Object[]... rows) {
        MatrixCursor cursor = new MatrixCursor(ContactHighlighter.projection);
        long id = 1;
        for (Object[] row : rows) {
            cursor.addRow(new Object[]{id++, 2, null, row[0], row[1], 0, null, "lookup" + id, 0, row[1]});
        }
        return cursor;
    }

    private static List<String> names(FilteredCursor cursor) {
        List<String> names = new ArrayList<>();
        for (int i = 0; cursor.moveToPosition(i); i++) names.add(cursor.getString(4));
        return names;
    }

    private static List<String> boldRanges(CharSequence text) {
        List<String> ranges = new ArrayList<>();
        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            for (StyleSpan span : spanned.getSpans(0, text.length(), StyleSpan.class)) {
                if (span.getStyle() == Typeface.BOLD) ranges.add(spanned.getSpanStart(span) + "-" + spanned.getSpanEnd(span));
            }
        }
        ranges.sort(null);
        return ranges;
    }
}
