// Stand-in for the comic server that API.MAIN_URL names, which can't be had here: a small HTTP
// server on this machine that answers the app's requests from stubs/data/comics.json, keeps
// favourites per uid in memory and serves the placeholder images in stubs/data/images.
// Run alone: java -cp <classes and gson> comicserver.ComicServer [port] [data folder]
package comicserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class ComicServer {
    public static final int PAGE_LIMIT = 6;
    private static final String CONTEXT = "/comic/";
    private static final String IMAGES = "images";

    private final HttpServer mServer;
    private final File mDataDir;
    private final Data mData;
    private final Map<String, Set<Integer>> mFavorites = new HashMap<>();

    static class Data {
        List<String> adsLines;
        Map<String, List<ComicData>> languages;
    }

    static class ComicData {
        int id;
        String title;
        int pages;
    }

    /**
     * A reply's response code and message; it ends a request early.
     */
    static class Failure extends Exception {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private ComicServer(int port, File dataDir) throws IOException {
        mDataDir = dataDir;
        try (Reader reader = Files.newBufferedReader(new File(dataDir, "comics.json").toPath(), StandardCharsets.UTF_8)) {
            mData = new Gson().fromJson(reader, Data.class);
        }
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext(CONTEXT, this::handle);
        mServer.start();
    }

    /**
     * Starts a server on the loopback address; port 0 takes a free one.
     */
    public static ComicServer start(int port, File dataDir) throws IOException {
        return new ComicServer(port, dataDir);
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + CONTEXT;
    }

    public void stop() {
        mServer.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/data");
        System.out.println("Comic server stand-in at " + start(port, dataDir).getBaseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        // Split before decoding, so an encoded slash stays inside its segment.
        String[] parts = exchange.getRequestURI().getRawPath().substring(CONTEXT.length()).split("/");
        for (int i = 0; i < parts.length; i++) {
            parts[i] = URLDecoder.decode(parts[i], StandardCharsets.UTF_8);
        }
        if (parts.length == 2 && parts[0].equals(IMAGES)) {
            serveImage(exchange, parts[1]);
            return;
        }
        JsonObject reply = new JsonObject();
        try {
            JsonElement data = answer(parts);
            reply.addProperty("response", 200);
            reply.addProperty("message", "OK");
            reply.add("data", data);
        } catch (Failure failure) {
            reply.addProperty("response", failure.code);
            reply.addProperty("message", failure.getMessage());
        }
        send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void serveImage(HttpExchange exchange, String name) throws IOException {
        File file = new File(new File(mDataDir, IMAGES), name);
        if (name.contains("..") || !file.isFile()) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The data of a reply to {language}/{action}/{arguments...}.
     */
    private synchronized JsonElement answer(String[] parts) throws Failure {
        if (parts.length < 2) {
            throw new Failure(404, "Unknown request");
        }
        String language = parts[0];
        List<ComicData> comics = mData.languages.get(language);
        if (comics == null) {
            throw new Failure(404, "Unknown language: " + language);
        }
        String base = getBaseUrl();
        switch (parts[1] + "/" + (parts.length - 2)) {
            case "getComic/2":
                return page(sorted(comics, false), number(parts[2]), parts[3], base);
            case "getNew/2":
                return page(sorted(comics, true), number(parts[2]), parts[3], base);
            case "getFavorite/2": {
                Set<Integer> favorites = favorites(parts[3]);
                List<ComicData> list = sorted(comics, false).stream()
                        .filter(comic -> favorites.contains(comic.id)).collect(Collectors.toList());
                return page(list, number(parts[2]), parts[3], base);
            }
            case "addFavorite/2":
            case "removeFavorite/2": {
                ComicData comic = find(comics, number(parts[2]));
                boolean favorite = parts[1].equals("addFavorite");
                if (favorite) {
                    favorites(parts[3]).add(comic.id);
                } else {
                    favorites(parts[3]).remove(comic.id);
                }
                JsonObject data = new JsonObject();
                data.addProperty("comic_id", comic.id);
                data.addProperty("favorite", favorite);
                return data;
            }
            case "getPicture/1": {
                ComicData comic = find(comics, number(parts[2]));
                JsonObject picture = new JsonObject();
                picture.addProperty("comic_id", comic.id);
                picture.addProperty("title", comic.title);
                JsonArray paths = new JsonArray();
                for (int i = 1; i <= comic.pages; i++) {
                    paths.add(base + IMAGES + "/page" + i + ".png");
                }
                picture.add("path", paths);
                JsonObject data = new JsonObject();
                data.add("picture", picture);
                return data;
            }
            case "getSearch/1": {
                String text = parts[2].toLowerCase(Locale.ROOT);
                JsonObject data = new JsonObject();
                data.add("comic", toJson(sorted(comics, false).stream()
                        .filter(comic -> comic.title.toLowerCase(Locale.ROOT).contains(text))
                        .collect(Collectors.toList()), null, base));
                return data;
            }
            case "getSuggestion/1": {
                int currentId = number(parts[2]);
                List<ComicData> newer = sorted(comics, false).stream()
                        .filter(comic -> comic.id > currentId).collect(Collectors.toList());
                JsonObject data = new JsonObject();
                data.add("comic", toJson(newer, null, base));
                data.addProperty("isUpdate", !newer.isEmpty());
                for (int i = 0; i < mData.adsLines.size(); i++) {
                    data.addProperty("adsLine" + (i + 1), mData.adsLines.get(i));
                }
                return data;
            }
            default:
                throw new Failure(404, "Unknown request");
        }
    }

    private static int number(String text) throws Failure {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new Failure(400, "Not a number: " + text);
        }
    }

    private static ComicData find(List<ComicData> comics, int id) throws Failure {
        for (ComicData comic : comics) {
            if (comic.id == id) {
                return comic;
            }
        }
        throw new Failure(404, "Unknown comic: " + id);
    }

    private Set<Integer> favorites(String uid) {
        return mFavorites.computeIfAbsent(uid, key -> new HashSet<>());
    }

    private static List<ComicData> sorted(List<ComicData> comics, boolean newestFirst) {
        Comparator<ComicData> byId = Comparator.comparingInt(comic -> comic.id);
        List<ComicData> list = new ArrayList<>(comics);
        list.sort(newestFirst ? byId.reversed() : byId);
        return list;
    }

    /**
     * One page of the list, with the paging fields; a page past the last one is empty.
     */
    private JsonObject page(List<ComicData> comics, int page, String uid, String base) throws Failure {
        if (page < 1) {
            throw new Failure(400, "No page " + page);
        }
        int lastPage = Math.max(1, (comics.size() + PAGE_LIMIT - 1) / PAGE_LIMIT);
        int from = Math.min(comics.size(), (page - 1) * PAGE_LIMIT);
        JsonObject data = new JsonObject();
        data.add("comic", toJson(comics.subList(from, Math.min(comics.size(), from + PAGE_LIMIT)), uid, base));
        data.addProperty("page", page);
        data.addProperty("nextPage", page < lastPage ? page + 1 : 0);
        data.addProperty("lastPage", lastPage);
        data.addProperty("limit", PAGE_LIMIT);
        data.addProperty("totalItems", comics.size());
        return data;
    }

    /**
     * The comics as the app reads them; favorite is that uid's mark, false without a uid.
     */
    private JsonArray toJson(List<ComicData> comics, String uid, String base) {
        Set<Integer> favorites = uid == null ? new HashSet<>() : favorites(uid);
        JsonArray array = new JsonArray();
        for (ComicData comic : comics) {
            JsonObject json = new JsonObject();
            json.addProperty("id", comic.id);
            json.addProperty("img", base + IMAGES + "/cover.png");
            json.addProperty("title", comic.title);
            json.addProperty("favorite", favorites.contains(comic.id));
            array.add(json);
        }
        return array;
    }
}
