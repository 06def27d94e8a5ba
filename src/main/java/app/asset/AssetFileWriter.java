/*
 * Coroutine body that persists an asset's source text to a file in the app's files directory. The
 * file name comes from the resolver's config source, and the write happens under the shared
 * UpdateLock.LOCK monitor. Any failure is logged and reported as an event instead of propagating.
 * Nothing is written when the asset or its source is null, or when no application context is
 * available.
 */
package app.asset;

import android.content.Context;

import app.ApplicationProvider;
import app.Delegates;
import com.selviren.mobile.sdk.core.log.LogExtensionsKt;
import kotlin.ResultKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import app.sync.SuspendCallback;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2;

import config.source.AbstractConfigSource;
import config.update.UpdateLock;

import kotlin.coroutines.Continuation;

import suspend.SuspendLambda;

import java.io.File;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class AssetFileWriter extends SuspendLambda implements SuspendCallback {
    public final AssetData asset;
    public final FontProviderResolver resolver;

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        AbstractConfigSource parserForAsset = this.resolver.getConfigSource();
        AssetData asset = this.asset;
        // A null asset and a null source are treated alike: the method returns Unit without
        // touching the file system or logging anything.
        String str = asset != null ? asset.source : null;
        if (str != null) {
            try {
                UpdateLock updateLock = UpdateLock.LOCK;
                String str2 = (String) parserForAsset.fileAndAssetNames.value;
                s0_2.n(str2, "fileName");
                Delegates.applicationHolder.getClass();
                Context application = ApplicationProvider.getApplication2();
                File file = null;
                // Both the application and its application context may be null; then file stays
                // null and the write is skipped silently, with no log or event.
                if (application != null) {
                    Context applicationContext = application.getApplicationContext();
                    if (applicationContext != null) {
                        file = new File(applicationContext.getFilesDir(), str2);
                    }
                }
                if (file != null) {
                    // Holding UpdateLock.LOCK keeps this write from interleaving with other code
                    // that synchronizes on the same lock; writeText replaces the whole file
                    // content, encoded as UTF-8.
                    synchronized (updateLock) {
                        FilesKt.writeText(file, str, Charsets.UTF_8);
                    }
                }
            } catch (Throwable th) {
                // Errors from resolving the file or writing it land here; the failure is logged
                // and sent under the config source's event name, and the coroutine still completes
                // normally.
                LogExtensionsKt.logError(parserForAsset, "Failed to write " + ((String) parserForAsset.fileAndAssetNames.value) + " to file, error: " + th.getMessage());
                String eventName = parserForAsset.getEventName();
                StringBuilder append = new StringBuilder("Failed to update ");
                StringBuilder append2 = append.append((String) parserForAsset.fileAndAssetNames.value).append(" file, error: ");
                v0_2.d(parserForAsset, v0_2.b(eventName, append2.append(th.getMessage()).toString()));
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        s0_2.n(continuation, "completion");
        AssetFileWriter assetFileWriter = new AssetFileWriter(this.asset, continuation, this.resolver);
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return assetFileWriter;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((AssetFileWriter) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    public AssetFileWriter(AssetData assetData, Continuation continuation, FontProviderResolver fontProviderResolver) {
        super(continuation, 2);
        this.asset = assetData;
        this.resolver = fontProviderResolver;
    }
}
