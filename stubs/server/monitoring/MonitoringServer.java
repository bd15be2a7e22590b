/*
 * Stand-in for the tower monitoring server and the push-registration server, which can't be had
 * here. It serves, on 127.0.0.1, every endpoint of utils.RequestInterface and the four endpoints of
 * dashboards.Dashboard1Activity, computing each answer from the data file (users, their devices,
 * the devices' parameters and dated readings) and from the request. A reading's date is "day" days
 * before today at "time", so today's history always has rows. Registrations are kept in memory.
 *
 * Run alone: java ... monitoring.MonitoringServer [data file] [port]
 */
package monitoring;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class MonitoringServer {

    public static final Path DEFAULT_DATA = Paths.get("stubs/server/monitoring-data.json");
    private static final DateTimeFormatter APP_DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");
    private static final DateTimeFormatter DASHBOARD_DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy hh:mm:ss a");

    private final JsonObject data;
    private final HttpServer server;
    /** Every /register call, oldest first, as the parameters it was sent. */
    public final List<Map<String, String>> registrations = new CopyOnWriteArrayList<>();

    public MonitoringServer(Path dataFile, int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base address to give RetrofitClient and Dashboard1Activity, e.g. http://127.0.0.1:41234 */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        MonitoringServer s = new MonitoringServer(args.length > 0 ? Paths.get(args[0]) : DEFAULT_DATA,
                args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("monitoring server on " + s.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        // the raw target: a path that starts with "//" would otherwise be read as a host
        String[] p = exchange.getRequestURI().toString().split("\\?")[0].replaceAll("/+", "/").substring(1).split("/");
        for (int i = 0; i < p.length; i++) {
            p[i] = decode(p[i].replace("+", "%2B"));
        }
        JsonElement answer;
        try {
            answer = answer(p, exchange.getRequestURI().getRawQuery());
        } catch (RuntimeException e) {
            answer = null;
        }
        byte[] body = (answer == null ? "{\"error\":\"not found\"}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement answer(String[] p, String query) {
        String route = p.length > 1 ? p[0] + "/" + p[1] : p[0];
        switch (route) {
            case "register":
                return register(query);
            case "android/ANDROUserLogin":
                return login(p[2], p[3]);
            case "android/GetAndroidDeviceList":
                return forUser(p[3], user -> deviceList(user));
            case "android/GetAndroidDigitalDashboard":
                return forUser(p[3], user -> digitalDashboard(user));
            case "android/GetAnalogDashboard":
                return forUser(p[3], user -> analogDashboard(user, p[2]));
            case "android/GetAndroidDigitalHistoryData":
                return forUser(p[5], user -> digitalHistory(user, p[2], LocalDate.parse(p[3]), LocalDate.parse(p[4])));
            case "api/GetDeviceDataByProfile":
                return latestData();
            case "api/GetDeviceTemperatureChartRecords":
                return chart("temperatureChart", p[3], Integer.parseInt(p[4]));
            case "api/GetDeviceHumidityChartRecords":
                return chart("humidityChart", p[3], Integer.parseInt(p[4]));
            case "api/DeviceDigitalDataONOFF":
                return acMains(p[2]);
            case "api/getdevicelocationGroup":
                return location(p[2]);
            default:
                return null;
        }
    }

    private JsonElement register(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
        }
        registrations.add(params);
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", "true");
        answer.addProperty("Message", "Registered " + params.get("user_name") + " of " + params.get("client_name"));
        JsonObject sent = new JsonObject();
        params.forEach(sent::addProperty);
        answer.add("Data", sent);
        return answer;
    }

    private JsonElement login(String username, String password) {
        JsonObject row = new JsonObject();
        JsonObject user = find(data.getAsJsonArray("users"), "username", username);
        if (user != null && user.get("password").getAsString().equals(password)) {
            row.addProperty("responseCode", "SUCCESS");
            for (String key : new String[]{"uId", "role", "api", "username", "mobileno", "email"}) {
                row.add(key, user.get(key));
            }
        } else {
            row.addProperty("responseCode", "INVALID_CREDENTIALS");
        }
        JsonArray rows = new JsonArray();
        rows.add(row);
        JsonObject answer = new JsonObject();
        answer.add("Data", rows);
        return answer;
    }

    private interface UserAnswer {
        JsonArray rows(JsonObject user);
    }

    /** Status "false" when no user has this api key; else Status "true" and the rows. */
    private JsonElement forUser(String apiKey, UserAnswer answer) {
        JsonObject user = find(data.getAsJsonArray("users"), "api", apiKey);
        JsonObject result = new JsonObject();
        result.addProperty("Status", user == null ? "false" : "true");
        if (user != null) {
            result.add("Data", answer.rows(user));
        }
        return result;
    }

    private JsonArray deviceList(JsonObject user) {
        JsonArray rows = new JsonArray();
        for (JsonObject device : devicesOf(user)) {
            JsonObject row = new JsonObject();
            row.add("deviceId", device.get("deviceId"));
            row.add("deviceName", device.get("deviceName"));
            rows.add(row);
        }
        return rows;
    }

    private JsonArray digitalDashboard(JsonObject user) {
        JsonArray rows = new JsonArray();
        for (JsonObject device : devicesOf(user)) {
            JsonObject last = latest(device);
            JsonObject row = new JsonObject();
            row.add("deviceId", device.get("deviceId"));
            row.addProperty("LastUpdate", APP_DATE.format(when(last)));
            row.add("SiteName", device.get("deviceName"));
            row.add("DynamicDate", last.get("digital"));
            rows.add(row);
        }
        return rows;
    }

    private JsonArray analogDashboard(JsonObject user, String deviceId) {
        JsonArray rows = new JsonArray();
        for (JsonObject device : devicesOf(user)) {
            if (!device.get("deviceId").getAsString().equals(deviceId)) {
                continue;
            }
            JsonObject last = latest(device);
            for (JsonElement e : device.getAsJsonArray("parameters")) {
                JsonObject parameter = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("DeviceId", device.get("deviceId"));
                row.add("ParameterId", parameter.get("ParameterId"));
                row.add("DeviceName", device.get("deviceName"));
                row.add("type", parameter.get("type"));
                row.addProperty("type_value", last.getAsJsonObject("analog").get(parameter.get("ParameterId").getAsString()).getAsString());
                row.add("Unit", parameter.get("Unit"));
                row.addProperty("DeviceDate", APP_DATE.format(when(last)));
                rows.add(row);
            }
        }
        return rows;
    }

    private JsonArray digitalHistory(JsonObject user, String deviceId, LocalDate from, LocalDate to) {
        JsonArray rows = new JsonArray();
        for (JsonObject device : devicesOf(user)) {
            if (!device.get("deviceId").getAsString().equals(deviceId)) {
                continue;
            }
            for (JsonObject reading : readings(device)) {
                LocalDate day = when(reading).toLocalDate();
                if (!day.isBefore(from) && !day.isAfter(to)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("Device Date", APP_DATE.format(when(reading)));
                    row.add("Site Name", device.get("deviceName"));
                    row.add("DynamicDate", reading.get("digital"));
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    /** One row per device: Sr, Device Name, Date, then every parameter type and digital point. */
    private JsonElement latestData() {
        Set<String> names = new LinkedHashSet<>(List.of("Sr", "Device Name", "Date"));
        for (JsonObject device : objects(data.getAsJsonArray("devices"))) {
            device.getAsJsonArray("parameters").forEach(e -> names.add(e.getAsJsonObject().get("type").getAsString()));
            names.addAll(latest(device).getAsJsonObject("digital").keySet());
        }
        JsonArray columns = new JsonArray();
        for (String name : names) {
            JsonArray column = new JsonArray();
            column.add(name);
            columns.add(column);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject device : objects(data.getAsJsonArray("devices"))) {
            JsonObject last = latest(device);
            Map<String, String> values = new LinkedHashMap<>();
            values.put("Sr", String.valueOf(rows.size() + 1));
            values.put("Device Name", device.get("deviceName").getAsString());
            values.put("Date", APP_DATE.format(when(last)));
            for (JsonObject parameter : objects(device.getAsJsonArray("parameters"))) {
                values.put(parameter.get("type").getAsString(),
                        last.getAsJsonObject("analog").get(parameter.get("ParameterId").getAsString()).getAsString());
            }
            last.getAsJsonObject("digital").entrySet().forEach(e -> values.put(e.getKey(), e.getValue().getAsString()));
            JsonArray row = new JsonArray();
            names.forEach(name -> row.add(values.getOrDefault(name, "")));
            rows.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("columns", columns);
        answer.add("data", rows);
        return answer;
    }

    /** The last `limit` readings of a parameter, as {x: epoch ms, y: value}, oldest first. */
    private JsonElement chart(String key, String parameterId, int limit) {
        JsonArray points = new JsonArray();
        for (JsonObject device : objects(data.getAsJsonArray("devices"))) {
            for (JsonObject reading : readings(device)) {
                JsonElement value = reading.getAsJsonObject("analog").get(parameterId);
                if (value != null) {
                    JsonObject point = new JsonObject();
                    point.addProperty("x", when(reading).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
                    point.add("y", value);
                    points.add(point);
                }
            }
        }
        JsonArray last = new JsonArray();
        for (int i = Math.max(0, points.size() - limit); i < points.size(); i++) {
            last.add(points.get(i));
        }
        JsonObject series = new JsonObject();
        series.add("data", last);
        JsonArray seriesList = new JsonArray();
        seriesList.add(series);
        JsonObject chart = new JsonObject();
        chart.add("series", seriesList);
        JsonObject first = new JsonObject();
        first.add(key, chart);
        JsonArray answer = new JsonArray();
        answer.add(first);
        return answer;
    }

    private JsonElement acMains(String deviceId) {
        JsonArray answer = new JsonArray();
        JsonObject device = find(data.getAsJsonArray("devices"), "deviceId", deviceId);
        if (device != null) {
            answer.add(latest(device).getAsJsonObject("digital"));
        }
        return answer;
    }

    private JsonElement location(String group) {
        JsonArray test = new JsonArray();
        JsonObject device = find(data.getAsJsonArray("devices"), "locationGroup", group);
        if (device != null) {
            LocalDateTime at = when(latest(device));
            Duration ago = Duration.between(at, LocalDateTime.now());
            boolean online = ago.toMinutes() < 60;
            JsonObject row = new JsonObject();
            row.add("devicename", device.get("imei"));
            row.addProperty("status", online ? "Online" : "Offline");
            row.addProperty("devicedate", DASHBOARD_DATE.format(at) + "\n(" + ago.toDays() + " days, " + ago.toHoursPart()
                    + " hours, " + ago.toMinutesPart() + " minutes, " + ago.toSecondsPart() + " seconds)");
            test.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("Test", test);
        return answer;
    }

    private List<JsonObject> devicesOf(JsonObject user) {
        List<JsonObject> devices = new ArrayList<>();
        for (JsonElement id : user.getAsJsonArray("devices")) {
            devices.add(find(data.getAsJsonArray("devices"), "deviceId", id.getAsString()));
        }
        return devices;
    }

    private static List<JsonObject> readings(JsonObject device) {
        List<JsonObject> readings = objects(device.getAsJsonArray("readings"));
        readings.sort(Comparator.comparing(MonitoringServer::when));
        return readings;
    }

    private static JsonObject latest(JsonObject device) {
        List<JsonObject> readings = readings(device);
        return readings.get(readings.size() - 1);
    }

    private static LocalDateTime when(JsonObject reading) {
        return LocalDate.now().minusDays(reading.get("day").getAsInt()).atTime(LocalTime.parse(reading.get("time").getAsString()));
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonObject o : objects(array)) {
            if (o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        array.forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
