/* Stand-in for the Kuix UI toolkit's desktop (obfuscated Kuix, served by no registry). */
package unnamed;

public class ab {
}
