/* Stand-in for the Kuix UI toolkit's KuixMIDlet (obfuscated Kuix, served by no registry). */
package org.kalmeo.kuix.core;

import javax.microedition.midlet.MIDlet;

import unnamed.ab;

public abstract class KuixMIDlet extends MIDlet {

    private static KuixMIDlet defaultMIDlet;

    public static KuixMIDlet getDefault() {
        return defaultMIDlet;
    }

    protected void startApp() {
        if (defaultMIDlet == null) {
            defaultMIDlet = this;
            initDesktopStyles();
            initDesktopContent(new ab());
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public void destroyImpl() {
        notifyDestroyed();
    }

    public abstract void initDesktopStyles();

    public abstract void initDesktopContent(ab desktop);
}
