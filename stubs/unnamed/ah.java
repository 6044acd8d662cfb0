/* Stand-in for the Kuix UI toolkit's data provider (obfuscated Kuix, served by no registry). */
package unnamed;

public class ah {
}
