package gateway;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stand-in for the payment gateway's HTTP API (an outside server): a small server on 127.0.0.1
 * that serves the calls of api.PaymentClient. It encrypts and decrypts with the AES key and IV of
 * each request (AES/CBC/PKCS5, Base64), starts payments from the encrypted request, answers the
 * pay-mode details from gateway-data.json, and keeps each payment's status. It never reports a
 * payment as paid by itself: only setStatus, called by a test, does.
 */
public final class GatewayServer {
    public static final String DATA_FILE = "stubs/gateway/gateway-data.json";

    private final HttpServer server;
    private final JsonObject data;
    private final Gson gson = new Gson();
    // Payments by client transaction id: the fields of the init request, and "status".
    private final Map<String, Map<String, String>> payments = new ConcurrentHashMap<>();

    public GatewayServer() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Base URL of the server, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The payment's current fields (null when unknown). */
    public Map<String, String> payment(String clientTxnId) {
        return payments.get(clientTxnId);
    }

    /** A test's own call: gives a payment a status, e.g. "SUCCESS" to have it reported paid. */
    public void setStatus(String clientTxnId, String status) {
        payments.get(clientTxnId).put("status", status);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        try {
            if (path.equals("/api/encrypt")) {
                json(exchange, 200, crypt(JsonParser.parseString(body).getAsJsonObject(), Cipher.ENCRYPT_MODE));
            } else if (path.equals("/api/decrypt")) {
                json(exchange, 200, crypt(JsonParser.parseString(body).getAsJsonObject(), Cipher.DECRYPT_MODE));
            } else if (path.equals("/init")) {
                init(exchange, form(body));
            } else if (path.equals("/api/paymodes")) {
                payModes(exchange, JsonParser.parseString(body).getAsJsonObject());
            } else if (path.equals("/api/enquiry")) {
                enquiry(exchange, JsonParser.parseString(body).getAsJsonObject());
            } else if (path.equals("/api/event")) {
                event(exchange, JsonParser.parseString(body).getAsJsonObject());
            } else if (path.startsWith("/api/pay/")) {
                pay(exchange, path.substring("/api/pay/".length()), JsonParser.parseString(body).getAsJsonObject());
            } else if (path.equals("/api/upi/intent")) {
                intentUpi(exchange, JsonParser.parseString(body).getAsJsonObject());
            } else if (path.equals("/api/upi/validate")) {
                String vpa = string(JsonParser.parseString(body).getAsJsonObject(), "vpa");
                JsonObject answer = new JsonObject();
                answer.addProperty("valid", vpa != null && vpa.matches("[\\w.\\-]+@[\\w]+"));
                json(exchange, 200, answer);
            } else if (path.equals("/api/card/info")) {
                cardInfo(exchange, string(JsonParser.parseString(body).getAsJsonObject(), "cardNumber"));
            } else if (path.equals("/api/card/types")) {
                JsonObject answer = new JsonObject();
                answer.add("cardTypes", data.get("cardTypes"));
                json(exchange, 200, answer);
            } else if (path.equals("/api/emi/init")) {
                JsonObject answer = new JsonObject();
                // Every EMI check gets this same refusal and message, whatever mobile number or
                // amount the request carries, unlike the real gateway, which answers eligible
                // payers with their offers.
                answer.addProperty("status", "NOT_ELIGIBLE");
                answer.addProperty("message", "No EMI offers for this mobile number");
                json(exchange, 200, answer);
            } else if (path.equals("/bank")) {
                page(exchange, path, form(exchange.getRequestURI().getRawQuery()));
            } else if (path.equals("/qr")) {
                qr(exchange, form(exchange.getRequestURI().getRawQuery()));
            } else if (path.startsWith("/images/") && path.endsWith(".png")) {
                // Every image path ending in ".png" gets a plain 24x24 square instead of the
                // gateway's real picture; its colour comes from the path's hash code, so a given
                // path always gets the same colour.
                send(exchange, 200, "image/png", png(path.hashCode()));
            } else {
                error(exchange, 404, "No such call: " + path);
            }
        } catch (RuntimeException | java.security.GeneralSecurityException | WriterException e) {
            error(exchange, 400, String.valueOf(e.getMessage()));
        }
    }

    // Encrypts or decrypts "data" (or the card fields, or the QR ids: data in checkSumKey, key in
    // encReqId, IV in requestId) with the request's key and IV.
    private JsonObject crypt(JsonObject request, int mode) throws java.security.GeneralSecurityException {
        String key = string(request, "key") != null ? string(request, "key") : string(request, "encReqId");
        String iv = string(request, "iv") != null ? string(request, "iv") : string(request, "requestId");
        JsonObject answer = new JsonObject();
        if (string(request, "data") != null || string(request, "key") == null) {
            String text = string(request, "data") != null ? string(request, "data") : string(request, "checkSumKey");
            answer.addProperty("value", aes(mode, key, iv, text));
        } else {
            String[][] card = {{"requestId", "cardNumber"}, {"encReqId", "cardHolderName"}, {"checkSumKey", "cvv"}, {"expMonth", "expMonth"}, {"expYY", "expYY"}};
            for (String[] field : card) {
                if (string(request, field[0]) != null) {
                    answer.addProperty(field[1], aes(mode, key, iv, string(request, field[0])));
                }
            }
        }
        return answer;
    }

    private static String aes(int mode, String key, String iv, String text) throws java.security.GeneralSecurityException {
        if (key == null || iv == null || text == null) {
            throw new IllegalArgumentException("The AES key, IV and data are required");
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(cipher.doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
    }

    // The payment request, encrypted with the client's key: it becomes a payment, INITIATED.
    private void init(HttpExchange exchange, Map<String, String> form) throws IOException, java.security.GeneralSecurityException {
        JsonObject client = client(form.get("clientCode"));
        if (client == null) {
            html(exchange, 400, "Unknown client code: " + form.get("clientCode"));
            return;
        }
        Map<String, String> payment = query(aes(Cipher.DECRYPT_MODE, string(client, "key"), string(client, "iv"), form.get("encData")));
        String amount = payment.get("amount");
        if (payment.get("clientTxnId") == null || amount == null || !amount.matches("\\d+(\\.\\d+)?") || Double.parseDouble(amount) <= 0) {
            html(exchange, 400, "The payment request needs a client transaction id and an amount above zero.");
            return;
        }
        payment.put("status", "INITIATED");
        payment.put("transDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        payments.put(payment.get("clientTxnId"), payment);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "INITIATED");
        answer.addProperty("clientTxnId", payment.get("clientTxnId"));
        json(exchange, 200, answer);
    }

    private void payModes(HttpExchange exchange, JsonObject request) throws IOException {
        Map<String, String> payment = payments.get(string(request, "clienttxnId"));
        JsonObject client = client(string(request, "clientCode"));
        if (payment == null || client == null) {
            error(exchange, 404, "No such payment");
            return;
        }
        JsonObject details = new JsonObject();
        for (String field : new String[]{"clientId", "clientCode", "clientName", "amountType", "roundOffFlag", "isVpaVerify", "chkoutCancelBtn", "donationFlag", "donationList"}) {
            details.add(field, client.get(field));
        }
        details.addProperty("clientTxnid", payment.get("clientTxnId"));
        details.addProperty("payerName", payment.get("payerName"));
        details.addProperty("payerEmail", payment.get("payerEmail"));
        details.addProperty("payerMobNumber", payment.get("payerMobile"));
        details.addProperty("requestAmount", Double.parseDouble(payment.get("amount")));
        JsonArray mappings = new JsonArray();
        for (JsonElement element : client.getAsJsonArray("activeMapping")) {
            JsonObject mapping = element.getAsJsonObject().deepCopy();
            mapping.add("feeList", data.getAsJsonObject("feeSlabs").get(mapping.get("feeList").getAsString()));
            mappings.add(mapping);
        }
        details.add("activeMapping", mappings);
        json(exchange, 200, details);
    }

    // The enquiry, "clientCode=..&clientTxnId=.." encrypted: the payment's status, encrypted.
    private void enquiry(HttpExchange exchange, JsonObject request) throws IOException, java.security.GeneralSecurityException {
        JsonObject client = client(string(request, "clientCode"));
        if (client == null) {
            error(exchange, 404, "Unknown client");
            return;
        }
        Map<String, String> asked = query(aes(Cipher.DECRYPT_MODE, string(client, "key"), string(client, "iv"), string(request, "statusTransEncData")));
        Map<String, String> payment = payments.get(asked.get("clientTxnId"));
        if (payment == null) {
            error(exchange, 404, "No such payment");
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("statusResponseData", aes(Cipher.ENCRYPT_MODE, string(client, "key"), string(client, "iv"), report(payment)));
        json(exchange, 200, answer);
    }

    // A payer action (timeout, cancel): the payment is aborted, and the answer is the merchant
    // callback URL carrying the payment's report, encrypted.
    private void event(HttpExchange exchange, JsonObject request) throws IOException, java.security.GeneralSecurityException {
        for (JsonElement element : data.getAsJsonArray("clients")) {
            JsonObject client = element.getAsJsonObject();
            Map<String, String> action;
            try {
                action = query(aes(Cipher.DECRYPT_MODE, string(client, "key"), string(client, "iv"), string(request, "encData")));
            } catch (java.security.GeneralSecurityException wrongKey) {
                continue;
            }
            Map<String, String> payment = payments.get(action.get("clientTxnId"));
            if (payment == null) {
                break;
            }
            payment.put("status", "ABORTED");
            payment.put("gatewayMessage", action.get("actionMessage"));
            payment.put("gatewayErrorCode", action.get("actionCode"));
            String encrypted = aes(Cipher.ENCRYPT_MODE, string(client, "key"), string(client, "iv"), report(payment));
            JsonObject answer = new JsonObject();
            answer.addProperty("merchantUrl", baseUrl() + "merchant/callback?encData=" + encrypted.replace("+", "%2B"));
            json(exchange, 200, answer);
            return;
        }
        error(exchange, 404, "No such payment");
    }

    // A mode's payment request: the payment takes the mode and stays INITIATED (only setStatus
    // changes that); cards, net banking, wallets, offline modes and QR go on to a page, UPI waits
    // for the payer's app.
    private void pay(HttpExchange exchange, String mode, JsonObject request) throws IOException {
        Map<String, String> payment = payments.get(string(request, "clientTxnId"));
        if (payment == null) {
            JsonObject answer = new JsonObject();
            answer.addProperty("errorMessage", "No such payment");
            json(exchange, 400, answer);
            return;
        }
        JsonObject payMode = request.has("payMode") && request.get("payMode").isJsonObject() ? request.getAsJsonObject("payMode") : new JsonObject();
        payment.put("paymentMode", payMode.has("paymodeName") ? payMode.get("paymodeName").getAsString() : mode);
        // What the payer chose and paid, reported back to the merchant.
        JsonElement endPoint = request.get("endPoint");
        payment.put("bankName", endPoint != null && endPoint.isJsonObject() ? string(endPoint.getAsJsonObject(), "bankName") : null);
        payment.put("paidAmount", string(request, "paidAmount"));
        JsonObject answer = new JsonObject();
        answer.addProperty("status", payment.get("status"));
        String page = mode.equals("upi") ? "" : (mode.equals("qr") ? "qr" : "bank");
        answer.addProperty("bankUrl", page.isEmpty() ? "" : baseUrl() + page + "?clientTxnId=" + payment.get("clientTxnId"));
        json(exchange, 200, answer);
    }

    private void intentUpi(HttpExchange exchange, JsonObject request) throws IOException {
        Map<String, String> payment = payments.get(string(request, "clientTxnId"));
        if (payment == null) {
            error(exchange, 404, "No such payment");
            return;
        }
        String query = upiQuery(payment, string(request, "amount"));
        JsonObject answer = new JsonObject();
        answer.addProperty("gpay", "tez://upi/pay?" + query);
        answer.addProperty("phonepe", "phonepe://pay?" + query);
        answer.addProperty("paytm", "paytmmp://pay?" + query);
        answer.addProperty("bhim", "upi://pay?" + query);
        answer.addProperty("default", "upi://pay?" + query);
        json(exchange, 200, answer);
    }

    private void cardInfo(HttpExchange exchange, String cardNumber) throws IOException {
        JsonObject answer = new JsonObject();
        for (JsonElement element : data.getAsJsonArray("cardBins")) {
            JsonObject bin = element.getAsJsonObject();
            if (cardNumber != null && cardNumber.startsWith(string(bin, "prefix"))) {
                answer.addProperty("card_Brand", string(bin, "brand"));
                answer.addProperty("card_Brand_Code", string(bin, "brand"));
                answer.addProperty("card_Type_Code", string(bin, "type"));
                answer.addProperty("detail", string(bin, "brand") + " " + string(bin, "type"));
                break;
            }
        }
        json(exchange, answer.size() == 0 ? 404 : 200, answer);
    }

    // The payment's UPI link, after "upi://pay?" (the apps' links and the QR code).
    private String upiQuery(Map<String, String> payment, String amount) {
        JsonObject client = client(payment.get("clientCode"));
        return "pa=" + string(client, "vpa") + "&pn=" + string(client, "clientName").replace(" ", "%20") + "&mode=04&am=" + amount
                + "&cu=INR&tr=" + payment.get("clientTxnId") + "&mc=5411&tid=" + payment.get("clientTxnId") + "&tn=Payment%20" + payment.get("clientTxnId");
    }

    // The QR page: a QR code of the payment's UPI link, loaded again every few seconds. Once the
    // payment's status is set, it goes on to the payment's callback URL with its report, encrypted.
    private void qr(HttpExchange exchange, Map<String, String> query) throws IOException, java.security.GeneralSecurityException, WriterException {
        Map<String, String> payment = payments.get(query.get("clientTxnId"));
        if (payment == null) {
            html(exchange, 404, "No such payment");
            return;
        }
        JsonObject client = client(payment.get("clientCode"));
        if (!"INITIATED".equals(payment.get("status"))) {
            exchange.getResponseHeaders().set("Location", back(payment, client));
            html(exchange, 302, "Back to the merchant");
            return;
        }
        BitMatrix code = new QRCodeWriter().encode("upi://pay?" + upiQuery(payment, payment.get("amount")), BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(code.getWidth(), code.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < code.getWidth(); x++) {
            for (int y = 0; y < code.getHeight(); y++) {
                image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        html(exchange, 200, "<meta http-equiv=\"refresh\" content=\"5\"><h3>" + string(client, "clientName") + "</h3><p>Amount " + payment.get("amount")
                + "</p><img alt=\"QR\" src=\"data:image/png;base64," + Base64.getEncoder().encodeToString(png(image)) + "\"/>");
    }

    // The bank's page: it shows the payment and leads back to the payment's callback URL with the
    // payment's report.
    private void page(HttpExchange exchange, String path, Map<String, String> query) throws IOException, java.security.GeneralSecurityException {
        Map<String, String> payment = payments.get(query.get("clientTxnId"));
        if (payment == null) {
            html(exchange, 404, "No such payment");
            return;
        }
        JsonObject client = client(payment.get("clientCode"));
        html(exchange, 200, "<h3>" + string(client, "clientName") + "</h3><p>Amount " + payment.get("amount") + "</p>"
                + "<p><a href=\"" + back(payment, client) + "\">Back to the merchant</a></p>");
    }

    // Where a page sends the payer back: the payment's callback URL with its report, encrypted.
    private static String back(Map<String, String> payment, JsonObject client) throws java.security.GeneralSecurityException {
        String callback = payment.get("callbackUrl");
        return callback + (callback.contains("?") ? "&" : "?") + "encResponse="
                + aes(Cipher.ENCRYPT_MODE, string(client, "key"), string(client, "iv"), report(payment)).replace("+", "%2B");
    }

    // The payment's report in the gateway's "key=value&..." form.
    private static String report(Map<String, String> payment) {
        StringBuilder report = new StringBuilder();
        for (String field : new String[]{"payerName", "payerEmail", "payerMobile", "clientTxnId", "clientCode", "amount", "amountType", "paidAmount", "paymentMode", "bankName", "status", "transDate", "gatewayMessage", "gatewayErrorCode"}) {
            if (payment.get(field) != null) {
                report.append(report.length() == 0 ? "" : "&").append(field).append('=').append(payment.get(field));
            }
        }
        return report.toString();
    }

    private JsonObject client(String clientCode) {
        for (JsonElement element : data.getAsJsonArray("clients")) {
            if (element.getAsJsonObject().get("clientCode").getAsString().equals(clientCode)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    // "a=1&b=2" as a map; values are taken as they are (the gateway's request form).
    private static Map<String, String> query(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            int at = pair.indexOf('=');
            if (at > 0) {
                map.put(pair.substring(0, at), pair.substring(at + 1));
            }
        }
        return map;
    }

    private static Map<String, String> form(String text) throws IOException {
        Map<String, String> map = query(text == null ? "" : text);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            entry.setValue(URLDecoder.decode(entry.getValue(), "UTF-8"));
        }
        return map;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private void json(HttpExchange exchange, int code, JsonObject answer) throws IOException {
        send(exchange, code, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void error(HttpExchange exchange, int code, String message) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("errorMessage", message);
        json(exchange, code, answer);
    }

    private static void html(HttpExchange exchange, int code, String body) throws IOException {
        send(exchange, code, "text/html", ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    // A 24x24 image of one colour, picked from the seed.
    private static byte[] png(int seed) throws IOException {
        BufferedImage image = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 24; x++) {
            for (int y = 0; y < 24; y++) {
                image.setRGB(x, y, seed & 0xFFFFFF);
            }
        }
        return png(image);
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
