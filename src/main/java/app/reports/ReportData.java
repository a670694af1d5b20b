package app.reports;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A saved crash or analysis report: the JSON text with its type and data, and the file name it is
 * stored under (by its timestamp, so a report sent again replaces the earlier copy).
 */
public final class ReportData {
    public final JSONObject json;
    public final String type;
    public final String data;
    public final String name;

    public ReportData(String text) throws JSONException {
        json = new JSONObject(text);
        type = json.optString("type", null);
        data = json.has("data") ? json.get("data").toString() : null;
        name = "report_" + json.optLong("timestamp", System.currentTimeMillis()) + ".json";
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
