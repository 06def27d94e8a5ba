package appinfo;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.Locale;
import java.util.UUID;

import app.ApplicationProvider;

/**
 * What the SDK tells about the app it runs in: its name, package, version and build, and the
 * merchant it belongs to. Every value is read from the application when asked for, and is null
 * while the SDK has no application.
 */
public final class AppInfo {

    /**
     * The merchant id the integration gave, or null.
     */
    public String merchantId;

    /**
     * A new random id for one event.
     */
    public static String generateId() {
        return UUID.randomUUID().toString();
    }

    /**
     * The app's version name.
     */
    public static String getVersion() {
        PackageInfo packageInfo = packageInfo();
        return packageInfo != null ? packageInfo.versionName : null;
    }

    public final String getAppName() {
        Application application = ApplicationProvider.getApplication();
        if (application == null) {
            return null;
        }
        CharSequence label = application.getApplicationInfo().loadLabel(application.getPackageManager());
        return label != null ? label.toString() : null;
    }

    public final String getAppPackageName() {
        Application application = ApplicationProvider.getApplication();
        return application != null ? application.getPackageName() : null;
    }

    public final String getBuildNumber() {
        PackageInfo packageInfo = packageInfo();
        if (packageInfo == null) {
            return null;
        }
        long versionCode = Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
        return String.valueOf(versionCode);
    }

    /**
     * The merchant is the app itself.
     */
    public final String getMerchantName() {
        return getAppName();
    }

    public final String getMerchantId() {
        return this.merchantId;
    }

    public final String getCountry() {
        return Locale.getDefault().getCountry();
    }

    private static PackageInfo packageInfo() {
        Application application = ApplicationProvider.getApplication();
        if (application == null) {
            return null;
        }
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
