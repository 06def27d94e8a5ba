package com.selviren.mobile.sdk.core.io.assets.writer

/**
 * The lock every write of the SDK's files holds, so that no two writes run at once.
 */
object FileWriter
