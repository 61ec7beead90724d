/*
 * Stands in for the payments backend (stubs/server): the backend's data and rules. It starts from
 * a JSON data file (users with tokens, store and branches, cards, BIN table, refund reasons,
 * contacts, terminals, transactions) and computes every answer from what it holds in memory.
 */
package com.fenlebex.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class Backend {
    private static final String SALE = "A";
    private static final String CREDIT = "C";
    private static final String REFUND = "RE";
    private static final String REVERSE = "RV";
    private static final String RESPONSE_APPROVED = "00";

    private final JsonObject data;
    private final JsonObject store;
    private final List<JsonObject> transactions = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    private long nextNumber = 1;
    /** How long the answer being computed on this thread is held back (a slow host). */
    final ThreadLocal<Long> answerDelay = ThreadLocal.withInitial(() -> 0L);

    Backend(String resource) {
        InputStream in = Backend.class.getResourceAsStream(resource);
        if (in == null) throw new IllegalArgumentException("No data file " + resource);
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        store = data.getAsJsonObject("store");
        // setting store.acceptsValeCards=false: a merchant that takes no vale cards
        String vale = System.getProperty("store.acceptsValeCards");
        if (vale != null) store.addProperty("acceptsValeCards", Boolean.parseBoolean(vale));
        for (JsonElement e : data.getAsJsonArray("transactions")) {
            JsonObject t = e.getAsJsonObject();
            // Stored transactions are dated relative to today so that date windows keep finding them.
            if (t.has("daysAgo")) {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_YEAR, -t.remove("daysAgo").getAsInt());
                String[] time = Json.str(t, "time") == null ? new String[]{"12", "00"} : t.remove("time").getAsString().split(":");
                c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
                c.set(Calendar.MINUTE, Integer.parseInt(time[1]));
                c.set(Calendar.SECOND, 0);
                t.addProperty("transDate", Json.date(c.getTime()));
            }
            JsonObject ticket = t.getAsJsonObject("ticket");
            if (ticket != null && !ticket.has("transDate")) ticket.addProperty("transDate", Json.str(t, "transDate"));
            transactions.add(t);
        }
    }

    // ---- what the backend recorded ---------------------------------------------------------

    synchronized void record(String event) {
        events.add(event);
    }

    /** Everything the backend did, in order: requests with their status and the changes made. */
    public synchronized List<String> recorded() {
        return new ArrayList<>(events);
    }

    /** A user of the data file (username, jwt, refreshToken, storeId, storeBranchId, roles, permissions). */
    public synchronized JsonObject user(String username) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (username.equals(Json.str(e.getAsJsonObject(), "username"))) return e.getAsJsonObject().deepCopy();
        }
        throw new IllegalArgumentException("No user " + username);
    }

    /** A transaction as the backend holds it now. */
    public synchronized JsonObject transaction(String transactionId) {
        JsonObject t = find(transactionId);
        return t == null ? null : t.deepCopy();
    }

    // ---- session ---------------------------------------------------------------------------

    /** The user of a valid session token; 401 when the token is unknown or expired. */
    synchronized JsonObject session(String authorization) {
        String token = authorization == null ? "" : authorization.replaceFirst("^Bearer ", "");
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (token.equals(Json.str(u, "jwt"))) {
                if (Json.bool(u, "jwtExpired")) throw new ApiError(401, "Session token expired");
                return u;
            }
        }
        throw new ApiError(401, "Invalid session token");
    }

    synchronized JsonObject refreshToken(JsonObject request) {
        String refresh = Json.str(request, "refreshToken");
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (refresh != null && refresh.equals(Json.str(u, "refreshToken"))) {
                String jwt = "jwt-" + Json.str(u, "username") + "-" + nextNumber++;
                u.addProperty("jwt", jwt);
                u.addProperty("jwtExpired", false);
                record("session of " + Json.str(u, "username") + " refreshed");
                JsonObject answer = new JsonObject();
                answer.addProperty("accessToken", jwt);
                return answer;
            }
        }
        throw new ApiError(401, "Invalid refresh token");
    }

    /** The store branch the user works at; 403 for another store or branch. */
    synchronized JsonObject branch(JsonObject user, long storeId, long branchId) {
        if (storeId != Json.lng(store, "storeId") || storeId != Json.lng(user, "storeId")
                || branchId != Json.lng(user, "storeBranchId")) {
            throw new ApiError(403, "Store branch not allowed for this user");
        }
        for (JsonElement e : store.getAsJsonArray("branches")) {
            if (Json.lng(e.getAsJsonObject(), "storeBranchId") == branchId) return e.getAsJsonObject();
        }
        throw new ApiError(404, "Store branch not found");
    }

    // ---- transactions ----------------------------------------------------------------------

    /** The transaction with its store branch, original transaction and history. */
    synchronized JsonObject voucher(JsonObject branch, String transactionId) {
        JsonObject t = inBranch(branch, transactionId);
        return response(t, branch);
    }

    /** A sale ("Auth"), cancellation ("Credit") or refund ("Refund") request. */
    synchronized JsonObject financialTransaction(JsonObject user, JsonObject branch, String terminalId, JsonObject request) {
        String transType = Json.str(request, "transType");
        JsonObject t;
        if ("Auth".equals(transType)) t = sale(branch, terminalId, request);
        else if ("Credit".equals(transType)) t = cancellation(branch, terminalId, request);
        else if ("Refund".equals(transType)) t = refund(branch, terminalId, request);
        else throw new ApiError(400, "Unknown transType " + transType);
        JsonObject ticketUser = new JsonObject();
        for (String key : new String[]{"username", "name", "email"}) ticketUser.addProperty(key, Json.str(user, key));
        t.getAsJsonObject("ticket").add("user", ticketUser);
        return response(t, branch);
    }

    private JsonObject sale(JsonObject branch, String terminalId, JsonObject request) {
        CardReader card = CardReader.of(Json.obj(request, "card"));
        JsonObject bin = bin(card.pan);
        JsonObject cardData = cardData(card.pan);
        JsonObject total = Json.obj(request, "total");
        double base = Json.num(total, "base") == null ? 0 : Json.num(total, "base");
        double tip = Json.num(total, "tip") == null ? 0 : Json.num(total, "tip");
        double amount = Json.round2(base + tip);
        if (amount <= 0) throw new ApiError(400, "Amount must be greater than zero");
        JsonObject rules = data.getAsJsonObject("authorization");
        String promotion = Json.str(request, "transIdentifier");

        // The authorisation rules, in the order the host applies them.
        String status = "NC";
        String responseCode = RESPONSE_APPROVED;
        if (bin == null) responseCode = "14";
        else if (cardData != null && Json.bool(cardData, "blocked")) responseCode = "05";
        else if (amount > Json.num(rules, "maxAmount")) responseCode = "51";
        else if (promotion != null && !"00".equals(promotion) && !hasPromotion(bin, promotion)) responseCode = "57";
        else if (amount == Json.num(rules, "hostTimeoutAmount")) {
            status = "R";
            responseCode = "91";
        }
        if (!RESPONSE_APPROVED.equals(responseCode) && !"R".equals(status)) status = "D";
        if (Json.num(rules, "slowAmount") != null && amount == Json.num(rules, "slowAmount")) {
            answerDelay.set(Json.lng(rules, "slowMillis"));
        }
        boolean approved = RESPONSE_APPROVED.equals(responseCode);

        JsonObject t = newTransaction(SALE, status, branch, terminalId, request, amount);
        t.addProperty("responseCode", responseCode);
        t.addProperty("authCode", approved ? String.format(Locale.US, "%06d", 100000 + nextNumber++) : null);
        t.addProperty("issuerAuthData", "8A02" + String.format("%02X%02X", (int) responseCode.charAt(0), (int) responseCode.charAt(1)));
        t.addProperty("remainingRefundableAmount", approved ? amount : 0.0);
        t.addProperty("cardNumber", mask(card.pan));
        t.addProperty("cardBrand", bin == null ? null : Json.str(bin, "cardBrand"));
        t.addProperty("cardIssuingBank", bin == null ? null : Json.str(bin, "issuingBank"));
        t.addProperty("paymentMethodId", 1);
        JsonObject requestCard = Json.obj(request, "card");
        t.addProperty("entryMode", Json.lng(requestCard, "entryMode"));
        t.addProperty("cvr", Json.str(requestCard, "cvr"));
        t.addProperty("pendingSignature", approved && Json.bool(request, "cvr"));
        t.addProperty("loyaltyId", cardData == null ? "" : Json.str(cardData, "loyaltyId"));

        JsonObject ticket = t.getAsJsonObject("ticket");
        ticket.addProperty("paymentMethod", "CARD");
        ticket.addProperty("loyaltyId", Json.str(t, "loyaltyId"));
        ticket.addProperty("cvr", Json.str(requestCard, "cvr"));
        ticket.addProperty("cardHolderName", card.ascii("5F20") != null ? card.ascii("5F20") : cardData == null ? null : Json.str(cardData, "holderName"));
        ticket.addProperty("cardIssuingBank", Json.str(t, "cardIssuingBank"));
        ticket.addProperty("cardProductType", bin == null ? null : Json.str(bin, "productType"));
        ticket.addProperty("authCode", Json.str(t, "authCode"));
        ticket.addProperty("authResponseCode", responseCode);
        ticket.addProperty("promotion", promotion == null ? "00" : promotion);
        ticket.addProperty("aid", card.tags.get("4F"));
        ticket.addProperty("apn", card.ascii("50"));
        ticket.addProperty("arqc", card.tags.get("9F26"));
        ticket.addProperty("tvr", card.tags.get("95"));
        String expiry = card.tags.get("5F24");
        if (expiry != null && expiry.length() >= 4) {
            ticket.addProperty("cardExpirationDate", "20" + expiry.substring(0, 2) + "-" + expiry.substring(2, 4) + "-01T00:00:00");
        }
        ticket.addProperty("tsi", card.tags.get("9B"));
        ticket.addProperty("amount", base);
        ticket.addProperty("tip", tip);
        transactions.add(t);
        record("sale " + Json.str(t, "transactionId") + " of " + amount + " with card " + mask(card.pan)
                + " on terminal " + terminalId + ": status " + status + ", response " + responseCode
                + (answerDelay.get() > 0 ? ", answer held " + answerDelay.get() + " ms" : ""));
        return t;
    }

    private JsonObject cancellation(JsonObject branch, String terminalId, JsonObject request) {
        JsonObject original = inBranch(branch, Json.str(request, "originalTransactionId"));
        String type = Json.str(original, "transType");
        if (!(SALE.equals(type) || "CA".equals(type)) || !isApproved(original)
                || Json.bool(original, "cancelled") || !Objects.equals(Json.num(original, "remainingRefundableAmount"), Json.num(original, "total"))) {
            throw new ApiError(409, "Transaction " + Json.str(original, "transactionId") + " can't be cancelled");
        }
        double amount = Json.num(original, "total");
        JsonObject t = newTransaction(CREDIT, "A", branch, terminalId, request, amount);
        copyCard(original, t);
        t.addProperty("originalTransactionId", Json.str(original, "transactionId"));
        original.addProperty("cancelled", true);
        original.addProperty("remainingRefundableAmount", 0.0);
        transactions.add(t);
        record("cancellation " + Json.str(t, "transactionId") + " of " + Json.str(original, "transactionId"));
        return t;
    }

    private JsonObject refund(JsonObject branch, String terminalId, JsonObject request) {
        JsonObject original = inBranch(branch, Json.str(request, "originalTransactionId"));
        if (!SALE.equals(Json.str(original, "transType")) && !"CA".equals(Json.str(original, "transType")) || !isApproved(original)) {
            throw new ApiError(409, "Transaction " + Json.str(original, "transactionId") + " can't be refunded");
        }
        Long reasonId = Json.lng(request, "devolucionRazonId");
        if (reasonId == null || reason(reasonId) == null) throw new ApiError(400, "Unknown refund reason " + reasonId);
        double remaining = Json.num(original, "remainingRefundableAmount");
        Double base = Json.num(Json.obj(request, "total"), "base");
        double amount = Json.round2(base == null ? remaining : base);
        if (amount <= 0 || amount > remaining) {
            throw new ApiError(409, "Refund of " + amount + " exceeds the refundable " + remaining);
        }
        return refundOf(original, branch, terminalId, request, amount, Json.str(request, "refundType"), reasonId);
    }

    private JsonObject refundOf(JsonObject original, JsonObject branch, String terminalId, JsonObject request,
                                double amount, String refundType, Long reasonId) {
        JsonObject t = newTransaction(REFUND, "A", branch, terminalId, request, amount);
        copyCard(original, t);
        t.addProperty("originalTransactionId", Json.str(original, "transactionId"));
        t.addProperty("refundType", refundType);
        t.addProperty("hostReferenceNumber", Json.str(original, "hostReferenceNumber"));
        if (reasonId != null) t.addProperty("refundReasonId", reasonId);
        t.getAsJsonObject("ticket").addProperty("amount", amount);
        t.getAsJsonObject("ticket").addProperty("originalTransactionId", Json.str(original, "transactionId"));
        double left = Json.round2(Json.num(original, "remainingRefundableAmount") - amount);
        original.addProperty("remainingRefundableAmount", left);
        transactions.add(t);
        record("refund " + Json.str(t, "transactionId") + " of " + amount + " (" + refundType + ") on "
                + Json.str(original, "transactionId") + ", refundable left " + left);
        return t;
    }

    /** Refunds the whole refundable amount of a payment made through a payment link. */
    synchronized JsonObject paymentLinkRefund(JsonObject branch, String transactionId) {
        JsonObject original = inBranch(branch, transactionId);
        if (!Json.bool(original, "paymentLink") || !isApproved(original) || Json.num(original, "remainingRefundableAmount") <= 0) {
            throw new ApiError(409, "Payment link payment " + transactionId + " can't be refunded");
        }
        JsonObject request = new JsonObject();
        JsonObject t = refundOf(original, branch, "eCommerce", request, Json.num(original, "remainingRefundableAmount"), "TOTAL", null);
        return response(t, branch);
    }

    synchronized JsonObject status(JsonObject branch, String controlNumber) {
        for (JsonObject t : transactions) {
            if (SALE.equals(Json.str(t, "transType")) && controlNumber.equals(Json.str(t, "controlNumber"))
                    && Objects.equals(Json.lng(t, "storeBranchId"), Json.lng(branch, "storeBranchId"))) {
                return response(t, branch);
            }
        }
        throw new ApiError(404, "No transaction with control number " + controlNumber);
    }

    /** Reverses the sale sent with the request's control number; a sale never received needs none. */
    synchronized JsonObject reverse(JsonObject branch, String terminalId, JsonObject request) {
        String controlNumber = Json.str(request, "controlNumber");
        JsonObject sale = null;
        for (JsonObject t : transactions) {
            if (SALE.equals(Json.str(t, "transType")) && controlNumber != null && controlNumber.equals(Json.str(t, "controlNumber"))) sale = t;
        }
        Double amount = sale == null ? null : Json.num(sale, "total");
        JsonObject t = newTransaction(REVERSE, "A", branch, terminalId, request, amount == null ? 0 : amount);
        if (sale != null) {
            copyCard(sale, t);
            t.addProperty("originalTransactionId", Json.str(sale, "transactionId"));
            sale.addProperty("transStatus", "R");
            sale.addProperty("remainingRefundableAmount", 0.0);
        }
        t.addProperty("reverseType", Json.str(request, "reverseType"));
        transactions.add(t);
        record("reversal " + Json.str(t, "transactionId") + " (" + Json.str(request, "reverseType") + ") of "
                + (sale == null ? "unknown control number " + controlNumber : Json.str(sale, "transactionId")));
        return response(t, branch);
    }

    synchronized String saveSignature(JsonObject branch, String transactionId, byte[] image) {
        if (image == null || image.length == 0) throw new ApiError(400, "Signature image missing");
        JsonObject t = inBranch(branch, transactionId);
        t.addProperty("digitalSignature", Base64.getEncoder().encodeToString(image));
        t.addProperty("cvr", "SIGNATURE");
        t.addProperty("pendingSignature", false);
        t.getAsJsonObject("ticket").addProperty("cvr", "SIGNATURE");
        record("signature of " + image.length + " bytes stored on " + transactionId);
        return "Firma guardada";
    }

    // ---- BIN table -------------------------------------------------------------------------

    synchronized JsonObject binCard(JsonObject request) {
        CardReader card = CardReader.of(Json.obj(request, "card"));
        JsonObject bin = bin(card.pan);
        if (bin == null) throw new ApiError(404, "Card range not found");
        JsonObject answer = new JsonObject();
        answer.addProperty("bin", Json.str(bin, "bin"));
        answer.addProperty("cardBrand", Json.str(bin, "cardBrand"));
        answer.addProperty("isVale", Json.bool(bin, "isVale"));
        answer.addProperty("merchantSupportValeCard", Json.bool(store, "acceptsValeCards"));
        answer.add("promotions", bin.has("promotions") ? bin.get("promotions").deepCopy() : new JsonArray());
        record("BIN look-up of " + mask(card.pan) + ": " + Json.str(bin, "cardBrand") + (Json.bool(bin, "isVale") ? ", vale" : ""));
        return answer;
    }

    // ---- refunds ---------------------------------------------------------------------------

    synchronized JsonArray refundReasons() {
        return data.getAsJsonArray("refundReasons").deepCopy();
    }

    /** Approved sales of the branch with an amount left to refund, by filter, newest first, paged. */
    synchronized JsonObject refundableTransactions(JsonObject branch, JsonObject filter, int page, int size) {
        String from = Json.str(filter, "from");
        String to = Json.str(filter, "to");
        String last4 = Json.str(filter, "last4Digits");
        JsonArray statuses = filter.has("statuses") && filter.get("statuses").isJsonArray() ? filter.getAsJsonArray("statuses") : null;
        Long filterBranch = Json.lng(filter, "storeBranchId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : transactions) {
            String day = Json.str(t, "transDate").substring(0, 10);
            if (!SALE.equals(Json.str(t, "transType"))) continue;
            if (!Objects.equals(Json.lng(t, "storeBranchId"), Json.lng(branch, "storeBranchId"))) continue;
            if (filterBranch != null && !filterBranch.equals(Json.lng(t, "storeBranchId"))) continue;
            if (statuses != null && !statuses.contains(t.get("transStatus"))) continue;
            if (last4 != null && (Json.str(t, "cardNumber") == null || !Json.str(t, "cardNumber").endsWith(last4))) continue;
            if (from != null && day.compareTo(from) < 0 || to != null && day.compareTo(to) > 0) continue;
            if (Json.num(t, "remainingRefundableAmount") == null || Json.num(t, "remainingRefundableAmount") <= 0) continue;
            found.add(t);
        }
        found.sort(Comparator.comparing((JsonObject t) -> Json.str(t, "transDate")).reversed());
        JsonArray content = new JsonArray();
        for (int i = page * size; i < Math.min(found.size(), (page + 1) * size); i++) content.add(found.get(i).deepCopy());
        JsonObject answer = new JsonObject();
        answer.add("content", content);
        answer.addProperty("page", page);
        answer.addProperty("size", size);
        answer.addProperty("totalElements", found.size());
        answer.addProperty("totalPages", size == 0 ? 0 : (found.size() + size - 1) / size);
        record("refundable search (card " + last4 + ", " + from + " to " + to + "): " + found.size() + " found");
        return answer;
    }

    // ---- customer contacts and tickets -----------------------------------------------------

    synchronized JsonArray contacts(String loyaltyId, String type) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("contacts")) {
            JsonObject c = e.getAsJsonObject();
            if (loyaltyId.equals(Json.str(c, "loyaltyId")) && (type == null || type.equals(Json.str(c, "contactType")))) answer.add(c.deepCopy());
        }
        return answer;
    }

    synchronized JsonArray addContacts(JsonObject request) {
        String loyaltyId = Json.str(request, "loyaltyId");
        if (loyaltyId == null || loyaltyId.isEmpty()) throw new ApiError(400, "Loyalty account missing");
        JsonArray added = new JsonArray();
        for (JsonElement e : request.getAsJsonArray("contacts")) {
            JsonObject c = e.getAsJsonObject();
            String type = Json.str(c, "contactType");
            String value = Json.str(c, "contact");
            validContact(type, value);
            JsonObject saved = null;
            for (JsonElement s : contacts(loyaltyId, type)) {
                if (value.equals(Json.str(s.getAsJsonObject(), "contact"))) saved = s.getAsJsonObject();
            }
            if (saved == null) {
                saved = new JsonObject();
                saved.addProperty("id", maxContactId() + 1);
                saved.addProperty("loyaltyId", loyaltyId);
                saved.addProperty("contactType", type);
                saved.addProperty("contact", value);
                data.getAsJsonArray("contacts").add(saved);
                record("contact " + Json.lng(saved, "id") + " " + type + " " + value + " added to " + loyaltyId);
            }
            added.add(saved.deepCopy());
        }
        return added;
    }

    synchronized void deleteContact(JsonObject request) {
        String loyaltyId = Json.str(request, "loyaltyId");
        Long id = Json.lng(Json.obj(request, "customerContact"), "id");
        JsonArray all = data.getAsJsonArray("contacts");
        for (int i = 0; i < all.size(); i++) {
            JsonObject c = all.get(i).getAsJsonObject();
            if (Objects.equals(Json.lng(c, "id"), id) && Objects.equals(Json.str(c, "loyaltyId"), loyaltyId)) {
                all.remove(i);
                record("contact " + id + " deleted from " + loyaltyId);
                return;
            }
        }
        throw new ApiError(404, "Contact " + id + " not found");
    }

    /** Sends the ticket to a saved contact (by id) or to a contact given with its type. */
    synchronized String shareTicket(long ticketId, JsonObject request) {
        JsonObject t = null;
        for (JsonObject candidate : transactions) {
            if (Objects.equals(Json.lng(candidate.getAsJsonObject("ticket"), "ticketId"), ticketId)) t = candidate;
        }
        if (t == null) throw new ApiError(404, "Ticket " + ticketId + " not found");
        JsonObject contact = Json.obj(request, "customerContact");
        Long id = Json.lng(contact, "id");
        String type = Json.str(contact, "contactType");
        String value = Json.str(contact, "contact");
        if (id != null && id != 0) {
            JsonObject saved = null;
            for (JsonElement e : data.getAsJsonArray("contacts")) {
                if (id.equals(Json.lng(e.getAsJsonObject(), "id"))) saved = e.getAsJsonObject();
            }
            if (saved == null) throw new ApiError(404, "Contact " + id + " not found");
            type = Json.str(saved, "contactType");
            value = Json.str(saved, "contact");
        } else {
            validContact(type, value);
        }
        record("ticket " + ticketId + " of " + Json.str(t, "transactionId") + " sent by " + type + " to " + value);
        return "Ticket enviado a " + value;
    }

    // ---- terminals -------------------------------------------------------------------------

    synchronized String registerTerminal(JsonObject branch, String terminalId) {
        if (terminalId == null || terminalId.isEmpty()) throw new ApiError(400, "Terminal id missing");
        for (JsonElement e : data.getAsJsonArray("terminals")) {
            JsonObject registered = e.getAsJsonObject();
            if (terminalId.equals(Json.str(registered, "terminalId"))) {
                if (!Objects.equals(Json.lng(registered, "storeBranchId"), Json.lng(branch, "storeBranchId"))) {
                    throw new ApiError(409, "Terminal " + terminalId + " belongs to another branch");
                }
                return "Terminal " + terminalId + " ya registrada";
            }
        }
        JsonObject registered = new JsonObject();
        registered.addProperty("terminalId", terminalId);
        registered.addProperty("storeBranchId", Json.lng(branch, "storeBranchId"));
        data.getAsJsonArray("terminals").add(registered);
        record("terminal " + terminalId + " registered at branch " + Json.lng(branch, "storeBranchId"));
        return "Terminal " + terminalId + " registrada";
    }

    // ---- helpers ---------------------------------------------------------------------------

    private JsonObject newTransaction(String type, String status, JsonObject branch, String terminalId, JsonObject request, double amount) {
        String id = "TRX" + String.format(Locale.US, "%06d", 900000 + nextNumber++);
        String now = Json.date(new Date());
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("transactionId", id);
        t.addProperty("transType", type);
        t.addProperty("transStatus", status);
        t.addProperty("transDate", now);
        t.addProperty("terminalId", terminalId);
        t.addProperty("storeBranchId", Json.lng(branch, "storeBranchId"));
        t.addProperty("controlNumber", Json.str(request, "controlNumber"));
        t.addProperty("description", Json.str(request, "description"));
        t.addProperty("total", amount);
        t.addProperty("hostReferenceNumber", String.format(Locale.US, "%012d", 700000000000L + nextNumber++));
        t.addProperty("locationLatitude", Json.num(request, "latitude"));
        t.addProperty("locationLongitude", Json.num(request, "longitude"));
        JsonObject ticket = new JsonObject();
        ticket.addProperty("ticketId", 5000 + nextNumber++);
        ticket.addProperty("merchantId", Json.str(store, "merchantId"));
        ticket.addProperty("hostReferenceNumber", Json.str(t, "hostReferenceNumber"));
        ticket.addProperty("total", amount);
        ticket.addProperty("amount", amount);
        ticket.addProperty("tip", 0.0);
        ticket.addProperty("cashBack", 0.0);
        ticket.addProperty("transDate", now);
        t.add("ticket", ticket);
        return t;
    }

    private void copyCard(JsonObject from, JsonObject to) {
        for (String key : new String[]{"cardNumber", "cardBrand", "cardIssuingBank", "paymentMethodId", "entryMode", "cvr", "loyaltyId"}) {
            if (from.has(key)) to.add(key, from.get(key).deepCopy());
        }
        JsonObject fromTicket = from.getAsJsonObject("ticket");
        JsonObject ticket = to.getAsJsonObject("ticket");
        for (String key : new String[]{"paymentMethod", "cardHolderName", "cardIssuingBank", "cardProductType", "authCode", "aid", "apn"}) {
            if (fromTicket.has(key)) ticket.add(key, fromTicket.get(key).deepCopy());
        }
        ticket.addProperty("loyaltyId", "");
    }

    /** A transaction answer: the transaction with original transaction and history, and the branch. */
    private JsonObject response(JsonObject t, JsonObject branch) {
        JsonObject copy = t.deepCopy();
        String originalId = Json.str(t, "originalTransactionId");
        JsonObject root = originalId == null ? t : find(originalId);
        if (originalId != null && root != null) copy.add("originalTransaction", root.deepCopy());
        if (root != null) copy.add("transactionHistory", history(root));
        JsonObject answer = new JsonObject();
        answer.add("transaction", copy);
        answer.add("storeBranch", branch.deepCopy());
        return answer;
    }

    private JsonArray history(JsonObject root) {
        List<JsonObject> related = new ArrayList<>();
        related.add(root);
        for (JsonObject t : transactions) {
            if (Json.str(root, "transactionId").equals(Json.str(t, "originalTransactionId"))) related.add(t);
        }
        related.sort(Comparator.comparing((JsonObject t) -> Json.str(t, "transDate")));
        JsonArray history = new JsonArray();
        for (JsonObject t : related) {
            JsonObject metadata = new JsonObject();
            metadata.addProperty("storeBranchId", Json.lng(t, "storeBranchId"));
            metadata.addProperty("ticketId", Json.lng(t.getAsJsonObject("ticket"), "ticketId"));
            metadata.addProperty("description", Json.str(t, "description"));
            metadata.addProperty("transactionId", Json.str(t, "transactionId"));
            metadata.addProperty("transType", Json.str(t, "transType"));
            metadata.addProperty("transStatus", Json.str(t, "transStatus"));
            metadata.addProperty("amount", Json.num(t, "total"));
            metadata.addProperty("total", Json.num(t, "total"));
            metadata.addProperty("refundType", Json.str(t, "refundType"));
            JsonObject entry = new JsonObject();
            entry.addProperty("id", "H-" + Json.str(t, "transactionId"));
            entry.addProperty("amount", String.format(Locale.US, "%.2f", Json.num(t, "total")));
            entry.addProperty("date", Json.str(t, "transDate"));
            entry.addProperty("status", Json.str(t, "transStatus"));
            entry.add("metadata", metadata);
            history.add(entry);
        }
        return history;
    }

    private JsonObject find(String transactionId) {
        for (JsonObject t : transactions) {
            if (Objects.equals(transactionId, Json.str(t, "transactionId"))) return t;
        }
        return null;
    }

    private JsonObject inBranch(JsonObject branch, String transactionId) {
        JsonObject t = find(transactionId);
        if (t == null || !Objects.equals(Json.lng(t, "storeBranchId"), Json.lng(branch, "storeBranchId"))) {
            throw new ApiError(404, "Transaction " + transactionId + " not found");
        }
        return t;
    }

    private static boolean isApproved(JsonObject t) {
        String status = Json.str(t, "transStatus");
        return "A".equals(status) || "NC".equals(status) || "C".equals(status);
    }

    /** The BIN table entry with the longest prefix of the card number. */
    private JsonObject bin(String pan) {
        JsonObject best = null;
        for (JsonElement e : data.getAsJsonArray("bins")) {
            String prefix = Json.str(e.getAsJsonObject(), "bin");
            if (pan.startsWith(prefix) && (best == null || prefix.length() > Json.str(best, "bin").length())) best = e.getAsJsonObject();
        }
        return best;
    }

    private JsonObject cardData(String pan) {
        for (JsonElement e : data.getAsJsonArray("cards")) {
            if (pan.equals(Json.str(e.getAsJsonObject(), "pan"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** Whether the card range offers the plan: transIdentifier "03" is the promotion "3MSI". */
    private static boolean hasPromotion(JsonObject bin, String transIdentifier) {
        String code = Integer.parseInt(transIdentifier) + "MSI";
        if (!bin.has("promotions")) return false;
        for (JsonElement e : bin.getAsJsonArray("promotions")) {
            if (code.equals(Json.str(e.getAsJsonObject(), "code")) && Json.bool(e.getAsJsonObject(), "activated")) return true;
        }
        return false;
    }

    private JsonObject reason(long id) {
        for (JsonElement e : data.getAsJsonArray("refundReasons")) {
            if (Json.lng(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        }
        return null;
    }

    private long maxContactId() {
        long max = 0;
        for (JsonElement e : data.getAsJsonArray("contacts")) max = Math.max(max, Json.lng(e.getAsJsonObject(), "id"));
        return max;
    }

    private static void validContact(String type, String value) {
        if (value == null || value.isEmpty()) throw new ApiError(400, "Contact missing");
        if ("EMAIL".equals(type)) {
            if (!value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, "Invalid e-mail " + value);
        } else if ("CELLPHONE".equals(type)) {
            if (!value.matches("\\+?\\d{10,13}")) throw new ApiError(400, "Invalid cellphone " + value);
        } else {
            throw new ApiError(400, "Unknown contact type " + type);
        }
    }

    private static String mask(String pan) {
        return pan.substring(0, 6) + "******" + pan.substring(pan.length() - 4);
    }
}
