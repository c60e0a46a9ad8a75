/*
 * Stand-in for the app's backend server: the work behind each path that StandInServer serves.
 * State lives in memory and starts from seed.json. Payment is a billing service: payments are
 * created and looked up, but none is ever taken, so every status stays pending.
 */
package com.belnerix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Answers the app's calls from in-memory state built out of the seed JSON, where tests and
 * packages are indexed under "type:id" keys with view, sold and search counters. Each handler
 * takes a Req whose user the caller has already resolved through userForToken. It returns a JSON
 * envelope (status true, with optional message and data) or a Page, and refuses by throwing Fail
 * with an HTTP code. All ids for users, patients, addresses, cards, appointments and cart rows
 * come from one shared counter. Set base before calling serve, because link writes base into the
 * seed's "files/" values.
 */
final class Backend {

    /** One request: its JSON body or multipart parts, and the user its token names, if any. */
    static final class Req {
        String path;
        JsonObject body = new JsonObject();
        Map<String, List<Part>> parts = new HashMap<>();
        User user;
        String issuedToken;
        boolean revoked;

        String part(String name) {
            List<Part> list = parts.get(name);
            return list == null ? null : new String(list.get(0).data, StandardCharsets.UTF_8);
        }
    }

    static final class Part {
        String name;
        String filename;
        byte[] data;
    }

    /** An answer that is not JSON: the pay page, an invoice or a kept file. */
    static final class Page {
        final byte[] bytes;
        final String contentType;

        Page(String html) {
            this(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        }

        Page(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    /** A refusal: the HTTP code and the message the app shows. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class User {
        int id;
        String mobile;
        JsonObject profile = new JsonObject();
        int cityId;
        int wallet;
        String referralCode;
        String appliedReferral;
        boolean firstTime = true;
        String registered;
        final List<JsonObject> walletLog = new ArrayList<>();
        final List<JsonObject> cart = new ArrayList<>();
        int cartCity;
        final LinkedHashSet<String> favourites = new LinkedHashSet<>();
        final LinkedList<String> viewed = new LinkedList<>();
        final LinkedList<String> searches = new LinkedList<>();
        JsonObject membership;
    }

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("dd/MM/yyyy hh:mm a", Locale.ENGLISH);
    private static final DateTimeFormatter EXPIRY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    String base = "http://127.0.0.1/";
    private final JsonObject seed;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final Map<String, int[]> counts = new HashMap<>();
    private final Map<Integer, User> users = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<Integer, int[]> otps = new HashMap<>();
    private final Map<Integer, JsonObject> patients = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> addresses = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> cards = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> prescriptions = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> appointments = new LinkedHashMap<>();
    private final Map<String, JsonObject> payments = new HashMap<>();
    private final Map<String, JsonObject> getOneCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<JsonObject> missedTests = new ArrayList<>();
    private final List<JsonObject> callRequests = new ArrayList<>();
    private int nextId = 1;

    Backend(JsonObject seed) {
        this.seed = seed;
        for (String type : new String[] {"test", "package"}) {
            for (JsonElement e : seed.getAsJsonArray(type.equals("test") ? "lab_tests" : "packages")) {
                JsonObject p = e.getAsJsonObject();
                p.addProperty("type", type);
                products.put(key(type, p.get("id").getAsInt()), p);
                counts.put(key(type, p.get("id").getAsInt()),
                    new int[] {num(p, "views", 0), num(p, "sold", 0), num(p, "searches", 0)});
            }
        }
        for (JsonElement e : seed.getAsJsonArray("returning_users")) returningUser(e.getAsJsonObject());
    }

    /** A returning user of the seed: a patient, an address and bookings dated some days back (one with its lab report, kept as a file). */
    private void returningUser(JsonObject s) {
        Req r = new Req();
        r.user = newUser(str(s, "mobile_number"), LocalDate.now().minusMonths(3).atTime(9, 0));
        r.user.cityId = num(s, "city_id", 0);
        r.user.firstTime = false;
        r.user.profile.addProperty("name", str(s, "name"));
        r.body = s.getAsJsonObject("patient");
        int patient = num((JsonObject) savePatient(r), "patient_id", 0);
        r.body = s.getAsJsonObject("address");
        JsonObject address = addresses.get(num((JsonObject) saveAddress(r), "address_id", 0));
        for (JsonElement e : s.getAsJsonArray("bookings")) {
            JsonObject b = e.getAsJsonObject();
            LocalDate day = LocalDate.now().minusDays(num(b, "days_ago", 1));
            JsonObject a = newAppointment(r.user, num(address, "city_id", 0), day, day.minusDays(1).atTime(18, 0), num(b, "time_slot_id", 0),
                patient, num(address, "id", 0), num(b, "payment_method_id", 0));
            a.addProperty("executive_id", num(b, "executive_id", 0));
            a.add("items", bookItems(r.user, b.getAsJsonArray("items")));
            a.add("bill", bill(r.user, a.getAsJsonArray("items"), null, num(a, "time_slot_id", 0), 0, 0, 0));
            if (b.has("report")) {
                a.addProperty("report", "report-" + str(a, "booking_id") + ".txt");
                files.put(str(a, "report"), ("Lab report " + str(a, "booking_id") + " of " + str(s.getAsJsonObject("patient"), "patient_name")
                    + ", sample collected on " + str(a, "date") + "\n\n" + str(b, "report") + "\n").getBytes(StandardCharsets.UTF_8));
            }
            appointments.put(num(a, "id", 0), a);
        }
    }

    private User newUser(String mobile, LocalDateTime registered) {
        User u = new User();
        u.id = id();
        u.mobile = mobile;
        u.referralCode = "BLX" + code(6);
        u.registered = registered.format(STAMP);
        u.profile.addProperty("mobile_number", mobile);
        users.put(u.id, u);
        return u;
    }

    /** The record of a booking, unpaid, with its own id and booking id. */
    private JsonObject newAppointment(User u, int cityId, LocalDate day, LocalDateTime bookedOn, int slotId, int patientId, int addressId, int methodId) {
        int id = id();
        JsonObject a = new JsonObject();
        a.addProperty("id", id);
        a.addProperty("user_id", u.id);
        a.addProperty("city_id", cityId);
        a.addProperty("booking_id", "BLX" + (10000 + id));
        a.addProperty("booked_on", bookedOn.format(STAMP));
        a.addProperty("date", day.format(DAY));
        a.addProperty("time_slot_id", slotId);
        a.addProperty("patient_id", patientId);
        a.addProperty("address_id", addressId);
        a.addProperty("payment_method_id", methodId);
        a.addProperty("payment_status", "Pending");
        return a;
    }

    // ---------------------------------------------------------------- helpers

    static String key(String type, int id) {
        return type + ":" + id;
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String name, int otherwise) {
        String s = str(o, name);
        if (s == null || s.isBlank()) return otherwise;
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        if (message != null) o.addProperty("message", message);
        return o;
    }

    private static JsonObject data(JsonElement data) {
        JsonObject o = ok(null);
        o.add("data", data);
        return o;
    }

    private static JsonObject copy(JsonObject o, String... names) {
        JsonObject c = new JsonObject();
        for (String n : names) if (o.has(n)) c.add(n, o.get(n));
        return c;
    }

    private int id() {
        return nextId++;
    }

    private String code(int length) {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) b.append(letters.charAt(random.nextInt(letters.length())));
        return b.toString();
    }

    private JsonObject owned(Map<Integer, JsonObject> table, int id, User u, String what) {
        JsonObject o = table.get(id);
        if (o == null || num(o, "user_id", -1) != u.id) throw new Fail(404, what + " not found");
        return o;
    }

    private JsonObject product(String type, int id) {
        JsonObject p = products.get(key(type == null ? "test" : type, id));
        if (p == null) throw new Fail(404, "No such " + (type == null ? "test" : type));
        return p;
    }

    private static boolean active(JsonObject p) {
        return !"0".equals(str(p, "status"));
    }

    private static LocalDate parseDay(String text) {
        if (text == null) throw new Fail(400, "Please select a date");
        for (String pattern : new String[] {"d/M/yyyy", "d-M-yyyy", "yyyy-M-d"}) {
            try {
                return LocalDate.parse(text.trim(), DateTimeFormatter.ofPattern(pattern));
            } catch (RuntimeException ignored) {
                // try the next pattern
            }
        }
        throw new Fail(400, "The date " + text + " is not valid");
    }

    // ---------------------------------------------------------------- sign-in

    User userForToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** Sends a fresh OTP to the number, as the SMS gateway would; a new number becomes a user. */
    Object login(Req r) {
        String mobile = str(r.body, "mobile_number");
        if (mobile == null || !mobile.matches("\\d{10}")) throw new Fail(400, "Please enter a valid 10 digit mobile number");
        User u = users.values().stream().filter(x -> x.mobile.equals(mobile)).findFirst().orElse(null);
        if (u == null) u = newUser(mobile, LocalDateTime.now());
        int otp = 1000 + random.nextInt(9000);
        long expires = System.currentTimeMillis() + num(seed, "otp_valid_minutes", 5) * 60_000L;
        otps.put(u.id, new int[] {otp, num(seed, "otp_attempts", 3), (int) (expires / 1000)});
        System.out.println("[SMS to +91" + mobile + "] " + otp + " is your Belnerix login OTP. It is valid for "
            + num(seed, "otp_valid_minutes", 5) + " minutes.");
        JsonObject o = ok("OTP sent to " + mobile);
        o.addProperty("user_id", u.id);
        o.addProperty("first_time_user", u.firstTime);
        return o;
    }

    /** Checks the OTP; a match issues the token the app sends on every later call. */
    Object verifyOtp(Req r) {
        int userId = num(r.body, "user_id", -1);
        int[] pending = otps.get(userId);
        if (pending == null) throw new Fail(400, "Please request an OTP first");
        if (System.currentTimeMillis() / 1000 > pending[2]) {
            otps.remove(userId);
            throw new Fail(400, "The OTP has expired, please request a new one");
        }
        if (num(r.body, "otp", -1) != pending[0]) {
            if (--pending[1] <= 0) otps.remove(userId);
            throw new Fail(400, "Invalid OTP");
        }
        otps.remove(userId);
        String token = UUID.randomUUID().toString().replace("-", "") + code(8);
        tokens.put(token, userId);
        r.issuedToken = token;
        JsonObject o = ok("Logged in");
        o.addProperty("token", token);
        return o;
    }

    Object userDetails(Req r) {
        String mobile = str(r.body, "mobile_number");
        User u = users.values().stream().filter(x -> x.mobile.equals(mobile)).findFirst()
            .orElseThrow(() -> new Fail(404, "No user with this number"));
        JsonObject o = ok(null);
        o.addProperty("user_id", u.id);
        o.addProperty("registration_date", u.registered);
        o.addProperty("first_time_user", u.firstTime ? 1 : 0);
        return o;
    }

    Object logout(Req r) {
        tokens.values().removeIf(id -> id == r.user.id);
        r.revoked = true;
        return ok("Logged out");
    }

    Object deactivate(Req r) {
        tokens.values().removeIf(id -> id == r.user.id);
        users.remove(r.user.id);
        r.revoked = true;
        return ok("Your account has been deactivated");
    }

    // ---------------------------------------------------------------- cities and settings

    private JsonObject city(int id) {
        for (JsonElement e : seed.getAsJsonArray("cities")) if (num(e.getAsJsonObject(), "id", 0) == id) return e.getAsJsonObject();
        return null;
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
            + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** The serving city whose area holds the point, or null. */
    private JsonObject cityAt(String lat, String lon) {
        try {
            double la = Double.parseDouble(lat), lo = Double.parseDouble(lon);
            for (JsonElement e : seed.getAsJsonArray("cities")) {
                JsonObject c = e.getAsJsonObject();
                if ("1".equals(str(c, "status")) && km(la, lo, Double.parseDouble(str(c, "latitude")),
                    Double.parseDouble(str(c, "longitude"))) <= num(c, "radius_km", 0)) return c;
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    Object cityForPoint(Req r) {
        JsonObject c = cityAt(str(r.body, "latitude"), str(r.body, "longitude"));
        if (c == null) {
            JsonObject none = new JsonObject();
            none.addProperty("id", 0);
            JsonObject o = data(none);
            o.addProperty("message", "We do not collect samples here yet");
            return o;
        }
        return data(copy(c, "id", "name", "latitude", "longitude", "status"));
    }

    Object cities(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("cities")) list.add(copy(e.getAsJsonObject(), "id", "name", "latitude", "longitude", "status"));
        return data(list);
    }

    Object appSettings(Req r) {
        return data(seed.getAsJsonObject("app_settings"));
    }

    Object introSlides(Req r) {
        return data(seed.getAsJsonArray("intro_slides"));
    }

    Object reportIssueContent(Req r) {
        return data(seed.getAsJsonArray("report_issue_content"));
    }

    Object banners(String group, int cityId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonObject("banners").getAsJsonArray(group)) {
            int bannerCity = num(e.getAsJsonObject(), "city_id", 0);
            if (bannerCity == 0 || cityId == 0 || bannerCity == cityId) list.add(e);
        }
        return data(list);
    }

    Object paymentMethods(Req r) {
        return data(seed.getAsJsonArray("payment_methods"));
    }

    /** The ways the UPI/card method's own screen offers (its UPI, card and netbanking sections). */
    Object payModes(Req r) {
        return data(seed.getAsJsonArray("online_pay_modes"));
    }

    Object membershipPlans(Req r) {
        return data(seed.getAsJsonArray("membership_plans"));
    }

    Object promotions(Req r) {
        int cityId = num(r.body, "city_id", 0);
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("promotions")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            if (cityId != 0 && num(p, "city_id", 0) != cityId) continue;
            JsonObject c = city(num(p, "city_id", 0));
            if (c != null) p.addProperty("city_name", str(c, "name"));
            if (p.has("lab_test_id")) p.addProperty("test_name", str(product("test", num(p, "lab_test_id", 0)), "name"));
            if (p.has("package_id")) p.addProperty("package_name", str(product("package", num(p, "package_id", 0)), "name"));
            list.add(p);
        }
        return data(list);
    }

    // ---------------------------------------------------------------- the user's own data

    Object getUser(Req r) {
        User u = r.user;
        JsonObject settings = seed.getAsJsonObject("app_settings");
        JsonObject d = u.profile.deepCopy();
        d.addProperty("user_id", u.id);
        d.addProperty("wallet_amount", u.wallet);
        d.addProperty("referal_code", u.referralCode);
        if (u.appliedReferral != null) d.addProperty("applyed_referal_code", u.appliedReferral);
        d.addProperty("min_wallet_amount_usage", str(settings, "min_wallet_amount_usage"));
        d.addProperty("max_wallet_amount_usage", str(settings, "max_wallet_amount_usage"));
        int filled = 0;
        for (String f : new String[] {"name", "email", "dob", "whatsapp_no", "image"}) if (d.has(f)) filled++;
        d.addProperty("profile_complete", filled * 20);
        d.addProperty("first_time_login", u.firstTime ? "1" : "0");
        int total = 0, done = 0, saved = 0;
        for (JsonObject a : appointments.values()) {
            if (num(a, "user_id", -1) != u.id) continue;
            total++;
            if (stage(a) >= 2) done++;
            saved += num(a.getAsJsonObject("bill"), "you_saved", 0);
        }
        d.addProperty("total_appointment", total);
        d.addProperty("completed_appointment", done);
        d.addProperty("cancel_appointment", 0);
        d.addProperty("total_saved_amount", saved);
        JsonObject o = data(d);
        o.addProperty("message", "User details");
        return o;
    }

    /** Saves the profile; a picture sent as a file part is kept and served back. */
    Object updateUser(Req r) {
        User u = r.user;
        String email = r.part("email");
        if (email != null && !email.isBlank() && !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "Please enter a valid email");
        for (String f : new String[] {"name", "whatsapp_no", "email", "dob"}) {
            String v = r.part(f);
            if (v != null && !v.isBlank()) u.profile.addProperty(f, v.trim());
        }
        for (List<Part> parts : r.parts.values()) for (Part p : parts) {
            if (p.filename == null || p.data.length == 0) continue;
            String name = "user" + u.id + "-" + code(6) + "-" + p.filename.replaceAll("[^A-Za-z0-9._-]", "_");
            files.put(name, p.data);
            u.profile.addProperty("image", base + "files/" + name);
        }
        u.firstTime = false;
        return ok("Profile updated");
    }

    Object savePatient(Req r) {
        String name = str(r.body, "patient_name");
        if (name == null || name.isBlank()) throw new Fail(400, "Please enter the patient's name");
        int id = num(r.body, "id", 0);
        JsonObject p = id == 0 ? new JsonObject() : owned(patients, id, r.user, "Patient");
        if (id == 0) {
            id = id();
            p.addProperty("id", id);
            p.addProperty("user_id", r.user.id);
            patients.put(id, p);
        }
        for (String f : new String[] {"patient_name", "title", "gender", "dob", "email", "mobile_number",
            "whatsapp_number", "alternate_mobile_number", "relationship", "city_id"}) {
            if (r.body.has(f)) p.add(f, r.body.get(f));
        }
        int age = num(r.body, "age", -1);
        if (age < 0 && str(p, "dob") != null) {
            try {
                age = java.time.Period.between(parseDay(str(p, "dob")), LocalDate.now()).getYears();
            } catch (Fail ignored) {
                age = -1;
            }
        }
        if (age >= 0) p.addProperty("age", age);
        int addressId = num(r.body, "address_id", 0);
        if (addressId != 0) {
            JsonObject a = owned(addresses, addressId, r.user, "Address");
            p.addProperty("address_id", addressId);
            p.addProperty("address", str(a, "address"));
            p.addProperty("landmark", str(a, "landmark"));
        }
        JsonObject o = ok("Patient saved");
        o.addProperty("patient_id", String.valueOf(id));
        return o;
    }

    Object deletePatient(Req r) {
        patients.remove(num(owned(patients, num(r.body, "patient_id", 0), r.user, "Patient"), "id", 0));
        return ok("Patient deleted");
    }

    Object patients(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject p : patients.values()) if (num(p, "user_id", -1) == r.user.id) list.add(p);
        return data(list);
    }

    Object saveAddress(Req r) {
        String text = str(r.body, "address");
        if (text == null || text.isBlank()) throw new Fail(400, "Please enter the address");
        int id = num(r.body, "id", 0);
        JsonObject a = id == 0 ? new JsonObject() : owned(addresses, id, r.user, "Address");
        if (id == 0) {
            id = id();
            a.addProperty("id", id);
            a.addProperty("user_id", r.user.id);
            boolean first = addresses.values().stream().noneMatch(x -> num(x, "user_id", -1) == r.user.id);
            a.addProperty("default", first ? "1" : "");
            addresses.put(id, a);
        }
        for (String f : new String[] {"address", "landmark", "latitude", "longitude", "title"}) if (r.body.has(f)) a.add(f, r.body.get(f));
        JsonObject c = cityAt(str(a, "latitude"), str(a, "longitude"));
        if (c == null) c = city(num(r.body, "city_id", 0));
        if (c != null) {
            a.addProperty("city_id", num(c, "id", 0));
            a.addProperty("city_name", str(c, "name"));
        }
        JsonObject o = ok("Address saved");
        o.addProperty("address_id", String.valueOf(id));
        return o;
    }

    private void makeDefault(User u, int id) {
        for (JsonObject a : addresses.values()) {
            if (num(a, "user_id", -1) == u.id) a.addProperty("default", num(a, "id", 0) == id ? "1" : "");
        }
    }

    Object deleteAddress(Req r) {
        JsonObject a = owned(addresses, num(r.body, "address_id", 0), r.user, "Address");
        addresses.remove(num(a, "id", 0));
        return ok("Address deleted");
    }

    Object defaultAddress(Req r) {
        makeDefault(r.user, num(owned(addresses, num(r.body, "address_id", 0), r.user, "Address"), "id", 0));
        return ok("Default address updated");
    }

    Object addresses(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject a : addresses.values()) if (num(a, "user_id", -1) == r.user.id) list.add(a);
        return data(list);
    }

    Object updateCity(Req r) {
        JsonObject c = city(num(r.body, "city_id", 0));
        if (c == null) throw new Fail(400, "Please select a city");
        r.user.cityId = num(c, "id", 0);
        return ok("City updated to " + str(c, "name"));
    }

    private void credit(User u, int amount, String reason) {
        u.wallet += amount;
        JsonObject t = new JsonObject();
        t.addProperty("date", LocalDateTime.now().format(STAMP));
        t.addProperty("reason", reason);
        t.addProperty("type", amount >= 0 ? "credit" : "debit");
        t.addProperty("wallet_amount", Math.abs(amount));
        u.walletLog.add(0, t);
    }

    /** A new user's friend code: both wallets are credited once. */
    Object applyReferral(Req r) {
        String code = str(r.body, "referral_code");
        User u = r.user;
        if (u.appliedReferral != null) throw new Fail(400, "You have already applied a referral code");
        User friend = users.values().stream().filter(x -> x.referralCode.equalsIgnoreCase(code == null ? "" : code.trim()))
            .findFirst().orElseThrow(() -> new Fail(400, "This referral code is not valid"));
        if (friend == u) throw new Fail(400, "You cannot apply your own code");
        if (appointments.values().stream().anyMatch(a -> num(a, "user_id", -1) == u.id)) {
            throw new Fail(400, "Referral codes are for new users only");
        }
        JsonObject settings = seed.getAsJsonObject("app_settings");
        long uses = users.values().stream().filter(x -> friend.referralCode.equals(x.appliedReferral)).count();
        if (uses >= num(settings, "maximum_usage_referral_code", 0)) throw new Fail(400, "This referral code has been used up");
        u.appliedReferral = friend.referralCode;
        credit(u, num(settings, "referal_code_apply_amount", 0), "Referral code " + friend.referralCode);
        credit(friend, num(settings, "referal_code_given_amount", 0), "Your code was used");
        return ok("Code applied: " + num(settings, "referal_code_apply_amount", 0) + " added to your wallet");
    }

    Object wallet(Req r) {
        JsonArray list = new JsonArray();
        r.user.walletLog.forEach(list::add);
        return data(list);
    }

    Object ratingHistory(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject a : appointments.values()) {
            if (num(a, "user_id", -1) != r.user.id || !a.has("executive_rating")) continue;
            JsonObject x = new JsonObject();
            x.addProperty("date", str(a, "rated_on"));
            x.addProperty("executive_name", str(executive(a), "name"));
            x.addProperty("user_rating", str(a, "executive_rating"));
            x.addProperty("user_review", str(a, "executive_review"));
            list.add(x);
        }
        return data(list);
    }

    /** Keeps a card with its number masked; the CVV is never stored. */
    Object addCard(Req r) {
        String number = str(r.body, "card_number");
        number = number == null ? "" : number.replaceAll("\\D", "");
        if (number.length() < 12 || number.length() > 19) throw new Fail(400, "Please enter a valid card number");
        int month = num(r.body, "month", 0), year = num(r.body, "year", 0);
        if (year < 100) year += 2000;
        if (month < 1 || month > 12 || LocalDate.of(year, month, 1).plusMonths(1).isBefore(LocalDate.now())) {
            throw new Fail(400, "The card has expired");
        }
        int id = id();
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("card_id", id);
        c.addProperty("user_id", r.user.id);
        c.addProperty("card_holder_name", str(r.body, "card_holder_name"));
        c.addProperty("card_number", "XXXX XXXX XXXX " + number.substring(number.length() - 4));
        c.addProperty("month", String.format("%02d", month));
        c.addProperty("year", String.valueOf(year));
        c.addProperty("status", "1");
        cards.put(id, c);
        return ok("Card saved");
    }

    Object cards(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject c : cards.values()) if (num(c, "user_id", -1) == r.user.id) list.add(c);
        JsonObject o = data(list);
        o.addProperty("message", list.isEmpty() ? "No saved cards" : "Saved cards");
        return o;
    }

    Object deleteCard(Req r) {
        int id = num(r.body, "card_id", num(r.body, "id", 0));
        cards.remove(num(owned(cards, id, r.user, "Card"), "id", 0));
        return ok("Card deleted");
    }

    /** The membership in force; plans are bought through the payment service, which never takes money. */
    Object userMembership(Req r) {
        JsonObject m = r.user.membership;
        if (m != null && parseDay(str(m, "end_date")).isBefore(LocalDate.now())) r.user.membership = m = null;
        return m == null ? ok(null) : data(m); // no membership: no details
    }

    // ---------------------------------------------------------------- prescriptions

    Object uploadPrescription(Req r) {
        List<Part> images = r.parts.getOrDefault("image", new ArrayList<>());
        images.removeIf(p -> p.data.length == 0);
        if (images.isEmpty()) throw new Fail(400, "Please attach the prescription");
        // the app leaves out the address and the patient when none is chosen
        if (r.part("address_id") != null) owned(addresses, num(jsonOf("address_id", r.part("address_id")), "address_id", 0), r.user, "Address");
        if (r.part("patient_id") != null) owned(patients, num(jsonOf("patient_id", r.part("patient_id")), "patient_id", 0), r.user, "Patient");
        int id = id();
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("user_id", r.user.id);
        p.addProperty("status", "0");
        p.addProperty("booking_string", "Under review");
        JsonArray list = new JsonArray();
        for (Part image : images) {
            String name = "rx" + id + "-" + code(6) + "-" + (image.filename == null ? "file" : image.filename.replaceAll("[^A-Za-z0-9._-]", "_"));
            files.put(name, image.data);
            JsonObject f = new JsonObject();
            f.addProperty("file", base + "files/" + name);
            list.add(f);
        }
        p.add("file", list);
        prescriptions.put(id, p);
        return ok("Prescription uploaded; our team will call you to book the tests");
    }

    private static JsonObject jsonOf(String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(name, value);
        return o;
    }

    Object prescriptions(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject p : prescriptions.values()) if (num(p, "user_id", -1) == r.user.id) list.add(p);
        return data(list);
    }

    Object deletePrescription(Req r) {
        JsonObject p = owned(prescriptions, num(r.body, "prescription_id", 0), r.user, "Prescription");
        for (JsonElement f : p.getAsJsonArray("file")) files.remove(str(f.getAsJsonObject(), "file").replace(base + "files/", ""));
        prescriptions.remove(num(p, "id", 0));
        return ok("Prescription deleted");
    }

    Object file(Req r) {
        String name = r.path.substring("files/".length());
        byte[] bytes = files.get(name);
        if (bytes == null) throw new Fail(404, "No such file");
        String type = java.net.URLConnection.guessContentTypeFromName(name);
        return new Page(bytes, type == null ? "application/octet-stream" : type);
    }

    /** Serves the files beside the seed (placeholder images, pages) under files/, and gives the seed's "files/..." values this server's address. */
    void serve(java.nio.file.Path dir) throws java.io.IOException {
        try (java.util.stream.Stream<java.nio.file.Path> list = java.nio.file.Files.list(dir)) {
            for (java.nio.file.Path f : (Iterable<java.nio.file.Path>) list::iterator) files.put(f.getFileName().toString(), java.nio.file.Files.readAllBytes(f));
        }
        link(seed);
    }

    private void link(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                if (f.getValue().isJsonPrimitive() && f.getValue().getAsString().startsWith("files/")) f.setValue(new JsonPrimitive(base + f.getValue().getAsString()));
                else link(f.getValue());
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) link(x);
        }
    }

    // ---------------------------------------------------------------- catalogue

    private int count(String key, int which) {
        return counts.get(key)[which];
    }

    private List<JsonObject> ofType(String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : products.values()) if (type.equals(str(p, "type"))) list.add(p);
        return list;
    }

    private List<String> ranking(String type, int which) {
        List<JsonObject> list = ofType(type);
        list.removeIf(p -> !active(p) || count(key(type, num(p, "id", 0)), which) == 0);
        list.sort(Comparator.comparingInt((JsonObject p) -> -count(key(type, num(p, "id", 0)), which)));
        List<String> keys = new ArrayList<>();
        for (JsonObject p : list.subList(0, Math.min(list.size(), num(seed, "list_size", 10)))) keys.add(key(type, num(p, "id", 0)));
        return keys;
    }

    private JsonObject bogoDetails(JsonObject partner, String code) {
        JsonObject b = new JsonObject();
        b.addProperty("product_id", num(partner, "id", 0));
        b.addProperty("product_name", str(partner, "name"));
        b.addProperty("name", str(partner, "name"));
        b.addProperty("type", str(partner, "type"));
        b.addProperty("product_price", "0");
        b.addProperty("demo_product_price", str(partner, "mrp_price"));
        b.addProperty("mrp", str(partner, "mrp_price"));
        b.addProperty("offer_price", str(partner, "offer_price"));
        b.addProperty("price", str(partner, "mrp_price"));
        b.addProperty("hiv", str(partner, "hiv") == null ? "0" : str(partner, "hiv"));
        b.addProperty("cytology", str(partner, "cytology") == null ? "0" : str(partner, "cytology"));
        if (code != null) b.addProperty("code", code);
        return b;
    }

    private JsonObject bogoPartner(JsonObject p) {
        return p.has("bogo_with") ? product(str(p, "type"), num(p, "bogo_with", 0)) : null;
    }

    /** A product as the lists and detail screens read it, seen by the given user. */
    private JsonObject productJson(JsonObject p, User u) {
        String type = str(p, "type");
        String k = key(type, num(p, "id", 0));
        int mrp = num(p, "mrp_price", 0), offer = num(p, "offer_price", 0);
        JsonObject o = copy(p, "id", "type", "name", "description", "preparation", "age_group", "sex", "tat");
        o.addProperty("about", str(p, "description"));
        o.addProperty("mrp_price", String.valueOf(mrp));
        o.addProperty("offer_price", String.valueOf(offer));
        o.addProperty("discount", mrp == 0 ? 0 : Math.round((mrp - offer) * 100f / mrp));
        o.addProperty("status", active(p) ? "1" : "0");
        o.addProperty("url_slug", str(p, "name").replaceAll("[^a-z0-9]+", "-"));
        for (String flag : new String[] {"hiv", "cytology", "is_test_preparation"}) o.addProperty(flag, str(p, flag) == null ? "0" : str(p, flag));
        o.addProperty("is_favourite", u != null && u.favourites.contains(k) ? 1 : 0);
        o.addProperty("is_removable", "1"); // the lists' "added" button takes any product out of the cart again
        o.addProperty(type.equals("test") ? "is_popular_test" : "is_popular_package",
            count(k, 0) >= num(seed, "popular_min_views", 0) ? "1" : "0");
        o.addProperty("is_top_selling", ranking(type, 1).contains(k) ? "1" : "0");
        o.addProperty("is_most_search", ranking(type, 2).contains(k) ? "1" : "0");
        JsonObject partner = bogoPartner(p);
        o.addProperty("is_bogo", partner == null ? "0" : "1");
        JsonArray bogo = new JsonArray();
        if (partner != null) bogo.add(bogoDetails(partner, null));
        o.add("bogo_details", bogo);
        if (type.equals("package")) {
            JsonArray tests = new JsonArray();
            for (JsonElement t : p.getAsJsonArray("tests")) {
                JsonObject name = new JsonObject();
                name.addProperty("test_name", str(product("test", t.getAsInt()), "name"));
                tests.add(name);
            }
            JsonObject group = new JsonObject();
            group.addProperty("package_name", str(p, "name"));
            group.add("lab_test", tests);
            JsonArray groups = new JsonArray();
            groups.add(group);
            o.add("lab_test", groups);
            o.addProperty("lab_test_count", tests.size());
        }
        JsonArray reviews = new JsonArray();
        for (JsonObject a : appointments.values()) {
            if (!a.has("service_rating") || !itemsOf(a).contains(k)) continue;
            JsonObject review = new JsonObject();
            review.addProperty("rating", num(a, "service_rating", 0));
            review.addProperty("review", str(a, "service_review"));
            User author = users.get(num(a, "user_id", -1));
            review.addProperty("user_name", author == null ? "A customer" : str(author.profile, "name"));
            reviews.add(review);
        }
        o.add("reviews", reviews);
        o.add("related_blogs", new JsonArray());
        return o;
    }

    private JsonObject productList(List<String> keys, User u, boolean more) {
        JsonArray list = new JsonArray();
        for (String k : keys) list.add(productJson(products.get(k), u));
        JsonObject o = data(list);
        o.addProperty("message", list.isEmpty() ? "No data found" : "Success");
        o.addProperty("is_next_page_available", more);
        return o;
    }

    Object categories(String type) {
        JsonObject o = data(seed.getAsJsonObject("categories").getAsJsonArray(type));
        o.addProperty("message", "Categories");
        return o;
    }

    Object productDetail(Req r, String type) {
        JsonObject p = product(type, num(r.body, "id", 0));
        JsonObject o = data(productJson(p, r.user));
        o.addProperty("message", "Details");
        return o;
    }

    /** Most searched (which 2), top selling (1) or popular (0): the counts ranked, largest first. */
    Object ranked(Req r, String type, String by) {
        int which = by.equals("views") ? 0 : by.equals("sold") ? 1 : 2;
        return productList(ranking(type, which), r.user, false);
    }

    Object byCategory(Req r, String type) {
        int category = num(r.body, "category_id", 0);
        List<String> keys = new ArrayList<>();
        for (JsonObject p : ofType(type)) {
            if (category == 0 || num(p, "category_id", 0) == category) keys.add(key(type, num(p, "id", 0)));
        }
        int size = num(seed, "page_size", 10), page = Math.max(1, num(r.body, "page", 1));
        int from = Math.min(keys.size(), (page - 1) * size), to = Math.min(keys.size(), page * size);
        return productList(keys.subList(from, to), r.user, to < keys.size());
    }

    Object bogoList(Req r, String type) {
        List<String> keys = new ArrayList<>();
        for (JsonObject p : ofType(type)) if (active(p) && bogoPartner(p) != null) keys.add(key(type, num(p, "id", 0)));
        return productList(keys, r.user, false);
    }

    /**
     * With lab_test_id: the tests most often booked together with that test. Without: what the
     * user views and books most, newest first.
     */
    Object frequent(Req r, String type) {
        Map<String, Integer> score = new HashMap<>();
        int with = num(r.body, "lab_test_id", 0);
        if (with != 0) {
            String k = key("test", with);
            for (JsonObject a : appointments.values()) {
                List<String> items = itemsOf(a);
                if (items.contains(k)) for (String other : items) if (!other.equals(k)) score.merge(other, 1, Integer::sum);
            }
            JsonObject p = products.get(k);
            if (p != null) {
                for (JsonObject same : ofType(type)) {
                    if (num(same, "category_id", -1) == num(p, "category_id", -2)) score.merge(key(type, num(same, "id", 0)), 0, Integer::sum);
                }
            }
            score.remove(k);
        } else if (r.user != null) {
            for (String k : r.user.viewed) score.merge(k, 1, Integer::sum);
            for (JsonObject a : appointments.values()) {
                if (num(a, "user_id", -1) == r.user.id) for (String k : itemsOf(a)) score.merge(k, 2, Integer::sum);
            }
        }
        List<String> keys = new ArrayList<>(score.keySet());
        keys.removeIf(k -> !k.startsWith(type + ":") || !active(products.get(k)));
        keys.sort(Comparator.comparingInt((String k) -> -score.get(k)));
        return productList(keys.subList(0, Math.min(keys.size(), num(seed, "list_size", 10))), r.user, false);
    }

    Object favourites(Req r) {
        JsonArray tests = new JsonArray(), packages = new JsonArray();
        for (String k : r.user.favourites) (k.startsWith("test:") ? tests : packages).add(productJson(products.get(k), r.user));
        JsonObject f = new JsonObject();
        f.add("health_package", packages);
        f.add("lab_test", tests);
        return data(f);
    }

    Object toggleFavourite(Req r) {
        String type = str(r.body, "type");
        JsonObject p = product(type, num(r.body, "id", 0));
        String k = key(str(p, "type"), num(p, "id", 0));
        if (r.user.favourites.remove(k)) return ok("Removed from favourites");
        r.user.favourites.add(k);
        return ok("Added to favourites");
    }

    Object viewed(Req r) {
        String type = str(r.body, "type") == null ? "test" : str(r.body, "type");
        int id = num(r.body, type.equals("package") ? "package_id" : "lab_test_id", num(r.body, "id", 0));
        String k = key(str(product(type, id), "type"), id);
        counts.get(k)[0]++;
        r.user.viewed.remove(k);
        r.user.viewed.addFirst(k);
        while (r.user.viewed.size() > 20) r.user.viewed.removeLast();
        return ok("Recently viewed saved");
    }

    /** Tests and packages whose names, or whose tests' names, hold every word searched. */
    Object search(Req r) {
        String text = str(r.body, "search_text");
        String[] words = text == null ? new String[0] : text.toLowerCase(Locale.ROOT).trim().split("\\s+");
        JsonArray tests = new JsonArray(), packages = new JsonArray();
        for (Map.Entry<String, JsonObject> e : products.entrySet()) {
            JsonObject p = e.getValue();
            StringBuilder haystack = new StringBuilder(str(p, "name"));
            if (p.has("tests")) for (JsonElement t : p.getAsJsonArray("tests")) haystack.append(' ').append(str(product("test", t.getAsInt()), "name"));
            boolean all = words.length > 0 && !words[0].isEmpty();
            for (String w : words) all &= haystack.toString().contains(w);
            if (!all) continue;
            counts.get(e.getKey())[2]++;
            (e.getKey().startsWith("test:") ? tests : packages).add(productJson(p, r.user));
        }
        if (r.user != null && text != null && !text.isBlank()) logSearch(r.user, text.trim());
        JsonObject found = new JsonObject();
        found.add("lab_test", tests);
        found.add("packages", packages);
        return data(found);
    }

    private void logSearch(User u, String text) {
        u.searches.remove(text);
        u.searches.addFirst(text);
        while (u.searches.size() > 10) u.searches.removeLast();
    }

    Object createSearchLog(Req r) {
        String text = str(r.body, "search");
        if (text != null && !text.isBlank()) logSearch(r.user, text.trim());
        return data(new JsonArray());
    }

    Object searchLog(Req r) {
        JsonArray list = new JsonArray();
        int i = 1;
        for (String s : r.user.searches) {
            JsonObject o = new JsonObject();
            o.addProperty("id", i++);
            o.addProperty("search", s);
            o.addProperty("name", s);
            list.add(o);
        }
        return data(list);
    }

    Object missedTest(Req r) {
        String name = str(r.body, "name");
        if (name == null || name.isBlank()) throw new Fail(400, "Please enter the test's name");
        JsonObject m = copy(r.body, "name", "city_id");
        m.addProperty("user_id", r.user.id);
        missedTests.add(m);
        return ok("Thanks, we will let you know when " + name.trim() + " is available");
    }

    // ---------------------------------------------------------------- cart

    private JsonObject cartJson(User u, JsonObject entry) {
        JsonObject p = products.get(str(entry, "key"));
        boolean free = "true".equals(str(entry, "is_free"));
        JsonObject o = new JsonObject();
        o.addProperty("city_id", u.cartCity);
        o.addProperty("cart_id", u.id);
        o.addProperty("cart_item_id", num(entry, "cart_item_id", 0));
        o.addProperty("product_id", num(p, "id", 0));
        o.addProperty("product_name", str(p, "name"));
        o.addProperty("type", str(p, "type"));
        o.addProperty("product_price", free ? "0" : str(p, "offer_price"));
        o.addProperty("demo_product_price", str(p, "mrp_price"));
        o.addProperty("clinical_history", "");
        o.addProperty("hiv", str(p, "hiv") == null ? "0" : str(p, "hiv"));
        o.addProperty("cytology", str(p, "cytology") == null ? "0" : str(p, "cytology"));
        JsonObject partner = bogoPartner(p);
        o.addProperty("is_bogo", partner == null ? "0" : "1");
        if (partner != null) o.add("bogo_details", bogoDetails(partner, null));
        o.addProperty("is_free", free ? "true" : "false");
        o.addProperty("is_pre_promotion", "1".equals(str(entry, "is_pre_promotion")) ? "1" : "0");
        return o;
    }

    private JsonObject inCart(User u, String k) {
        for (JsonObject e : u.cart) if (k.equals(str(e, "key"))) return e;
        return null;
    }

    private JsonObject putInCart(User u, JsonObject p, boolean free, boolean promotion) {
        JsonObject entry = new JsonObject();
        entry.addProperty("cart_item_id", id());
        entry.addProperty("key", key(str(p, "type"), num(p, "id", 0)));
        entry.addProperty("is_free", free ? "true" : "false");
        if (promotion) entry.addProperty("is_pre_promotion", "1");
        u.cart.add(entry);
        return entry;
    }

    Object addToCart(Req r) {
        User u = r.user;
        JsonObject p = product(str(r.body, "type"), num(r.body, "product_id", 0));
        if (!active(p)) throw new Fail(400, str(p, "name") + " is not available now");
        int cityId = num(r.body, "city_id", u.cityId);
        if (!u.cart.isEmpty() && u.cartCity != 0 && cityId != 0 && cityId != u.cartCity) {
            throw new Fail(400, "Your cart holds tests for another city; please clear it first");
        }
        if (cityId != 0) u.cartCity = cityId;
        if (inCart(u, key(str(p, "type"), num(p, "id", 0))) != null) throw new Fail(400, str(p, "name") + " is already in your cart");
        putInCart(u, p, false, false);
        return ok(str(p, "name") + " added to your cart");
    }

    Object cartItem(Req r) {
        JsonObject p = product(str(r.body, "type"), num(r.body, "product_id", 0));
        JsonObject e = inCart(r.user, key(str(p, "type"), num(p, "id", 0)));
        if (e == null) throw new Fail(404, str(p, "name") + " is not in your cart");
        JsonObject o = data(cartJson(r.user, e));
        o.addProperty("message", "In cart");
        return o;
    }

    Object cart(Req r) {
        JsonArray items = new JsonArray();
        for (JsonObject e : r.user.cart) items.add(cartJson(r.user, e));
        JsonObject d = new JsonObject();
        d.add("cart_items", items);
        d.addProperty("city_id", r.user.cartCity);
        d.addProperty("cart_id", r.user.id);
        JsonObject o = data(d);
        o.addProperty("message", items.isEmpty() ? "Your cart is empty" : "Cart");
        return o;
    }

    /** Removes the row named by cart_items_id, or else the product named by product_id and type. */
    Object removeFromCart(Req r) {
        User u = r.user;
        int row = num(r.body, "cart_items_id", 0);
        JsonObject entry = null;
        for (JsonObject e : u.cart) if (num(e, "cart_item_id", -1) == row) entry = e;
        if (entry == null && r.body.has("product_id")) {
            JsonObject p = product(str(r.body, "type"), num(r.body, "product_id", 0));
            entry = inCart(u, key(str(p, "type"), num(p, "id", 0)));
        }
        if (entry == null) throw new Fail(404, "This item is not in your cart");
        u.cart.remove(entry);
        if (u.cart.isEmpty()) u.cartCity = 0;
        return ok(str(products.get(str(entry, "key")), "name") + " removed from your cart");
    }

    Object deleteCart(Req r) {
        r.user.cart.clear();
        r.user.cartCity = 0;
        return ok("Cart cleared");
    }

    Object addPromotion(Req r) {
        for (JsonElement e : seed.getAsJsonArray("promotions")) {
            JsonObject promo = e.getAsJsonObject();
            boolean test = promo.has("lab_test_id");
            int id = num(promo, test ? "lab_test_id" : "package_id", 0);
            if (id != num(r.body, test ? "lab_test_id" : "package_id", -1)) continue;
            if (num(promo, "city_id", 0) != 0 && num(r.body, "city_id", 0) != num(promo, "city_id", 0)) throw new Fail(400, "This offer is not in your city");
            JsonObject p = product(test ? "test" : "package", id);
            if (inCart(r.user, key(str(p, "type"), id)) != null) throw new Fail(400, "The offer is already in your cart");
            if (appointments.values().stream().anyMatch(a -> num(a, "user_id", -1) == r.user.id)) throw new Fail(400, "The offer is for a first booking");
            putInCart(r.user, p, true, true);
            return ok(str(p, "name") + " added free to your cart");
        }
        throw new Fail(404, "No such offer");
    }

    private int subtotal(User u) {
        int sum = 0;
        for (JsonObject e : u.cart) if (!"true".equals(str(e, "is_free"))) sum += num(products.get(str(e, "key")), "offer_price", 0);
        return sum;
    }

    private JsonObject plan(int id) {
        for (JsonElement e : seed.getAsJsonArray("membership_plans")) if (num(e.getAsJsonObject(), "membership_id", 0) == id) return e.getAsJsonObject();
        return null;
    }

    /** Collection, kit and peak-time charges for a subtotal; a membership may waive the first two. */
    private JsonObject charges(User u, int subtotal, int slotId, int planId) {
        JsonObject rules = seed.getAsJsonObject("charges");
        JsonObject m = u.membership != null ? u.membership : plan(planId);
        boolean freeCollection = subtotal >= num(rules, "free_collection_from", 0) || m != null && "1".equals(str(m, "is_sample_collection_free"));
        boolean freeKit = subtotal >= num(rules, "free_kit_from", 0) || m != null && "1".equals(str(m, "is_test_diagonistic_kit_free"));
        JsonObject slot = slot(slotId);
        JsonObject c = new JsonObject();
        c.addProperty("sample_collection_charge", freeCollection ? 0 : num(rules, "sample_collection_charge", 0));
        c.addProperty("sample_collection_charge_is_free", freeCollection);
        c.addProperty("diagnostic_test_kit", freeKit ? 0 : num(rules, "diagnostic_test_kit", 0));
        c.addProperty("diagnostic_test_kit_is_free", freeKit);
        c.addProperty("peak_time_charges", slot != null && slot.has("peak") && slot.get("peak").getAsBoolean() ? num(rules, "peak_time_charge", 0) : 0);
        c.addProperty("membership_cashback_amount", m == null ? 0 : num(m, "cashback_amount", 0));
        return c;
    }

    Object charges(Req r) {
        int subtotal = 0;
        JsonArray items = r.body.has("cart_items") ? r.body.getAsJsonArray("cart_items") : new JsonArray();
        for (JsonElement e : items) {
            JsonObject p = product(str(e.getAsJsonObject(), "type"), num(e.getAsJsonObject(), "id", 0));
            JsonObject entry = inCart(r.user, key(str(p, "type"), num(p, "id", 0)));
            if (entry == null || !"true".equals(str(entry, "is_free"))) subtotal += num(p, "offer_price", 0);
        }
        if (items.isEmpty()) subtotal = subtotal(r.user);
        return data(charges(r.user, subtotal, num(r.body, "time_slot_id", 0), num(r.body, "membership_id", 0)));
    }

    // ---------------------------------------------------------------- coupons

    private JsonObject coupon(String code) {
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            if (str(e.getAsJsonObject(), "coupon_code").equalsIgnoreCase(code == null ? "" : code.trim())) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean live(JsonObject c) {
        return "1".equals(str(c, "status")) && !LocalDate.parse(str(c, "expiry_date"), EXPIRY).isBefore(LocalDate.now());
    }

    private static int discount(JsonObject c, int subtotal) {
        if ("flat".equals(str(c, "type"))) return Math.min(num(c, "flat_amount", 0), subtotal);
        return Math.min(subtotal * num(c, "discount_percentage", 0) / 100, num(c, "maximum_discount", Integer.MAX_VALUE));
    }

    private JsonObject couponJson(JsonObject c, int subtotal) {
        JsonObject o = c.deepCopy();
        o.addProperty("coupon_id", num(c, "id", 0));
        o.addProperty("coupon_amount", discount(c, subtotal));
        // The tests and packages a coupon is limited to; the app reads both lists, empty for none.
        for (String k : new String[] {"test", "package"}) if (!o.has(k)) o.add(k, new JsonArray());
        return o;
    }

    private long timesUsed(User u, JsonObject c) {
        return appointments.values().stream().filter(a -> num(a, "user_id", -1) == u.id && num(a.getAsJsonObject("bill"), "coupon_id", 0) == num(c, "id", -1)).count();
    }

    /** The coupon, checked against the cart's subtotal and the user's past use, with its amount. */
    private JsonObject checkedCoupon(User u, String code, int subtotal) {
        JsonObject c = coupon(code);
        if (c == null) throw new Fail(400, "This coupon code is not valid");
        if (!live(c)) throw new Fail(400, "This coupon has expired");
        if (timesUsed(u, c) >= num(c, "total_user_usage", 1)) throw new Fail(400, "You have already used this coupon");
        if (subtotal < num(c, "minimum_amount", 0)) {
            throw new Fail(400, "Add tests worth \u20b9 " + (num(c, "minimum_amount", 0) - subtotal) + " more to use " + str(c, "coupon_code"));
        }
        return couponJson(c, subtotal);
    }

    Object checkCoupon(Req r) {
        JsonObject c = checkedCoupon(r.user, str(r.body, "coupon_code"), subtotal(r.user));
        JsonObject o = data(c);
        o.addProperty("message", "1".equals(str(c, "is_cashback"))
            ? "\u20b9 " + num(c, "coupon_amount", 0) + " will be added to your wallet"
            : "You save \u20b9 " + num(c, "coupon_amount", 0));
        return o;
    }

    private List<JsonObject> usableCoupons(User u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (live(c) && timesUsed(u, c) < num(c, "total_user_usage", 1)) list.add(c);
        }
        list.sort(Comparator.comparingInt(c -> num(c, "minimum_amount", 0)));
        return list;
    }

    Object coupons(Req r) {
        JsonArray list = new JsonArray();
        int subtotal = r.user == null ? 0 : subtotal(r.user);
        for (JsonElement e : seed.getAsJsonArray("coupons")) list.add(couponJson(e.getAsJsonObject(), subtotal));
        JsonObject o = data(list);
        o.addProperty("message", "Coupons");
        return o;
    }

    /** The coupons the cart reaches, and those it would reach with more tests. */
    Object availableCoupons(Req r) {
        int subtotal = subtotal(r.user);
        JsonArray reached = new JsonArray(), near = new JsonArray();
        for (JsonObject c : usableCoupons(r.user)) (subtotal >= num(c, "minimum_amount", 0) ? reached : near).add(couponJson(c, subtotal));
        JsonObject d = new JsonObject();
        d.add("available_coupon", reached);
        d.add("nearbycoupons", near);
        return data(d);
    }

    /** The next coupon, above the given one, that more tests in the cart would reach. */
    Object upgradeCoupon(Req r) {
        int subtotal = subtotal(r.user);
        int floor = Math.max(subtotal, 0);
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (num(c, "id", 0) == num(r.body, "coupon_id", -1)) floor = Math.max(floor, num(c, "minimum_amount", 0));
        }
        for (JsonObject c : usableCoupons(r.user)) {
            if (num(c, "minimum_amount", 0) > floor) {
                JsonObject o = ok(null);
                o.add("next_eligible_coupon", couponJson(c, num(c, "minimum_amount", 0)));
                return o;
            }
        }
        return ok(null);
    }

    /** A get-one code from someone's buy-one-get-one booking: its free test goes into this cart. */
    Object redeemGetOneCode(Req r) {
        String code = str(r.body, "code");
        JsonObject g = getOneCodes.get(code == null ? "" : code.trim().toUpperCase(Locale.ROOT));
        if (g == null) throw new Fail(400, "This code is not valid");
        if (g.has("used_by")) throw new Fail(400, "This code has already been used");
        if (num(g, "owner", -1) == r.user.id) throw new Fail(400, "Share this code with a friend; it is not for your own booking");
        JsonObject p = products.get(str(g, "key"));
        if (inCart(r.user, str(g, "key")) != null) throw new Fail(400, str(p, "name") + " is already in your cart");
        putInCart(r.user, p, true, false);
        g.addProperty("used_by", r.user.id);
        JsonObject c = new JsonObject();
        c.addProperty("coupon_code", str(g, "code"));
        c.addProperty("coupon_id", 0);
        c.addProperty("coupon_amount", num(p, "mrp_price", 0));
        c.addProperty("is_cashback", "0");
        JsonObject o = data(c);
        o.addProperty("message", str(p, "name") + " added free to your cart");
        return o;
    }

    // ---------------------------------------------------------------- time slots

    private JsonObject slot(int id) {
        for (JsonElement e : seed.getAsJsonObject("time_slots").getAsJsonArray("slots")) if (num(e.getAsJsonObject(), "id", 0) == id) return e.getAsJsonObject();
        return null;
    }

    /**
     * The slots of a day still open in a city: within the booking window, not on a yearly holiday,
     * ahead of the lead time, and not full.
     */
    private List<JsonObject> openSlots(int cityId, LocalDate day, int ignoreAppointment) {
        JsonObject rules = seed.getAsJsonObject("time_slots");
        List<JsonObject> open = new ArrayList<>();
        LocalDate today = LocalDate.now();
        if (day.isBefore(today) || day.isAfter(today.plusDays(num(rules, "days_ahead", 7)))) return open;
        for (JsonElement closed : rules.getAsJsonArray("closed_dates")) if (closed.getAsString().equals(day.format(DateTimeFormatter.ofPattern("dd/MM")))) return open;
        LocalTime earliest = LocalTime.now().plusMinutes(num(rules, "lead_minutes", 0));
        boolean late = LocalTime.now().isAfter(earliest);
        for (JsonElement e : rules.getAsJsonArray("slots")) {
            JsonObject s = e.getAsJsonObject();
            if (day.equals(today) && (late || LocalTime.parse(str(s, "start")).isBefore(earliest))) continue;
            long taken = appointments.values().stream().filter(a -> num(a, "id", 0) != ignoreAppointment && num(a, "city_id", 0) == cityId
                && day.format(DAY).equals(str(a, "date")) && num(a, "time_slot_id", 0) == num(s, "id", -1)).count();
            if (taken < num(rules, "capacity", 1)) open.add(s);
        }
        return open;
    }

    Object timeSlots(Req r) {
        int cityId = num(r.body, "city_id", r.user.cityId);
        JsonArray list = new JsonArray();
        for (JsonObject s : openSlots(cityId, parseDay(str(r.body, "date")), 0)) list.add(copy(s, "id", "start_time", "end_time"));
        JsonObject o = data(list);
        o.addProperty("status", !list.isEmpty());
        if (list.isEmpty()) o.addProperty("message", "No slots are open on this day");
        return o;
    }

    // ---------------------------------------------------------------- appointments

    private List<String> itemsOf(JsonObject a) {
        List<String> keys = new ArrayList<>();
        for (JsonElement e : a.getAsJsonArray("items")) keys.add(key(str(e.getAsJsonObject(), "type"), num(e.getAsJsonObject(), "product_id", 0)));
        return keys;
    }

    private JsonObject executive(JsonObject a) {
        for (JsonElement e : seed.getAsJsonArray("executives")) if (num(e.getAsJsonObject(), "id", 0) == num(a, "executive_id", -1)) return e.getAsJsonObject();
        return null;
    }

    private LocalDateTime slotStart(JsonObject a) {
        JsonObject s = slot(num(a, "time_slot_id", 0));
        return parseDay(str(a, "date")).atTime(s == null ? LocalTime.MIDNIGHT : LocalTime.parse(str(s, "start")));
    }

    /**
     * How far the appointment has gone: booked, then a collector assigned, then the stages that
     * follow the slot's start by their minutes, or collected at once when the back office says so.
     * The report stage needs a lab report, which only a seeded booking has.
     */
    private int stage(JsonObject a) {
        if (executive(a) == null) return 0;
        JsonArray stages = seed.getAsJsonArray("track_stages");
        if (a.has("report")) return stages.size() - 1;
        int stage = 1;
        for (int i = 2; i < stages.size(); i++) {
            JsonElement after = stages.get(i).getAsJsonObject().get("after_slot_minutes");
            if (after == null || after.isJsonNull() || LocalDateTime.now().isBefore(slotStart(a).plusMinutes(after.getAsInt()))) break;
            stage = i;
        }
        return a.has("collected") ? Math.max(stage, 2) : stage;
    }

    /** The back office's step: the collector marks the booking's sample collected. */
    void collect(int appointmentId) {
        appointments.get(appointmentId).addProperty("collected", true);
    }

    private JsonObject appointment(Req r) {
        return owned(appointments, num(r.body, "appointment_id", 0), r.user, "Appointment");
    }

    private JsonObject paymentMethod(int id) {
        for (JsonElement e : seed.getAsJsonArray("payment_methods")) if (num(e.getAsJsonObject(), "id", 0) == id) return e.getAsJsonObject();
        return null;
    }

    /** Prices the items from the catalogue; a free cart item costs nothing. */
    private JsonArray bookItems(User u, JsonArray cartItems) {
        JsonArray items = new JsonArray();
        for (JsonElement e : cartItems) {
            JsonObject in = e.getAsJsonObject();
            JsonObject p = product(str(in, "type"), num(in, "id", num(in, "product_id", 0)));
            if (!active(p)) throw new Fail(400, str(p, "name") + " is not available now");
            JsonObject entry = inCart(u, key(str(p, "type"), num(p, "id", 0)));
            boolean free = entry != null && "true".equals(str(entry, "is_free"));
            JsonObject item = new JsonObject();
            item.addProperty("id", id());
            item.addProperty("product_id", num(p, "id", 0));
            item.addProperty("name", str(p, "name"));
            item.addProperty("type", str(p, "type"));
            item.addProperty("mrp", num(p, "mrp_price", 0));
            item.addProperty("price", free ? 0 : num(p, "offer_price", 0));
            item.addProperty("clinical_history", str(in, "clinical_history") == null ? "" : str(in, "clinical_history"));
            JsonObject partner = bogoPartner(p);
            item.addProperty("is_bogo", partner == null || free ? "0" : "1");
            if (partner != null && !free) item.add("bogo_details", bogoDetails(partner, null));
            items.add(item);
        }
        if (items.isEmpty()) throw new Fail(400, "Your cart is empty");
        return items;
    }

    /** The bill: subtotal from the items, less coupon and wallet, plus the charges, tip and a membership bought. */
    private JsonObject bill(User u, JsonArray items, String couponCode, int slotId, int planId, int walletWanted, int tip) {
        int subtotal = 0, mrp = 0;
        for (JsonElement e : items) {
            subtotal += num(e.getAsJsonObject(), "price", 0);
            mrp += num(e.getAsJsonObject(), "mrp", 0);
        }
        JsonObject b = new JsonObject();
        int couponAmount = 0;
        if (couponCode != null && !couponCode.isBlank()) {
            JsonObject c = checkedCoupon(u, couponCode, subtotal);
            b.addProperty("coupon_id", num(c, "coupon_id", 0));
            b.addProperty("coupon_code", str(c, "coupon_code"));
            b.addProperty("is_coupon_cashback", str(c, "is_cashback"));
            if ("1".equals(str(c, "is_cashback"))) b.addProperty("cashback", num(c, "coupon_amount", 0));
            else couponAmount = num(c, "coupon_amount", 0);
        }
        JsonObject charges = charges(u, subtotal, slotId, planId);
        JsonObject p = u.membership == null ? plan(planId) : null;
        int membership = p == null ? 0 : num(p, "membership_price", 0);
        int wallet = Math.max(0, Math.min(Math.min(walletWanted, u.wallet),
            Math.min(num(seed.getAsJsonObject("app_settings"), "max_wallet_amount_usage", 0), subtotal - couponAmount)));
        int collection = num(charges, "sample_collection_charge", 0), kit = num(charges, "diagnostic_test_kit", 0),
            peak = num(charges, "peak_time_charges", 0);
        int grand = Math.max(0, subtotal - couponAmount - wallet + collection + kit + peak + Math.max(0, tip) + membership);
        b.addProperty("sub_total", subtotal);
        b.addProperty("coupon_amount", couponAmount);
        b.addProperty("wallet_amount", wallet);
        b.addProperty("sample_collection_charges", collection);
        b.addProperty("is_sample_collection_charges", charges.get("sample_collection_charge_is_free").getAsBoolean());
        b.addProperty("diagnostic_test_kit", kit);
        b.addProperty("is_diagnostic_test_kit", charges.get("diagnostic_test_kit_is_free").getAsBoolean());
        b.addProperty("peak_time_charges", peak);
        b.addProperty("tip_amount", Math.max(0, tip));
        b.addProperty("membership_price", membership);
        if (p != null) {
            b.addProperty("membership_id", num(p, "membership_id", 0));
            b.addProperty("membership_name", str(p, "title"));
        }
        b.addProperty("you_saved", mrp - subtotal + couponAmount);
        b.addProperty("grand_total", grand);
        b.addProperty("paid_amount", 0);
        b.addProperty("balance_amount", grand);
        return b;
    }

    /** Books the cart: checks address, patient, slot and payment method, then bills it anew. */
    Object createAppointment(Req r) {
        User u = r.user;
        JsonObject body = r.body;
        JsonObject address = owned(addresses, num(body, "address_id", 0), u, "Address");
        JsonObject patient = owned(patients, num(body, "patient_id", 0), u, "Patient");
        JsonObject city = cityAt(str(address, "latitude"), str(address, "longitude"));
        if (city == null) throw new Fail(400, "We do not collect samples at this address yet");
        int cityId = num(city, "id", 0);
        LocalDate day = parseDay(str(body, "date"));
        int slotId = num(body, "time_slot_id", 0);
        if (openSlots(cityId, day, 0).stream().noneMatch(s -> num(s, "id", 0) == slotId)) throw new Fail(400, "This time slot is not open any more, please pick another");
        JsonObject method = paymentMethod(num(body, "payment_method_id", 0));
        if (method == null) throw new Fail(400, "Please select a payment method");
        JsonArray items = bookItems(u, body.has("cart_items") ? body.getAsJsonArray("cart_items") : new JsonArray());
        JsonObject bill = bill(u, items, str(body, "coupon_code"), slotId, num(body, "membership_id", 0),
            num(body, "wallet_amount", 0), num(body, "tip_amount", 0));
        JsonObject a = newAppointment(u, cityId, day, LocalDateTime.now(), slotId, num(patient, "id", 0), num(address, "id", 0), num(method, "id", 0));
        int id = num(a, "id", 0);
        if (str(body, "instruction") != null) a.addProperty("instruction", str(body, "instruction"));
        for (JsonElement e : seed.getAsJsonArray("executives")) {
            if (num(e.getAsJsonObject(), "city_id", 0) == cityId) a.addProperty("executive_id", num(e.getAsJsonObject(), "id", 0));
        }
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (item.has("bogo_details")) {
                String code = "B1G1" + code(6);
                item.getAsJsonObject("bogo_details").addProperty("code", code);
                JsonObject g = new JsonObject();
                g.addProperty("code", code);
                g.addProperty("owner", u.id);
                g.addProperty("key", key(str(item.getAsJsonObject("bogo_details"), "type"), num(item.getAsJsonObject("bogo_details"), "product_id", 0)));
                getOneCodes.put(code, g);
            }
            counts.get(key(str(item, "type"), num(item, "product_id", 0)))[1]++;
        }
        a.add("items", items);
        a.add("bill", bill);
        if (num(bill, "wallet_amount", 0) > 0) credit(u, -num(bill, "wallet_amount", 0), "Used for booking " + str(a, "booking_id"));
        appointments.put(id, a);
        u.cart.clear();
        u.cartCity = 0;
        u.firstTime = false;
        JsonObject d = new JsonObject();
        d.addProperty("appointment_id", id);
        d.addProperty("appointment_string", str(a, "booking_id"));
        JsonObject o = data(d);
        o.addProperty("message", "Your appointment " + str(a, "booking_id") + " is booked");
        return o;
    }

    private JsonObject summary(JsonObject a) {
        int stage = stage(a);
        String key = seed.getAsJsonArray("track_stages").get(stage).getAsJsonObject().get("key").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("appointment_id", num(a, "id", 0));
        o.addProperty("city_id", num(a, "city_id", 0));
        o.addProperty("bill_value", num(a.getAsJsonObject("bill"), "grand_total", 0));
        o.addProperty("booked_on", str(a, "booked_on"));
        o.addProperty("booking_id", str(a, "booking_id"));
        o.addProperty("booking_status", seed.getAsJsonArray("track_stages").get(stage).getAsJsonObject().get("name").getAsString());
        o.addProperty("status_key", key);
        o.addProperty("executive_rating_status", a.has("executive_rating") ? "1" : "0");
        o.addProperty("service_rating_status", a.has("service_rating") ? "1" : "0");
        o.addProperty("rating_status", a.has("service_rating") ? "1" : "0");
        o.addProperty("is_delivered", stage >= 2 ? 1 : 0);
        return o;
    }

    Object appointments(Req r) {
        JsonArray list = new JsonArray();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject a : appointments.values()) if (num(a, "user_id", -1) == r.user.id) mine.add(a);
        for (int i = mine.size() - 1; i >= 0; i--) list.add(summary(mine.get(i)));
        return data(list);
    }

    Object appointmentDetails(Req r) {
        JsonObject a = appointment(r);
        JsonObject details = summary(a);
        for (String f : new String[] {"instruction", "report_issue", "executive_rating", "executive_review", "service_rating", "service_review"}) {
            if (a.has(f)) details.add(f, a.get(f));
        }
        details.addProperty("alt_number", str(a, "alt_number"));
        JsonObject method = paymentMethod(num(a, "payment_method_id", 0));
        details.addProperty("payment_method_name", str(method, "name"));
        details.addProperty("payment_method_key", str(method, "key"));
        details.addProperty("is_coupon_cashback", str(a.getAsJsonObject("bill"), "is_coupon_cashback"));
        details.addProperty("pay_later", "Pending".equals(str(a, "payment_status")) ? 1 : 0);
        details.addProperty("is_report_show", a.has("report"));
        JsonObject slot = slot(num(a, "time_slot_id", 0));
        JsonObject exec = executive(a);
        details.addProperty("executive_arrival_time", slot == null ? null : str(slot, "start_time"));
        details.addProperty("executive_arrival_time_status", exec != null);
        JsonObject patient = patients.getOrDefault(num(a, "patient_id", 0), new JsonObject());
        JsonObject address = addresses.getOrDefault(num(a, "address_id", 0), new JsonObject());
        JsonObject who = new JsonObject();
        who.addProperty("patient_id", num(a, "patient_id", 0));
        who.addProperty("mobile_number", str(patient, "mobile_number") != null ? str(patient, "mobile_number") : users.get(num(a, "user_id", -1)).mobile);
        who.addProperty("latitude", str(address, "latitude"));
        who.addProperty("longitude", str(address, "longitude"));
        JsonObject where = copy(address, "address", "latitude", "longitude");
        where.addProperty("address_id", num(a, "address_id", 0));
        JsonObject when = new JsonObject();
        when.addProperty("date", str(a, "date"));
        when.addProperty("time", slot == null ? null : str(slot, "start_time") + " - " + str(slot, "end_time"));
        when.addProperty("time_slot_id", num(a, "time_slot_id", 0));
        JsonObject d = new JsonObject();
        d.add("appointment_details", details);
        d.add("bill_value", a.getAsJsonObject("bill"));
        if (exec != null) d.add("executive_details", copy(exec, "name", "designation", "description", "profile_details", "rating", "latitude", "longitude"));
        d.add("items", a.getAsJsonArray("items"));
        d.add("patient_details", who);
        d.add("patient_address", where);
        d.add("slot_details", when);
        d.add("report", reports(a));
        return data(d);
    }

    /** The booking's lab report, once there is one: the file the app opens. */
    private JsonArray reports(JsonObject a) {
        JsonArray list = new JsonArray();
        if (!a.has("report")) return list;
        JsonObject r = copy(a, "user_id");
        r.addProperty("appointment_id", num(a, "id", 0));
        r.addProperty("status", "1");
        r.addProperty("report", base + "files/" + str(a, "report"));
        list.add(r);
        return list;
    }

    Object track(Req r) {
        JsonObject a = appointment(r);
        int stage = stage(a);
        JsonObject patient = patients.getOrDefault(num(a, "patient_id", 0), new JsonObject());
        JsonObject address = addresses.getOrDefault(num(a, "address_id", 0), new JsonObject());
        JsonObject sample = copy(address, "address", "landmark");
        sample.addProperty("bill_value", num(a.getAsJsonObject("bill"), "grand_total", 0));
        sample.addProperty("patient_name", str(patient, "patient_name"));
        sample.addProperty("gender", str(patient, "gender"));
        sample.addProperty("date_of_birth", str(patient, "dob"));
        sample.addProperty("payment_status", str(a, "payment_status"));
        JsonArray track = new JsonArray();
        JsonArray stages = seed.getAsJsonArray("track_stages");
        for (int i = 0; i < stages.size(); i++) {
            JsonObject t = new JsonObject();
            t.addProperty("name", stages.get(i).getAsJsonObject().get("name").getAsString());
            t.addProperty("status", i <= stage);
            t.addProperty("date", i == 0 ? str(a, "booked_on") : i <= stage ? str(a, "date") : "");
            track.add(t);
        }
        JsonObject d = new JsonObject();
        d.add("sample_details", sample);
        d.add("sample_track", track);
        d.add("Reports", reports(a));
        return data(d);
    }

    Object checkService(Req r) {
        JsonObject address = owned(addresses, num(r.body, "address_id", 0), r.user, "Address");
        JsonObject city = cityAt(str(address, "latitude"), str(address, "longitude"));
        if (city == null) throw new Fail(400, "We do not collect samples at this address yet");
        return ok("We collect samples at this address");
    }

    private void editable(JsonObject a) {
        if (stage(a) >= 2) throw new Fail(400, "The sample is already collected; this booking can no longer change");
    }

    /** Checks a change of slot, date, patient, address or tests before it is made. */
    Object checkEdit(Req r) {
        JsonObject a = owned(appointments, num(r.body, "appointment_id", 0), r.user, "Appointment");
        editable(a);
        if (r.body.has("patient_id")) owned(patients, num(r.body, "patient_id", 0), r.user, "Patient");
        if (r.body.has("address_id")) {
            JsonObject address = owned(addresses, num(r.body, "address_id", 0), r.user, "Address");
            if (cityAt(str(address, "latitude"), str(address, "longitude")) == null) throw new Fail(400, "We do not collect samples at this address yet");
        }
        LocalDate day = r.body.has("date") ? parseDay(str(r.body, "date")) : parseDay(str(a, "date"));
        int slotId = num(r.body, "time_slot_id", num(a, "time_slot_id", 0));
        boolean same = day.format(DAY).equals(str(a, "date")) && slotId == num(a, "time_slot_id", 0);
        if (!same && openSlots(num(a, "city_id", 0), day, num(a, "id", 0)).stream().noneMatch(s -> num(s, "id", 0) == slotId)) {
            throw new Fail(400, "This time slot is not open, please pick another");
        }
        if (r.body.has("cart_items") && r.body.getAsJsonArray("cart_items").isEmpty()) throw new Fail(400, "Keep at least one test in the booking");
        return ok("The booking can be changed");
    }

    Object editAppointment(Req r) {
        checkEdit(r);
        JsonObject a = appointment(r);
        if (r.body.has("date")) a.addProperty("date", parseDay(str(r.body, "date")).format(DAY));
        for (String f : new String[] {"time_slot_id", "patient_id", "address_id"}) if (r.body.has(f)) a.addProperty(f, num(r.body, f, 0));
        if (r.body.has("cart_items")) {
            JsonArray items = new JsonArray();
            for (JsonElement e : r.body.getAsJsonArray("cart_items")) {
                JsonObject in = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("id", num(in, "product_id", 0));
                item.addProperty("type", str(in, "type"));
                items.add(item);
            }
            JsonObject oldBill = a.getAsJsonObject("bill");
            JsonArray booked = bookItems(r.user, items);
            JsonObject bill = bill(r.user, booked, null, num(a, "time_slot_id", 0), num(oldBill, "membership_id", 0), 0, num(oldBill, "tip_amount", 0));
            a.add("items", booked);
            a.add("bill", bill);
        }
        return ok("Your booking " + str(a, "booking_id") + " is updated");
    }

    Object alternateNumber(Req r) {
        String number = str(r.body, "alt_number");
        if (number == null || !number.matches("\\d{10}")) throw new Fail(400, "Please enter a valid 10 digit number");
        appointment(r).addProperty("alt_number", number);
        return ok("Alternate number saved");
    }

    Object instruction(Req r) {
        appointment(r).addProperty("instruction", str(r.body, "instruction"));
        return ok("Instruction saved");
    }

    Object rate(Req r) {
        JsonObject a = appointment(r);
        if (stage(a) < 2) throw new Fail(400, "You can rate once the sample is collected");
        for (String f : new String[] {"executive_rating", "executive_review", "service_rating", "service_review"}) {
            if (str(r.body, f) != null) a.addProperty(f, str(r.body, f));
        }
        a.addProperty("rated_on", LocalDateTime.now().format(STAMP));
        return ok("Thanks for rating");
    }

    Object reportIssue(Req r) {
        String issue = str(r.body, "report_issue");
        if (issue == null || issue.isBlank()) throw new Fail(400, "Please tell us what went wrong");
        appointment(r).addProperty("report_issue", issue);
        return ok("Our team will call you about it");
    }

    Object callExecutive(Req r) {
        JsonObject a = appointment(r);
        if (executive(a) == null) throw new Fail(400, "No collector is assigned yet");
        callRequests.add(copy(a, "id", "booking_id"));
        return ok("The collector will call you shortly");
    }

    Object callSupport(Req r) {
        JsonObject c = new JsonObject();
        c.addProperty("user_id", r.user.id);
        callRequests.add(c);
        return ok("Our support team will call you shortly");
    }

    Object invoice(Req r) {
        JsonObject a = appointment(r);
        if (!a.has("invoice_key")) a.addProperty("invoice_key", code(12));
        JsonObject o = ok("Invoice");
        o.addProperty("data", base + "invoice/" + str(a, "invoice_key"));
        return o;
    }

    Object invoicePage(Req r) {
        String k = r.path.substring("invoice/".length());
        JsonObject a = appointments.values().stream().filter(x -> k.equals(str(x, "invoice_key"))).findFirst()
            .orElseThrow(() -> new Fail(404, "No such invoice"));
        StringBuilder html = new StringBuilder("<html><body><h2>Invoice " + str(a, "booking_id") + "</h2><p>Booked on "
            + str(a, "booked_on") + ", collection on " + str(a, "date") + "</p><table>");
        for (JsonElement e : a.getAsJsonArray("items")) {
            html.append("<tr><td>").append(str(e.getAsJsonObject(), "name")).append("</td><td>\u20b9 ").append(num(e.getAsJsonObject(), "price", 0)).append("</td></tr>");
        }
        JsonObject b = a.getAsJsonObject("bill");
        for (String f : new String[] {"sub_total", "coupon_amount", "wallet_amount", "sample_collection_charges", "diagnostic_test_kit",
            "peak_time_charges", "tip_amount", "membership_price", "grand_total", "paid_amount", "balance_amount"}) {
            html.append("<tr><td>").append(f.replace('_', ' ')).append("</td><td>\u20b9 ").append(num(b, f, 0)).append("</td></tr>");
        }
        return new Page(html.append("</table><p>Payment: ").append(str(a, "payment_status")).append("</p></body></html>").toString());
    }

    /** Puts the booking's paid tests back into the cart. */
    Object repeat(Req r) {
        JsonObject a = appointment(r);
        if (!r.user.cart.isEmpty() && r.user.cartCity != 0 && r.user.cartCity != num(a, "city_id", 0)) {
            throw new Fail(400, "Your cart holds tests for another city; please clear it first");
        }
        int added = 0;
        for (JsonElement e : a.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject p = product(str(item, "type"), num(item, "product_id", 0));
            if (num(item, "price", 0) == 0 || !active(p) || inCart(r.user, key(str(p, "type"), num(p, "id", 0))) != null) continue;
            putInCart(r.user, p, false, false);
            added++;
        }
        r.user.cartCity = num(a, "city_id", 0);
        if (added == 0) throw new Fail(400, "Nothing from this booking can be added to your cart");
        return ok(added + (added == 1 ? " test" : " tests") + " added to your cart");
    }

    // ---------------------------------------------------------------- billing (never paid)

    private JsonObject gateway(boolean success, String code, String message, JsonObject payment, JsonObject instrument) {
        JsonObject t = new JsonObject();
        t.addProperty("merchantId", "BELNERIXSTANDIN");
        t.addProperty("merchantTransactionId", str(payment, "txn"));
        t.addProperty("transactionId", "");
        t.addProperty("amount", String.valueOf(num(payment, "amount", 0)));
        t.addProperty("state", "PENDING");
        t.addProperty("responseCode", code);
        if (instrument != null) t.add("instrumentResponse", instrument);
        JsonObject d = new JsonObject();
        d.addProperty("success", success);
        d.addProperty("code", code);
        d.addProperty("message", message);
        d.add("data", t);
        JsonObject o = ok(null);
        o.add("data", d);
        return o;
    }

    private JsonObject newPayment(Req r) {
        int amount = num(r.body, "amount", 0);
        if (amount <= 0) throw new Fail(400, "The amount to pay is not valid");
        String txn = str(r.body, "merchantTransactionId");
        if (txn == null || txn.isBlank() || payments.containsKey(txn)) txn = "BLXT" + System.currentTimeMillis() + code(4);
        JsonObject p = copy(r.body, "type", "membership_id", "payment_method_id", "redirectUrl");
        p.addProperty("txn", txn);
        p.addProperty("user_id", r.user.id);
        p.addProperty("amount", amount);
        p.addProperty("state", "PENDING");
        payments.put(txn, p);
        return p;
    }

    /** Opens a payment: a pay page on this server, or a UPI link; neither can take money. */
    Object createPayment(Req r) {
        JsonObject p = newPayment(r);
        JsonObject asked = r.body.has("paymentInstrument") ? r.body.getAsJsonObject("paymentInstrument") : new JsonObject();
        JsonObject instrument = new JsonObject();
        String type = str(asked, "type") == null ? "PAY_PAGE" : str(asked, "type");
        instrument.addProperty("type", type);
        if (type.startsWith("UPI")) {
            instrument.addProperty("intentUrl", "upi://pay?pa=standin@upi&pn=Belnerix&am=" + num(p, "amount", 0) + "&tr=" + str(p, "txn"));
        } else {
            JsonObject redirect = new JsonObject();
            redirect.addProperty("url", base + "pay/" + str(p, "txn"));
            redirect.addProperty("method", "GET");
            instrument.add("redirectInfo", redirect);
        }
        return gateway(true, "PAYMENT_INITIATED", "Payment initiated", p, instrument);
    }

    Object cardPayment(Req r) {
        JsonObject p = newPayment(r);
        return gateway(false, "PAYMENT_PENDING", "The card was not charged: payments are not taken here", p, null);
    }

    Object paymentStatus(Req r) {
        JsonObject p = payments.get(str(r.body, "merchantTransactionId"));
        if (p == null || num(p, "user_id", -1) != r.user.id) throw new Fail(404, "No such payment");
        return gateway(true, "PAYMENT_PENDING", "Payment not received", p, null);
    }

    Object payPage(Req r) {
        JsonObject p = payments.get(r.path.substring("pay/".length()));
        if (p == null) throw new Fail(404, "No such payment");
        int paise = num(p, "amount", 0); // the app sends the amount in paise: 49900 is \u20b9 499
        return new Page("<html><body><h2>Payment of \u20b9 " + paise / 100 + (paise % 100 == 0 ? "" : String.format(".%02d", paise % 100)) + "</h2><p>Transaction " + str(p, "txn")
            + " is pending. This payment service takes no money; nothing has been paid.</p>"
            + (p.has("redirectUrl") ? "<p><a href=\"" + str(p, "redirectUrl") + "\">Back to the app</a></p>" : "") + "</body></html>");
    }

    /**
     * The DortaRix gateway's session call, a billing
     * service that can't be had: it hands the SDK a payment page payload for the order, and the
     * SDK stand-in ends every such page unpaid.
     */
    Object gatewaySession(Req r) {
        if (!r.path.equals("dortarix/session")) throw new Fail(404, "No such path: /" + r.path);
        JsonObject payload = copy(r.body, "order_id", "amount", "customer_id", "customer_phone", "description");
        payload.addProperty("action", "paymentPage");
        JsonObject sdk = new JsonObject();
        sdk.addProperty("requestId", UUID.randomUUID().toString());
        sdk.addProperty("service", "in.dortarix.hyperpay");
        sdk.add("payload", payload);
        JsonObject o = new JsonObject();
        o.addProperty("order_id", str(r.body, "order_id"));
        o.addProperty("status", "NEW");
        o.add("sdk_payload", sdk);
        return o;
    }

    /**
     * The app reports how a payment went. The report is not proof: with no money taken, an
     * online payment stays unpaid, and a booking paid at collection stays due.
     */
    Object updatePayment(Req r) {
        JsonObject details = new JsonObject();
        details.addProperty("transaction_date", LocalDateTime.now().format(STAMP));
        JsonObject method = paymentMethod(num(r.body, "payment_method_id", 0));
        int appointmentId = num(r.body, "appointment_id", 0);
        if (appointmentId != 0) {
            JsonObject a = owned(appointments, appointmentId, r.user, "Appointment");
            JsonObject patient = patients.getOrDefault(num(a, "patient_id", 0), new JsonObject());
            details.addProperty("appointment_date", str(a, "date"));
            details.addProperty("bill_value", num(a.getAsJsonObject("bill"), "grand_total", 0));
            details.addProperty("booking_id", str(a, "booking_id"));
            details.addProperty("patient_name", str(patient, "patient_name"));
            if (method == null) method = paymentMethod(num(a, "payment_method_id", 0));
        }
        if (method != null) {
            details.addProperty("payment_method_name", str(method, "name"));
            details.addProperty("payment_method_key", str(method, "key"));
        }
        boolean atCollection = method != null && "pay_on_test".equals(str(method, "key")) && appointmentId != 0;
        details.addProperty("status", atCollection ? "Success" : "Pending");
        JsonObject o = data(details);
        o.addProperty("status", atCollection);
        o.addProperty("message", atCollection ? "Booking confirmed; please pay at sample collection" : "Payment not received");
        return o;
    }
}
