package om;

/**
 * How a JSON-path client configuration maps JSON values to objects (the library's mapping provider,
 * not in the build); the default one comes from em.a_2.
 */
public class a_2 {
}
