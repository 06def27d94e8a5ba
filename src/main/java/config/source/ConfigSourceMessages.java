/*
 * Concrete config source whose only work is choosing, from an integer variant, the pair of error
 * keys reported when a file or asset read fails. The base constructor always receives variant 0,
 * and both getters return the keys fixed here in the constructor.
 */
package config.source;

import app.compat.AssetEntry;
import parser.ConfigParser;

public final class ConfigSourceMessages extends AbstractConfigSource {
    public final String fileErrorMessage;
    public final String assetErrorMessage2;

    public ConfigSourceMessages(ConfigParser parser, AssetEntry assetName, int variant) {
        super(parser, assetName, 0);
        // Variants 1 to 5 select the preconditions, KpWrapper and init-script keys, and every
        // other value, including 0 and negatives, falls to the config keys. For example, variant 3
        // gives failedToReadInitScriptFile and failedToReadInitScriptAsset, while variant 7 gives
        // failedToReadConfigFile and failedToReadConfigAsset.
        switch (variant) {
            case 1:
                this.fileErrorMessage = "failedToReadConfigPreconditionsFile";
                this.assetErrorMessage2 = "failedToReadConfigPreconditionsAsset";
                break;
            case 2:
                this.fileErrorMessage = "failedToReadKpWrapperFile";
                this.assetErrorMessage2 = "failedToReadKpWrapperAsset";
                break;
            case 3:
                this.fileErrorMessage = "failedToReadInitScriptFile";
                this.assetErrorMessage2 = "failedToReadInitScriptAsset";
                break;
            case 4:
                this.fileErrorMessage = "failedToReadInitScriptPreconditionsFile";
                this.assetErrorMessage2 = "failedToReadInitScriptPreconditionsAsset";
                break;
            case 5:
                this.fileErrorMessage = "failedToReadKpWrapperPreconditionsFile";
                this.assetErrorMessage2 = "failedToReadKpWrapperPreconditionsAsset";
                break;
            default:
                this.fileErrorMessage = "failedToReadConfigFile";
                this.assetErrorMessage2 = "failedToReadConfigAsset";
                break;
        }
    }

    @Override
    public final String getAssetErrorMessage() {
        return this.assetErrorMessage2;
    }

    @Override
    public final String getFileErrorMessage() {
        return this.fileErrorMessage;
    }
}
