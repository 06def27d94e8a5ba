/*
 * FileProvider subclass with no overrides; every file-sharing behaviour comes from androidx
 * FileProvider.
 */
package com.selviren.mobile;

import androidx.core.content.FileProvider;

public final class KlarnaShareFileProvider extends FileProvider {
}
