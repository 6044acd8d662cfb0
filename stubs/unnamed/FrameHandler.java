/* Stand-in for the Kuix UI toolkit's frame handler (obfuscated Kuix, served by no registry). */
package unnamed;

import java.util.Vector;

public final class FrameHandler {

    private final Vector frames = new Vector();

    public void a_2(bj frame) {
        frames.addElement(frame);
        frame.a();
    }

    public void b(bj frame) {
        if (frames.removeElement(frame)) {
            frame.b();
        }
    }

    public bj a() {
        return frames.isEmpty() ? null : (bj) frames.lastElement();
    }

    /** Sends a message (a menu action or an alert's answer) to the frames from the top down. */
    public void send(Object message) {
        for (int i = frames.size() - 1; i >= 0 && ((bj) frames.elementAt(i)).a(message); i--) {
        }
    }
}
