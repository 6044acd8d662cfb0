/* Stand-in for the Kuix UI toolkit's widget (obfuscated Kuix, served by no registry), drawn as an LCDUI Item. */
package unnamed;

import javax.microedition.lcdui.Item;

public class cd {

    final bo screen;
    final cd parent;
    final Item item;
    private boolean visible;

    cd(bo screen, cd parent, Item item, boolean visible) {
        this.screen = screen;
        this.parent = parent;
        this.item = item;
        this.visible = visible;
    }

    public void c(boolean visible) {
        this.visible = visible;
        screen.draw();
    }

    public boolean g_2() {
        return visible;
    }

    final boolean shown() {
        return visible && (parent == null || parent.shown());
    }
}
