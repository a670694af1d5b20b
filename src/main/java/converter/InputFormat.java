package converter;

/** The format a converter reads. */
public enum InputFormat {
    DEFAULT
}
