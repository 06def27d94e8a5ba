/*
 * Plain data holder that adds four public text fields to a snackbar message.
 */
package app.information.model;

import app.ui.SnackbarMessage;

public final class InformationText extends SnackbarMessage {
    public String title;
    public String subtitle;
    public String content;
    public String footer;
}
