/*
 * Starts a local HTTP service from a temporary joke file, points the JVM's HTTP proxy settings at
 * it so the MIDlet's web requests land there, and then boots the MIDlet headless in MicroEmulator.
 * Each step sends menu or alert actions through the shared frame handler, as the user's choices
 * would. It then waits until the current screen, read back as plain text from the LCDUI Alert or
 * Form, shows the expected words, and sometimes checks what the service stored. The steps share
 * the one MIDlet, service and screen stack, so each one depends on where the previous step left
 * the app.
 */
package com.telnetra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.kalmeo.kuix.core.KuixMIDlet;
import org.kalmeo.kuix.core.a;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

import laughbox.LaughBoxServer;

/** Plays the user's part on one LaughBox MIDlet in MicroEmulator, step by step, Exit last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LaughBoxTest {

    /**
     * Shared by every step; step 3 reads its joke list to see what the app submitted.
     */
    private static LaughBoxServer service;
    /**
     * Kept so that step 5 can start a second service on the same jokes.
     */
    private static File jokes;

    @BeforeClass
    public static void startLaughBox() throws Exception {
        jokes = File.createTempFile("jokes", ".txt");
        jokes.deleteOnExit();
        // The service treats the last line as the newest joke, so "New one" is what step 1 expects
        // on the start screen.
        Files.write(jokes.toPath(), "Old one\tAn old body\tOld author\nNew one\tA new body\tNew author\n".getBytes());
        // Port "0" lets the system pick a free port, which useService then reads back from the
        // running server.
        service = new LaughBoxServer("0", jokes.getPath());
        useService(service);
        // The system class loader makes the MIDlet's classes the same ones the test sees, so
        // statics such as KuixMIDlet.getDefault are shared between them.
        Headless.main(new String[] {"--usesystemclassloader", "com.telnetra.AkposJokes"});
        // Headless.main can return before startApp has run, so the steps wait until startApp has
        // registered the default MIDlet.
        await(() -> KuixMIDlet.getDefault() != null);
    }

    private static void useService(LaughBoxServer server) {
        // HttpURLConnection sends every plain http request through this proxy whatever its host,
        // so the app's requests reach the local server unchanged.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.http.getAddress().getPort());
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        // Polls every 10 ms for at most 10 s; an exception thrown by the condition ends the wait
        // at once.
        for (long end = System.currentTimeMillis() + 10000; !condition.call(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) {
                fail("Timed out; the screen shows: " + text(shown()));
            }
        }
    }

    /**
     * Null before any screen is shown, which text turns into an empty string.
     */
    private static Displayable shown() {
        return Display.getDisplay(KuixMIDlet.getDefault()).getCurrent();
    }

    /** What the user reads: an alert's text, or a form's title and items, a line each. */
    private static String text(Displayable screen) {
        if (screen instanceof Alert) {
            return ((Alert) screen).getString();
        }
        // Items other than TextField are cast to StringItem, so a form must hold only these two
        // kinds; for example, a form titled "LaughBox" with three text items gives "LaughBox\nNew
        // one\nA new body\nNew author".
        StringBuffer text = new StringBuffer(screen == null ? "" : screen.getTitle());
        for (int i = 0; screen instanceof Form && i < ((Form) screen).size(); i++) {
            Object item = ((Form) screen).get(i);
            text.append('\n').append(item instanceof TextField ? ((TextField) item).getString() : ((StringItem) item).getText());
        }
        return text.toString();
    }

    private static void awaitShown(String expected) throws Exception {
        // Matches a part only, so callers that need the whole screen assert it afterwards.
        await(() -> text(shown()).contains(expected));
    }

    private static void send(String action) {
        // Goes to the frames from the top down, just as a chosen menu command would.
        a.a().send(action);
    }

    @Test
    public void step1StartShowsTheNewestJoke() throws Exception {
        awaitShown("New one\nA new body\nNew author");
        assertEquals("LaughBox\nNew one\nA new body\nNew author", text(shown()));
    }

    @Test
    public void step2MoreShowsAJokeOfTheService() throws Exception {
        send("more");
        // "Done" is appended once the fetched joke is shown; the joke comes from the service at
        // random, so either of the two may appear.
        awaitShown("\nDone");
        assertTrue(text(shown()), text(shown()).matches("LaughBox\n(Old|New) one\nA(n old| new) body\n(Old|New) author\nDone"));
    }

    @Test
    public void step3AddJokeChecksAndSendsTheJoke() throws Exception {
        send("addJoke");
        awaitShown("Add joke");
        Form form = (Form) shown();
        fill(form, "Shrt", "A body & more", "@tester");
        send("add");
        awaitShown("Please provide a valid title for your joke");
        // The service would accept "Shrt", since it only rejects blank fields, so a list still
        // holding two jokes shows that the app refused the title before sending anything.
        assertEquals(2, service.jokes.size());

        // The service splits the query on '&' and URL-decodes each value, so these fields only
        // arrive whole if the app encodes '&' and '%'.
        fill(form, "Knock & knock", "Who is there? 100% me", "@tester");
        send("add");
        awaitShown("Your joke has been submitted and is awaiting approval");
        assertArrayEquals(new String[] {"Knock & knock", "Who is there? 100% me", "@tester"}, service.jokes.get(2));
        // After a successful submission the fields are cleared and the result line "Done" stays at
        // the end.
        assertEquals("Add joke\n\n\n\nDone", text(form));

        // A body of spaces gets past the app but not the service, which answers status_code 0 for
        // a field that is blank after trimming; the form keeps what was typed.
        fill(form, "Knock & knock", "     ", "@tester");
        send("add");
        awaitShown("Sorry we could submit your joke");
        assertEquals("Add joke\nKnock & knock\n     \n@tester\nDone", text(form));

        // The socket is closed before the request is sent, so its port has nothing listening and
        // the connection is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", "" + closed.getLocalPort());
        }
        fill(form, "Knock & knock", "Who is there? 100% me", "@tester");
        send("add");
        // The error is written onto the form itself, so the wait reads that form rather than the
        // current screen.
        await(() -> text(form).endsWith("Oops! Try again."));
        // Points the proxy back at the working service for the later steps.
        useService(service);

        send("back");
        awaitShown("LaughBox\n");
    }

    private static void fill(Form form, String title, String body, String author) {
        ((TextField) form.get(0)).setString(title);
        ((TextField) form.get(1)).setString(body);
        ((TextField) form.get(2)).setString(author);
    }

    @Test
    public void step4AboutOpensAndGoesBack() throws Exception {
        send("about");
        awaitShown("About\nLaughBox 1.0");
        send("back");
        awaitShown("LaughBox\n");
    }

    @Test
    public void step5UpdateSaysNoneOrOffersTheNewVersion() throws Exception {
        send("update");
        // The first service was built without update data, so it answers with an empty URL and
        // empty details.
        awaitShown("No update available yet, enjoy LaughBox and check back later.");

        // The new service offers 1.1 whenever it compares numerically greater than the version the
        // app puts in the request path.
        useService(new LaughBoxServer("0", jokes.getPath(), "1.1", "http://laughbox.example/get", "Faster jokes"));
        StringBuffer messages = new StringBuffer();
        // Collects the text of every message MicroEmulator reports; step 5 then waits until one of
        // them names the download URL.
        Message.addListener((level, title, text, throwable) -> messages.append(text));
        send("update");
        awaitShown("Faster jokes");
        // The question shows just before the check keeps the URL: answer again until it has it.
        await(() -> {
            try {
                send("download_update");
                return true;
            } catch (NullPointerException e) {
                return false;
            }
        });
        await(() -> messages.toString().contains("the following URL: http://laughbox.example/get"));
    }

    @Test
    public void step6ExitAsksAndEndsTheMIDlet() throws Exception {
        send("exitConfirm");
        awaitShown("Are you sure you want to exit?");
        send("exit");
        // Once the MIDlet has been destroyed, MicroEmulator no longer reports it as the current
        // MIDlet.
        await(() -> MIDletBridge.getCurrentMIDlet() != KuixMIDlet.getDefault());
    }

    @Test
    public void jokeDataReadsBigEndianValues() {
        // The first and last bytes have their high bit set, so the reads must keep the sign:
        // 0x8102 is -32510 as a short, 0x0203 is 515, and 0x810203F4 is -2130574348 as an int.
        byte[] bytes = {(byte) 0x81, 0x02, 0x03, (byte) 0xF4};
        assertEquals((short) 0x8102, JokeData.readShort(bytes, 0));
        assertEquals(0x0203, JokeData.readShort(bytes, 1));
        assertEquals(0x810203F4, JokeData.readInt(bytes, 0));
    }
}
