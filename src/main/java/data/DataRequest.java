package data;

/**
 * One request to a data manager: the token its results are matched by.
 */
public class DataRequest {
    public final int token;

    public DataRequest(int token) {
        this.token = token;
    }
}
