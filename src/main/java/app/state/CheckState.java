package app.state;

/**
 * State of a checkbox: whether it is shown and whether it is checked.
 */
public final class CheckState {

    public boolean visible = true;
    public boolean checked;

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
