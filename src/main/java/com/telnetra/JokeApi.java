/*
 * Blocking HTTP client for the joke service. Every request is a GET through httpGet, and each
 * response goes to a small parser that turns JSON into a JokeData, a status message or an update
 * {url, details} pair. The parsers report JSON errors through a.a messages instead of throwing.
 * IOExceptions propagate from the joke and submit calls but are caught in checkForUpdate. Every
 * caller shown runs on its own thread.
 */
package com.telnetra;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

import org.json.JSONException;
import org.json.JSONObject;
import org.kalmeo.kuix.core.a;

public final class JokeApi {

    /**
     * parseSubmitResponse returns this string on success, and JokeSubmitter compares against it to
     * decide whether to clear the form.
     */
    static final String SUBMITTED = "Your joke has been submitted and is awaiting approval";

    /**
     * Percent-encodes every char other than ASCII letters and digits in lowercase hex; for
     * example, "Hi there!" becomes "Hi%20there%21". A null input returns null.
     */
    private static String urlEncode(String string) {
        if (string != null) {
            StringBuffer stringbuffer = new StringBuffer();
            try {
                char[] cs = string.toCharArray();
                char c;
                int i = 0;
                // runs until the index passes the end of the array
                while (true) {
                    c = cs[i++];

                    if ((c < '0' || c > '9') && (c < 'A' || c > 'Z') && (c < 'a' || c > 'z')) {
                        stringbuffer.append("%");
                        // Pads single hex digits so that a tab (9) becomes "%09" and not "%9".
                        if (c <= 0xF) {
                            stringbuffer.append("0");
                        }
                        stringbuffer.append(Integer.toHexString(c));
                    } else {
                        stringbuffer.append(c);
                    }
                }
            } catch (Exception e) {
            }
            // Reached once the read at index cs.length throws and is caught, so the buffer holds
            // every encoded char; an empty input gives "".
            return stringbuffer.toString();
        } else {
            return null;
        }
    }

    public final JokeData fetchLatestJoke() throws IOException {

        String deviceIMEI;

        // Tries five vendor-specific IMEI properties in turn and keeps the first non-null one. If
        // none is set, the concatenation below appends the text "null".
        if ((deviceIMEI = System.getProperty("com.nokia.mid.imei")) == null) {
            if ((deviceIMEI = System.getProperty("com.sonyericsson.imei")) == null) {
                if ((deviceIMEI = System.getProperty("com.motorola.IMEI")) == null) {
                    if ((deviceIMEI = System.getProperty("com.samsung.imei")) == null) {
                        deviceIMEI = System.getProperty("com.siemens.imei");
                    }
                }

            }
        }

        String jokeServiceUrl = "http://laughbox.example/api/latestjoke/1/"+deviceIMEI;

        String jsonResponse = httpGet(jokeServiceUrl);

        return parseJoke(jsonResponse);
    }


    public final JokeData fetchRandomJoke() throws IOException {
        String jokeServiceUrl = "http://laughbox.example/api/randomjoke/1";
        String jsonResponse = httpGet(jokeServiceUrl);
        return parseJoke(jsonResponse);
    }

    /**
     * Returns null after showing a message when the JSON can't be parsed or a key is missing. An
     * empty title shows a message but still yields a JokeData.
     */
    private static JokeData parseJoke(String jsonResponse) {

        String title;
        String body;
        String author;

        try {
            JSONObject json = new JSONObject(jsonResponse);

            if ((title = json.getString("title")).length() <= 0 || title == null) {
                a.a("Could not receive response from LaughBox, please check your connection.", 64);
            }
            author = json.getString("author");
            body = json.getString("body");
            return new JokeData(title, body, author);
        } catch (JSONException e) {
            a.a("Oops! Sorry we are working on fixing this error. Try again later.", 64);
        }

        return null;

    }

    public final String submitJoke(JokeData joke) throws IOException {
        // Each of the three JokeData fields is encoded separately into the query string of a GET
        // request.
        String url = "http://laughbox.example/api/addjoke?title=" + urlEncode(joke.getTitle()) + "&body=" + urlEncode(joke.getBody()) + "&author=" + urlEncode(joke.getAuthor());

        String jsonResponse = httpGet(url);

        return parseSubmitResponse(jsonResponse);
    }

    /**
     * Returns SUBMITTED when status_code is "1" and the apology for any other number. When the
     * JSON fails, the connection message set below is returned.
     */
    private static String parseSubmitResponse(String jsonString) {
        String status_code;

        String message = "Please check your connection, cannot reach LaughBox.";
        int returnCode;
        try {
            JSONObject json = new JSONObject(jsonString);

            if ((status_code = json.getString("status_code")).length() <= 0 || status_code == null) {
                a.a("Could not receive response from LaughBox, please check your connection.", 64);
            }

            returnCode = Integer.parseInt(status_code);

            if (returnCode == 1) {
                message = SUBMITTED;
            } else {
                message = "Sorry we could submit your joke, please check your ";
            }
        } catch (JSONException e) {
            a.a("Oops! Sorry we are working on fixing this error. Try again later.", 64);
        }

        return message;
    }

    /**
     * Returns {url, details}, or null when the request fails, the JSON fails or the URL is shorter
     * than 5 chars. For example, a url of "" counts as no update.
     */
    public final String[] checkForUpdate(boolean isSilent) {
        String[] update = null;
        try {
            String response = httpGet("http://laughbox.example/api/update/1.0");
            String[] updateInfo = parseUpdateInfo(response);

            if (updateInfo == null || updateInfo[0].length() < 5) {
                update = null;
            } else {
                update = updateInfo;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (update == null) {
            if (!isSilent) {
                a.a("No update available yet, enjoy LaughBox and check back later.");
            }
        } else {
            // The "download_update" string is the action that HomeScreen handles by opening
            // updateUrls[0], which is this returned array.
            a.a("Update availabele\r\n" + update[1] + "\r\n Do you want to download?", 768, "download_update", null);
        }
        return update;
    }

    private static String[] parseUpdateInfo(String jsonString) {
        try {

            JSONObject json = new JSONObject(jsonString);

            String details = json.getString("details");
            String url = json.getString("url");

            // URL first and details second; HomeScreen and checkForUpdate index the array in this
            // order.
            String[] updateInfo = {url, details};

            return updateInfo;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the body with LF and CR bytes removed, decoded with the platform default charset, or
     * null for any status other than 200. The finally block closes the streams and the connection
     * even when an IOException propagates.
     */
    private static String httpGet(String url) throws IOException {
        InputStream is = null;
        ByteArrayOutputStream bos = null;
        HttpConnection httpConn = null;
        int rc;
        String response = null;

        try {
            httpConn = (HttpConnection) Connector.open(url);
            System.out.println(url);

            // Request GET method
            httpConn.setRequestMethod(HttpConnection.GET);

            httpConn.setRequestProperty("User-Agent", "Profile/MIDP-1.0 Confirguration/CLDC-1.0");
            httpConn.setRequestProperty("Accept_Language", "en-US");

            // Get response information
            String msg = httpConn.getResponseMessage();

            System.out.println(msg);

            rc = httpConn.getResponseCode();
            if (rc == HttpConnection.HTTP_OK) {
                is = httpConn.openInputStream();

                // Get the content length (which can be zero)
                httpConn.getLength();

                bos = new ByteArrayOutputStream();
                int c;
                while ((c = is.read()) != -1) {
                    if (c != 10 && c != 13) { // trim line feed and carriage return
                        bos.write(c);
                    }
                }
                response = new String(bos.toByteArray());
            }
        } finally {
            // And close everything in turn
            if (is != null)
                is.close();

            if (bos != null)
                bos.close();

            if (httpConn != null)
                httpConn.close();
        }

        return response;
    }

}
