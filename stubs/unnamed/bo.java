/* Stand-in for the Kuix UI toolkit's screen read from XML (obfuscated Kuix, served by no registry), drawn as an LCDUI Form. */
package unnamed;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.kalmeo.kuix.core.KuixMIDlet;
import org.kalmeo.kuix.core.a;
import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;

public final class bo implements CommandListener {

    private final Form form = new Form("");
    private final Vector widgets = new Vector();
    private final Hashtable ids = new Hashtable();
    private final Hashtable actions = new Hashtable();

    public bo(InputStream xml) {
        try {
            XmlPullParser parser = new KXmlParser();
            parser.setInput(xml, "UTF-8");
            cd parent = null;
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                String tag = parser.getName();
                if (type == XmlPullParser.END_TAG && "container".equals(tag)) {
                    parent = parent.parent;
                }
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                String id = parser.getAttributeValue(null, "id");
                boolean visible = !"false".equals(parser.getAttributeValue(null, "visible"));
                cd widget;
                if ("screen".equals(tag)) {
                    form.setTitle(parser.getAttributeValue(null, "title"));
                    continue;
                } else if ("menuitem".equals(tag)) {
                    String action = parser.getAttributeValue(null, "onAction");
                    Command command = new Command(parser.nextText(), Command.SCREEN, actions.size());
                    actions.put(command, action);
                    form.addCommand(command);
                    continue;
                } else if ("container".equals(tag)) {
                    widget = parent = new cd(this, parent, null, visible);
                } else if ("text".equals(tag)) {
                    widget = new bc(this, parent, parser.nextText(), visible);
                } else if ("textarea".equals(tag)) {
                    widget = new cq(this, parent, parser.nextText(), visible);
                } else if ("textfield".equals(tag)) {
                    widget = new f(this, parent, parser.getAttributeValue(null, "label"), visible);
                } else {
                    continue;
                }
                widgets.addElement(widget);
                if (id != null) {
                    ids.put(id, widget);
                }
            }
            xml.close();
        } catch (Exception e) {
            throw new RuntimeException("Bad screen: " + e);
        }
        form.setCommandListener(this);
        draw();
    }

    public void h_4() {
        Display.getDisplay(KuixMIDlet.getDefault()).setCurrent(form);
    }

    public cd b_7(String id) {
        return (cd) ids.get(id);
    }

    public void j_2() {
        form.deleteAll();
        form.setCommandListener(null);
    }

    public bd a_20() {
        return new bd(this);
    }

    public void commandAction(Command command, Displayable displayable) {
        a.a().send(actions.get(command));
    }

    synchronized void draw() {
        form.deleteAll();
        for (int i = 0; i < widgets.size(); i++) {
            cd widget = (cd) widgets.elementAt(i);
            if (widget.item != null && widget.shown()) {
                form.append(widget.item);
            }
        }
    }
}
