/*
 * Builds ApiClient instances while pinning two settings: setRootUrl ignores its argument and
 * setSuppressRequiredParameterChecks always stores true, while setServicePath passes its value
 * through. Each override reaches the superclass setter through a private helper and returns this
 * builder so calls chain.
 */
package googleapi.client;

import com.google.api.client.googleapis.services.AbstractGoogleClient;

import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;

public final class ServiceBuilder extends AbstractGoogleJsonClient.Builder {

    // Always uses the default Google APIs root URL.
    @Override
    public final AbstractGoogleJsonClient.Builder setRootUrl(String rootUrl) {
        applyRootUrl("https://www.googleapis.com/");
        return this;
    }

    @Override
    public final AbstractGoogleJsonClient.Builder setServicePath(String servicePath) {
        applyServicePath(servicePath);
        return this;
    }

    // Required parameter checks are always suppressed.
    @Override
    public final AbstractGoogleJsonClient.Builder setSuppressRequiredParameterChecks(boolean suppress) {
        applySuppressRequiredParameterChecks(true);
        return this;
    }

    public ServiceBuilder(HttpTransport transport, JsonFactory jsonFactory, String rootUrl, HttpRequestInitializer httpRequestInitializer) {
        // Starts with an empty service path and the suppress flag false, passing the given root
        // URL unchanged to the superclass.
        super(transport, jsonFactory, rootUrl, "", httpRequestInitializer, false);
    }

    private void applyRootUrl(String rootUrl) {
        super.setRootUrl(rootUrl);
    }

    private void applyServicePath(String servicePath) {
        super.setServicePath(servicePath);
    }

    private void applySuppressRequiredParameterChecks(boolean suppress) {
        super.setSuppressRequiredParameterChecks(suppress);
    }

    @Override
    public ApiClient build() {
        // Each call wraps the builder's current settings in a new ApiClient.
        return new ApiClient(this);
    }
}
