/*
 * Concrete Google JSON API client whose construction passes the builder straight to
 * AbstractGoogleJsonClient; the static block only copies two library version constants into local
 * variables.
 */
package googleapi.client;

import com.google.api.client.googleapis.GoogleUtils;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;


public final class ApiClient extends AbstractGoogleJsonClient {

    // Reads the client library version.
    static {
        int versionMajor = GoogleUtils.MAJOR_VERSION;
        int versionMinor = GoogleUtils.MINOR_VERSION;
    }

    /**
     * @param builder Builder
     */
    public ApiClient(AbstractGoogleJsonClient.Builder builder) {
        super(builder);
    }
}
