/* Stand-in for the J2ME JSON library's exception (obfuscated, served by no registry). */
package unnamed;

public class cb extends Exception {

    public cb(String message) {
        super(message);
    }
}
