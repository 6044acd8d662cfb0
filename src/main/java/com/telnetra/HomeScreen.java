/*
 * Main screen, loaded from home.xml. Each a() caches the screen's elements and, while
 * contentLoaded is false, starts a LatestJokeLoader and a SilentUpdateCheck thread. Those threads,
 * plus RandomJokeLoader and ManualUpdateCheck, reach back through the package getters and through
 * fetchUpdate, which stores the update array for the later "download_update" action.
 */
package com.telnetra;

import javax.microedition.io.ConnectionNotFoundException;

import org.kalmeo.kuix.core.a;

import unnamed.bc;
import unnamed.bd;
import unnamed.bj;
import unnamed.bo;
import unnamed.cd;
import unnamed.cq;

public final class HomeScreen implements bj {

    private bo document;

    private cd statusBar, homeLogo, loader;
    private bc welcomeText, jokeAuthor, status;
    private cq jokeTitle, jokeBody;

    /**
     * Holds {url, details} from the last fetchUpdate, or null when none was found; it is written
     * from the update-check threads.
     */
    private String[] updateUrls;

    private boolean contentLoaded;

    private bd pendingAnimation;


    public HomeScreen() {
        contentLoaded = false;

        document = a.a("home.xml", null);
    }

    public final void a() {
        document.h_4();

        statusBar = document.b_7("statusbar");
        status = (bc) document.b_7("status");
        loader = document.b_7("loader");

        homeLogo = document.b_7("homeLogo");
        welcomeText = (bc) document.b_7("welcometext");

        jokeTitle = (cq) document.b_7("joketitle");
        jokeAuthor = (bc) document.b_7("jokeauthor");
        jokeBody = (cq) document.b_7("jokebody");

        // Only a successful LatestJokeLoader sets the flag, so after a failed load the next a()
        // retries both the joke fetch and a silent update check.
        if (!contentLoaded) {
            LatestJokeLoader jokeLoader = new LatestJokeLoader(this);
            new Thread(jokeLoader).start();

            SilentUpdateCheck updateCheck = new SilentUpdateCheck(this);
            new Thread(updateCheck).start();
        }

    }

    /**
     * Returns false for each action handled here and true for any other value.
     */
    public final boolean a(Object o) {
        if ("about".equals(o)) {
            a.a().a_2(new AboutScreen());
        } else if ("addJoke".equals(o)) {
            a.a().a_2(new AddJokeScreen());
        } else if ("exitConfirm".equals(o)) {
            // The "exit" string passed here is the action handled by the branch that follows.
            a.a("Are you sure you want to exit?", 768, "exit", null);
        } else if ("exit".equals(o)) {
            AkposJokes.getDefault().destroyImpl();
        } else if ("update".equals(o)) {
            ManualUpdateCheck updateCheck = new ManualUpdateCheck(this);
            new Thread(updateCheck).start();
        } else if ("download_update".equals(o)) {
            // Index 0 is the URL, matching the order that JokeApi.parseUpdateInfo builds. A
            // ConnectionNotFoundException is only printed.
            String url = updateUrls[0];
            try {
                AkposJokes.getDefault().platformRequest(url);
            } catch (ConnectionNotFoundException e) {
                e.printStackTrace();
            }
        } else if ("more".equals(o)) {
            statusBar.c(true);
            status.a_27("Getting joke...");
            RandomJokeLoader randomLoader = new RandomJokeLoader(this);
            new Thread(randomLoader).start();
        } else {
            return true;
        }
        return false;
    }

    /**
     * Blocks on the network and is called only from the two update-check threads. With isSilent
     * true, checkForUpdate suppresses its "no update" message.
     */
    public final void fetchUpdate(boolean isSilent) {
        JokeApi jApi = new JokeApi();
        updateUrls = jApi.checkForUpdate(isSilent);
    }

    /**
     * Unlike the b() of the other screens, this leaves the document and the cached elements in
     * place.
     */
    public final void b() {
    }

    final cd getHomeLogo() {
        return homeLogo;
    }

    final bc getWelcomeText() {
        return welcomeText;
    }

    final cd getLoader() {
        return loader;
    }

    final cq getJokeTitle() {
        return jokeTitle;
    }

    final cq getJokeBody() {
        return jokeBody;
    }

    final bc getJokeAuthor() {
        return jokeAuthor;
    }

    final bc getStatus() {
        return status;
    }

    final void markContentLoaded(boolean loaded) {
        contentLoaded = loaded;
    }

    final bo getDocument() {
        return document;
    }

    /**
     * Returns its argument, so RandomJokeLoader can store the a_20 result and use it in one
     * expression.
     */
    final bd setPendingAnimation(bd animation) {
        pendingAnimation = animation;
        return animation;
    }

    final bd getPendingAnimation() {
        return pendingAnimation;
    }
}
