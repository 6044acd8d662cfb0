/* Stand-in for the Kuix UI toolkit's text widget (obfuscated Kuix, served by no registry). */
package unnamed;

import javax.microedition.lcdui.StringItem;

public class bc extends cd {

    bc(bo screen, cd parent, String text, boolean visible) {
        super(screen, parent, new StringItem(null, text), visible);
    }

    public void a_27(String text) {
        ((StringItem) item).setText(text);
    }
}
