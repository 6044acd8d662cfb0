/*
 * Runs HomeScreen.fetchUpdate(true) on its own thread; a missing update shows no message, while an
 * available one still prompts.
 */
package com.telnetra;

final class SilentUpdateCheck implements Runnable {
    private final HomeScreen home;

    SilentUpdateCheck(HomeScreen home){
        this.home = home;
    }

    public void run() {
        home.fetchUpdate(true);
    }
}
