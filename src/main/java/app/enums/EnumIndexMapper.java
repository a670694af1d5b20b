package app.enums;

/**
 * Helpers for enums the shrinker turned into ints: value k (1, 2, ...) stands for the constant with
 * ordinal k - 1, and 0 stands for null. Also the StringBuilder start the shrinker put here.
 * The first commit names it enums/util/events/mapper EnumIndexMapper as well; all point here.
 */
public final class EnumIndexMapper {

    private EnumIndexMapper() {
    }

    /** The values of an enum of count constants: 1 to count. */
    public static int[] ordinals(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** The ordinal of value; 0 (null) throws NullPointerException. */
    public static int indexOf(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }

    public static int toIndex(int value) {
        return indexOf(value);
    }

    public static int eventCode(int value) {
        return indexOf(value);
    }

    public static StringBuilder builderOf(String text) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        return builder;
    }

    public static StringBuilder toBuilder(String text) {
        return builderOf(text);
    }
}
