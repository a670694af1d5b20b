package nm;

/**
 * The JSON reader/writer a JSON-path client configuration uses (a JSON-path library's JSON provider,
 * not in the build); app.core.ServiceHelper.buildClient creates it when none was set.
 */
public class a_2 {
}
