/*
 * Declares a parser that turns native tagged data plus a JSON object into a ParsedConfig.
 */
package chat.config;

import org.json.JSONException;
import org.json.JSONObject;

import holder.IntTagHolder;

// 用于从 nativeData + jsonData 构建 ParsedConfig
public interface ConfigParser {
    ParsedConfig parse(IntTagHolder native_data, JSONObject json_data) throws JSONException;
}
