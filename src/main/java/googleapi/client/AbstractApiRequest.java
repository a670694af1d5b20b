package googleapi.client;

import com.google.api.client.googleapis.services.AbstractGoogleClient;
import com.google.api.client.util.Key;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;

/**
 * Service request with the standard query parameters.
 */
public abstract class AbstractApiRequest extends AbstractGoogleJsonClientRequest {

    /** API key. */
    @Key
    private String key;

    /** OAuth 2 token for the end-user. */
    @Key("oauth_token")
    private String oauthToken;

    /** IP address of the end user. */
    @Key
    private String userIp;

    /** Available to use for quota purposes for server-side applications. */
    @Key
    private String quotaUser;

    /** Desired format of the response. */
    @Key
    private String alt;

    /** Selector specifying which parts of the resource to return. */
    @Key
    private String fields;

    /** Whether to return the response with indentation and line breaks. Boolean. */
    @Key
    private Boolean prettyPrint;

    /**
     * @param client   Google client
     * @param method   HTTP method.
     * @param uriTemplate    URI template for the path relative to the base URL.
     * @param content    The content of the request; or {@code null} for none
     * @param responseClass  The class of the response.
     */
    public AbstractApiRequest(AbstractGoogleJsonClient client, String method, String uriTemplate, Object content, Class<?> responseClass) {
        super(client, method, uriTemplate, content, responseClass);
    }

    public final AbstractGoogleJsonClient getJsonClient() {
        return (ApiClient) super.getAbstractGoogleClient();
    }

    @Override
    public final AbstractGoogleJsonClient getAbstractGoogleClient() {
        return (ApiClient) super.getAbstractGoogleClient();
    }
}
