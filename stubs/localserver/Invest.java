// Local stand-in for the bank's servers: self-directed investing (sign-in, accounts and holdings,
// quotes and research, watchlists, order preview and trading, orders and history, ETF screener),
// the managed portfolio, and wealth (households, goals, net worth and performance).
package localserver;

import static localserver.BankServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Map;
import java.util.List;
import java.util.Locale;

final class Invest {
    private Invest() {}

    static void register(BankServer s) {
        s.on("POST", "invest/(login|returnpackage)", r -> {
            if (!Auth.customer(s).getAsJsonObject("roles").get("investment").getAsBoolean()) {
                throw new Fail(403, "NOT_INVESTOR", "There is no invest account for this customer");
            }
            // the sign-in's payload is the assertion that the bank's single sign-on handed out
            if (r.g(1).equals("login") && (r.p("payload") == null || !r.p("payload").equals(s(Auth.customer(s), "investAssertion")))) {
                throw new Fail(401, "INVALID_ASSERTION", "The sign-in to invest was not accepted");
            }
            JsonArray accounts = new JsonArray();
            for (JsonElement e : accounts(s)) accounts.add(accountInfo(s, e.getAsJsonObject()));
            // the invest sign-in body as Login2 reads it: one "accts" entry per invest account
            JsonArray accts = new JsonArray();
            for (JsonElement e : accounts(s)) {
                JsonObject a = e.getAsJsonObject();
                accts.add(obj("acctName", s(a, "accountNickname"), "acctNum", s(a, "accountNumberPvtEncrypt"), "acctStat", "1",
                        "daytrader", "0", "isIRA", a.get("isIRA").getAsBoolean() ? 1 : 0, "isShared", 0, "margin", "0", "optLev", "1",
                        "productType", s(a, "productType"), "acctNatureCode", s(a, "acctNatureCode"), "repCode", s(a, "repCode"),
                        "restrictionCode", s(a, "restrictionCode")));
            }
            String t = s.newId("INV");
            // leaving invest: a package made for this session, which the bank's sign-in takes back (sso/aos)
            String pkg = r.g(1).equals("returnpackage") ? "package-" + t : null;
            if (pkg != null) Auth.customer(s).addProperty("returnPackage", pkg);
            return obj("success", true, "statusCode", 0, "name", s(Auth.customer(s), "firstNamePvtEncrypt"), "mId", t,
                    "numberOfAccounts", accounts.size(), "accounts", accounts, "numAccts", accts.size(), "accts", accts, "jwtToken", "jwt-" + t, "accessToken", "access-" + t,
                    "authTkn", "auth-" + t, "sharedUserId", s(Auth.customer(s), "investmentId"), "quoteBucket", "3",
                    "mReturnPackage", pkg);
        });
        s.on("GET|POST", "invest/keepalive", r -> ok());
        // Each account's portfolio as the holdings screen reads it: its totals and one group of its holdings at today's prices.
        s.on("POST", "invest/portfolios", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : accounts(s)) {
                JsonObject v = accountInfo(s, e.getAsJsonObject());
                JsonArray holdings = new JsonArray();
                for (JsonElement p : v.getAsJsonArray("positions")) {
                    JsonObject h = p.getAsJsonObject();
                    holdings.add(obj("symbol", s(h, "symbol"), "description", s(h, "name"), "assetCode", "1", "quantity", h.get("quantity"),
                            "marketValue", h.get("marketValue"), "cost", h.get("costBasis"), "totalGainLoss", h.get("gainLoss"),
                            "lastPrice", h.get("lastPrice"), "underlying", s(h, "symbol")));
                }
                out.add(obj("accountNumber", s(v, "accountNumberPvtEncrypt"), "commission", 0, "amount", v.get("accountValueTotal"),
                        "netAmount", v.getAsJsonObject("balanceInfo").get("marketValue"),
                        "groups", List.of(obj("label", s(v, "accountNickname"), "strategyGroups", new JsonArray(), "holdings", holdings))));
            }
            return obj("statuses", List.of(obj("statusCd", "0", "message", "OK")), "accounts", out,
                    "timestamp", BankServer.now());
        });
        s.on("GET", "invest/accounts", r -> {
            JsonArray out = new JsonArray();
            accounts(s).forEach(e -> out.add(accountInfo(s, e.getAsJsonObject())));
            return obj("accounts", out);
        });
        s.on("GET", "invest/accounts/([^/]+)(?:/holdings)?", r -> accountInfo(s, account(s, r.g(1))));
        s.on("GET", "invest/accounts/([^/]+)/history|invest/history", r -> history(s, r));
        // Quotes and research.
        s.on("GET|POST", "invest/quotes|services/mobileapi/quotes/quote_api.asp", r -> {
            JsonArray out = new JsonArray();
            for (String sym : symbols(r.p("symbols", "symbol", "symbolList"))) out.add(quote(s, sym));
            return obj("quotes", out, "quote", out, "quotesData", obj("quotes", out));
        });
        s.on("GET", "invest/quotes/([^/]+)", r -> quote(s, r.g(1)));
        // A security's profile and highlights, from its quote; for tab=portfolio, a fund's top holdings (none for others).
        s.on("GET", "services/mobileapi/stock/stock_api.asp", r -> {
            JsonObject q = quote(s, r.p("symbol"));
            if ("portfolio".equals(r.p("tab"))) {
                JsonElement top = invest(s).getAsJsonObject("fundHoldings").get(s(q, "symbol"));
                return obj("results", obj("portfolio", obj("positions", top == null ? new JsonArray() : top)));
            }
            JsonObject profile = obj("market_cap", s(q, "marketcap"), "fiftytwo_low", s(q, "low52"), "fiftytwo_high", s(q, "high52"),
                    "open", s(q, "open"), "day_low", s(q, "low"), "day_high", s(q, "high"), "prev_close", s(q, "prevClose"),
                    "div_yield", s(q, "dividendYield"), "div_flag", num(q, "dividendYield").signum() > 0,
                    "dividend", s(q, "dividend"), "div_ex_date", serviceDay(s(q, "dividendExDate")), "div_pay_date", serviceDay(s(q, "dividendPayDate")),
                    "sector", s(q, "issueType"), "industry", s(q, "exchange"));
            JsonObject highlights = obj("div_yield", s(q, "dividendYield"), "div_flag", num(q, "dividendYield").signum() > 0,
                    "nav", s(q, "last"));
            return obj("results", obj("profile", List.of(profile), "highlights", List.of(highlights)));
        });
        // The movers of one kind (volume, dollargain, dollarloss, pctgain, pctloss) among the known quotes.
        s.on("GET", "invest/movers", r -> {
            String type = r.p("type") == null ? "volume" : r.p("type");
            List<JsonObject> list = new ArrayList<>();
            for (String sym : quotes(s).keySet()) list.add(quote(s, sym));
            java.util.function.Function<JsonObject, BigDecimal> key = type.startsWith("pct") ? q -> num(q, "changePct")
                    : type.startsWith("dollar") ? q -> num(q, "change") : q -> num(q, "sharevolume");
            list.sort((a, b) -> key.apply(b).compareTo(key.apply(a)));
            if (type.endsWith("loss")) java.util.Collections.reverse(list);
            JsonArray movers = new JsonArray();
            for (JsonObject q : list) {
                movers.add(obj("symbol", s(q, "symbol"), "wsodissue", s(q, "symbol"), "last", num(q, "last").doubleValue(),
                        "volume", num(q, "sharevolume").doubleValue(), "change", num(q, "change").doubleValue(),
                        "change_percent", num(q, "changePct").doubleValue(), "name", s(q, "name")));
            }
            return obj("results", obj("movers", obj("exchange", r.p("exchange"), "type", type, "mover", movers)));
        });
        // The market's indices (the known quotes of issue type INDEX), at most count of them.
        s.on("GET", "invest/indices", r -> {
            int count = r.p("count") == null ? Integer.MAX_VALUE : Integer.parseInt(r.p("count"));
            List<JsonElement> items = new ArrayList<>();
            for (String sym : quotes(s).keySet()) {
                if (items.size() < count && "INDEX".equals(s(quotes(s).getAsJsonObject(sym), "issueType"))) {
                    JsonObject q = quote(s, sym);
                    items.add(obj("name", s(q, "name"), "symbol", sym, "last", num(q, "last").doubleValue(),
                            "change", num(q, "change").doubleValue(), "changePercent", num(q, "changePct").doubleValue()));
                }
            }
            return obj("response", obj("data", obj("items", arr(items))));
        });
        s.on("GET", "invest/(?:search|lookup)", r -> {
            String q = r.p("q", "query", "text", "symbol").toUpperCase(Locale.US);
            List<JsonElement> out = new ArrayList<>();
            for (String sym : quotes(s).keySet()) {
                JsonObject qt = quotes(s).getAsJsonObject(sym);
                if (sym.startsWith(q) || s(qt, "name").toUpperCase(Locale.US).contains(q)) {
                    out.add(obj("symbol", sym, "name", s(qt, "name"), "issueType", s(qt, "issueType"), "exchange", s(qt, "exchange")));
                }
            }
            return obj("results", arr(out));
        });
        s.on("GET", "market/v1/clock/status", r -> {
            java.time.ZonedDateTime now = java.time.ZonedDateTime.now(java.time.ZoneId.of("America/New_York"));
            boolean weekday = now.getDayOfWeek().getValue() <= 5;
            int minute = now.getHour() * 60 + now.getMinute();
            String state = !weekday || minute < 240 ? "close" : minute < 570 ? "pre" : minute < 960 ? "open" : minute < 1200 ? "post" : "close";
            return obj("date", now.toLocalDate().toString(), "status", obj("current", state, "next", "open".equals(state) ? "post" : "open",
                    "changeAt", null), "message", "Market is " + state, "unixTime", (double) now.toEpochSecond());
        });
        // The stock score of each symbol, worked out from its quote: where the price stands in its 52-week range gives
        // the score (1 to 10) and the trend, the 52-week high is the price target, the day's change the sentiment.
        s.on("GET", "research/v1/stock/score", r -> {
            JsonArray out = new JsonArray();
            for (String sym : symbols(r.p("symbols"))) {
                JsonObject q = quote(s, sym);
                double last = num(q, "last").doubleValue(), low = num(q, "low52").doubleValue(), high = num(q, "high52").doubleValue();
                double change = num(q, "change").doubleValue();
                double place = high > low ? (last - low) / (high - low) : 0.5;
                int score = (int) Math.round(1 + 9 * place);
                double upside = last == 0 ? 0 : Math.round((high - last) / last * 10000) / 100.0;
                String trend = place > 0.6 ? "POSITIVE" : place < 0.4 ? "NEGATIVE" : "NEUTRAL";
                String mood = change > 0 ? "BULLISH" : change < 0 ? "BEARISH" : "NEUTRAL";
                out.add(obj("symbol", sym, "score", score, "status", "VALID",
                        "scoreDescription", score >= 8 ? "OUTPERFORM" : score >= 4 ? "NEUTRAL" : "UNDERPERFORM",
                        "priceTarget", high, "priceTargetUpsidePercent", upside, "priceTargetCurrencyCode", "USD",
                        "analystConsensus", upside > 10 ? "STRONG_BUY" : upside > 3 ? "MODERATE_BUY" : "HOLD",
                        "insiderActivity", null,
                        "technicals", obj("smaDirection", trend, "twelveMonthsMomentum", low == 0 ? null : Math.round((last - low) / low * 10000) / 100.0),
                        "fundamentals", obj("returnOnEquityPercent", null, "assetGrowthPercent", null),
                        "newsSentiment", obj("bearishPercent", null, "bullishPercent", null, "sentiment", mood),
                        "investorSentiment", obj("changeLast7DaysPercent", null, "changeLast30DaysPercent", null, "sentiment", trend),
                        "hedgeFund", obj("trend", "NODATA", "trendValue", null),
                        "bloggerSentiment", obj("bullishSentimentPercent", null, "sectorAveragePercent", null, "consensus", mood)));
            }
            return out;
        });
        // The funds that match the search text and every criterion the app sends: paysDividend (a yield above
        // zero) and, under any other key, one of the chosen labels as the fund's value of that field; in the order of
        // the sort sent (a field to "Asc" or "Desc", the first field first), else the bank's.
        s.on("POST", "v1/etfs/search", r -> {
            String text = r.p("searchText", "query", "keyword");
            JsonObject criteria = r.jo().has("criteria") && r.jo().get("criteria").isJsonObject() ? r.jo().getAsJsonObject("criteria") : new JsonObject();
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement e : invest(s).getAsJsonArray("etfs")) {
                boolean meets = text == null || e.toString().toUpperCase(Locale.US).contains(text.toUpperCase(Locale.US));
                for (Map.Entry<String, JsonElement> c : criteria.entrySet()) {
                    if (c.getKey().equals("paysDividend")) {
                        meets &= !c.getValue().getAsBoolean() || num(e.getAsJsonObject(), "AYFDividendYield").signum() > 0;
                    } else if (c.getValue().isJsonArray() && c.getValue().getAsJsonArray().size() > 0) {
                        meets &= c.getValue().getAsJsonArray().contains(e.getAsJsonObject().get(c.getKey()));
                    }
                }
                if (meets) out.add(e);
            }
            JsonObject sort = r.jo().has("sort") && r.jo().get("sort").isJsonObject() ? r.jo().getAsJsonObject("sort") : new JsonObject();
            Comparator<JsonElement> order = (a, b) -> 0;
            for (Map.Entry<String, JsonElement> f : sort.entrySet()) {
                if (f.getValue().isJsonNull()) continue;
                Comparator<JsonElement> by = Comparator.comparing(e -> s(e.getAsJsonObject(), f.getKey()), Invest::compareValues);
                order = order.thenComparing("Desc".equalsIgnoreCase(f.getValue().getAsString()) ? by.reversed() : by);
            }
            out.sort(order);
            int paying = 0;
            for (JsonElement e : out) paying += num(e.getAsJsonObject(), "AYFDividendYield").signum() > 0 ? 1 : 0;
            JsonArray aggregations = new JsonArray();
            aggregations.add(obj("key", "paysDividend", "title", "Dividends", "label", "Pays a dividend",
                    "items", List.of(obj("name", "Pays a dividend", "count", paying))));
            return obj("total", out.size(), "maxscore", 1.0, "offset", 0, "results", arr(out), "aggregations", aggregations,
                    "predefinedFilters", new JsonArray());
        });
        s.on("GET", "account-settings/v1/accounts/settings/fpsl", r -> invest(s).get("fpsl"));
        s.on("PUT", "account-settings/v1/accounts/settings/fpsl", r -> {
            invest(s).add("fpsl", r.json);
            return new JsonArray();
        });
        // A quote's chart: its day drawn from the previous close through the open, the day's low and high to the last price.
        s.on("GET", "services/mobileapi/charts/charts_api.asp|invest/charts", r -> chart(quote(s, r.p("Symbol", "symbol")),
                r.p("Drawing.Width") == null ? 470 : Integer.parseInt(r.p("Drawing.Width"))));
        // The balances of one account (acctNum) as the order preview reads them.
        s.on("POST", "invest/accounts/balances", r -> {
            JsonObject a = account(s, r.p("acctNum", "accountNumber", "accountId"));
            JsonObject q = BankServer.merge(obj("accountNumber", s(a, "accountNumberPvtEncrypt")), accountInfo(s, a).getAsJsonObject("balanceInfo"));
            JsonArray quotes = new JsonArray();
            quotes.add(q);
            return obj("process_datetime", BankServer.now(),
                    "statuses", arr(List.of(obj("code", "0", "responseCode", "0", "statusCode", "0", "message", "OK"))), "quotes", quotes);
        });
        // Money between the brokerage account and a linked bank account, through the bank's transfers; a withdrawal is
        // bounded by the account's cash when it is asked, whatever its date, and a refusal is answered in statuses. Its
        // transferFrequency is the app's TransferFrequency id (0 one time, 1 weekly, ... 5 yearly).
        s.on("POST", "invest/transfers", inStatuses(r -> {
            JsonObject cash = cashAccount(s, r.p("fromAccount"));
            if (cash != null && num(cash, "availableBalancePvtEncrypt").compareTo(BankServer.amount(r.p("amount"))) < 0) {
                throw new Fail(400, "INSUFFICIENT_FUNDS", "There isn't enough money in " + s(cash, "accountNickname"));
            }
            JsonObject t = Transfers.submit(s, obj("fromAccountId", r.p("fromAccount"), "toAccountId", r.p("toAccount"),
                    "amount", r.p("amount"), "transferDate", r.p("startDate"), "plan", obj("frequency", List.of("OneTime", "WEEKLY",
                    "BIWEEKLY", "MONTHLY", "QUARTERLY", "YEARLY").get(r.p("transferFrequency") == null ? 0 : Integer.parseInt(r.p("transferFrequency"))))), null);
            return obj("requestId", s(t, "transferId"), "process_datetime", BankServer.now(),
                    "statuses", arr(List.of(obj("code", "0", "message", s(t, "status")))));
        }));
        // The market's news of one day (yyyy-MM-dd or yyyyMMdd), on one exchange when it is given.
        s.on("GET", "invest/news", r -> {
            String day = r.p("date") == null ? BankServer.today() : r.p("date").replaceAll("^(\\d{4})(\\d{2})(\\d{2})$", "$1-$2-$3");
            // a quote's news (the quote screen sends its symbol where the market's news sends the day): the stories naming it
            if (quotes(s).has(day.toUpperCase(Locale.US))) {
                JsonObject q = quote(s, day.toUpperCase(Locale.US));
                List<JsonElement> out = new ArrayList<>();
                for (JsonElement e : invest(s).getAsJsonArray("news")) {
                    String text = (s(e.getAsJsonObject(), "headline") + " " + s(e.getAsJsonObject(), "body")).toUpperCase(Locale.US);
                    if (text.contains(s(q, "symbol")) || text.contains(s(q, "name").toUpperCase(Locale.US).split(" ")[0])) out.add(e);
                }
                return obj("results", obj("news", obj("story", arr(out))));
            }
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement e : invest(s).getAsJsonArray("news")) {
                JsonObject n = e.getAsJsonObject();
                if (s(n, "date").startsWith(day) && (r.p("exchange") == null || r.p("exchange").equals(s(n, "exchange")))) out.add(n);
            }
            return obj("results", obj("news", obj("story", arr(out))));
        });
        // Watchlists.
        s.on("GET", "invest/watchlists", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement w : watchlists(s)) out.add(watchlistBody(s, w.getAsJsonObject()));
            return obj("success", true, "watchlists", out);
        });
        s.on("GET", "invest/watchlists/([^/]+)", r -> watchlist(s, r.g(1)));
        // A watchlist is named by its name (the app sends it back as wListId); a name refused is answered in statuses.
        s.on("POST", "invest/watchlists", inStatuses(r -> {
            String name = freeName(s, r.p("name", "watchlistName", "wListName"));
            JsonObject w = obj("id", name, "name", name, "symbols", symbols(r.p("symbols")));
            watchlists(s).add(w);
            return BankServer.merge(obj("success", true), w);
        }));
        s.on("PUT|PATCH", "invest/watchlists/([^/]+)", r -> {
            JsonObject w = watchlist(s, r.g(1));
            if (r.p("name", "watchlistName") != null) w.addProperty("name", r.p("name", "watchlistName"));
            if (r.p("symbols") != null) w.add("symbols", BankServer.json(symbols(r.p("symbols"))));
            return BankServer.merge(obj("success", true), w);
        });
        s.on("DELETE", "invest/watchlists/([^/]+)", r -> {
            watchlists(s).remove(watchlist(s, r.g(1)));
            return obj("success", true);
        });
        s.on("POST", "invest/watchlists/([^/]+)/(?:positions|symbols)", r -> {
            JsonObject w = watchlist(s, r.g(1));
            for (String sym : symbols(r.p("symbols", "symbol"))) {
                quote(s, sym);
                if (!w.getAsJsonArray("symbols").contains(new JsonPrimitive(sym))) w.getAsJsonArray("symbols").add(sym);
            }
            return BankServer.merge(obj("success", true), w);
        });
        s.on("DELETE", "invest/watchlists/([^/]+)/(?:positions|symbols)/([^/]+)", r -> {
            JsonObject w = watchlist(s, r.g(1));
            w.getAsJsonArray("symbols").remove(new JsonPrimitive(r.g(2).toUpperCase(Locale.US)));
            return BankServer.merge(obj("success", true), w);
        });
        // The same watchlist calls in the invest API's form: one "json" field naming the list by wListId.
        // A list the bank no longer holds (the edit screen reloads the list it has just deleted) reads as empty.
        s.on("POST", "invest/watchlist/get", r -> {
            JsonObject w = find(watchlists(s), "id", r.p("wListId"));
            return w != null ? watchlistBody(s, w) : obj("success", true, "id", r.p("wListId"), "items", new JsonArray());
        });
        s.on("POST", "invest/watchlist/rename", inStatuses(r -> {
            String name = freeName(s, r.p("wListName"));
            JsonObject w = watchlist(s, r.p("wListId"));
            w.addProperty("name", name);
            w.addProperty("id", name);
            return obj("success", true);
        }));
        s.on("POST", "invest/watchlist/delete", r -> {
            watchlists(s).remove(watchlist(s, r.p("wListId")));
            return obj("success", true);
        });
        s.on("POST", "invest/watchlist/positions/(add|update)", r -> {
            JsonObject w = watchlist(s, r.p("wListId"));
            JsonArray syms = r.g(1).equals("add") ? w.getAsJsonArray("symbols") : new JsonArray();
            JsonElement pos = JsonParser.parseString(r.p("posns", "positions") == null ? "[]" : r.p("posns", "positions"));
            for (JsonElement e : pos.isJsonArray() ? pos.getAsJsonArray() : new JsonArray()) {
                String sym = s(e.getAsJsonObject(), "sym").toUpperCase(Locale.US);
                quote(s, sym);
                if (!syms.contains(new JsonPrimitive(sym))) syms.add(sym);
            }
            w.add("symbols", syms);
            return obj("success", true);
        });
        s.on("POST", "invest/logout", r -> obj("success", true));
        // Orders: a preview prices the order; a placed order fills at once when the price allows.
        s.on("POST", "invest/orders/(?:preview|estimate)", r -> preview(s, r));
        s.on("POST", "invest/orders(?:/place)?", r -> place(s, r));
        s.on("GET|POST", "invest/orders(?:/list)?", r -> {
            String acct = r.p("accountId", "acctNum");
            String id = acct == null ? null : s(account(s, acct), "accountId");
            JsonArray out = new JsonArray();
            for (JsonElement e : invest(s).getAsJsonArray("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (id == null || id.equals(s(o, "accountId"))) {
                    // a row of the orders list as OrderItem reads it: the status as the app's id, a line of detail
                    int status = statusId(o);
                    String detail = s(o, "side").replace('_', ' ') + " " + num(o, "quantity").stripTrailingZeros().toPlainString() + " "
                            + s(o, "symbol") + " @ " + ("MARKET".equals(s(o, "orderType")) ? "Market" : BankServer.money(num(o, "limitPrice")));
                    out.add(obj("orderId", s(o, "orderId"), "symbol", s(o, "symbol"), "detail", detail, "dateTime", serviceTime(s(o, "placedDate")),
                            "status", status, "conditionalType", 0));
                }
            }
            return obj("success", true, "orders", out);
        });
        s.on("POST", "invest/orders/detail", r -> detail(s, order(s, r.p("orderId", "ordId"))));
        s.on("GET", "invest/orders/([^/]+)", r -> order(s, r.g(1)));
        s.on("DELETE", "invest/orders/([^/]+)", r -> cancel(s, r.g(1)));
        s.on("POST", "invest/orders/cancel", r -> cancel(s, r.p("orderId", "ordId")));
        // The bank accounts that can fund the invest accounts (so each is eligible for linking).
        s.on("POST", "invest/accounts/linked", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Accounts.all(s)) {
                if (e.getAsJsonObject().has("transferFromIndicator") && e.getAsJsonObject().get("transferFromIndicator").getAsBoolean()) {
                    // the app reads a linked account's available balance as its nickname
                    out.add(BankServer.merge(obj("isEligible", true, "nickname", s(e.getAsJsonObject(), "availableBalancePvtEncrypt")), e.getAsJsonObject()));
                }
            }
            return obj("success", true, "linkedBankAccounts", out);
        });
        // The managed portfolio's charts: the model portfolios, a goal and its portfolio, an account's summary,
        // performance since a date, goal, goal projection and funding, all worked out from the account.
        s.on("GET", "invest/managed/model-portfolios", r -> invest(s).getAsJsonArray("modelPortfolios"));
        s.on("GET", "invest/managed/goals/([^/]+)", r -> goal(s, managedByGoal(s, r.g(1))));
        s.on("GET", "invest/managed/goals/([^/]+)/portfolio", r -> managed(s, managedByGoal(s, r.g(1))));
        s.on("GET", "invest/managed/([^/]+)/summary", r -> managedSummary(s, account(s, r.g(1))));
        s.on("GET", "invest/managed/([^/]+)/performance", r -> performance(s, account(s, r.g(1)), r.p("startDate")));
        s.on("GET", "invest/managed/([^/]+)/goal", r -> goal(s, account(s, r.g(1))));
        s.on("GET", "invest/managed/([^/]+)/goal/projection", r -> projection(s, account(s, r.g(1))));
        // A projection for the amounts and years asked for: the value now plus a lump sum, with a monthly deposit.
        s.on("POST", "invest/managed/([^/]+)/goal/projection", r -> {
            account(s, r.g(1));
            JsonObject q = r.jo();
            return projection(num(q, "startAmount").add(num(q, "lumpSum")).doubleValue(), num(q, "recurringSum").doubleValue(),
                    num(q, "targetGoal").doubleValue(), Math.max(1, q.get("timePeriod").getAsInt()));
        });
        s.on("GET", "invest/managed/goals/([^/]+)/tiers", r -> tiers(s, r.g(1)));
        // The strategy screen: each model portfolio's yearly returns since a start date with its holdings, the model
        // portfolio recommended for goal answers (the highest tier of the strategy within the risk tolerance), and a
        // strategy saved into the goal.
        s.on("GET", "invest/managed/([^/]+)/history", r -> {
            JsonObject a = account(s, r.g(1));
            String from = r.p("startDate") == null || r.p("startDate").isEmpty() ? "" : r.p("startDate").substring(0, 4);
            JsonArray out = new JsonArray();
            for (JsonElement e : invest(s).getAsJsonArray("modelPortfolios")) {
                JsonObject m = e.getAsJsonObject();
                JsonObject returns = m.getAsJsonObject("yearReturns");
                String best = null, worst = null, first = null, last = null;
                double sum = 0;
                int n = 0;
                for (Map.Entry<String, JsonElement> y : returns.entrySet()) {
                    if (y.getKey().compareTo(from) < 0) continue;
                    double v = y.getValue().getAsDouble();
                    if (best == null || v > returns.get(best).getAsDouble()) best = y.getKey();
                    if (worst == null || v < returns.get(worst).getAsDouble()) worst = y.getKey();
                    if (first == null) first = y.getKey();
                    last = y.getKey();
                    sum += v;
                    n++;
                }
                if (n == 0) continue;
                out.add(obj("omaModelPortfolioId", m.get("modelPortfolioId"), "portfolioStrategy", m.get("strategyId"), "portfolioTier", m.get("portfolioTier"),
                        "portfolioName", s(m, "portfolioName"), "portfolioDescription", s(m, "portfolioDescription"),
                        "modelPortfolioDescription", s(m, "modelPortfolioDescription"), "cashWeight", m.get("cashWeight").getAsInt(),
                        "bestYearReturn", returns.get(best), "worstYearReturn", returns.get(worst),
                        "averageReturn", sum / n, "bestYearYR", best, "worstYearYR", worst, "startYearYR", first, "endYearYR", last,
                        "portfolioHoldings", modelHoldings(s, m, worth(s, a))));
            }
            return out;
        });
        s.on("POST", "invest/managed/recommendation", r -> {
            JsonObject q = r.jo();
            int risk = q.get("riskTolerance").getAsInt();
            JsonObject pick = null;
            for (JsonElement e : invest(s).getAsJsonArray("modelPortfolios")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("strategyId").getAsInt() != q.get("strategyId").getAsInt()) continue;
                int tier = m.get("portfolioTier").getAsInt();
                if (pick == null || tier <= risk && tier > pick.get("portfolioTier").getAsInt()) pick = m;
            }
            need(pick, "Model portfolio of strategy " + q.get("strategyId"));
            return obj("portfolioName", s(pick, "portfolioName"), "portfolioTier", s(pick, "portfolioTier"), "modelId", pick.get("modelPortfolioId"), "riskScore", risk);
        });
        s.on("POST", "invest/managed/([^/]+)/strategy", r -> {
            JsonObject g = account(s, r.g(1)).getAsJsonObject("portfolio").getAsJsonObject("goalData");
            // the goal's answers and the tier chosen ("name" is the chosen portfolio's, which the tier gives)
            for (Map.Entry<String, JsonElement> f : r.jo().entrySet()) if (!f.getKey().equals("isAnnualUpdate") && !f.getKey().equals("name")) g.add(f.getKey(), f.getValue());
            for (JsonElement e : invest(s).getAsJsonArray("modelPortfolios")) {
                JsonObject m = e.getAsJsonObject();
                if (s(m, "strategyId").equals(s(g, "strategyId")) && s(m, "portfolioTier").equals(s(g, "portfolioTier"))) g.add("modelPortfolioId", m.get("modelPortfolioId"));
            }
            return ok();
        });
        s.on("GET", "invest/managed/([^/]+)/funding", r -> {
            JsonObject a = account(s, r.g(1));
            return obj("accountId", s(a, "accountId"), "fundingStatus", worth(s, a).signum() > 0 ? "2" : "0");
        });
        // A managed account's assets for the allocation chart: each holding at today's price, and the cash.
        s.on("GET", "invest/managed/([^/]+)/assets", r -> obj("assets", assets(s, account(s, r.g(1)))));
        s.on("GET", "invest/managed/([^/]+)", r -> managed(s, account(s, r.g(1))));
        wealth(s);
    }

    /** A PNG of the quote's day: a line from the previous close through the open, low and high (in the day's order) to the last price. */
    private static BankServer.Res chart(JsonObject q, int width) throws java.io.IOException {
        int height = width * 208 / 470;
        double[] points = {num(q, "prevClose").doubleValue(), num(q, "open").doubleValue(),
                num(q, "change").signum() >= 0 ? num(q, "low").doubleValue() : num(q, "high").doubleValue(),
                num(q, "change").signum() >= 0 ? num(q, "high").doubleValue() : num(q, "low").doubleValue(), num(q, "last").doubleValue()};
        double low = java.util.Arrays.stream(points).min().getAsDouble(), high = java.util.Arrays.stream(points).max().getAsDouble();
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setColor(num(q, "change").signum() >= 0 ? new java.awt.Color(0x2E7D32) : new java.awt.Color(0xC62828));
        g.setStroke(new java.awt.BasicStroke(3));
        for (int i = 1; i < points.length; i++) {
            g.drawLine((i - 1) * (width - 20) / (points.length - 1) + 10, y(points[i - 1], low, high, height),
                    i * (width - 20) / (points.length - 1) + 10, y(points[i], low, high, height));
        }
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        return new BankServer.Res(200, png.toByteArray(), "image/png");
    }

    private static int y(double value, double low, double high, int height) {
        return high == low ? height / 2 : (int) (height - 10 - (value - low) / (high - low) * (height - 20));
    }

    private static JsonObject invest(BankServer s) {
        return s.o("invest");
    }

    private static JsonArray accounts(BankServer s) {
        return invest(s).getAsJsonArray("accounts");
    }

    private static JsonObject quotes(BankServer s) {
        return invest(s).getAsJsonObject("quotes");
    }

    private static JsonArray watchlists(BankServer s) {
        return invest(s).getAsJsonArray("watchlists");
    }

    /** A watchlist as the app's Watchlist reads it: its name and one item per symbol, typed by asset class (a fund 4, else equity 1). */
    private static JsonObject watchlistBody(BankServer s, JsonObject w) {
        JsonArray items = new JsonArray();
        for (JsonElement e : w.getAsJsonArray("symbols")) {
            JsonObject q = quote(s, e.getAsString());
            items.add(obj("symbol", e.getAsString(), "displaySymbol", e.getAsString(), "securityType", s(q, "issueType"),
                    "type", "MUTUAL_FUND".equals(s(q, "issueType")) ? 4 : 1, "price", s(q, "last")));
        }
        return obj("success", true, "id", s(w, "id"), "name", s(w, "name"), "items", items);
    }

    private static JsonObject watchlist(BankServer s, String id) {
        return need(find(watchlists(s), "id", id), "Watchlist " + id);
    }

    private static JsonObject order(BankServer s, String id) {
        return need(find(invest(s).getAsJsonArray("orders"), "orderId", id), "Order " + id);
    }

    /** A managed account with its portfolio: its value, and the name and description of its goal's model portfolio. */
    private static JsonObject managed(BankServer s, JsonObject a) {
        JsonObject v = BankServer.merge(accountInfo(s, a), a.getAsJsonObject("portfolio"));
        JsonObject m = find(invest(s).getAsJsonArray("modelPortfolios"), "modelPortfolioId", s(a.getAsJsonObject("portfolio").getAsJsonObject("goalData"), "modelPortfolioId"));
        BigDecimal in = paidIn(a);
        BigDecimal worth = worth(s, a);
        v.remove("valueHistory");
        return BankServer.merge(v, obj("totalAccountValue", worth, "totalReturnPercentage",
                in.signum() == 0 ? 0d : worth.subtract(in).divide(in, 4, RoundingMode.HALF_UP).doubleValue(),
                "portfolioName", m == null ? null : s(m, "portfolioName"), "description", m == null ? null : s(m, "portfolioDescription"),
                "strategyName", m == null ? null : s(m, "portfolioStrategy")));
    }

    /** A model portfolio's funds and its cash at their weights (percents), each its share of the account's value. */
    private static JsonArray modelHoldings(BankServer s, JsonObject m, BigDecimal worth) {
        JsonObject weights = m.getAsJsonObject("holdings").deepCopy();
        weights.add("CASH", m.get("cashWeight"));
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> h : weights.entrySet()) {
            BigDecimal weight = h.getValue().getAsBigDecimal().movePointLeft(2);
            JsonObject q = h.getKey().equals("CASH") ? obj("name", "Cash", "assetClass", "4") : quote(s, h.getKey());
            out.add(obj("symbol", h.getKey(), "description", s(q, "name"), "assetClass", s(q, "assetClass"), "weight", weight.doubleValue(),
                    "marketValue", worth.multiply(weight).setScale(2, RoundingMode.HALF_UP)));
        }
        return out;
    }

    /** Two values of a field: as numbers when both are, else as text. */
    private static int compareValues(String a, String b) {
        try {
            return new BigDecimal(a).compareTo(new BigDecimal(b));
        } catch (RuntimeException text) {
            return String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
        }
    }

    /** A route whose refusals are answered as the app reads an invest reply's: 200, its first status's code and message. */
    private static BankServer.Handler inStatuses(BankServer.Handler h) {
        return r -> {
            try {
                return h.handle(r);
            } catch (Fail f) {
                return statuses(f);
            }
        };
    }

    /** A new watchlist name: given, and no other watchlist's. */
    private static String freeName(BankServer s, String name) {
        if (name == null || name.isBlank()) throw new Fail(400, "NAME_REQUIRED", "Give the watchlist a name");
        if (find(watchlists(s), "id", name) != null) throw new Fail(400, "NAME_TAKEN", "There is a watchlist named " + name);
        return name;
    }

    private static JsonObject managedByGoal(BankServer s, String goalId) {
        for (JsonElement e : accounts(s)) {
            JsonObject p = e.getAsJsonObject().getAsJsonObject("portfolio");
            if (p != null && p.has("goalData") && goalId.equals(s(p.getAsJsonObject("goalData"), "goalId"))) return e.getAsJsonObject();
        }
        throw new Fail(404, "404", "No goal " + goalId);
    }

    /** What was paid into a managed account: the holdings' cost and the cash. */
    private static BigDecimal paidIn(JsonObject a) {
        BigDecimal in = num(a, "availableBalancePvtEncrypt");
        for (JsonElement e : a.getAsJsonArray("holdings")) in = in.add(num(e.getAsJsonObject(), "costBasis"));
        return in;
    }

    private static BigDecimal worth(BankServer s, JsonObject a) {
        return num(accountInfo(s, a), "accountValueTotal");
    }

    private static JsonObject managedSummary(BankServer s, JsonObject a) {
        BigDecimal in = paidIn(a);
        BigDecimal gain = worth(s, a).subtract(in);
        return obj("totalAccountValue", worth(s, a), "deposits", obj("total", in, "cash", in, "security", 0),
                "withdrawals", obj("total", 0, "cash", 0, "security", 0), "earnings", obj("total", gain, "marketGainsLosses", gain, "dividends", 0),
                "feesOrCredits", obj("total", 0, "advisory", 0, "other", 0), "totalInterestPayments", 0,
                "securities", obj("value", gain), "cash", obj("value", 0));
    }

    /**
     * The account's value on each day the bank recorded it from the start date (every recorded day when the start
     * date is empty), then today's; each point with its time-weighted return since the first, as a fraction: each
     * stretch between two recorded values grows by its end value, less the money paid in (or plus the money taken
     * out) in it, over its start value, and the stretches' growths are chained, so that money paid in is no return.
     * Its time-weighted return is the last point's; its simple rate of return (the net return) is the account's
     * earnings over the money paid in.
     */
    private static JsonObject performance(BankServer s, JsonObject a, String startDate) {
        String from = startDate == null || startDate.length() < 10 ? "" : startDate.substring(0, 10);
        List<JsonObject> points = new ArrayList<>();
        for (JsonElement e : a.getAsJsonObject("portfolio").getAsJsonArray("valueHistory")) {
            if (s(e.getAsJsonObject(), "date").compareTo(from) >= 0) points.add(e.getAsJsonObject());
        }
        BigDecimal now = worth(s, a);
        points.add(obj("date", BankServer.today(), "value", now));
        BigDecimal growth = BigDecimal.ONE, pct = BigDecimal.ZERO;
        JsonArray data = new JsonArray();
        for (int i = 0; i < points.size(); i++) {
            JsonObject p = points.get(i);
            if (i > 0 && num(points.get(i - 1), "value").signum() != 0) {
                BigDecimal end = num(p, "value").subtract(paidIn(a, s(points.get(i - 1), "date"), s(p, "date")));
                growth = growth.multiply(end).divide(num(points.get(i - 1), "value"), 10, RoundingMode.HALF_UP);
            }
            pct = growth.subtract(BigDecimal.ONE).setScale(4, RoundingMode.HALF_UP);
            data.add(obj("date", s(p, "date"), "value", num(p, "value"), "percentReturn", pct.doubleValue()));
        }
        BigDecimal in = paidIn(a);
        return obj("simpleRateOfReturn", in.signum() == 0 ? 0d : now.subtract(in).divide(in, 4, RoundingMode.HALF_UP).doubleValue(),
                "timeWeightedReturn", pct.doubleValue(), "data", data);
    }

    /** The money paid into the account (less the money taken out) after one day up to another: its activity other than trades. */
    private static BigDecimal paidIn(JsonObject a, String after, String upTo) {
        BigDecimal in = BigDecimal.ZERO;
        for (JsonElement e : a.has("transactions") ? a.getAsJsonArray("transactions") : new JsonArray()) {
            JsonObject t = e.getAsJsonObject();
            if (!t.has("symbol") && s(t, "postingDate").compareTo(after) > 0 && s(t, "postingDate").compareTo(upTo) <= 0) in = in.add(num(t, "amount"));
        }
        return in;
    }

    /** The account's goal (stored with its portfolio) with what is saved towards it now. */
    private static JsonObject goal(BankServer s, JsonObject a) {
        JsonObject g = a.getAsJsonObject("portfolio").getAsJsonObject("goalData").deepCopy();
        BigDecimal saved = worth(s, a);
        BigDecimal target = num(g, "targetGoal");
        g.addProperty("alreadySaved", saved);
        g.addProperty("percentSavedOfGoal", target.signum() == 0 ? BigDecimal.ZERO
                : saved.multiply(BigDecimal.valueOf(100)).divide(target, 2, RoundingMode.HALF_UP));
        return g;
    }

    /** Yearly growth of the value at each percentile of outcomes (low to high). */
    private static final double[] GROWTH = {0.02, 0.035, 0.05, 0.065, 0.08};
    private static final String[] PERCENTILES = {"Tenth", "TwentyFifth", "Fiftieth", "SeventyFifth", "Ninetieth"};
    private static final int[] CHANCE = {90, 75, 50, 25, 10};

    /** The value grown to the goal's last year at each percentile; the median decides whether the goal is on target. */
    private static JsonObject projection(BankServer s, JsonObject a) {
        JsonObject g = goal(s, a);
        return projection(worth(s, a).doubleValue(), 0, num(g, "targetGoal").doubleValue(),
                Math.max(1, g.get("totalGoalYears").getAsInt() - g.get("yearsOpen").getAsInt()));
    }

    /** The projection of a value now, with a monthly deposit, towards a target in some years. */
    private static JsonObject projection(double now, double monthly, double target, int years) {
        JsonObject percentiles = new JsonObject();
        int chance = 5;
        for (int i = 0; i < GROWTH.length; i++) {
            JsonArray points = new JsonArray();
            for (int y = 0; y <= years; y++) {
                points.add(obj("percentileDate", LocalDate.now().plusYears(y).toString(), "value", grown(now, monthly, GROWTH[i], y)));
            }
            percentiles.add(PERCENTILES[i], points);
            if (chance == 5 && grown(now, monthly, GROWTH[i], years) >= target) chance = CHANCE[i];
        }
        double projected = grown(now, monthly, GROWTH[2], years);
        double shortfall = Math.max(0, target - projected);
        return obj("percentChanceToHitTarget", chance, "projectedBalance", projected, "targetGoal", target, "onTarget", projected >= target,
                "recommendedMonthlyDeposit", shortfall / (years * 12), "recommendedLumpSumDeposit", shortfall / Math.pow(1 + GROWTH[2], years),
                "interval", "0", "percentiles", percentiles);
    }

    /** A value grown yearly at a rate for some years, with twelve monthly deposits added each year. */
    private static double grown(double now, double monthly, double rate, int years) {
        return now * Math.pow(1 + rate, years) + monthly * 12 * (Math.pow(1 + rate, years) - 1) / rate;
    }

    /** The tiers a goal can choose: the model portfolios of its strategy, with their weights. */
    private static JsonArray tiers(BankServer s, String goalId) {
        JsonObject g = managedByGoal(s, goalId).getAsJsonObject("portfolio").getAsJsonObject("goalData");
        JsonArray out = new JsonArray();
        for (JsonElement e : invest(s).getAsJsonArray("modelPortfolios")) {
            JsonObject m = e.getAsJsonObject();
            if (s(m, "strategyId").equals(s(g, "strategyId"))) {
                // the tier's split as fractions of the whole, which the app shows as percentages
                JsonObject weights = new JsonObject();
                for (Map.Entry<String, JsonElement> w : m.getAsJsonObject("weights").entrySet()) {
                    weights.addProperty(w.getKey(), w.getValue().getAsDouble() / 100);
                }
                out.add(obj("tier", s(m, "portfolioTier"), "modelPortfolioID", m.get("modelPortfolioId"), "weights", weights));
            }
        }
        return out;
    }

    private static Object cancel(BankServer s, String id) {
        JsonObject o = order(s, id);
        if (!"OPEN".equals(s(o, "status"))) throw new Fail(400, "NOT_CANCELABLE", "Only an open order can be canceled");
        o.addProperty("status", "CANCELED");
        return BankServer.merge(BankServer.merge(statuses(null), obj("success", true)), o);
    }

    static JsonObject account(BankServer s, String id) {
        JsonObject a = find(accounts(s), "accountId", id);
        return need(a != null ? a : find(accounts(s), "accountNumberPvtEncrypt", id), "Invest account " + id);
    }

    /** The invest account whose cash a transfer moves, or null. */
    static JsonObject cashAccount(BankServer s, String id) {
        JsonObject a = find(accounts(s), "accountId", id);
        return a != null ? a : find(accounts(s), "accountNumberPvtEncrypt", id);
    }

    static JsonArray cashAccounts(BankServer s) {
        return accounts(s);
    }

    private static List<String> symbols(String list) {
        List<String> out = new ArrayList<>();
        if (list != null) {
            for (String sym : list.replaceAll("[\\[\\]\"|]", ",").split("[,\\s]+")) {
                if (!sym.isBlank()) out.add(sym.trim().toUpperCase(Locale.US));
            }
        }
        return out;
    }

    private static JsonObject quote(BankServer s, String symbol) {
        JsonObject q = quotes(s).getAsJsonObject(symbol.toUpperCase(Locale.US));
        if (q == null) throw new Fail(404, "UNKNOWN_SYMBOL", "No quote for " + symbol);
        JsonObject v = q.deepCopy();
        BigDecimal last = num(q, "last");
        BigDecimal prev = num(q, "prevClose");
        v.addProperty("symbol", symbol.toUpperCase(Locale.US));
        v.addProperty("change", BankServer.money(last.subtract(prev)));
        v.addProperty("changePct", prev.signum() == 0 ? "0.00"
                : last.subtract(prev).multiply(BigDecimal.valueOf(100)).divide(prev, 2, RoundingMode.HALF_UP).toPlainString());
        v.addProperty("time", BankServer.now());
        v.addProperty("lastTradeTime", BankServer.now());
        v.addProperty("delay", "0");
        // the issue id that the app keeps of a quote is its symbol; the sizes of the best bid and ask, in round lots
        v.addProperty("wsodIssue", symbol.toUpperCase(Locale.US));
        // its group (index or equity) and kind (index, fund or common stock), which decide the quote screen's sections
        v.addProperty("grouptype", "INDEX".equals(s(q, "issueType")) ? "IN" : "EQ");
        v.addProperty("datatype", "INDEX".equals(s(q, "issueType")) ? "IN" : "ETF".equals(s(q, "issueType")) ? "ETF" : "CS");
        v.addProperty("asksize", num(q, "sharevolume").signum() == 0 ? "0" : "100");
        v.addProperty("bidsize", num(q, "sharevolume").signum() == 0 ? "0" : "100");
        v.addProperty("asktime", BankServer.now());
        v.addProperty("bidtime", BankServer.now());
        return v;
    }

    /** An account with its positions, values and buying power. */
    private static JsonObject accountInfo(BankServer s, JsonObject a) {
        JsonArray positions = new JsonArray();
        BigDecimal invested = BigDecimal.ZERO;
        for (JsonElement e : a.getAsJsonArray("holdings")) {
            JsonObject h = e.getAsJsonObject();
            JsonObject q = quote(s, s(h, "symbol"));
            BigDecimal qty = num(h, "quantity");
            BigDecimal value = qty.multiply(num(q, "last"));
            invested = invested.add(value);
            positions.add(obj("symbol", s(h, "symbol"), "symbolName", s(q, "name"), "name", s(q, "name"), "description", s(q, "name"),
                    "quantity", qty, "shares", qty.intValue(), "lastPrice", num(q, "last"), "currentPrice", num(q, "last"),
                    "openPrice", num(q, "open"), "dayLow", num(q, "low"), "dayHigh", num(q, "high"), "volume", s(q, "sharevolume"),
                    "marketValue", value, "costBasis", num(h, "costBasis"), "gainLoss", value.subtract(num(h, "costBasis")),
                    "change", s(q, "change"), "changePercent", s(q, "changePct"), "issueType", s(q, "issueType"),
                    "tradable", true, "dividendYield", s(q, "dividendYield")));
        }
        BigDecimal cash = num(a, "availableBalancePvtEncrypt");
        JsonObject v = a.deepCopy();
        v.remove("transactions");
        v.remove("holdings");
        // its balances: a cash account's buying power is its cash (equityBalance as the overview reads it, quantity as
        // the trade screens do, which read the account value as openPrice); settledFunds is what an order may spend
        // beyond it as unsettled funds (the trade check adds it to the buying power): the bank settles each trade at once
        BankServer.merge(v, obj("accountNumber", s(a, "accountNumberPvtEncrypt"), "displayName", s(a, "accountNickname"),
                "nickname", s(a, "accountNickname"), "description", s(a, "accountNickname"), "positions", positions,
                "balanceInfo", obj("cashBalance", cash, "marketValue", invested, "accountValue", cash.add(invested),
                        "buyingPower", cash, "equityBalance", cash, "quantity", cash, "openPrice", cash.add(invested),
                        "cashAvailableForWithdrawal", cash, "totalValue", cash.add(invested), "settledFunds", 0, "availableCash", cash, "equity", cash.add(invested), "maxWithdrawalAmount", cash),
                "accountValueTotal", cash.add(invested), "fundsAvailToWithdraw", cash, "restricted", false, "dayTrader", false));
        return v;
    }

    /** The holdings at today's prices, with their share of the account, then the cash (asset class 4). */
    private static List<JsonElement> assets(BankServer s, JsonObject a) {
        BigDecimal total = worth(s, a);
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : a.getAsJsonArray("holdings")) {
            JsonObject h = e.getAsJsonObject();
            JsonObject q = quote(s, s(h, "symbol"));
            BigDecimal value = num(h, "quantity").multiply(num(q, "last"));
            out.add(obj("symbol", s(h, "symbol"), "description", s(q, "name"), "assetClass", s(q, "assetClass"), "weight", share(value, total),
                    "cost", num(h, "costBasis"), "gainLoss", value.subtract(num(h, "costBasis")), "quantity", num(h, "quantity"), "marketValue", value));
        }
        BigDecimal cash = num(a, "availableBalancePvtEncrypt");
        out.add(obj("symbol", "CASH", "description", "Cash", "assetClass", "4", "weight", share(cash, total), "cost", cash, "gainLoss", 0,
                "quantity", cash, "marketValue", cash));
        return out;
    }

    /** value as a percent of total, to two places (12.5 for 12.5%). */
    private static double percent(BigDecimal value, BigDecimal total) {
        return total.signum() == 0 ? 0d : value.movePointRight(2).divide(total, 2, RoundingMode.HALF_UP).doubleValue();
    }

    private static double share(BigDecimal value, BigDecimal total) {
        return total.signum() == 0 ? 0d : value.divide(total, 4, RoundingMode.HALF_UP).doubleValue();
    }

    /** The invest accounts as the bank's account summary lists them. */
    static JsonArray accountSummaries(BankServer s) {
        JsonArray out = new JsonArray();
        for (JsonElement e : accounts(s)) {
            JsonObject v = accountInfo(s, e.getAsJsonObject());
            out.add(BankServer.merge(BankServer.copy(v, "accountId", "accountNickname", "accountType", "accountNumberPvtEncrypt",
                    "accountValueTotal", "accountStatus", "transferToIndicator", "transferFromIndicator", "fundsAvailToWithdraw",
                    "isIRA", "acctNatureCode"), obj("inboundDailyLimit", "250000.00", "accountRestricted", false,
                    "accountClosed", "CLOSED".equals(s(v, "accountStatus")))));
        }
        return out;
    }

    /** The app's ids (TransactionType, OrderPriceType, Duration) of a side, a price type and a duration. */
    private static final String[] SIDES = {null, "BUY", "SELL", "SELL_SHORT", "BUY_TO_COVER"};
    private static final String[] PRICE_TYPES = {null, "MARKET", "LIMIT", "STOP", "STOP_LIMIT"};
    private static final String[] DURATIONS = {null, "DAY", "GTC", "IOC", "FOK", "OPEN", "CLOSE", "POST", "PRE"};

    private static String named(String[] names, String id, String fallback) {
        if (id == null) return fallback;
        int i = Integer.parseInt(id);
        if (i <= 0 || i >= names.length) throw new Fail(400, "INVALID_ORDER", "The order's type " + id + " is not offered");
        return names[i];
    }

    /** A date and time as the invest service writes them, which the orders list and details show: 12/13/2026 10:05:00 AM. */
    private static String serviceTime(String isoDateTime) {
        return java.time.LocalDateTime.parse(isoDateTime).format(java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm:ss a", Locale.US));
    }

    /** A day as the invest service writes it (a quote's dividend dates): 12/13/2026; none for none. */
    private static String serviceDay(String isoDate) {
        return isoDate == null ? null : LocalDate.parse(isoDate).format(java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US));
    }

    /** The app's id (OrderStatus) of an order's status. */
    private static int statusId(JsonObject o) {
        return "OPEN".equals(s(o, "status")) ? 1 : "FILLED".equals(s(o, "status")) ? 2 : "CANCELED".equals(s(o, "status")) ? 3 : 7;
    }

    /**
     * An order as the detail screen reads it (OrderDetailsResponse): the codes as the app's ids, the limit as
     * trailingAmount, and one fill that names the symbol (also as duration, where the screen looks for it).
     */
    private static JsonObject detail(BankServer s, JsonObject o) {
        boolean filled = "FILLED".equals(s(o, "status"));
        JsonObject fill = obj("symbol", s(o, "symbol"), "duration", s(o, "symbol"), "quantity", o.get("quantity"),
                "side", app.trading.TransactionType.convertToEnum(java.util.Arrays.asList(SIDES).indexOf(s(o, "side"))).name(), "assetClass", "Equity",
                "filledQuantity", filled ? o.get("quantity") : 0, "averagePrice", filled ? o.get("estimatedPrice") : 0);
        return BankServer.merge(statuses(null), obj("success", true, "orderId", s(o, "orderId"), "date", serviceTime(s(o, "placedDate")),
                "status", statusId(o), "orderType", java.util.Arrays.asList(PRICE_TYPES).indexOf(s(o, "orderType")),
                "timeInForce", java.util.Arrays.asList(DURATIONS).indexOf(s(o, "duration")), "quantity", num(o, "quantity").intValue(),
                "trailingAmount", o.get("limitPrice"), "allOrNone", false, "cancelable", "OPEN".equals(s(o, "status")),
                "fills", arr(List.of(fill))));
    }

    /** An order as the app sends it (OrderRequestBuilder: acctNum, sym, qty, tranType, ordType, limit, stop, dur). */
    private static JsonObject orderRequest(BankServer s, BankServer.Req r) {
        JsonObject a = account(s, r.p("acctNum"));
        String symbol = r.p("sym");
        if (symbol == null) throw new Fail(400, "SYMBOL_REQUIRED", "Choose a symbol");
        JsonObject q = quote(s, symbol);
        String side = named(SIDES, r.p("tranType"), "BUY");
        String type = named(PRICE_TYPES, r.p("ordType"), "MARKET");
        BigDecimal qty = r.p("qty") == null ? BigDecimal.ZERO : new BigDecimal(r.p("qty"));
        if (qty.signum() <= 0) throw new Fail(400, "QUANTITY_REQUIRED", "Enter the number of shares");
        BigDecimal limit = r.p("limit") == null ? null : new BigDecimal(r.p("limit"));
        BigDecimal last = num(q, "last");
        BigDecimal price = "MARKET".equals(type) || limit == null ? last : limit;
        BigDecimal commission = num(invest(s), "commission");
        BigDecimal total = qty.multiply(price).add(side.startsWith("BUY") ? commission : commission.negate());
        if (side.startsWith("BUY") && total.compareTo(num(a, "availableBalancePvtEncrypt")) > 0) {
            throw new Fail(400, "INSUFFICIENT_BUYING_POWER", "Not enough buying power for this order");
        }
        JsonObject holding = find(a.getAsJsonArray("holdings"), "symbol", s(q, "symbol"));
        if (side.startsWith("SELL") && (holding == null || num(holding, "quantity").compareTo(qty) < 0)) {
            throw new Fail(400, "INSUFFICIENT_SHARES", "You don't hold enough shares of " + s(q, "symbol"));
        }
        return obj("accountId", s(a, "accountId"), "symbol", s(q, "symbol"), "description", s(q, "name"), "side", side,
                "orderType", type, "quantity", qty, "limitPrice", limit, "estimatedPrice", price, "commission", commission,
                "estimatedTotal", total, "duration", named(DURATIONS, r.p("dur"), "DAY"));
    }

    /** The trade service's codes (the app's ResponseCode) of the order faults; any other is 666, the broker's. */
    private static final Map<String, Integer> ORDER_CODES = Map.of("SYMBOL_REQUIRED", 47, "INVALID_ORDER", 49, "QUANTITY_REQUIRED", 79);

    /** The statuses the app reads first (PortfolioStatus): OK, or the fault's code and message. */
    private static JsonObject statuses(Fail f) {
        int code = f == null ? 0 : ORDER_CODES.getOrDefault(f.code, 666);
        return obj("statuses", arr(List.of(obj("code", code, "responseCode", code, "statusCode", f == null ? 0 : 1,
                "message", f == null ? "OK" : f.getMessage()))));
    }

    private static Object preview(BankServer s, BankServer.Req r) {
        JsonObject o;
        try {
            o = orderRequest(s, r);
        } catch (Fail f) {
            return statuses(f);
        }
        // The app reads the preview's estimated total as limitPrice, and bracket as a debit (a buy)
        return BankServer.merge(BankServer.merge(BankServer.merge(statuses(null), obj("success", true, "previewId", s.newId("PV"),
                "warnings", new JsonArray())), o), obj("limitPrice", o.get("estimatedTotal"), "bracket", s(o, "side").startsWith("BUY")));
    }

    private static Object place(BankServer s, BankServer.Req r) {
        JsonObject o;
        try {
            o = orderRequest(s, r);
            // an order sent with the id of an open one (ordId) replaces that order's terms
            if (r.p("ordId") != null && !"OPEN".equals(s(order(s, r.p("ordId")), "status"))) {
                throw new Fail(400, "ORDER_CLOSED", "The order " + r.p("ordId") + " can no longer be changed");
            }
        } catch (Fail f) {
            return statuses(f);
        }
        if (r.p("ordId") != null) {
            o = BankServer.merge(order(s, r.p("ordId")), o);
        } else {
            o.addProperty("orderId", s.newId("ORD"));
            o.addProperty("placedDate", BankServer.now());
            o.addProperty("status", "OPEN");
            invest(s).getAsJsonArray("orders").add(o);
        }
        BigDecimal last = num(quote(s, s(o, "symbol")), "last");
        BigDecimal limit = num(o, "limitPrice");
        boolean buy = s(o, "side").startsWith("BUY");
        boolean marketable = buy ? last.compareTo(limit) <= 0 : last.compareTo(limit) >= 0;
        if ("MARKET".equals(s(o, "orderType")) || "LIMIT".equals(s(o, "orderType")) && marketable) {
            fill(s, o, last);
        }
        return BankServer.merge(BankServer.merge(statuses(null), obj("success", true)), o);
    }

    private static void fill(BankServer s, JsonObject o, BigDecimal price) {
        JsonObject a = account(s, s(o, "accountId"));
        boolean buy = s(o, "side").startsWith("BUY");
        BigDecimal qty = num(o, "quantity");
        BigDecimal cost = qty.multiply(price);
        BigDecimal commission = num(o, "commission");
        JsonArray holdings = a.getAsJsonArray("holdings");
        JsonObject h = find(holdings, "symbol", s(o, "symbol"));
        if (buy) {
            if (h == null) {
                h = obj("symbol", s(o, "symbol"), "quantity", "0", "costBasis", "0.00");
                holdings.add(h);
            }
            h.addProperty("quantity", num(h, "quantity").add(qty).stripTrailingZeros().toPlainString());
            h.addProperty("costBasis", BankServer.money(num(h, "costBasis").add(cost)));
        } else {
            BigDecimal left = num(h, "quantity").subtract(qty);
            BigDecimal basis = num(h, "costBasis").multiply(left).divide(num(h, "quantity"), 2, RoundingMode.HALF_UP);
            h.addProperty("quantity", left.stripTrailingZeros().toPlainString());
            h.addProperty("costBasis", BankServer.money(basis));
            if (left.signum() == 0) holdings.remove(h);
        }
        BigDecimal cash = buy ? cost.add(commission).negate() : cost.subtract(commission);
        JsonObject t = Accounts.post(s, a, cash, (buy ? "Bought " : "Sold ") + qty.stripTrailingZeros().toPlainString() + " " + s(o, "symbol")
                + " @ " + BankServer.money(price), buy ? "Purchase" : "Deposit");
        t.addProperty("symbol", s(o, "symbol"));
        t.addProperty("quantity", qty.stripTrailingZeros().toPlainString());
        t.addProperty("price", BankServer.money(price));
        t.addProperty("commission", BankServer.money(commission));
        t.addProperty("activityType", buy ? "Buy" : "Sell");
        o.addProperty("status", "FILLED");
        o.addProperty("filledPrice", BankServer.money(price));
        o.addProperty("filledDate", BankServer.today());
    }

    /**
     * The account's activity between fromDate and toDate, newest first, a page of recordPageSize, as the app reads it
     * (AccountHistory, ActivityEntry): the day as a day number, the shares as quantity, the dollars as amount.
     */
    private static Object history(BankServer s, BankServer.Req r) {
        JsonArray out = new JsonArray();
        String id = r.m.group(1) != null ? r.g(1) : r.p("accountId");
        String from = r.p("fromDate"), to = r.p("toDate");
        for (JsonElement e : accounts(s)) {
            JsonObject a = e.getAsJsonObject();
            if (id == null || id.equals(s(a, "accountId")) || id.equals(s(a, "accountNumberPvtEncrypt"))) {
                JsonArray tx = a.has("transactions") ? a.getAsJsonArray("transactions") : new JsonArray();
                for (int i = tx.size() - 1; i >= 0; i--) {
                    JsonObject t = tx.get(i).getAsJsonObject();
                    String day = s(t, "postingDate");
                    if (from != null && day.compareTo(from) < 0 || to != null && day.compareTo(to) > 0) continue;
                    // money that a transfer moved (no trade's activity type) is a cash movement, as the bank words it
                    boolean moved = !t.has("activityType");
                    out.add(obj("accountId", s(a, "accountId"), "date", java.time.LocalDate.parse(day).toEpochDay(),
                            "symbol", t.has("symbol") ? s(t, "symbol") : "",
                            "description", moved ? "Cash Movement: " + s(t, "description") : s(t, "description"),
                            "quantity", num(t, "quantity").doubleValue(), "price", num(t, "price").doubleValue(),
                            "commission", num(t, "commission").doubleValue(), "amount", num(t, "amount").doubleValue(),
                            "activityType", !moved ? s(t, "activityType") : num(t, "amount").signum() < 0 ? "Withdrawal" : "Deposit"));
                }
            }
        }
        int size = r.p("recordPageSize") == null ? out.size() : Integer.parseInt(r.p("recordPageSize"));
        int first = r.p("pageNumber") == null ? 0 : (Integer.parseInt(r.p("pageNumber")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = first; i < Math.min(out.size(), first + size); i++) page.add(out.get(i));
        return obj("statusList", List.of(obj("code", 0)), "transactions", page);
    }

    // ---------------------------------------------------------------- wealth

    private static void wealth(BankServer s) {
        JsonObject w = s.o("wealth");
        s.on("GET", "v1/users/[^/]+/households", r -> w.get("household"));
        s.on("GET", "v1/households/[^/]+/proposals", r -> w.get("proposals"));
        s.on("GET", "v1/households/[^/]+/proposals/(latest|[^/]+)", r -> {
            JsonArray p = s.o("wealth").getAsJsonArray("proposals");
            return "latest".equals(r.g(1)) ? p.get(p.size() - 1) : need(find(p, "proposalId", r.g(1)), "Proposal");
        });
        s.on("GET", "v1/users/financial-plan/[^/]+/goals-summary", r -> s.o("wealth").get("goalsSummary"));
        s.on("GET", "v1/users/token/[^/]+", r -> obj("access_token", "wealth-" + s.newId(""), "expires_in", 900, "token_type", "Bearer"));
        s.on("GET", "v1/invest-accounts/users/[^/]+/wealth", r -> {
            JsonArray accounts = new JsonArray();
            double total = 0;
            for (JsonElement e : wealthAccounts(s)) {
                JsonObject v = accountInfo(s, e.getAsJsonObject());
                double value = num(v, "accountValueTotal").doubleValue();
                total += value;
                // Gain/loss and net return against the holdings' cost, yield from their dividends over the account's value.
                BigDecimal gain = BigDecimal.ZERO, cost = BigDecimal.ZERO, income = BigDecimal.ZERO;
                for (JsonElement p : v.getAsJsonArray("positions")) {
                    JsonObject h = p.getAsJsonObject();
                    gain = gain.add(num(h, "gainLoss"));
                    cost = cost.add(num(h, "costBasis"));
                    income = income.add(num(h, "marketValue").multiply(num(h, "dividendYield")));
                }
                accounts.add(obj("accountHolders", List.of(s(Auth.customer(s), "firstNamePvtEncrypt") + " " + s(Auth.customer(s), "lastName")),
                        "accountId", s(v, "accountId"), "accountNumber", s(v, "accountNumberPvtEncrypt"), "balance", value,
                        "cashValue", num(v, "availableBalancePvtEncrypt").doubleValue(), "marketValue", value,
                        "name", s(v, "accountNickname"), "netReturn", percent(gain, cost), "netYield", percent(income.movePointLeft(2), num(v, "accountValueTotal")),
                        "totalGainLoss", gain, "managementStyle", List.of(s(v, "accountType"))));
            }
            return obj("advisedSince", s(s.o("wealth"), "advisedSince"), "assetsUnderCare", total, "members", new JsonArray(),
                    "netWorth", netWorth(s).get("netWorth"), "totalNumberDisconnectedAccounts", 0,
                    "totalNumberOfAccounts", accounts.size(), "wealthAccounts", accounts);
        });
        // The household's net worth month by month: the months before this one as the bank recorded them (the data
        // file's history, oldest first), then this month's from today's balances.
        s.on("GET", "wealth-service/v1/users/[^/]+/networth-performance", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.o("wealth").getAsJsonArray("netWorthHistory")) {
                JsonObject h = e.getAsJsonObject();
                LocalDate d = LocalDate.now().minusMonths(h.get("monthsAgo").getAsInt());
                double a = h.get("assets").getAsDouble(), l = h.get("liabilities").getAsDouble();
                out.add(obj("month", d.getMonthValue(), "year", d.getYear(), "netWorth", a - l, "assets", a, "liabilities", l));
            }
            JsonObject now = netWorth(s);
            out.add(obj("month", LocalDate.now().getMonthValue(), "year", LocalDate.now().getYear(), "netWorth", now.get("netWorth"),
                    "assets", now.get("totalAssets"), "liabilities", now.get("totalLiabilities")));
            return out;
        });
        s.on("GET", "wealth-service/v2/users/[^/]+/networth-details", r -> netWorth(s));
    }

    /** The customer's wealth (INVW) accounts. */
    private static List<JsonElement> wealthAccounts(BankServer s) {
        List<JsonElement> out = new ArrayList<>();
        accounts(s).forEach(e -> {
            if ("INVW".equals(s(e.getAsJsonObject(), "accountType"))) out.add(e);
        });
        return out;
    }

    /**
     * The wealth relationship, as the sign-in tells it: a client whose wealth accounts hold money (funded) or none
     * (unfunded), else a prospect.
     */
    static String wealthStatus(BankServer s) {
        List<JsonElement> accounts = wealthAccounts(s);
        if (accounts.isEmpty()) return "PROSPECT";
        double value = 0;
        for (JsonElement e : accounts) value += num(accountInfo(s, e.getAsJsonObject()), "accountValueTotal").doubleValue();
        return value > 0 ? "CLIENT_FUNDED" : "CLIENT_UNFUNDED";
    }

    /** Net worth from the bank and invest balances, less the liabilities of the data file. */
    static JsonObject netWorth(BankServer s) {
        JsonArray savings = new JsonArray();
        double assets = 0;
        for (JsonElement e : Accounts.all(s)) {
            JsonObject a = e.getAsJsonObject();
            if (!Accounts.external(a) && !"CLOSED".equals(s(a, "accountStatus"))) {
                double b = num(a, "currentBalancePvtEncrypt").doubleValue();
                assets += b;
                savings.add(asset(a, b, "BANK"));
            }
        }
        JsonArray invest = new JsonArray();
        for (JsonElement e : accounts(s)) {
            JsonObject v = accountInfo(s, e.getAsJsonObject());
            double b = num(v, "accountValueTotal").doubleValue();
            assets += b;
            invest.add(asset(v, b, "INVESTMENT"));
        }
        savings.addAll(invest);
        percents(savings, assets);
        JsonObject liabilities = s.o("wealth").getAsJsonObject("liabilities").deepCopy();
        JsonArray owing = new JsonArray();
        double owed = 0;
        for (java.util.Map.Entry<String, JsonElement> en : liabilities.entrySet()) {
            for (JsonElement e : en.getValue().getAsJsonArray()) {
                owed += e.getAsJsonObject().get("balance").getAsDouble();
                owing.add(e);
            }
        }
        percents(owing, owed);
        return obj("lastUpdatedDate", updated(), "netWorth", assets - owed, "totalAssets", assets, "totalLiabilities", owed,
                "assets", obj("savingsAndInvestments", savings, "retirementAccounts", new JsonArray(), "unknown", new JsonArray()),
                "liabilities", liabilities);
    }

    private static JsonObject asset(JsonObject a, double balance, String group) {
        return obj("accountId", s(a, "accountId"), "type", s(a, "accountType"), "designation", "ASSET", "nickName", s(a, "accountNickname"),
                "institutionName", "Local Bank", "typeGroup", group, "balance", balance, "lastUpdatedDate", updated(),
                "percentOfTotal", null);
    }

    /** Each row's share of the total in percent, to two places; the last row takes what rounding leaves, so they make 100. */
    private static void percents(JsonArray rows, double total) {
        BigDecimal left = BigDecimal.valueOf(100);
        for (int i = 0; i < rows.size(); i++) {
            JsonObject r = rows.get(i).getAsJsonObject();
            BigDecimal p = total == 0 ? BigDecimal.ZERO : i == rows.size() - 1 ? left
                    : BigDecimal.valueOf(r.get("balance").getAsDouble() * 100 / total).setScale(2, RoundingMode.HALF_UP);
            left = left.subtract(p);
            r.addProperty("percentOfTotal", p);
        }
    }

    /** The moment the figures were brought up to date, as the wealth service stamps it: UTC, with seven fraction digits. */
    private static String updated() {
        return java.time.LocalDateTime.now(java.time.ZoneOffset.UTC)
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'.0000000'"));
    }
}
