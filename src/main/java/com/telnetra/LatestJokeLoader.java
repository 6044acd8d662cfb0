/*
 * Runnable started by HomeScreen.a() that fetches the newest joke. It calls c(false) on the logo,
 * welcome text and loader when their g_2() is true, then gives the three joke elements c(true) and
 * their text. Only success calls markContentLoaded(true); a null joke or any exception sets "Error
 * getting joke!" and leaves the flag false, so HomeScreen retries on its next a().
 */
package com.telnetra;

final class LatestJokeLoader implements Runnable {
    private final HomeScreen home;

    LatestJokeLoader(HomeScreen home){
        this.home = home;
    }

    public void run() {
        try {
            JokeApi jokeApi = new JokeApi();
            JokeData joke = jokeApi.fetchLatestJoke();

            if (joke != null) {

                if (home.getHomeLogo().g_2()) {
                    home.getHomeLogo().c(false);
                }
                if (home.getWelcomeText().g_2()) {
                    home.getWelcomeText().c(false);
                }

                if (home.getLoader().g_2()) {
                    home.getLoader().c(false);
                }

                home.getJokeTitle().c(true);
                home.getJokeTitle().a_27(joke.getTitle());

                home.getJokeBody().c(true);
                home.getJokeBody().a_27(joke.getBody());

                home.getJokeAuthor().c(true);
                home.getJokeAuthor().a_27(joke.getAuthor());

                home.getStatus().a_27("Done");

                home.markContentLoaded(true);
            } else {
                home.getStatus().a_27("Error getting joke!");
            }
        } catch (Exception e) {
            home.getStatus().a_27("Error getting joke!");
        }
    }
}
