package googleapi.client;

import googleutil.LibraryVersion;
import jsonapi.JsonClient;
import jsonapi.JsonClientBuilder;

public final class ApiClient extends JsonClient {

    // Reads the client library version.
    static {
        int versionMajor = LibraryVersion.version;
        int versionMinor = LibraryVersion.version;
    }

    /**
     * @param builder Builder
     */
    public ApiClient(JsonClientBuilder builder) {
        super(builder);
    }
}
