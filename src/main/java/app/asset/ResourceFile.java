/*
 * Fixed set of resource file entries, each passed to AssetEntry as two names: config, index page,
 * wrapper init script and their precondition files.
 */
package app.asset;

import app.compat.AssetEntry;

public final class ResourceFile extends AssetEntry {
    public static final ResourceFile CONFIG = new ResourceFile("config.json", "config.json");
    public static final ResourceFile CONFIG_PRECONDITIONS = new ResourceFile("config.preconditions", "config.preconditions");
    /**
     * Most entries repeat the same name twice; INDEX_HTML and INDEX_PRECONDITIONS give a kp_
     * prefixed second name.
     */
    public static final ResourceFile INDEX_HTML = new ResourceFile("index.html", "kp_index.html");
    public static final ResourceFile WRAPPER_INIT_SCRIPT = new ResourceFile("WrapperInitScript.js", "WrapperInitScript.js");
    public static final ResourceFile INIT_PRECONDITIONS = new ResourceFile("init.preconditions", "init.preconditions");
    public static final ResourceFile INDEX_PRECONDITIONS = new ResourceFile("index.preconditions", "kp_index.preconditions");

    public ResourceFile(String str, String str2) {
        super(str, str2);
    }
}
