package converter;

/** The format a converter writes; null leaves it to the converter. */
public enum OutputFormat {
    DEFAULT
}
