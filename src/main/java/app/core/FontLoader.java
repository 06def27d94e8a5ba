/*
 * Loads a typeface for a font query, first from a 16-entry cache keyed by the caller's string,
 * then by resolving font files through FontProviderResolver and building the typeface with
 * FontProvider.impl. Every outcome is wrapped in a FontResult that holds either a typeface or a
 * result code. A single static executor, lock and request map are created once, when the class
 * loads.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import cache.RequestMap;
import cache.SizedCache;

import request.FontQuery;

import app.compat.AlertDialogBuilder;

import typeface.FontProvider;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class FontLoader {
    public static final SizedCache typefaceCache = new SizedCache(16);
    public static final ThreadPoolExecutor fontExecutor;
    public static final Object lock;
    public static final RequestMap pendingRequests;

    static {
        FontThreadFactory threadFactory = new FontThreadFactory();
        threadFactory.threadName = "fonts-androidx";
        threadFactory.priority = 10;
        // With no core threads, at most one thread and an unbounded queue, queued tasks run one at
        // a time on a single thread. That thread ends after 10 seconds idle, because core thread
        // timeout is enabled.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque(), threadFactory);
        executor.allowCoreThreadTimeOut(true);
        fontExecutor = executor;
        lock = new Object();
        pendingRequests = new RequestMap();
    }

    /**
     * Only a typeface that was built successfully is cached. A provider package that is not found
     * gives -1, and a built typeface of null gives -3.
     */
    public static FontResult loadFont(String cacheKey, Context context, FontQuery request, int style) {
        SizedCache cache = FontLoader.typefaceCache;
        Typeface cached = (Typeface) cache.get(cacheKey);
        if (cached != null) {
            return new FontResult(cached);
        }
        AlertDialogBuilder fontFamilyResult;
        try {
            fontFamilyResult = FontProviderResolver.resolve(context, request);
        } catch (PackageManager.NameNotFoundException e) {
            return new FontResult(-1);
        }
        int status = fontFamilyResult.resultCode;
        // Status 0 takes the first non-zero code of the fonts (negative codes become -3),
        // or 1 when no fonts were returned; status 1 gives -2, any other status -3.
        int resultCode = 1;
        if (status == 0) {
            FontFileInfo[] fonts = (FontFileInfo[]) fontFamilyResult.fontFiles;
            if (fonts != null && fonts.length != 0) {
                resultCode = 0;
                // For example, codes 0 then 2 give 2, codes 0 then -5 give -3, and all zeros give
                // 0, the only value that goes on to build a typeface.
                for (FontFileInfo font : fonts) {
                    int code = font.resultCode;
                    if (code != 0) {
                        resultCode = code < 0 ? -3 : code;
                        break;
                    }
                }
            }
        } else if (status == 1) {
            resultCode = -2;
        } else {
            resultCode = -3;
        }
        if (resultCode != 0) {
            return new FontResult(resultCode);
        }
        FontFileInfo[] fonts = (FontFileInfo[]) fontFamilyResult.fontFiles;
        Typeface typeface = FontProvider.impl.buildTypeface(context, fonts, style);
        if (typeface != null) {
            cache.put(cacheKey, typeface);
            return new FontResult(typeface);
        }
        return new FontResult(-3);
    }
}
