/*
 * Coroutine body that runs one HTTP request for a FontThreadFactory asset and reports the outcome
 * to an optional NetworkListener. The client comes from the asset's clientProvider, and the call
 * runs synchronously inside the coroutine. The status code decides whether the listener gets the
 * live response, an empty Success or a Failure. create builds a fresh copy bound to a new
 * continuation and records the scope, and invoke chains create with invokeSuspend.
 */
package app.asset;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2;

import com.selviren.mobile.sdk.core.log.LogExtensionsKt;
import kotlin.ResultKt;
import app.compat2.ViewUtils2;
import app.json.Failure;
import app.json.Success;
import app.sync.NetworkListener;
import app.sync.SuspendCallback;

import kotlin.coroutines.Continuation;

import suspend.SuspendLambda;

import http.CallFactory;
import http.HttpClient;
import http.Request;
import http.Response;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class AssetDownloader extends SuspendLambda implements SuspendCallback {
    public final FontThreadFactory asset;
    public CoroutineScope scope;
    public final Request request;
    public final NetworkListener callback;

    @Override
    public final Object invokeSuspend(Object result) {
        Unit invocationResult = Unit.INSTANCE;
        FontThreadFactory asset = this.asset;
        NetworkListener callback = this.callback;
        // A failed resume result is rethrown before any request is made, so that failure skips the
        // catch below and never reaches the listener.
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = this.scope;
        try {
            HttpClient client = (HttpClient) asset.clientProvider.getValue();
            Request request = this.request;
            Response response = CallFactory.newCall(client, request, false).execute();
            switch (response.code) {
                case 200:
                    if (callback != null) {
                        // On 200 the listener receives the open response and must close it; with
                        // no listener the response is closed here, and the event is sent either
                        // way.
                        callback.invoke(new Success(response));
                    } else {
                        response.close();
                    }
                    ViewUtils2.sendEvent(asset, v0_2.c(asset.getEventName()));
                    break;
                case 304:
                    // A 304 and every other non-200 code both reach the listener as Success(null),
                    // so the listener cannot tell them apart.
                    response.close();
                    LogExtensionsKt.logDebug(coroutineScope, asset.getName() + " already up to date");
                    if (callback != null) {
                        callback.invoke(new Success(null));
                    }
                    break;
                default:
                    response.close();
                    if (callback != null) {
                        callback.invoke(new Success(null));
                    }
                    break;
            }
            return invocationResult;
        } catch (Throwable th) {
            // Any throwable from building, executing or dispatching the call, including one thrown
            // by the listener itself, becomes a Failure, and the coroutine still completes with
            // Unit.
            if (callback != null) {
                callback.invoke(new Failure(th));
            }
            return invocationResult;
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        s0_2.n(continuation, "completion");
        AssetDownloader assetDownloader = new AssetDownloader(continuation, this.asset, this.request, this.callback);
        assetDownloader.scope = (CoroutineScope) obj;
        return assetDownloader;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((AssetDownloader) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    public AssetDownloader(Continuation continuation, FontThreadFactory fontThreadFactory, Request request, NetworkListener networkListener) {
        super(continuation, 2);
        this.asset = fontThreadFactory;
        this.request = request;
        this.callback = networkListener;
    }
}
