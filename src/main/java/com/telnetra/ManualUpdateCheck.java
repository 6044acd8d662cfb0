/*
 * Runs HomeScreen.fetchUpdate(false) on its own thread, so "no update" is reported to the user.
 */
package com.telnetra;

final class ManualUpdateCheck implements Runnable {
    private final HomeScreen home;

    ManualUpdateCheck(HomeScreen home){
        this.home = home;
    }

    public void run() {
        home.fetchUpdate(false);
    }
}
