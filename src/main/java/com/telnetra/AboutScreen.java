/*
 * Screen loaded from about.xml: a() calls h_4 on the document, a(Object) handles only "back" and
 * returns true for anything else, and b() calls j_2 and then drops the document reference.
 */
package com.telnetra;

import org.kalmeo.kuix.core.a;

import unnamed.bj;
import unnamed.bo;

public final class AboutScreen implements bj {


    private bo document;

    public AboutScreen(){
        document = a.a("about.xml", null);
    }

    public final void a() {
        document.h_4();
    }

    public final boolean a(Object o) {
        if ("back".equals(o)) {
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
}
