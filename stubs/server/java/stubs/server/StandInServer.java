/*
 * Stand-in written for this project for the app's monitoring server. It is not that server and
 * carries none of its code: it only serves, on 127.0.0.1, every path of
 * br.com.elnorel.vtr.api.ElnorelAPI under "/App/", with the JSON shapes the app's models and
 * deserializers read. Its state is loaded from /standin-data.json and changed by the calls, and
 * every request is recorded so tests can check what the app sent.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Usage in a test: start one instance per JVM, point the app at it with the system property
 * elnorel.api.baseUrl set to url() before ConfigAPI is first loaded, and call reset() between
 * tests. Every method is synchronized on the instance, and so is each request's handling, so a
 * test thread and the OkHttp threads see one consistent state.
 */
public class StandInServer {

    /**
     * One received request. path is relative to "/App/" (for example "vtr/login"), or the full
     * path when it lies outside "/App/". user is the Basic user name sent, or null. body is the
     * parsed JSON body (JsonNull when empty); for setPhoto it is an object with the parsed
     * "idEquipmentEvent" part and, under "image", the file's name, content type and size. status
     * is the HTTP status answered.
     */
    public record Received(String path, String user, JsonElement body, int status) {
    }

    /** A request the server refuses, answered with this HTTP status and a short text. */
    private static class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final String DATA_RESOURCE = "/standin-data.json";
    // Used when the resource is not on the class path, e.g. when run from the repository root
    // with plain java.
    private static final String DATA_FILE = "stubs/server/resources/standin-data.json";

    // Step ids from model/enumType/EventType.java.
    private static final long STEP_CLOSED = 5L;
    private static final long STEP_PAUSE_TRAVEL = 13L;

    private static final long ID_RESULT_OK = 1L;
    private static final long ID_RESULT_WRONG_PASSWORD = 92L;
    private static final long ID_RESULT_PHONE_NOT_ALLOWED = 134L;

    // Event status kept beside the step, since a turned-back event keeps its step.
    public static final String OPEN = "open";
    public static final String CLOSED = "closed";
    public static final String TURNED_BACK = "turnedBack";

    private static final List<String> PATHS = List.of(
            "vtr/login", "vtr/getCars", "vtr/getRoutes", "vtr/getEvents",
            "vtr/getEquipmentEventType", "vtr/getEquipmentZones", "vtr/setRoute",
            "vtr/setRouteSec", "vtr/setCar", "vtr/setCoordinates", "mobileLogout/emailpassword",
            "vtr/setWorkRecord", "vtr/setSoundNotification", "vtr/getNotifications",
            "vtr/setDriverTravelCanceled", "vtr/setEquipmentEventStep",
            "vtr/setEquipmentEventTravelPaused", "vtr/closeEquipmentEvent",
            "vtr/turnBackEquipmentEvent", "vtr/setPhoto");

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final HttpServer http;
    private final ExecutorService executor;
    private volatile boolean verbose;

    // The whole state: the data file's tables, plus what the calls recorded on the user records
    // (token, car, route, routeSec, flSoundNotification, position, workRecords, logouts) and on
    // the event records (step, status, closing type and description).
    private JsonObject data;
    private final Map<Long, List<byte[]>> photos = new HashMap<>();
    private final List<Received> received = new ArrayList<>();

    private StandInServer(int port) throws IOException {
        data = load();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on a free loopback port. */
    public static StandInServer start() throws IOException {
        return start(0);
    }

    /** Starts a server on the given loopback port; 0 picks a free one. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    /** The base URL to give the app, e.g. "http://127.0.0.1:41234" (no trailing slash). */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Reloads the state from the data file and forgets every recorded request and photo. */
    public synchronized void reset() {
        data = load();
        photos.clear();
        received.clear();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /**
     * Runs the server alone: port from the first argument (default 0, a free one). Prints the URL
     * and serves until killed.
     */
    public static void main(String[] args) throws Exception {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.verbose = true;
        System.out.println("Stand-in monitoring server at " + server.url());
        System.out.println("Point the app at it with -Delnorel.api.baseUrl=" + server.url());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------------------------------
    // What tests read. Every result is a copy; changing it does not change the server.
    // ---------------------------------------------------------------------------------------

    /** Every request received since start or the last reset, in arrival order. */
    public synchronized List<Received> requests() {
        return new ArrayList<>(received);
    }

    /**
     * Waits until at least count requests to path (as in Received.path) have been received, or
     * the timeout passes, and returns those received so far.
     */
    public synchronized List<Received> await(String path, int count, long timeoutMillis)
            throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        List<Received> found = matching(path);
        while (found.size() < count && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
            found = matching(path);
        }
        return found;
    }

    /** The current step id of the processed event for this equipment event, or null. */
    public synchronized Long step(long idEquipmentEvent) {
        JsonObject processed = processedOf(idEquipmentEvent);
        return processed == null ? null : processed.get("idEquipmentEventProcessedStep").getAsLong();
    }

    /** OPEN, CLOSED or TURNED_BACK for a processed event, or null when there is none. */
    public synchronized String status(long idEquipmentEvent) {
        JsonObject processed = processedOf(idEquipmentEvent);
        return processed == null ? null : statusOf(processed);
    }

    /**
     * The stored equipment event: idEquipmentEvent, idEquipment, idEvent, idEquipmentZone,
     * dtEvent, and after a close or turn-back idEquipmentEventProcessedType, nmDescription,
     * nmLatitude and nmLongitude as sent.
     */
    public synchronized JsonObject equipmentEvent(long idEquipmentEvent) {
        return copy(find("equipmentEvents", "idEquipmentEvent", idEquipmentEvent));
    }

    /** The stored equipment, as served (locale coordinates change through setCoordinates). */
    public synchronized JsonObject equipment(long idEquipment) {
        return copy(find("equipments", "idEquipment", idEquipment));
    }

    /** The Token body of the user's last accepted login, or null (also after a logout). */
    public synchronized JsonObject token(String username) {
        JsonElement token = recorded(username, "token");
        return token == null ? null : token.getAsJsonObject().deepCopy();
    }

    /** idCar of the vehicle the user chose, or null. */
    public synchronized Long car(String username) {
        return idOf(recorded(username, "car"), "idCar");
    }

    /** idRoute of the user's main route (setRoute), or null. */
    public synchronized Long route(String username) {
        return idOf(recorded(username, "route"), "idRoute");
    }

    /** idRoute of the user's second route (setRouteSec), or null. */
    public synchronized Long routeSec(String username) {
        return idOf(recorded(username, "routeSec"), "idRoute");
    }

    /** The user's last flSoundNotification, or null when never sent. */
    public synchronized Boolean soundNotification(String username) {
        JsonElement flag = recorded(username, "flSoundNotification");
        return flag == null ? null : flag.getAsBoolean();
    }

    /** Whether getEvents still tells this user a travel was cancelled. */
    public synchronized boolean travelCanceled(String username) {
        return user(username).get("flHasTravelCanceled").getAsBoolean();
    }

    /** The user's last Coordinate body {nrLatitude, nrLongitude}, or null. */
    public synchronized JsonObject position(String username) {
        JsonElement position = recorded(username, "position");
        return position == null ? null : position.getAsJsonObject().deepCopy();
    }

    /** The DriverWorkRecords the user's setWorkRecord calls created, oldest first. */
    public synchronized List<JsonObject> workRecords(String username) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement records = recorded(username, "workRecords");
        if (records != null) {
            for (JsonElement record : records.getAsJsonArray()) {
                list.add(record.getAsJsonObject().deepCopy());
            }
        }
        return list;
    }

    /** How many times the user logged out (mobileLogout/emailpassword). */
    public synchronized int logouts(String username) {
        JsonElement count = recorded(username, "logouts");
        return count == null ? 0 : count.getAsInt();
    }

    /** The bytes of each "image" uploaded for this equipment event, oldest first. */
    public synchronized List<byte[]> photos(long idEquipmentEvent) {
        List<byte[]> list = new ArrayList<>();
        for (byte[] photo : photos.getOrDefault(idEquipmentEvent, List.of())) {
            list.add(photo.clone());
        }
        return list;
    }

    // ---------------------------------------------------------------------------------------
    // HTTP
    // ---------------------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        String fullPath = exchange.getRequestURI().getPath();
        String path = fullPath.startsWith("/App/") ? fullPath.substring("/App/".length()) : fullPath;
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String[] credentials = basicCredentials(exchange.getRequestHeaders().getFirst("Authorization"));
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");

        int status = 200;
        JsonElement answer;
        JsonElement body = JsonNull.INSTANCE;
        synchronized (this) {
            try {
                if (!PATHS.contains(path)) {
                    throw new HttpError(404, "unknown path " + fullPath);
                }
                if (!"POST".equals(exchange.getRequestMethod())) {
                    throw new HttpError(405, "only POST is served");
                }
                body = parseBody(raw, contentType);
                answer = dispatch(path, credentials, body, raw, contentType);
            } catch (HttpError e) {
                status = e.status;
                answer = null;
                exchange.getResponseHeaders().set("X-Stand-In-Error", printable(e.getMessage()));
            } catch (RuntimeException e) {
                // A fault of the stand-in itself: answer 500 rather than drop the connection.
                e.printStackTrace();
                status = 500;
                answer = null;
                exchange.getResponseHeaders().set("X-Stand-In-Error", printable(String.valueOf(e)));
            }
            received.add(new Received(path, credentials == null ? null : credentials[0], body, status));
            notifyAll();
        }
        if (verbose) {
            System.out.println(exchange.getRequestMethod() + " " + fullPath + " user="
                    + (credentials == null ? null : credentials[0]) + " -> " + status);
        }

        if (status == 401) {
            exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"stand-in\"");
        }
        if (answer == null) {
            // Void calls and errors: no body.
            exchange.sendResponseHeaders(status, -1);
        } else {
            byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    /** Keeps a header value to printable ASCII. */
    private static String printable(String text) {
        return String.valueOf(text).replaceAll("[^\\x20-\\x7e]", "?");
    }

    /** Answers one call; null means 200 with an empty body. Runs under the state lock. */
    private JsonElement dispatch(String path, String[] credentials, JsonElement body, byte[] raw,
                                 String contentType) {
        // Login answers wrong credentials itself, with a result code in a 200 answer.
        if (path.equals("vtr/login")) {
            return login(credentials, body);
        }
        JsonObject user = authenticate(credentials);
        switch (path) {
            case "vtr/getCars":
                return wrap(data.get("cars").deepCopy());
            case "vtr/getRoutes":
                return wrap(data.get("routes").deepCopy());
            case "vtr/getEquipmentEventType":
                return wrap(data.get("equipmentEventProcessedTypes").deepCopy());
            case "vtr/setCar":
                user.add("car", existing("cars", "idCar", object(body)).deepCopy());
                return null;
            case "vtr/setRoute":
                user.add("route", existing("routes", "idRoute", object(body)).deepCopy());
                return null;
            case "vtr/setRouteSec":
                user.add("routeSec", existing("routes", "idRoute", object(body)).deepCopy());
                return null;
            case "vtr/setWorkRecord":
                return setWorkRecord(user, object(body));
            case "vtr/getEvents":
                return getEvents(user);
            case "vtr/setEquipmentEventStep":
                return setEquipmentEventStep(user, object(body));
            case "vtr/setEquipmentEventTravelPaused":
                return setEquipmentEventTravelPaused(user, object(body));
            case "vtr/closeEquipmentEvent":
                return closeEquipmentEvent(user, object(body));
            case "vtr/turnBackEquipmentEvent":
                return turnBackEquipmentEvent(user, object(body));
            case "vtr/setDriverTravelCanceled":
                user.addProperty("flHasTravelCanceled", false);
                return null;
            case "vtr/setCoordinates":
                return setCoordinates(user, object(body));
            case "vtr/setSoundNotification":
                user.addProperty("flSoundNotification", bool(object(body), "flSoundNotification"));
                return null;
            case "vtr/getEquipmentZones":
                return getEquipmentZones(object(body));
            case "vtr/getNotifications":
                return getNotifications(object(body));
            case "vtr/setPhoto":
                return setPhoto(user, body, raw, contentType);
            case "mobileLogout/emailpassword":
                user.addProperty("logouts", logoutsOf(user) + 1);
                user.remove("token");
                return null;
            default:
                throw new HttpError(404, "unknown path " + path);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Calls
    // ---------------------------------------------------------------------------------------

    /**
     * Answers a model.User: idResult 92 for an unknown user or a wrong password, 134 for a user
     * whose phone may not log in, else 1 with the user's names and phones. Keeps the Token sent.
     */
    private JsonElement login(String[] credentials, JsonElement body) {
        JsonObject user = credentials == null ? null : find("users", "username", credentials[0]);
        JsonObject answer = new JsonObject();
        if (user == null || !user.get("password").getAsString().equals(credentials[1])) {
            answer.addProperty("idResult", ID_RESULT_WRONG_PASSWORD);
            answer.addProperty("result", "Usuário ou senha inválidos");
            return answer;
        }
        if (!user.get("flMobileAllowed").getAsBoolean()) {
            answer.addProperty("idResult", ID_RESULT_PHONE_NOT_ALLOWED);
            answer.addProperty("result", "Celular sem permissão de acesso");
            return answer;
        }
        user.add("token", object(body).deepCopy());
        answer.addProperty("idResult", ID_RESULT_OK);
        answer.addProperty("result", "OK");
        for (String key : new String[]{"nmUserMobile", "nmEmail", "nmPhone", "nmPhone2", "username"}) {
            answer.add(key, user.get(key));
        }
        return answer;
    }

    /** Records a clock-in (1) or clock-out (2) and answers the TimeRegister holding it. */
    private JsonElement setWorkRecord(JsonObject user, JsonObject body) {
        long type = id(body, "idWorkRecordType");
        JsonObject recordType = find("workRecordTypes", "idDriverWorkRecordType", type);
        if (recordType == null) {
            throw new HttpError(400, "idWorkRecordType must be 1 or 2");
        }
        long id = data.get("nextIdDriverWorkRecord").getAsLong();
        data.addProperty("nextIdDriverWorkRecord", id + 1);

        JsonObject record = new JsonObject();
        record.addProperty("idDriverWorkRecord", id);
        record.add("driverWorkRecordType", recordType.deepCopy());
        // The route chosen so far; none yet at the first clock-in of a shift.
        JsonElement route = user.get("route");
        record.add("nmRoute", route == null ? JsonNull.INSTANCE : route.getAsJsonObject().get("nmRoute"));
        record.addProperty("dtWorkRecordFormatted",
                new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()));

        if (!user.has("workRecords")) {
            user.add("workRecords", new JsonArray());
        }
        user.getAsJsonArray("workRecords").add(record.deepCopy());
        return wrap(record);
    }

    /**
     * model.Events: the user's open processed events with their steps as stored. Closed and
     * turned-back events are left out, since the app's lists show neither.
     */
    private JsonElement getEvents(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("equipmentEventsProcessed")) {
            JsonObject processed = element.getAsJsonObject();
            if (ownedBy(processed, user) && OPEN.equals(statusOf(processed))) {
                list.add(processedJson(processed));
            }
        }
        JsonObject answer = wrap(list);
        answer.add("flHasTravelCanceled", user.get("flHasTravelCanceled"));
        return answer;
    }

    /** Moves one of the user's open events to the step sent; step Closed closes it. */
    private JsonElement setEquipmentEventStep(JsonObject user, JsonObject body) {
        JsonObject processed = openProcessed(user, id(body, "idEquipmentEvent"));
        long step = id(body, "idEquipmentEventProcessedStep");
        if (find("steps", "idEquipmentEventProcessedStep", step) == null) {
            throw new HttpError(400, "unknown step " + step);
        }
        processed.addProperty("idEquipmentEventProcessedStep", step);
        if (step == STEP_CLOSED) {
            processed.addProperty("status", CLOSED);
        }
        return null;
    }

    /** Body is an EquipmentEventProcessed; its event's step becomes Pause_travel. */
    private JsonElement setEquipmentEventTravelPaused(JsonObject user, JsonObject body) {
        long idEquipmentEvent;
        JsonElement event = body.get("equipmentEvent");
        if (event != null && event.isJsonObject()) {
            idEquipmentEvent = id(event.getAsJsonObject(), "idEquipmentEvent");
        } else {
            // Without the nested event, find it by the processed id.
            JsonObject processed = find("equipmentEventsProcessed", "idEquipmentEventProcessed",
                    id(body, "idEquipmentEventProcessed"));
            if (processed == null) {
                throw new HttpError(404, "unknown processed event");
            }
            idEquipmentEvent = processed.get("idEquipmentEvent").getAsLong();
        }
        openProcessed(user, idEquipmentEvent).addProperty("idEquipmentEventProcessedStep", STEP_PAUSE_TRAVEL);
        return null;
    }

    /**
     * Closes one of the user's open events: keeps the closing type (one of the listed types),
     * description and coordinates on the event, and sets the step to Closed.
     */
    private JsonElement closeEquipmentEvent(JsonObject user, JsonObject body) {
        JsonObject processed = openProcessed(user, id(body, "idEquipmentEvent"));
        long type = id(body, "idEquipmentEventProcessedType");
        if (find("equipmentEventProcessedTypes", "idEquipmentEventProcessedType", type) == null) {
            throw new HttpError(400, "unknown idEquipmentEventProcessedType " + type);
        }
        keepClosingFields(processed, body);
        processed.addProperty("idEquipmentEventProcessedStep", STEP_CLOSED);
        processed.addProperty("status", CLOSED);
        return null;
    }

    /**
     * Gives one of the user's open events back to the central: keeps the type sent (On_TurnBack,
     * 7) and description on the event; the step stays as it was.
     */
    private JsonElement turnBackEquipmentEvent(JsonObject user, JsonObject body) {
        JsonObject processed = openProcessed(user, id(body, "idEquipmentEvent"));
        keepClosingFields(processed, body);
        processed.addProperty("status", TURNED_BACK);
        return null;
    }

    /**
     * A Coordinate body is the driver's own position. An EquipmentCoordinate body moves that
     * equipment's locale to the coordinates sent.
     */
    private JsonElement setCoordinates(JsonObject user, JsonObject body) {
        if (body.has("nrLatitude")) {
            JsonObject position = new JsonObject();
            position.addProperty("nrLatitude", number(body, "nrLatitude"));
            position.addProperty("nrLongitude", number(body, "nrLongitude"));
            user.add("position", position);
            return null;
        }
        JsonObject equipment = existing("equipments", "idEquipment", body);
        JsonElement locale = equipment.get("locale");
        if (locale == null || !locale.isJsonObject()) {
            locale = new JsonObject();
            equipment.add("locale", locale);
        }
        locale.getAsJsonObject().add("nmLatitude", text(body, "nmLatitude"));
        locale.getAsJsonObject().add("nmLongitude", text(body, "nmLongitude"));
        return null;
    }

    /**
     * EquipmentZones of the event's equipment. The event is found by idEquipmentEvent, else the
     * nested equipment's idEquipment is used.
     */
    private JsonElement getEquipmentZones(JsonObject body) {
        Long idEquipment = null;
        JsonElement idEvent = body.get("idEquipmentEvent");
        if (idEvent != null && !idEvent.isJsonNull()) {
            JsonObject event = find("equipmentEvents", "idEquipmentEvent", id(body, "idEquipmentEvent"));
            if (event != null) {
                idEquipment = event.get("idEquipment").getAsLong();
            }
        }
        JsonElement equipment = body.get("equipment");
        if (idEquipment == null && equipment != null && equipment.isJsonObject()) {
            idEquipment = existing("equipments", "idEquipment", equipment.getAsJsonObject())
                    .get("idEquipment").getAsLong();
        }
        if (idEquipment == null) {
            throw new HttpError(404, "unknown equipment event");
        }
        JsonArray zones = new JsonArray();
        for (JsonElement zone : data.getAsJsonArray("equipmentZones")) {
            if (zone.getAsJsonObject().get("equipmentIdEquipment").getAsLong() == idEquipment) {
                zones.add(zone.deepCopy());
            }
        }
        return wrap(zones);
    }

    /**
     * An EquipmentEvent whose equipmentEvents list is the equipment's history, newest first, each
     * with its event kind, dtEvent and zone.
     */
    private JsonElement getNotifications(JsonObject body) {
        JsonObject equipment = existing("equipments", "idEquipment", body);
        long idEquipment = equipment.get("idEquipment").getAsLong();
        JsonArray history = new JsonArray();
        for (JsonElement event : data.getAsJsonArray("equipmentEvents")) {
            if (event.getAsJsonObject().get("idEquipment").getAsLong() == idEquipment) {
                history.add(eventJson(event.getAsJsonObject(), false));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("equipment", equipment.deepCopy());
        answer.add("equipmentEvents", history);
        return answer;
    }

    /**
     * Multipart: the "image" part's bytes are kept for the equipment event named by the
     * JSON-encoded "idEquipmentEvent" part, which must be one of the user's events.
     */
    private JsonElement setPhoto(JsonObject user, JsonElement body, byte[] raw, String contentType) {
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/")) {
            throw new HttpError(400, "setPhoto takes a multipart/form-data body");
        }
        Map<String, byte[]> parts = multipart(raw, contentType, null);
        JsonObject fields = object(body);
        if (!parts.containsKey("image") || !fields.has("idEquipmentEvent")) {
            throw new HttpError(400, "setPhoto needs the parts image and idEquipmentEvent");
        }
        long idEquipmentEvent = id(fields, "idEquipmentEvent");
        JsonObject processed = processedOf(idEquipmentEvent);
        if (processed == null || !ownedBy(processed, user)) {
            throw new HttpError(404, "no event " + idEquipmentEvent + " for this user");
        }
        photos.computeIfAbsent(idEquipmentEvent, k -> new ArrayList<>()).add(parts.get("image"));
        return null;
    }

    // ---------------------------------------------------------------------------------------
    // Building answers
    // ---------------------------------------------------------------------------------------

    /** The {idResult, result, object} wrapper the app's list and result classes read. */
    private JsonObject wrap(JsonElement object) {
        JsonObject answer = new JsonObject();
        answer.addProperty("idResult", ID_RESULT_OK);
        answer.addProperty("result", "OK");
        answer.add("object", object);
        return answer;
    }

    /** A stored processed event in the shape of model.EquipmentEventProcessed. */
    private JsonObject processedJson(JsonObject processed) {
        JsonObject out = new JsonObject();
        out.add("idEquipmentEventProcessed", processed.get("idEquipmentEventProcessed"));
        JsonObject event = find("equipmentEvents", "idEquipmentEvent",
                processed.get("idEquipmentEvent").getAsLong());
        out.add("equipmentEvent", eventJson(event, true));
        out.add("equipmentEventProcessedStep",
                copy(find("steps", "idEquipmentEventProcessedStep",
                        processed.get("idEquipmentEventProcessedStep").getAsLong())));
        for (String key : new String[]{"nmDescription", "flEquipmentVacation", "equipmentVacation", "clientLogin"}) {
            out.add(key, copyOrNull(processed.get(key)));
        }
        out.add("driver", copyOrNull(user(processed.get("username").getAsString()).get("driver")));
        return out;
    }

    /**
     * A stored equipment event in the shape of model.EquipmentEvent, with its event kind and
     * zone, its processed step and closing fields, and its equipment when asked.
     */
    private JsonObject eventJson(JsonObject event, boolean withEquipment) {
        JsonObject out = new JsonObject();
        long idEquipmentEvent = event.get("idEquipmentEvent").getAsLong();
        out.addProperty("idEquipmentEvent", idEquipmentEvent);
        out.add("dtEvent", event.get("dtEvent"));
        JsonObject processed = processedOf(idEquipmentEvent);
        out.add("idEquipmentEventProcessedStep",
                processed == null ? JsonNull.INSTANCE : processed.get("idEquipmentEventProcessedStep"));
        for (String key : new String[]{"idEquipmentEventProcessedType", "nmDescription", "nmLatitude", "nmLongitude"}) {
            out.add(key, copyOrNull(event.get(key)));
        }
        if (withEquipment) {
            out.add("equipment", copy(find("equipments", "idEquipment", event.get("idEquipment").getAsLong())));
        }
        out.add("event", copy(find("events", "idEvent", event.get("idEvent").getAsLong())));
        JsonElement zone = event.get("idEquipmentZone");
        out.add("equipmentZone", zone == null || zone.isJsonNull() ? JsonNull.INSTANCE
                : copy(find("equipmentZones", "idEquipmentZone", zone.getAsLong())));
        return out;
    }

    // ---------------------------------------------------------------------------------------
    // State helpers
    // ---------------------------------------------------------------------------------------

    /** The user the Basic credentials name, or HTTP 401. */
    private JsonObject authenticate(String[] credentials) {
        JsonObject user = credentials == null ? null : find("users", "username", credentials[0]);
        if (user == null || !user.get("password").getAsString().equals(credentials[1])) {
            throw new HttpError(401, "bad credentials");
        }
        return user;
    }

    /** The first record of a table whose key equals value (a number or a string), or null. */
    private JsonObject find(String table, String key, Object value) {
        for (JsonElement element : data.getAsJsonArray(table)) {
            JsonElement field = element.getAsJsonObject().get(key);
            if (field == null || field.isJsonNull()) {
                continue;
            }
            boolean same = value instanceof Number
                    ? field.getAsLong() == ((Number) value).longValue()
                    : field.getAsString().equals(value);
            if (same) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The record the body names by key, or HTTP 400 (no id) or 404 (unknown id). */
    private JsonObject existing(String table, String key, JsonObject body) {
        long id = id(body, key);
        JsonObject record = find(table, key, id);
        if (record == null) {
            throw new HttpError(404, "unknown " + key + " " + id);
        }
        return record;
    }

    private JsonObject user(String username) {
        JsonObject user = find("users", "username", username);
        if (user == null) {
            throw new IllegalArgumentException("no user " + username + " in the data file");
        }
        return user;
    }

    private JsonElement recorded(String username, String key) {
        JsonElement value = user(username).get(key);
        return value == null || value.isJsonNull() ? null : value;
    }

    private JsonObject processedOf(long idEquipmentEvent) {
        return find("equipmentEventsProcessed", "idEquipmentEvent", idEquipmentEvent);
    }

    /** One of the user's events that is still open, or HTTP 404. */
    private JsonObject openProcessed(JsonObject user, long idEquipmentEvent) {
        JsonObject processed = processedOf(idEquipmentEvent);
        if (processed == null || !ownedBy(processed, user) || !OPEN.equals(statusOf(processed))) {
            throw new HttpError(404, "no open event " + idEquipmentEvent + " for this user");
        }
        return processed;
    }

    private static boolean ownedBy(JsonObject processed, JsonObject user) {
        return processed.get("username").getAsString().equals(user.get("username").getAsString());
    }

    private static String statusOf(JsonObject processed) {
        JsonElement status = processed.get("status");
        return status == null ? OPEN : status.getAsString();
    }

    /** Copies the closing type, description and coordinates sent onto the stored event. */
    private void keepClosingFields(JsonObject processed, JsonObject body) {
        JsonObject event = find("equipmentEvents", "idEquipmentEvent",
                processed.get("idEquipmentEvent").getAsLong());
        for (String key : new String[]{"idEquipmentEventProcessedType", "nmDescription", "nmLatitude", "nmLongitude"}) {
            event.add(key, copyOrNull(body.get(key)));
        }
    }

    private static int logoutsOf(JsonObject user) {
        JsonElement count = user.get("logouts");
        return count == null ? 0 : count.getAsInt();
    }

    private List<Received> matching(String path) {
        List<Received> found = new ArrayList<>();
        for (Received request : received) {
            if (request.path().equals(path)) {
                found.add(request);
            }
        }
        return found;
    }

    private static JsonObject copy(JsonObject object) {
        return object == null ? null : object.deepCopy();
    }

    private static JsonElement copyOrNull(JsonElement element) {
        return element == null ? JsonNull.INSTANCE : element.deepCopy();
    }

    private static Long idOf(JsonElement record, String key) {
        return record == null ? null : record.getAsJsonObject().get(key).getAsLong();
    }

    // ---------------------------------------------------------------------------------------
    // Reading bodies
    // ---------------------------------------------------------------------------------------

    private static JsonObject object(JsonElement body) {
        if (body == null || !body.isJsonObject()) {
            throw new HttpError(400, "a JSON object body is required");
        }
        return body.getAsJsonObject();
    }

    /** A required whole number field, or HTTP 400. */
    private static long id(JsonObject body, String key) {
        try {
            return body.get(key).getAsLong();
        } catch (RuntimeException e) {
            throw new HttpError(400, key + " must be a number");
        }
    }

    private static double number(JsonObject body, String key) {
        try {
            return body.get(key).getAsDouble();
        } catch (RuntimeException e) {
            throw new HttpError(400, key + " must be a number");
        }
    }

    private static boolean bool(JsonObject body, String key) {
        JsonElement value = body.get(key);
        if (value == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isBoolean()) {
            throw new HttpError(400, key + " must be true or false");
        }
        return value.getAsBoolean();
    }

    /** A field kept as text, as the app's models hold coordinates; null stays null. */
    private static JsonElement text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? JsonNull.INSTANCE
                : new JsonPrimitive(value.getAsString());
    }

    /** Parses a JSON body, or the parts of a multipart one; an empty body is JsonNull. */
    private JsonElement parseBody(byte[] raw, String contentType) {
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/")) {
            JsonObject fields = new JsonObject();
            multipart(raw, contentType, fields);
            return fields;
        }
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return JsonNull.INSTANCE;
        }
        try {
            return new JsonParser().parse(text);
        } catch (JsonParseException e) {
            throw new HttpError(400, "body is not JSON");
        }
    }

    /**
     * Splits a multipart/form-data body by its boundary into part name to bytes. When fields is
     * given, each part is also described there: file parts by name, type and size, the others as
     * their parsed JSON (or text).
     */
    private static Map<String, byte[]> multipart(byte[] raw, String contentType, JsonObject fields) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            throw new HttpError(400, "multipart body without boundary");
        }
        String boundary = contentType.substring(at + "boundary=".length()).split(";")[0].trim();
        if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] nextDelimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);

        Map<String, byte[]> parts = new LinkedHashMap<>();
        int position = indexOf(raw, delimiter, 0);
        if (position < 0) {
            throw new HttpError(400, "multipart body without its boundary");
        }
        position += delimiter.length;
        // Each part: CRLF, headers, CRLF CRLF, content, then CRLF and the delimiter again. The
        // closing delimiter is followed by "--".
        while (position + 1 < raw.length && !(raw[position] == '-' && raw[position + 1] == '-')) {
            int headersStart = position + 2;
            int headersStop = indexOf(raw, headerEnd, headersStart);
            int contentStop = headersStop < 0 ? -1 : indexOf(raw, nextDelimiter, headersStop + headerEnd.length);
            if (contentStop < 0) {
                throw new HttpError(400, "truncated multipart body");
            }
            String headers = new String(raw, headersStart, headersStop - headersStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(raw, headersStop + headerEnd.length, contentStop);
            String name = headerParameter(headers, "name");
            if (name != null) {
                parts.put(name, content);
                if (fields != null) {
                    fields.add(name, describePart(headers, content));
                }
            }
            position = contentStop + nextDelimiter.length;
        }
        return parts;
    }

    private static JsonElement describePart(String headers, byte[] content) {
        String filename = headerParameter(headers, "filename");
        if (filename != null) {
            JsonObject file = new JsonObject();
            file.addProperty("filename", filename);
            file.addProperty("contentType", headerValue(headers, "Content-Type"));
            file.addProperty("size", content.length);
            return file;
        }
        String text = new String(content, StandardCharsets.UTF_8);
        try {
            return new JsonParser().parse(text);
        } catch (JsonParseException e) {
            return new JsonPrimitive(text);
        }
    }

    /** A parameter such as name="image" of the part's Content-Disposition header. */
    private static String headerParameter(String headers, String parameter) {
        String disposition = headerValue(headers, "Content-Disposition");
        if (disposition == null) {
            return null;
        }
        for (String piece : disposition.split(";")) {
            String[] pair = piece.trim().split("=", 2);
            if (pair.length == 2 && pair[0].trim().equalsIgnoreCase(parameter)) {
                String value = pair[1].trim();
                return value.startsWith("\"") && value.endsWith("\"") && value.length() > 1
                        ? value.substring(1, value.length() - 1) : value;
            }
        }
        return null;
    }

    private static String headerValue(String headers, String header) {
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(header)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    private static int indexOf(byte[] haystack, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The user name and password of a Basic Authorization header, or null. */
    private static String[] basicCredentials(String header) {
        if (header == null || !header.regionMatches(true, 0, "Basic ", 0, 6)) {
            return null;
        }
        try {
            // OkHttp's Credentials.basic encodes in ISO-8859-1 by default.
            String decoded = new String(Base64.getDecoder().decode(header.substring(6).trim()),
                    StandardCharsets.ISO_8859_1);
            int colon = decoded.indexOf(':');
            return colon < 0 ? null : new String[]{decoded.substring(0, colon), decoded.substring(colon + 1)};
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Loading
    // ---------------------------------------------------------------------------------------

    /** Reads the data file, from the class path or else from the repository path, minus notes. */
    private static JsonObject load() {
        try (InputStream in = StandInServer.class.getResourceAsStream(DATA_RESOURCE)) {
            byte[] bytes;
            if (in != null) {
                bytes = in.readAllBytes();
            } else {
                Path file = Paths.get(DATA_FILE);
                if (!Files.exists(file)) {
                    throw new IllegalStateException(DATA_RESOURCE + " is neither on the class path nor at " + DATA_FILE);
                }
                bytes = Files.readAllBytes(file);
            }
            JsonObject data = new JsonParser().parse(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
            dropNotes(data);
            return data;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA_RESOURCE, e);
        }
    }

    /** Removes the keys starting with "_", which are notes for people reading the file. */
    private static void dropNotes(JsonElement element) {
        if (element.isJsonObject()) {
            element.getAsJsonObject().keySet().removeIf(key -> key.startsWith("_"));
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                dropNotes(entry.getValue());
            }
        } else if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                dropNotes(item);
            }
        }
    }
}
