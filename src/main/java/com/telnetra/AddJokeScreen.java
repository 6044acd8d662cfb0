/*
 * Form screen for sending a joke, loaded from addjoke.xml. a() must run before a(Object), because
 * it caches the status elements and the three text fields that the "add" branch reads. A valid
 * "add" copies the input into titleText, bodyText and authorText and starts a JokeSubmitter
 * thread, which reads those fields and writes back through the getters.
 */
package com.telnetra;

import org.kalmeo.kuix.core.a;

import unnamed.bc;
import unnamed.bj;
import unnamed.bo;
import unnamed.cd;
import unnamed.f;

public final class AddJokeScreen implements bj {

    private bo document;

    private bc status;

    private f titleField, bodyField, authorField;

    /**
     * Package-private so that JokeSubmitter can read them from its own thread; they hold the
     * values from the latest "add".
     */
    String titleText, bodyText, authorText;

    public AddJokeScreen() {
        document = a.a("addjoke.xml", null);
    }

    private cd statusBar;

    public final void a() {
        document.h_4();

        statusBar = document.b_7("statusbar");
        status = (bc) document.b_7("status");

        titleField = (f) document.b_7("title");
        bodyField = (f) document.b_7("body");
        authorField = (f) document.b_7("author");
    }

    public final boolean a(Object o) {
        if ("add".equals(o)) {
            titleText = titleField.b_12();
            bodyText = bodyField.b_12();
            authorText = authorField.b_12();

            // The rules are checked in order: title 5 to 100 chars, body 5 to 2000, author at
            // least 5 chars and not just "@". Only the first failing rule shows its message; for
            // example, author "@bob" (4 chars) fails the last one.
            if(titleText==null || titleText.length()<5 || titleText.length()>100){
                a.a("Please provide a valid title for your joke", 64);
            }else if(bodyText==null || bodyText.length()<5 || bodyText.length()>2000){
                a.a("Enter your joke", 64);
            }else if(authorText==null || authorText.equals("@") || authorText.length()<5){
                a.a("Enter your name or twitter handle", 64);
            }else {
                statusBar.c(true);
                // The status text is set on this thread before the submitter starts, so it can't
                // overwrite the submitter's later "Done".
                status.a_27("Sending...");

                JokeSubmitter jokeSubmitter = new JokeSubmitter(this);
                new Thread(jokeSubmitter).start();
            }

        } else if ("back".equals(o)) {
            a.a().b(this);
            a.a().a().a();
        } else {
            return true;
        }
        return false;
    }

    public final void b() {
        document.j_2();
        document = null;
    }

    final bc getStatus() {
        return status;
    }

    final f getTitleField() {
        return titleField;
    }

    final f getBodyField() {
        return bodyField;
    }

    final f getAuthorField() {
        return authorField;
    }
}
