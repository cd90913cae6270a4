/*
 * Stand-in for the daily prayer-time web API at muslimsalat.com, which cannot be reached here.
 * It runs in the test JVM as the https proxy that https.proxyHost and https.proxyPort name: it
 * takes the CONNECT line, speaks TLS as muslimsalat.com with the certificate in the keystore that
 * javax.net.ssl.trustStore names, and answers /<City>/daily/<d>-<m>-<yyyy>.json with the fajr and
 * maghrib times that the adhan library computes for that city and date.
 */
package muslimsalat;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class MuslimSalatServer {
    /** Latitude and longitude of the cities that the app offers; all keep Pakistan's time. */
    private static final Map<String, double[]> CITIES = new HashMap<>();
    static {
        CITIES.put("Lahore", new double[] {31.5497, 74.3436});
        CITIES.put("Karachi", new double[] {24.8608, 67.0104});
        CITIES.put("Islamabad", new double[] {33.6844, 73.0479});
        CITIES.put("Rawalpindi", new double[] {33.5651, 73.0169});
        CITIES.put("Faisalabad", new double[] {31.4504, 73.1350});
        CITIES.put("Multan", new double[] {30.1575, 71.5249});
        CITIES.put("Peshawar", new double[] {34.0151, 71.5249});
        CITIES.put("Quetta", new double[] {30.1798, 66.9750});
        CITIES.put("Sialkot", new double[] {32.4945, 74.5229});
        CITIES.put("Hyderabad", new double[] {25.3960, 68.3578});
    }
    private static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Karachi");
    private static final Pattern DAILY = Pattern.compile("/([^/]+)/daily/(\\d+)-(\\d+)-(\\d+)\\.json");
    private static boolean started;

    private MuslimSalatServer() {
    }

    /** Starts the server once per JVM on 127.0.0.1 at the https.proxyPort. */
    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        int port = Integer.parseInt(System.getProperty("https.proxyPort"));
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            while (true) {
                try {
                    Socket client = server.accept();
                    Thread worker = new Thread(() -> serve(tls, client));
                    worker.setDaemon(true);
                    worker.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "muslimsalat-stub");
        acceptor.setDaemon(true);
        acceptor.start();
        started = true;
    }

    private static void serve(SSLContext tls, Socket client) {
        try (Socket plain = client) {
            String connect = readHead(plain.getInputStream());
            if (!connect.startsWith("CONNECT ")) {
                return;
            }
            plain.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            try (SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(plain, "muslimsalat.com", 443, false)) {
                secure.setUseClientMode(false);
                InputStream in = secure.getInputStream();
                String head = readHead(in);
                Matcher length = Pattern.compile("(?i)content-length:\\s*(\\d+)").matcher(head);
                in.readNBytes(length.find() ? Integer.parseInt(length.group(1)) : 0);
                String path = head.split(" ")[1].split("\\?")[0];
                byte[] body = answer(path).getBytes(StandardCharsets.UTF_8);
                OutputStream out = secure.getOutputStream();
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + body.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                out.write(body);
                out.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Reads a request's line and headers, up to the blank line, and not a byte further. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            head.write(b);
            String text = head.toString(StandardCharsets.US_ASCII);
            if (text.endsWith("\r\n\r\n")) {
                return text;
            }
        }
        return head.toString(StandardCharsets.US_ASCII);
    }

    /** The daily answer for a path: the first item holds the date and the day's times. */
    private static String answer(String path) {
        Matcher daily = DAILY.matcher(path);
        if (!daily.matches() || !CITIES.containsKey(daily.group(1))) {
            return "{\"items\":[]}";
        }
        double[] place = CITIES.get(daily.group(1));
        int day = Integer.parseInt(daily.group(2));
        int month = Integer.parseInt(daily.group(3));
        int year = Integer.parseInt(daily.group(4));
        PrayerTimes times = new PrayerTimes(new Coordinates(place[0], place[1]),
                new DateComponents(year, month, day), CalculationMethod.KARACHI.getParameters());
        // Each item here carries only date_for, fajr and maghrib, worked out with the adhan
        // library's Karachi method, whereas the public API's daily items also list shurooq, dhuhr,
        // asr and isha.
        return "{\"items\":[{\"date_for\":\"" + year + "-" + month + "-" + day + "\",\"fajr\":\"" + clock(times.fajr)
                + "\",\"maghrib\":\"" + clock(times.maghrib) + "\"}]}";
    }

    private static String clock(Date time) {
        SimpleDateFormat format = new SimpleDateFormat("h:mm a", Locale.US);
        format.setTimeZone(ZONE);
        return format.format(time).toLowerCase(Locale.US);
    }
}
