/*
 * Holds a mutable adapter reference, null until assigned, and an AppInfo instance.
 */
package app.json;

import payments.BaseProductInfo;
import appinfo.AppInfo;

public abstract class JsonDefaults {
    public static BaseProductInfo adapter = null;
    public static final AppInfo defaultFactory = new AppInfo();
}
