/* Stand-in for the J2ME JSON library's object (obfuscated, served by no registry); hands on to org.json. */
package unnamed;

import org.json.JSONObject;

public class az {

    private final JSONObject json;

    public az(String text) throws cb {
        try {
            json = new JSONObject(text);
        } catch (Exception e) {
            throw new cb("Not a JSON object: " + text);
        }
    }

    public String a(String key) throws cb {
        try {
            return json.getString(key);
        } catch (Exception e) {
            throw new cb(e.getMessage());
        }
    }
}
