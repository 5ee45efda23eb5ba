/*
 * Stand-in for the game's global score server, which cannot be had here. It is not that server:
 * it answers only the scorecard request that HighScoreScreen sends, from the plain data file
 * scores.txt beside it ("name score" a line), in the reply format HighScoreScreen parses.
 *
 * Start: java stubs/ScoreServer.java [port] [data file]   (defaults: 8080, stubs/scores.txt)
 * It listens on 127.0.0.1 only; the emulator reaches it with -Dhttp.proxyHost=127.0.0.1
 * -Dhttp.proxyPort=<port>.
 */
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ScoreServer {

    private static final int ROWS = 5;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/scores.txt");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/backend/globalhighscore1.asp", exchange -> {
            byte[] body = reply(data, parameter(exchange.getRequestURI().getRawQuery(), "name")).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("Score server stand-in on 127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * The rank line, the player's own row, then the top rows in score order, each ended by "~~",
     * and last "{" with the number of entries.
     */
    static String reply(Path data, String name) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            int space = line.trim().lastIndexOf(' ');
            if (space > 0) {
                rows.add(new String[] {line.trim().substring(0, space).trim(), line.trim().substring(space + 1)});
            }
        }
        rows.sort(Comparator.comparingInt((String[] row) -> Integer.parseInt(row[1])).reversed());
        int rank = 0;
        String own = name + "-0";
        for (int i = 0; i < rows.size() && rank == 0; i++) {
            if (rows.get(i)[0].equals(name)) {
                rank = i + 1;
                own = name + "-" + rows.get(i)[1];
            }
        }
        StringBuilder reply = new StringBuilder();
        reply.append("Your rank: ").append(rank == 0 ? "-" : String.valueOf(rank)).append("~~").append(own).append("~~");
        int shown = Math.min(ROWS, rows.size());
        for (int i = 0; i < shown; i++) {
            reply.append(rows.get(i)[0]).append('-').append(rows.get(i)[1]).append("~~");
        }
        return reply.append('{').append(shown + 2).toString();
    }

    private static String parameter(String query, String key) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(key + "=")) {
                    return URLDecoder.decode(pair.substring(key.length() + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }
}
