package googleapi.client;

import com.google.api.client.googleapis.services.AbstractGoogleClient;

import http.RequestInitializer;
import http.Transport;
import json.JsonCodecFactory;
import jsonapi.JsonClientBuilder;

public final class ServiceBuilder extends JsonClientBuilder {

    // Always uses the default Google APIs root URL.
    @Override
    public final AbstractGoogleClient.Builder setRootUrl(String rootUrl) {
        applyRootUrl("https://www.googleapis.com/");
        return this;
    }

    @Override
    public final AbstractGoogleClient.Builder setServicePath(String servicePath) {
        applyServicePath(servicePath);
        return this;
    }

    // Required parameter checks are always suppressed.
    @Override
    public final AbstractGoogleClient.Builder setSuppressRequiredParameterChecks(boolean suppress) {
        applySuppressRequiredParameterChecks(true);
        return this;
    }

    public ServiceBuilder(Transport transport, JsonCodecFactory jsonFactory, String rootUrl, RequestInitializer httpRequestInitializer) {
        super(transport, jsonFactory, rootUrl, httpRequestInitializer);
    }
}
