/* Stand-in for the Kuix UI toolkit's facade (obfuscated Kuix, served by no registry): screens, styles, frames and alerts. */
package org.kalmeo.kuix.core;

import java.io.InputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import unnamed.FrameHandler;
import unnamed.ah;
import unnamed.bo;

public final class a {

    private static final FrameHandler frames = new FrameHandler();

    private static InputStream resource(String path) {
        InputStream in = a.class.getResourceAsStream("/" + path);
        if (in == null) {
            throw new RuntimeException("Missing resource: " + path);
        }
        return in;
    }

    /**
     * The data provider is ignored in this stub, unlike Kuix, where a loaded screen takes bound
     * values from it.
     */
    public static bo a(String xmlPath, ah dataProvider) {
        return new bo(resource(xmlPath));
    }

    /** The stand-in applies no styles: it only checks that the style sheet is there. */
    public static void a_8(String cssPath) {
        resource(cssPath);
    }

    public static FrameHandler a() {
        return frames;
    }

    public static void a(String message) {
        a(message, 0);
    }

    /**
     * The options are ignored in this stub, so the alert always has one OK button, unlike Kuix,
     * where the options choose the alert's buttons.
     */
    public static void a(String message, int options) {
        show(message, "OK", null, null, null);
    }

    public static void a(String message, int options, String okAction, String cancelAction) {
        show(message, "Yes", okAction, "No", cancelAction);
    }

    private static void show(String message, String okLabel, final String okAction, String cancelLabel,
            final String cancelAction) {
        final Display display = Display.getDisplay(KuixMIDlet.getDefault());
        final Displayable under = display.getCurrent();
        Alert alert = new Alert("LaughBox", message, null, AlertType.INFO);
        alert.setTimeout(Alert.FOREVER);
        alert.addCommand(new Command(okLabel, Command.OK, 1));
        if (cancelLabel != null) {
            alert.addCommand(new Command(cancelLabel, Command.CANCEL, 2));
        }
        alert.setCommandListener(new CommandListener() {
            public void commandAction(Command command, Displayable displayable) {
                display.setCurrent(under);
                String action = command.getCommandType() == Command.OK ? okAction : cancelAction;
                if (action != null) {
                    frames.send(action);
                }
            }
        });
        display.setCurrent(alert);
    }
}
