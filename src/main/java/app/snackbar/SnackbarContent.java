package app.snackbar;

/**
 * The SnackbarManager's handle on one snackbar.
 */
public final class SnackbarContent {
    public final BaseSnackbar snackbar;

    public SnackbarContent(BaseSnackbar snackbar) {
        this.snackbar = snackbar;
    }
}
