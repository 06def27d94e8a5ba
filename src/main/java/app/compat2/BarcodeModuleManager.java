/*
 * Throttles and dispatches load requests for one named module. The constructor records the package
 * name and app version and starts two provider lookups through TaskRunner. When the module name is
 * a key in MODULE_IDS, it also loads the mapped module and keeps the load state, otherwise -1.
 * After that, submitLoad checks lastRecordedTimes for each ModuleKey, stamps the current time and
 * hands a LoadTask, carrying the payload and the name from resolveModuleName, to
 * BackgroundExecutor.
 */
package app.compat2;

import android.content.Context;
import android.os.SystemClock;

import app.core2.RequestPayload;
import loading.LoadTask;
import modules.ModuleLoader;
import naming.ModuleNameResolver;
import providers.FallbackProviderTask;
import providers.PrimaryProviderTask;
import results.OptionalValue;
import runtime.AppInfo;
import runtime.BackgroundExecutor;
import runtime.TaskExecutor;
import runtime.TaskRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class BarcodeModuleManager {
    /**
     * Built from one pair of strings; the constructor queries it by module name with containsKey
     * and get.
     */
    public static final ApiResponse MODULE_IDS;
    public static SearchTextBinding sharedInstance;
    public final TaskExecutor executor;
    public final OptionalValue fallbackProvider;
    public final String moduleName;
    public final int moduleLoadState;
    public final OptionalValue primaryProvider;
    public final EventTransport settings;
    public final String packageName;
    public final String appVersion;
    public final HashMap lastRecordedTimes = new HashMap();
    public final HashMap cache = new HashMap();

    static {
        Object[] objArr = new Object[]{"optional-module-barcode", "com.google.android.gms.vision.barcode"};
        MODULE_IDS = new ApiResponse(objArr);
    }

    public BarcodeModuleManager(Context context, TaskExecutor taskExecutor, EventTransportImpl eventTransportImpl, String str) {
        PrimaryProviderTask callable;
        FallbackProviderTask callable2;
        this.packageName = context.getPackageName();
        appVersion = AppInfo.getAppVersion(context);
        this.executor = taskExecutor;
        this.settings = eventTransportImpl;
        ProfileInstallerDelegate.initPrimary();
        moduleName = str;
        TaskRunner taskRunner = TaskRunner.getInstance();
        callable = new PrimaryProviderTask(this, 1);
        taskRunner.getClass();
        primaryProvider = TaskRunner.submit(callable);
        TaskRunner taskRunner2 = TaskRunner.getInstance();
        TaskExecutor taskExecutor2 = executor;
        // getClass() throws NullPointerException on a null receiver, so a null taskExecutor fails
        // here before the fallback task is built.
        taskExecutor.getClass();
        callable2 = new FallbackProviderTask(taskExecutor2, 1);
        taskRunner2.getClass();
        fallbackProvider = TaskRunner.submit(callable2);
        moduleLoadState = MODULE_IDS.containsKey(str) ? ModuleLoader.loadModule(context, (String) MODULE_IDS.get(str), false) : -1;
    }

    /**
     * Nearest-rank lookup: the index is ceil(d / 100 × size) − 1, floored at 0. For example, size
     * 10 with d 90 gives index 8, and d 0 gives index 0. The result is a percentile only if the
     * list is sorted ascending. An empty list, or d above 100 (size 10, d 110 gives index 10),
     * makes get throw IndexOutOfBoundsException.
     */
    public static long percentile(ArrayList arrayList, double d) {
        int size = arrayList.size();
        int max = Math.max(((int) Math.ceil((d / 100.0d) * size)) - 1, 0);
        return ((Long) arrayList.get(max)).longValue();
    }

    public final void submitLoad(ModuleRequest moduleRequest, ModuleKey moduleKey) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (isIntervalElapsed(moduleKey, elapsedRealtime)) {
            // The time is stored before the task runs, so a key stays throttled for 30 seconds
            // even if that load later fails.
            lastRecordedTimes.put(moduleKey, Long.valueOf(elapsedRealtime));
            final RequestPayload payload = moduleRequest.getPayload();
            final String resolveModuleName = resolveModuleName();
            Object lock = TaskRunner.LOCK;
            LoadTask loadTask = new LoadTask(this, payload, moduleKey, resolveModuleName, 2);
            BackgroundExecutor.INSTANCE.execute(loadTask);
        }
    }

    /**
     * Returns the primary provider's value when it is present, otherwise asks ModuleNameResolver
     * to resolve the configured moduleName.
     */
    public final String resolveModuleName() {
        if (primaryProvider.isPresent()) {
            return (String) primaryProvider.get();
        }
        return ModuleNameResolver.INSTANCE.resolve(moduleName);
    }

    public final boolean isIntervalElapsed(ModuleKey moduleKey, long j) {
        // The gap must exceed 30 000 ms strictly: last 1 000 and now 31 000 give false, while now
        // 31 001 gives true. A key with no entry is due at once.
        return lastRecordedTimes.get(moduleKey) == null || j - ((Long) lastRecordedTimes.get(moduleKey)).longValue() > TimeUnit.SECONDS.toMillis(30L);
    }
}
