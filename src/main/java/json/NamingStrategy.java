package json;

import com.google.gson.FieldNamingStrategy;

/**
 * Gson's FieldNamingStrategy: turns a Java field into its JSON key.
 */
public interface NamingStrategy extends FieldNamingStrategy {
}
