/*
 * Sends one form-encoded POST over HttpURLConnection and reads the whole reply as text.
 * getPostDataString builds the body from the map, and sendPostRequest writes that body and then
 * reads the reply stream only when the status is 200.
 */
package teldania.com.azkareramazan.azkareramazan;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts form data to the prayer-time web API and hands back the body of its answer.
 */
public class RozaAPI {

    /**
     * Returns the response body, or an empty string when the request fails, so that the caller's
     * JSON parsing reports it as a JSONException.
     */
    public String sendPostRequest(String requestURL, HashMap<String, String> postDataParams) {
        StringBuilder response = new StringBuilder();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(requestURL).openConnection();
            // Both waits are capped at 15000 ms, so a silent server ends in an exception and an
            // empty answer instead of a hang; the call blocks, so Android requires it to run off
            // the main thread.
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(getPostDataString(postDataParams));
            writer.flush();
            writer.close();
            os.close();

            // Any other status skips reading, so a 404 or 500 also gives an empty string, just as
            // an exception does.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                String line;
                while ((line = br.readLine()) != null) {
                    // readLine drops the line ends, so a body of several lines comes back joined
                    // into one line.
                    response.append(line);
                }
                br.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return response.toString();
    }

    private String getPostDataString(HashMap<String, String> params) throws Exception {
        StringBuilder result = new StringBuilder();
        // HashMap order is unspecified, so the pairs may go out in any order; {"a b"="x&y"}
        // becomes a+b=x%26y, and a null value makes URLEncoder throw, which sendPostRequest turns
        // into "".
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (result.length() > 0) {
                result.append("&");
            }
            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return result.toString();
    }
}
