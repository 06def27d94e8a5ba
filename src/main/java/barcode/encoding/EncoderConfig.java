package barcode.encoding;

import java.util.UUID;

import app.form.validation.FieldValidator;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import payments.BaseProductInfo;
import webview.bridge.SdkPayload;

/**
 * The module of the app component that provides the preferences, settings and image options;
 * {@code kind} tells its uses apart. Kind 1 is the payment SDK's session id generator: one random
 * id for the whole run of the app. Kind 15 checks a password field, which must not be empty.
 */
public final class EncoderConfig implements FieldValidator {

    public final int kind;

    private String sessionId;

    public EncoderConfig(int kind) {
        this.kind = kind;
    }

    public EncoderConfig(int kind, int flags) {
        this(kind);
    }

    /**
     * The id of this run, made on first use.
     */
    public final synchronized String sessionId() {
        if (this.sessionId == null) {
            this.sessionId = UUID.randomUUID().toString();
        }
        return this.sessionId;
    }

    /**
     * The SDK section of an event: the SDK's version and the product it runs as, if any.
     */
    public static SdkPayload create(BaseProductInfo product) {
        return new SdkPayload("2.0.35", product != null ? product.name : null);
    }

    @Override
    public boolean isValid(String text) {
        return text != null && !text.isEmpty();
    }

    @Override
    public void updateLayout(TextInputLayout textInputLayout, TextInputEditText source) {
    }
}
