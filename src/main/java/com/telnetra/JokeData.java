/*
 * Holder for one joke's title, body and author, used both for fetched jokes and for submissions;
 * it also carries two static big-endian byte readers.
 */
package com.telnetra;

public class JokeData {

    /**
     * Fields
     */
    private String title;
    private String body;
    private String author;


    public JokeData(String aTitle, String aBody, String anAuthor) {
        title = aTitle;
        body = aBody;
        author = anAuthor;
    }

    public final String getTitle() {
        return title;
    }

    public final String getBody() {
        return body;
    }

    public final String getAuthor() {
        return author;
    }

    public JokeData() {
    }

    /**
     * Big-endian: {0x01, 0x02} at offset 0 gives 0x0102 = 258. A null array or one shorter than 2
     * gives 0.
     */
    public static short readShort(byte[] b, int off) {
        short s = 0;
        if ((b == null) || (b.length < 2)) {
            return s;
        }
        s += (short) (((b[off]) << 8) & 0xff00);
        s += (short) ((b[off + 1]) & 0x00ff);
        return s;
    }

    /**
     * Big-endian: {0, 0, 1, 0} at offset 0 gives 256. A null array or one shorter than 4 gives 0.
     */
    public static int readInt(byte[] b, int off) {
        int s = 0;
        if ((b == null) || (b.length < 4)) {
            return s;
        }
        for (int i = 0; i < 4; i++) {
            int ss = (b[off + i]) & 0x000000ff;
            int shift = (3 - i) * 8;
            ss = ss << shift;
            s += ss;
        }
        return s;
    }

}
