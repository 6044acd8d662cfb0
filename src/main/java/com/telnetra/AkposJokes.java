/*
 * MIDlet entry point: loads style.css, then passes a new HomeScreen to a.a().a_2, the same call
 * HomeScreen uses to open AboutScreen and AddJokeScreen.
 */
package com.telnetra;

import org.kalmeo.kuix.core.KuixMIDlet;
import org.kalmeo.kuix.core.a;

import unnamed.ab;

public class AkposJokes extends KuixMIDlet {

    public void initDesktopStyles() {
        a.a_8("style.css");
    }

    public void initDesktopContent(ab aDesktop) {
        a.a().a_2(new HomeScreen());
    }

}
