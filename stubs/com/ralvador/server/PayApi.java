/*
 * Part of the stand-in server (see StandInServer): the purchases of live slots and their use. The
 * app's purchase records and remaining live count read it (orderInfoUrl); a paid order adds a
 * purchase, a match that goes live spends a slot.
 */
package com.ralvador.server;

import com.ralvador.sport.base.config.ApiUrls;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PayApi {
    /** one purchase: {buy_count, money, time} */
    private final Map<Integer, List<Map<String, Object>>> purchases = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> used = new ConcurrentHashMap<>();

    PayApi(StandInServer server) {
        products.put("1", 1);
        products.put("2", 5);
        products.put("3", 10);
        server.route(ApiUrls.orderInfoUrl, this::orderInfo);
    }

    /** the products the purchase page offers: pid to the number of live slots */
    public final Map<String, Integer> products = new ConcurrentHashMap<>();

    /** Records a paid purchase of a product of the purchase page. */
    public void addPurchase(StandInServer.Account account, String pid, String money) {
        addPurchase(account, products.getOrDefault(pid, 1), money);
    }

    /** Records a paid purchase of live slots. */
    public synchronized void addPurchase(StandInServer.Account account, int count, String money) {
        Map<String, Object> purchase = new LinkedHashMap<>();
        purchase.put("buy_count", String.valueOf(count));
        purchase.put("money", money);
        purchase.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        purchases.computeIfAbsent(account.id, id -> new ArrayList<>()).add(0, purchase);
    }

    public synchronized int bought(StandInServer.Account account) {
        int total = 0;
        for (Map<String, Object> purchase : purchases.getOrDefault(account.id, new ArrayList<>())) {
            total += Integer.parseInt((String) purchase.get("buy_count"));
        }
        return total;
    }

    public synchronized int remaining(StandInServer.Account account) {
        return bought(account) - used.getOrDefault(account.id, 0);
    }

    /** Spends one live slot; false when none is left. */
    public synchronized boolean spend(StandInServer.Account account) {
        if (remaining(account) <= 0) return false;
        used.merge(account.id, 1, Integer::sum);
        return true;
    }

    private Object orderInfo(StandInServer.Call call) {
        StandInServer.Account account = call.account();
        if (account == null) return StandInServer.notLoggedIn();
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (this) {
            data.put("list", new ArrayList<>(purchases.getOrDefault(account.id, new ArrayList<>())));
            data.put("total_buy_count", String.valueOf(bought(account)));
            data.put("have_used_count", String.valueOf(used.getOrDefault(account.id, 0)));
            data.put("not_use_count", String.valueOf(remaining(account)));
        }
        return StandInServer.ok(data);
    }
}
