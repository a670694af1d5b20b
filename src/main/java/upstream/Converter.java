package upstream;

/** Converts data from one format to another; the formats are fixed when it is made. */
public interface Converter {
}
