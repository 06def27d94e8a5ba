package debug

/**
 * The SDK's debugging switches: whether its web views may be inspected.
 */
class DebugManager {
    var webViewsDebuggable: Boolean = false
}
