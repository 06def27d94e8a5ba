/*
 * Base of the Failure and Success results. fold hands a failure's error to the first callback and
 * a success's value to the second, and throws BaseModuleFactory for anything else.
 */
package app.json;

import app.asset.AssetUpdater;

import common.BaseModuleFactory;

public abstract class Outcome {
    public final void fold(AssetUpdater assetUpdater, AssetUpdater assetUpdater2) {
        if (this instanceof Failure) {
            assetUpdater.invoke(((Failure) this).error);
        } else if (this instanceof Success) {
            assetUpdater2.invoke(((Success) this).value);
        } else {
            throw new BaseModuleFactory();
        }
    }
}
