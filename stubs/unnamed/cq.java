/* Stand-in for the Kuix UI toolkit's text area (obfuscated Kuix, served by no registry). */
package unnamed;

public class cq extends bc {

    cq(bo screen, cd parent, String text, boolean visible) {
        super(screen, parent, text, visible);
    }
}
