package androidx.fragment.app;

import java.util.ArrayList;

import app.form.validation.FieldValidator;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.feature.ApiFeature;
import app.feature.ApiFeatureRegistry;
import app.asset.Precondition;

import org.json.JSONObject;

/**
 * A lock object; statically, the lookups of the SDK's API features in
 * {@link ApiFeatureRegistry#features}, made while holding {@link ApiFeatureRegistry#lock}.
 */
public final class q0_2 implements FieldValidator {

    public q0_2() {
    }

    /**
     * The registered feature of that name and version, or null.
     */
    public static ApiFeature d(String name, int version) {
        synchronized (ApiFeatureRegistry.lock) {
            for (ApiFeature feature : (ArrayList<ApiFeature>) ApiFeatureRegistry.features) {
                if (feature.name.equals(name) && feature.version == version) {
                    return feature;
                }
            }
            return null;
        }
    }

    /**
     * The highest enabled version of the internal browser, or null when none is enabled.
     */
    public static Integer j() {
        synchronized (ApiFeatureRegistry.lock) {
            Integer highest = null;
            for (ApiFeature feature : (ArrayList<ApiFeature>) ApiFeatureRegistry.features) {
                if (feature.name.equals("internal-browser") && feature.enabled
                        && (highest == null || feature.version > highest)) {
                    highest = feature.version;
                }
            }
            return highest;
        }
    }

    /**
     * As the check of a required text field: the text must not be empty or blank.
     */
    @Override
    public boolean isValid(String text) {
        return text != null && !text.trim().isEmpty();
    }

    @Override
    public void updateLayout(TextInputLayout textInputLayout, TextInputEditText source) {
    }

    /**
     * The precondition of a preconditions file's text ({@code {"lastModified": "..."}}), or null
     * when the text is missing or no such object.
     */
    public Precondition h(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new Precondition(new JSONObject(text).optString("lastModified", null));
        } catch (Exception e) {
            return null;
        }
    }
}
