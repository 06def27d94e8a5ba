package app.compat;

/**
 * One of the SDK's bundled files: where it lies among the app's assets, and the name of its copy
 * in the app's file storage.
 */
public abstract class AssetEntry {
    public final String assetPath;
    public final String fileName;

    public AssetEntry(String assetPath, String fileName) {
        this.assetPath = assetPath;
        this.fileName = fileName;
    }
}
