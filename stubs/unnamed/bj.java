/* Stand-in for the Kuix UI toolkit's frame interface (obfuscated Kuix, served by no registry). */
package unnamed;

public interface bj {

    /** The frame was added to the frame handler. */
    void a();

    /** Handles a message; true when it is not handled and goes on to the next frame. */
    boolean a(Object message);

    /** The frame was removed from the frame handler. */
    void b();
}
