/* Stand-in for the Kuix UI toolkit's transition (obfuscated Kuix, served by no registry): draws the screen again. */
package unnamed;

public final class bd {

    private final bo screen;

    bd(bo screen) {
        this.screen = screen;
    }

    public void a_2() {
        screen.draw();
    }
}
