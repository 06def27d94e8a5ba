/*
 * Builds the URL of one API call from action, function and optional format, and holds the
 * parameters and AQuery for it. The URL is built from Global's base and session id at construction
 * and rebuilt on each getUrl call; getVMGUrl builds another URL on a base chosen from string
 * resources.
 */
package de.elvano.mgmobile.helper;

import com.androidquery.AQuery;

import de.elvano.mgmobile.R;

import java.util.HashMap;
import java.util.Map;

public class APIRequest {

    private AQuery aq;
    private String url = null;
    private String action;
    private String function;
    private String format;
    private Map<String, Object> params = new HashMap<>();

    public APIRequest(String action, String function) {
        this.action = action;
        this.function = function;
        this.GenerateUrl();
    }
    public APIRequest(String action, String function, String format) {
        this.action = action;
        this.function = function;
        this.format = format;
        this.GenerateUrl();
    }

    /**
     * Example: action "a", function "f", format "json" and a session id s give base +
     * "/api3?action=a&function=f&format=json&oswsid=s"; a null or empty format drops the format
     * part.
     */
    private void GenerateUrl() {
        this.url = Global.getAPIUrl() + "/api3?action=" + this.action + "&function=" + this.function;
        if (this.format != null && this.format.length() > 0) {
            this.url += "&format=" + this.format;
        }
        if (Global.oswsid != null) {
            this.url += "&oswsid=" + Global.oswsid;
        }
    }

    /**
     * Never adds oswsid and leaves the url field untouched.
     */
    public String getVMGUrl() {
        String url = Global.appContext.getString(Global.useDevServer() ? R.string.old_vmg_api_url_dev : R.string.old_vmg_api_url_live)
                + "?action=" + this.action + "&function=" + this.function;
        if (this.format != null && this.format.length() > 0) {
            url += "&format=" + this.format;
        }
        return url;
    }

    public void addParameter(String key, Object value) {
        this.params.put(key, value);
    }

    public void addParameters(Map<String, Object> params) {
        this.params.putAll(params);
    }

    /**
     * Rebuilding here replaces any URL given to setUrl and picks up the current session id.
     */
    public String getUrl() {
        this.GenerateUrl();
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public AQuery getAq() {
        return aq;
    }

    public void setAq(AQuery aq) {
        this.aq = aq;
    }
}
