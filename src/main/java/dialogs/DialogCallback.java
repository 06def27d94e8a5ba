/*
 * Hook that DialogClickListener kind 0 calls on any click of its dialog.
 */
package dialogs;

public interface DialogCallback {
    void onConfirm();
}
