/* Stand-in for the Kuix UI toolkit's text field (obfuscated Kuix, served by no registry). */
package unnamed;

import javax.microedition.lcdui.TextField;

public class f extends cd {

    f(bo screen, cd parent, String label, boolean visible) {
        super(screen, parent, new TextField(label, "", 2000, TextField.ANY), visible);
    }

    public String b_12() {
        return ((TextField) item).getString();
    }

    public void a_27(String text) {
        ((TextField) item).setString(text);
    }
}
