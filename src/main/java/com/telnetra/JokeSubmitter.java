/*
 * Runnable that sends the values stored by AddJokeScreen's "add" action and reports back on that
 * screen; any exception sets the status to "Oops! Try again."
 */
package com.telnetra;

import org.kalmeo.kuix.core.a;

final class JokeSubmitter implements Runnable {
    private final AddJokeScreen screen;

    JokeSubmitter(AddJokeScreen screen){
        this.screen = screen;
    }

    public void run() {
        try {
            JokeApi jokeApi = new JokeApi();
            JokeData newJoke = new JokeData(screen.titleText, screen.bodyText, screen.authorText);
            String submitMessage = jokeApi.submitJoke(newJoke);

            // Set before the outcome is checked, so the status reads "Done" even when the server
            // declined the joke.
            screen.getStatus().a_27("Done");

            if (JokeApi.SUBMITTED.equals(submitMessage)) {
                screen.getTitleField().a_27("");
                screen.getBodyField().a_27("");
                screen.getAuthorField().a_27("");
            }

            a.a(submitMessage, 64);
        } catch (Exception e) {
            screen.getStatus().a_27("Oops! Try again.");
        }
    }
}
