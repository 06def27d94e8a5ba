/*
 * Single-argument callback whose behaviour is picked by caseIndex; both branches work on the
 * FontThreadFactory held in owner.d. Case 0 takes a Throwable and stores its message as the
 * factory's error. Any other index takes an HTTP response, reads its body as text and parses it
 * through the factory's cache. It then fetches remote precondition data from the Last-Modified
 * header and compares last-modified dates against the resolver's current asset to pick an action
 * code for applyAction. Finally it stores the new asset, logs its version and sends an update
 * event.
 */
package app.asset;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2;

import com.selviren.mobile.sdk.core.log.LogExtensionsKt;
import app.compat2.ViewUtils2;
import app.sync.NetworkListener;

import analytics.event.EventBuilder;

import http.MediaType;
import http.Response;
import http.ResponseBody;

import httputil.Util;

import lambda.LambdaBase;

import loader.AssetLoader;

import streams.BufferedSource;

import kotlin.Unit;
import kotlin.Pair;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Date;

public final class AssetUpdater extends LambdaBase implements NetworkListener {

    public AssetUpdater(androidx.fragment.app.i_2 i2Var, int i) {
        super(1);
        // caseIndex 0 selects the error branch; every other value selects the response branch.
        this.caseIndex = i;
        this.owner = i2Var;
    }

    @Override
    public final Object invoke(Object p1) {
        try {
            Unit invocationResult = Unit.INSTANCE;
            switch (this.caseIndex) {
                case 0:
                    Throwable it = (Throwable) p1;
                    s0_2.n(it, "it");
                    // Only the throwable's message is used, and it may be null; it is passed on as
                    // is.
                    FontThreadFactory.setErrorMessage((FontThreadFactory) this.owner.d, it.getMessage());
                    return invocationResult;

                default:
                    Response response = (Response) p1;
                    ResponseBody body;
                    String string;
                    // A null response or body yields a null string, and the method then returns
                    // without touching the factory.
                    if (response != null && (body = response.body) != null) {
                        BufferedSource source = body.source();
                        try {
                            MediaType mediaType = body.contentType();
                            Charset charset;
                            // The charset falls back to UTF-8 when there is no media type, no
                            // charset name, or a name Charset.forName rejects; its illegal-name
                            // and unsupported-charset errors are IllegalArgumentException
                            // subclasses, so the catch covers them.
                            if (mediaType != null) {
                                charset = StandardCharsets.UTF_8;
                                try {
                                    String charsetName = mediaType.charsetName;
                                    if (charsetName != null) {
                                        charset = Charset.forName(charsetName);
                                    }
                                } catch (IllegalArgumentException ignored) {
                                }
                            } else {
                                charset = StandardCharsets.UTF_8;
                            }
                            string = source.readString(Util.readBomAsCharset(source, charset));
                        } catch (Throwable th) {
                            if (source != null) {
                                try {
                                    source.close();
                                } catch (Throwable closeError) {
                                    th.addSuppressed(closeError);
                                }
                            }
                            throw th;
                        }
                        source.close();
                    } else {
                        string = null;
                    }
                    if (string != null) {
                        Object obj = this.owner.d;
                        FontThreadFactory fontThreadFactory2 = (FontThreadFactory) obj;
                        Object obj2 = fontThreadFactory2.getCache().lookup(string);
                        // When the cache lookup returns null nothing further happens: no
                        // validation, store, log or event.
                        if (obj2 != null) {
                            AssetData assetData2 = new AssetData(obj2, string);
                            AssetData assetData;
                            try {
                                // Remote precondition data is loaded only when the response has a
                                // Last-Modified header and both the resolver and the asset loader
                                // exist; any exception while loading also leaves assetData null.
                                String header = response.header("Last-Modified");
                                if (header != null) {
                                    FontProviderResolver fontProviderResolver = ((FontThreadFactory) obj).getResolver();
                                    AssetLoader assetLoader;
                                    if (fontProviderResolver != null && (assetLoader = fontProviderResolver.getAssetLoader()) != null) {
                                        assetData = assetLoader.load(new Precondition(header));
                                    } else {
                                        assetData = null;
                                    }
                                } else {
                                    assetData = null;
                                }
                            } catch (Throwable th) {
                                assetData = null;
                            }
                            FontThreadFactory parserForAsset = fontThreadFactory2;
                            try {
                                FontProviderResolver fontProviderResolver2 = parserForAsset.getResolver();
                                AssetData currentAsset = fontProviderResolver2 != null ? fontProviderResolver2.getCurrentAsset() : null;
                                // areEqual is computed from the freshly built asset and the one
                                // the factory currently holds; it feeds both the action choice and
                                // applyAction.
                                boolean areEqual = s0_2.e(assetData2, parserForAsset.getAsset());
                                Precondition precondition;
                                Date date;
                                if (assetData != null && (precondition = (Precondition) assetData.data) != null) {
                                    date = precondition.parseLastModified();
                                } else {
                                    date = null;
                                }
                                Precondition precondition2;
                                Date date2;
                                if (currentAsset != null && (precondition2 = (Precondition) currentAsset.data) != null) {
                                    date2 = precondition2.parseLastModified();
                                } else {
                                    date2 = null;
                                }
                                // Action code, with date as remote and date2 as current: both null
                                // gives 1; only the remote date present keeps 2; only the current
                                // date present gives 3; remote after current gives 1 when areEqual
                                // is false, else 2; otherwise equal dates with areEqual true give
                                // 1 and anything else gives 3.
                                int i = 2;
                                if (date2 != null) {
                                    if (date != null) {
                                        if (date.after(date2)) {
                                            i = !areEqual ? 1 : 2;
                                        } else {
                                            i = (!s0_2.e(date, date2) || !areEqual) ? 3 : 1;
                                        }
                                    } else {
                                        i = 3;
                                    }
                                } else if (date == null) {
                                    i = 1;
                                }
                                parserForAsset.applyAction(i, assetData, currentAsset, areEqual);
                            } catch (Throwable th2) {
                                // A validation failure is reported as an assetValidationError
                                // event but does not stop the asset from being stored below.
                                ViewUtils2.sendEvent(parserForAsset, v0_2.b("assetValidationError", "Failed to validate asset, exception: " + th2.getMessage()));
                            }
                            // The new asset is stored and the resolver's remote asset is replaced
                            // even when validation failed or assetData is null.
                            fontThreadFactory2.setAsset(assetData2);
                            FontProviderResolver fontProviderResolver4 = fontThreadFactory2.getResolver();
                            if (fontProviderResolver4 != null) {
                                fontProviderResolver4.setRemoteAsset(assetData);
                            }
                            StringBuilder append3 = new StringBuilder().append(fontThreadFactory2.getName()).append(" updated to version: ");
                            // The log falls back to "unknown" when there is no precondition or its
                            // lastModified is null, while the event below sends null in that case.
                            String str2 = "unknown";
                            Precondition precondition;
                            if (assetData != null && (precondition = (Precondition) assetData.data) != null) {
                                String str3 = precondition.lastModified;
                                if (str3 != null) {
                                    str2 = str3;
                                }
                            }
                            LogExtensionsKt.logDebug(fontThreadFactory2, append3.append(str2).toString());
                            String str = null;
                            if (assetData != null) {
                                Precondition precondition3 = (Precondition) assetData.data;
                                if (precondition3 != null) {
                                    str = precondition3.lastModified;
                                }
                            }
                            EventBuilder eventBuilder = v0_2.c(fontThreadFactory2.getEventName());
                            eventBuilder.addParam(new Pair("lastModified", str));
                            ViewUtils2.sendEvent(fontThreadFactory2, eventBuilder);
                        }
                    }
                    return invocationResult;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Lets checked exceptions from reading the response body pass through unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final int caseIndex;
    /**
     * owner.d is cast to FontThreadFactory in both branches, so it must hold one before invoke
     * runs.
     */
    public final androidx.fragment.app.i_2 owner;
}
