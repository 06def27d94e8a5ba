/*
 * Builds objects for the graph on demand from a module and a provider of the MainApplication,
 * which is read again on each get(). For the image loader it creates a picasso-cache folder under
 * the app cache directory and sizes a disk cache from the size of that volume. It puts that cache
 * in an HttpClient for the loader's downloader and adds a memory cache.
 */
package di.modules;

import android.content.Context;
import android.os.StatFs;
import android.util.Log;

import barcode.encoding.EncoderConfig;

import de.elvano.mgmobile.MainApplication;

import http.HttpClient;
import http.HttpClientBuilder;

import com.squareup.picasso.LruCache;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import inject.InstanceProvider;

import java.io.File;

import okhttp3.Cache;

import preferences.AppPreferencesProvider;

/**
 * providerId 0 builds the image loader (Picasso) from an ExecutorPair module. Any other id builds an
 * AppPreferencesProvider from an EncoderConfig module. A module of the wrong type fails at the
 * cast.
 */
public final class ImageModuleProvider implements InstanceProvider {

    public final InstanceProvider contextProvider;

    public final int providerId;

    public final Object module;

    public ImageModuleProvider(Object module, InstanceProvider contextProvider, int providerId) {
        this.providerId = providerId;
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {

        final int method = providerId;
        final InstanceProvider contextProvider = this.contextProvider;
        final Object module = this.module;
        switch (method) {
            case 0:
                ExecutorPair executors = (ExecutorPair) module;
                // A null context is rejected below with IllegalArgumentException.
                Context appContext = (MainApplication) contextProvider.get();
                // getClass() only throws when the ExecutorPair module is null; the executors play
                // no part in the loader.
                executors.getClass();
                if (appContext == null) {
                    throw new IllegalArgumentException("Context must not be null.");
                } else {
                    Context parent = appContext.getApplicationContext();
                    File cacheDir = parent.getApplicationContext().getCacheDir();
                    File file = new File(cacheDir, "picasso-cache");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // Disk cache gets 2% of the volume, bounded to 5..50 MiB.
                    long size = 5242880L;
                    try {
                        String absolutePath = file.getAbsolutePath();
                        StatFs fs = new StatFs(absolutePath);
                        // Block count times block size is the volume's total bytes, and dividing
                        // by 50 gives 2%. A 10 GiB volume gives about 204.8 MiB, which is clamped
                        // to 50 MiB, while 100 MiB gives 2 MiB, which is raised to 5 MiB.
                        size = fs.getBlockCountLong() * fs.getBlockSizeLong() / 50L;
                    } catch (IllegalArgumentException ignored) {}
                    long max = Math.max(Math.min(size, 52428800L), 5242880L);
                    HttpClientBuilder clientBuilder = new HttpClientBuilder();
                    // This HttpClient only carries the disk cache into the downloader and is a
                    // different object from the API client's HttpClient.
                    clientBuilder.cache = new Cache(file, max);
                    HttpClient client = new HttpClient(clientBuilder);
                    OkHttp3Downloader downloader = new OkHttp3Downloader(client);
                    LruCache memoryCache = new LruCache(parent);
                    // The executor (three threads, pending work waiting in a priority queue), the
                    // request transformer, the stats, the dispatcher and the main-thread handler
                    // are the loader's own defaults.
                    Picasso loader = new Picasso.Builder(parent).downloader(downloader).memoryCache(memoryCache).build();
                    Log.d("ApiModule", "providePicasso: BuildConfig.BUILD_TYPE:release BuildConfig.DEBUG:false");
                    return loader;
                }
            default:
                final EncoderConfig moduleSelf = (EncoderConfig) module;
                final MainApplication context = (MainApplication) contextProvider.get();
                return encoderConfig(moduleSelf, context);
        }
    }

    private static Object encoderConfig(EncoderConfig config, MainApplication context) {
        // The EncoderConfig module is only checked for null; the preferences depend on the
        // application context alone.
        config.getClass();
        return new AppPreferencesProvider(context);
    }
}
