/*
 * Holds a targeting rule read from JSON: wildcard name, id and class texts compiled to regexes,
 * plus a uuid and config flags, and writes it back to JSON. A field that is null, blank or '*'
 * matches anything. Any other text matches literally, except that a leading or trailing '*' allows
 * any prefix or suffix.
 */
package app.tracking;

import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TargetRule {

	private static final Pattern MATCH_ALL = Pattern.compile(".*");
	private final String uuid;
	private final String name;
	private final String id;
	private final String className;
	private final Pattern namePattern;
	private final Pattern idPattern;
	private final Pattern classPattern;
	private final long configFlags;

	TargetRule(String uuid, String name, String id, String className, long configFlags) {
		this.uuid = uuid;
		this.name = name;
		this.id = id;
		this.className = className;
		this.namePattern = toPattern(name);
		this.idPattern = toPattern(id);
		this.classPattern = toPattern(className);
		this.configFlags = configFlags;
	}

	TargetRule(JSONObject json) throws JSONException {
		this(optString(json, "uuid"), optString(json, "name"), optString(json, "id"),
				optString(json, "class"), json.getLong("configFlags"));
	}

	/**
	 * Builds one rule per array element, at the same index. A non-object element raises
	 * ClassCastException, and a missing configFlags raises JSONException.
	 */
	public static TargetRule[] fromJsonArray(JSONArray arr) throws JSONException {
		TargetRule[] targets = new TargetRule[arr.length()];
		for (int i = targets.length - 1; i >= 0; i--) {
			JSONObject json = (JSONObject) arr.get(i);
			TargetRule rule = new TargetRule(json);
			targets[i] = rule;
		}
		return targets;
	}

	/**
	 * An absent key and a JSON null both return null.
	 */
	private static String optString(JSONObject json, String n) throws JSONException {
		if (!json.has(n))
			return null;
		if (json.isNull(n))
			return null;
		return json.getString(n);
	}

	/**
	 * For example, 'btn*' quotes to \Qbtn*\E and becomes \Qbtn\E.*, which matches 'btnOk'.
	 * Likewise '*x*' becomes .*\Qx\E.*, while a '*' in the middle stays literal.
	 */
	static Pattern toPattern(String word) {
		if (word == null)
			word = "*";
		else
			word = word.trim();
		if (word.equals("*") || word.length() == 0)
			return MATCH_ALL;
		Pattern pattern;
		word = Pattern.quote(word);
		if (word.startsWith("\\Q*"))
			word = ".*" + '\\' + 'Q' + word.substring(3);
		if (word.endsWith("*\\E"))
			word = word.substring(0, word.length() - 3) + "\\E.*";
		pattern = Pattern.compile(word);
		return pattern;
	}

	public long getConfigFlags() {
		return configFlags;
	}

	public String getUuid() {
		return uuid;
	}

	/**
	 * Only rules without a class constraint can match. A null name or id is tested as empty text,
	 * and both patterns must match the whole text.
	 */
	boolean matches2(CharSequence name, CharSequence id) {
		if (classPattern != MATCH_ALL) {
			return false;
		}
		if (name == null)
			name = "";
		if (id == null)
			id = "";
		if (!namePattern.matcher(name).matches()) {
			return false;
		}
		if (!idPattern.matcher(id).matches()) {
			return false;
		}
		return true;
	}

	/**
	 * JSONObject.put drops keys whose value is null, so those fields read back as null through
	 * optString.
	 */
	public String toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("uuid", uuid);
		json.put("name", name);
		json.put("id", id);
		json.put("class", className);
		json.put("configFlags", configFlags);
		return json.toString();
	}

}
