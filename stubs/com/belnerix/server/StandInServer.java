/*
 * Stand-in for the app's backend server, which cannot be had here. It is a small HTTP server on
 * 127.0.0.1 that answers every path of CustomerApi with the JSON shapes of the app's models, keeps
 * its state in memory and seeds it from seed.json beside this file. Backend holds the work it does.
 * Payment is a billing service and stays unpaid.
 *
 * Start it alone with: mvn -q compile exec:java -Dexec.mainClass=com.belnerix.server.StandInServer
 * The port is the first argument, else the system property belnerix.server.port, else 8085.
 */
package com.belnerix.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;

public final class StandInServer {

    public static final int DEFAULT_PORT = 8085;
    public static final String SEED_PROPERTY = "belnerix.server.seed";
    public static final String DEFAULT_SEED = "stubs/com/belnerix/server/seed.json";

    /** Who may call a path: anyone, anyone but with a token checked when one is sent, or a user. */
    enum Access { OPEN, GUEST, USER }

    private record Route(Access access, Function<Backend.Req, Object> handler) { }

    private final HttpServer http;
    private final Backend backend;
    private final Map<String, Route> routes = new HashMap<>();

    private StandInServer(HttpServer http, Backend backend) {
        this.http = http;
        this.backend = backend;
        register();
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port) with state seeded afresh. */
    public static StandInServer start(int port) throws IOException {
        Path seedFile = Paths.get(System.getProperty(SEED_PROPERTY, DEFAULT_SEED));
        String seed = Files.readString(seedFile);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StandInServer server = new StandInServer(http, new Backend(JsonParser.parseString(seed).getAsJsonObject()));
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        server.backend.base = "http://127.0.0.1:" + server.port() + "/";
        server.backend.serve(seedFile.resolveSibling("files"));
        System.out.println("[server stand-in] listening on " + server.backend.base);
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return backend.base;
    }

    /** Stands for the back office, which the app never calls: the booking's sample is collected. */
    public void collectSample(int appointmentId) {
        synchronized (backend) {
            backend.collect(appointmentId);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0])
            : Integer.getInteger("belnerix.server.port", DEFAULT_PORT);
        start(port);
    }

    private void on(String method, String path, Access access, Function<Backend.Req, Object> handler) {
        routes.put(method + " " + path, new Route(access, handler));
    }

    /** Every CustomerApi path, with the method and the need for a token that it declares. */
    private void register() {
        Backend b = backend;
        String auth = "api/user/auth/", user = "api/user/user_details/", order = "api/user/order/",
            settings = "api/user/settings/", product = "api/user/product/";
        on("POST", auth + "login", Access.OPEN, b::login);
        on("POST", auth + "verify_otp", Access.OPEN, b::verifyOtp);
        on("POST", auth + "get_city_id", Access.OPEN, b::cityForPoint);
        on("POST", auth + "get_user_details", Access.OPEN, b::userDetails);
        on("POST", auth + "account_deactivate", Access.USER, b::deactivate);
        on("POST", auth + "logout", Access.USER, b::logout);

        on("GET", user + "get_user", Access.USER, b::getUser);
        on("POST", user + "update_user", Access.USER, b::updateUser);
        on("POST", user + "add_and_edit_patient", Access.USER, b::savePatient);
        on("POST", user + "delete_patient", Access.USER, b::deletePatient);
        on("GET", user + "get_patient_list", Access.USER, b::patients);
        on("POST", user + "create_address_and_update", Access.USER, b::saveAddress);
        on("POST", user + "delete_address", Access.USER, b::deleteAddress);
        on("POST", user + "update_default_address", Access.USER, b::defaultAddress);
        on("GET", user + "get_address", Access.USER, b::addresses);
        on("POST", user + "update_city_for_user", Access.USER, b::updateCity);
        on("POST", user + "apply_referral_code", Access.USER, b::applyReferral);
        on("GET", user + "wallet_transaction", Access.USER, b::wallet);
        on("POST", user + "get_user_rating_History", Access.USER, b::ratingHistory);
        on("POST", user + "add_card_details", Access.USER, b::addCard);
        on("GET", user + "get_card_details", Access.USER, b::cards);
        on("POST", user + "delete_card_details", Access.USER, b::deleteCard);
        on("GET", user + "get_user_membership", Access.USER, b::userMembership);

        on("POST", order + "upload_prescription", Access.USER, b::uploadPrescription);
        on("GET", order + "get_upload_prescription", Access.USER, b::prescriptions);
        on("POST", order + "delete_prescription", Access.USER, b::deletePrescription);
        on("GET", order + "delete_cart", Access.USER, b::deleteCart);
        on("POST", order + "get_time_slot", Access.USER, b::timeSlots);
        on("GET", order + "get_appointments", Access.USER, b::appointments);
        on("POST", order + "get_appointment_details", Access.USER, b::appointmentDetails);
        on("POST", order + "create_appointment", Access.USER, b::createAppointment);
        on("POST", order + "create_online_payment", Access.USER, b::createPayment);
        on("POST", order + "create_online_card_payment", Access.USER, b::cardPayment);
        on("POST", order + "check_online_payment_status", Access.USER, b::paymentStatus);
        on("POST", order + "check_available_service", Access.USER, b::checkService);
        on("POST", order + "check_edit_appointment", Access.USER, b::checkEdit);
        on("POST", order + "edit_appointment", Access.USER, b::editAppointment);
        on("POST", order + "check_coupons", Access.USER, b::checkCoupon);
        on("POST", order + "update_alternate_number", Access.USER, b::alternateNumber);
        on("POST", order + "upgrade_your_coupon", Access.USER, b::upgradeCoupon);
        on("POST", order + "update_membership_payment", Access.USER, b::updatePayment);
        on("POST", order + "update_user_paylater_payment", Access.USER, b::updatePayment);
        on("POST", order + "update_payment_status", Access.USER, b::updatePayment);
        on("POST", order + "get_coupons", Access.GUEST, b::coupons);
        on("POST", order + "get__available_coupons", Access.USER, b::availableCoupons);
        on("POST", order + "check_get_one_code", Access.USER, b::redeemGetOneCode);
        on("POST", order + "update_instruction", Access.USER, b::instruction);
        on("POST", order + "create_review_and_rating", Access.USER, b::rate);
        on("POST", order + "update_report_issue", Access.USER, b::reportIssue);
        on("POST", order + "track_appointment", Access.USER, b::track);
        on("POST", order + "create_missed_test", Access.USER, b::missedTest);
        on("POST", order + "download_invoice", Access.USER, b::invoice);
        on("POST", order + "repeat_appointment", Access.USER, b::repeat);
        on("POST", order + "add_item_to_cart", Access.USER, b::addToCart);
        on("POST", order + "get_single_cart_item", Access.USER, b::cartItem);
        on("GET", order + "get_item_from_cart", Access.USER, b::cart);
        on("POST", order + "remove_item_from_cart", Access.USER, b::removeFromCart);
        on("POST", order + "get_charges", Access.USER, b::charges);
        on("POST", order + "add_cart_pre_promotion", Access.USER, b::addPromotion);

        on("GET", settings + "get_report_issue_content", Access.OPEN, b::reportIssueContent);
        on("GET", settings + "get_tip_amount", Access.OPEN, r -> b.banners("tips", 0));
        on("GET", settings + "get_online_pay_mode", Access.OPEN, b::payModes);
        on("GET", settings + "get_payment_methods", Access.OPEN, b::paymentMethods);
        on("GET", settings + "get_search_log", Access.USER, b::searchLog);
        on("POST", settings + "create_search_log", Access.USER, b::createSearchLog);
        on("POST", settings + "click_to_call", Access.USER, b::callExecutive);
        on("GET", settings + "click_to_support", Access.USER, b::callSupport);
        on("POST", settings + "get_top_banner", Access.GUEST, r -> b.banners("top", Backend.num(r.body, "city_id", 0)));
        on("POST", settings + "get_middle_banner", Access.GUEST, r -> b.banners("middle", Backend.num(r.body, "city_id", 0)));
        on("POST", settings + "get_home_screen_banner", Access.GUEST, r -> b.banners("home_screen", Backend.num(r.body, "city_id", 0)));
        on("POST", settings + "get_pre_promotion", Access.OPEN, b::promotions);
        on("GET", settings + "get_membership_list", Access.OPEN, b::membershipPlans);
        on("GET", settings + "get_testimonials", Access.OPEN, r -> b.banners("testimonials", 0));
        on("GET", settings + "get_available_city", Access.OPEN, b::cities);
        on("GET", settings + "get_app_settings", Access.OPEN, b::appSettings);
        on("GET", settings + "get_intro_banner", Access.OPEN, b::introSlides);

        on("GET", product + "get_lab_test_category", Access.GUEST, r -> b.categories("test"));
        on("GET", product + "get_package_category", Access.GUEST, r -> b.categories("package"));
        on("POST", product + "get_lab_test_detail", Access.GUEST, r -> b.productDetail(r, "test"));
        on("POST", product + "get_package_detail", Access.GUEST, r -> b.productDetail(r, "package"));
        on("POST", product + "get_favourite_products", Access.USER, b::favourites);
        on("POST", product + "add_or_remove_favourite", Access.USER, b::toggleFavourite);
        on("POST", product + "create_recently_viewed", Access.USER, b::viewed);
        on("POST", product + "search_test_and_package", Access.GUEST, b::search);
        for (String type : new String[] {"test", "package"}) {
            String noun = type.equals("test") ? "lab_test" : "package";
            on("POST", product + "get_most_searched_" + noun, Access.GUEST, r -> b.ranked(r, type, "searches"));
            on("POST", product + "get_top_selling_" + noun, Access.GUEST, r -> b.ranked(r, type, "sold"));
            on("POST", product + "get_popular_" + noun, Access.GUEST, r -> b.ranked(r, type, "views"));
            on("POST", product + "get_category_based_" + noun, Access.GUEST, r -> b.byCategory(r, type));
            on("POST", product + "get_frequently_" + noun, Access.GUEST, r -> b.frequent(r, type));
            on("POST", product + "buy_one_get_one_" + type, Access.GUEST, r -> b.bogoList(r, type));
        }
        on("GET", "pay", Access.OPEN, b::payPage);
        on("POST", "dortarix", Access.OPEN, b::gatewaySession);
        on("GET", "invoice", Access.OPEN, b::invoicePage);
        on("GET", "files", Access.OPEN, b::file);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        Object answer;
        String token = null;
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            String method = exchange.getRequestMethod();
            String first = path.contains("/") && !path.startsWith("api/") ? path.substring(0, path.indexOf('/')) : path;
            Route route = routes.get(method + " " + first);
            if (route == null) throw new Backend.Fail(404, "No such path: " + method + " /" + path);
            Backend.Req req = new Backend.Req();
            req.path = path;
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                req.parts = Multipart.parse(body, type);
            } else if (body.length > 0) {
                try {
                    JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    if (json.isJsonObject()) req.body = json.getAsJsonObject();
                } catch (com.google.gson.JsonParseException e) {
                    throw new Backend.Fail(400, "The request body is not valid JSON");
                }
            }
            String sent = exchange.getRequestHeaders().getFirst("authorization");
            synchronized (backend) {
                if (sent != null && !sent.isEmpty()) {
                    req.user = backend.userForToken(sent);
                    if (req.user == null && route.access != Access.OPEN) throw new Backend.Fail(401, "Token is invalid or has expired");
                    if (req.user != null) token = sent;
                }
                if (req.user == null && route.access == Access.USER) throw new Backend.Fail(401, "Token is missing, please login");
                answer = route.handler.apply(req);
            }
            if (req.issuedToken != null) token = req.issuedToken;
            if (req.revoked) token = null;
        } catch (Backend.Fail fail) {
            code = fail.code;
            JsonObject error = new JsonObject();
            error.addProperty("status", false);
            error.addProperty("message", fail.getMessage());
            answer = error;
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            JsonObject error = new JsonObject();
            error.addProperty("status", false);
            error.addProperty("message", "Server error: " + e);
            answer = error;
        }
        byte[] bytes;
        String contentType = "application/json; charset=utf-8";
        if (answer instanceof Backend.Page page) {
            bytes = page.bytes;
            contentType = page.contentType;
        } else {
            bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        }
        if (token != null) exchange.getResponseHeaders().set("authorization", token);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Splits a multipart/form-data body into its named parts. */
    static final class Multipart {
        static Map<String, java.util.List<Backend.Part>> parse(byte[] body, String contentType) {
            String boundary = "--" + contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
            byte[] mark = boundary.getBytes(StandardCharsets.ISO_8859_1);
            Map<String, java.util.List<Backend.Part>> parts = new HashMap<>();
            int at = indexOf(body, mark, 0);
            while (at >= 0) {
                int start = at + mark.length + 2;
                int next = indexOf(body, mark, start);
                if (next < 0 || start >= body.length) break;
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                Backend.Part part = new Backend.Part();
                part.name = headers.replaceFirst("(?s).*\\bname=\"([^\"]*)\".*", "$1");
                part.filename = headers.contains("filename=") ? headers.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1") : null;
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                data.write(body, headerEnd + 4, next - 2 - (headerEnd + 4));
                part.data = data.toByteArray();
                parts.computeIfAbsent(part.name, k -> new java.util.ArrayList<>()).add(part);
                at = next;
            }
            return parts;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
                return i;
            }
            return -1;
        }
    }
}
