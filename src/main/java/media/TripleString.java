/*
 * Immutable holder for three strings fixed at construction; none is checked, so any may be null.
 */
package media;

public final class TripleString {

    public final String first;
    public final String second;
    public final String third;

    public TripleString(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
