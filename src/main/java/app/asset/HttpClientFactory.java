/*
 * Zero-argument function whose shared INSTANCE returns the HttpClient held by
 * Providers.sharedProvider each time it is invoked.
 */
package app.asset;

import app.provider.Providers;

import app.sync.NoArgFunction;

import http.HttpClient;

import lambda.LambdaBase;

public final class HttpClientFactory extends LambdaBase implements NoArgFunction {
    public static final HttpClientFactory INSTANCE = new HttpClientFactory(0);

    @Override
    public final Object invoke() {
        return (HttpClient) Providers.sharedProvider.getValue();
    }

    public HttpClientFactory(int i) {
        super(i);
    }
}
