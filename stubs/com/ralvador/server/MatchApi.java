/*
 * Part of the stand-in server (see StandInServer): teams, matches and their live broadcast. Teams
 * (a user's own, type 0, and temporary opponents, type 1, each with an eleven-player squad), team
 * search; matches (create, quick temporary matches, lists by type with paging by "next", detail,
 * invitations accepted or refused by the invited team's owner); live slots spent through PayApi,
 * the camera positions' live status, events (phases, goals, moments, substitutions; edit and
 * delete) with the score and clock they imply, the events as highlights. Every change of a match
 * is pushed to the long connection as "sv_match_info".
 */
package com.ralvador.server;

import com.ralvador.sport.base.config.ApiUrls;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MatchApi {
    /** matches per page of the list */
    public static final int PAGE_SIZE = 10;

    public static final class Team {
        public int id;
        public String name;
        public String place = "";
        public String logo = "";
        /** 0 a user's team, 1 a temporary opponent */
        public int type;
        public StandInServer.Account owner;
        public final List<Map<String, Object>> players = new ArrayList<>();
    }

    public static final class Match {
        public int id;
        public String competition;
        public String place = "";
        /** yyyy-MM-dd HH:mm:ss */
        public String startTime;
        public Team home;
        public Team away;
        public StandInServer.Account owner;
        /** 1 awaiting the invited team, 2 ready, 4 live, 5 broadcast over, 6 invitation refused */
        public int status;
        /** 0 not for review, 1 in review (partner) */
        public int todqd;
        public String homePhone = "";
        public String awayPhone = "";
        public int homeGoal;
        public int awayGoal;
        /** ready, 1H, HT, 2H, ES, PS, end */
        public String phase = "ready";
        /** 0 never live, 1 live, 3 live ended */
        public int liveStatus;
        public String liveStartTime = "";
        public String endTime = "";
        public long suspendTime;
        public long suspendedAt;
        public boolean slotUsed;
        /** camera positions 0..4: "0" unset, "1" live, "3" offline */
        public final String[] cameras = {"0", "0", "0", "0", "0"};
        public final List<Map<String, Object>> events = new ArrayList<>();
    }

    private final StandInServer server;
    public final Map<Integer, Team> teams = new LinkedHashMap<>();
    public final Map<Integer, Match> matches = new LinkedHashMap<>();

    MatchApi(StandInServer server) {
        this.server = server;
        server.route(ApiUrls.matchListUrl, this::matchList);
        server.route(ApiUrls.teamListUrl, this::teamList);
        server.route(ApiUrls.searchTeamUrl, this::searchTeam);
        server.route(ApiUrls.searchTeamUrl + "/", this::searchTeam);
        server.route(ApiUrls.addTeamUrl, this::addTeam);
        server.route(ApiUrls.addMatchUrl, this::addMatch);
        server.route(ApiUrls.addMatchTempUrl, this::addMatchTemp);
        server.route(ApiUrls.operateMatchUrl, this::operate);
        server.route(ApiUrls.matchInfoUrl, this::matchInfo);
        server.route(ApiUrls.liveDataUrl, this::liveData);
        server.route(ApiUrls.userMatchInfoUrl, this::userMatchInfo);
        server.route(ApiUrls.startMatchLiveUrl, this::startLive);
        server.route(ApiUrls.matchLiveStatusUrl, this::liveStatus);
        server.route(ApiUrls.subUrl, this::sub);
        server.route(ApiUrls.updateEventUrl, this::updateEvent);
        server.route(ApiUrls.deleteEventUrl, this::deleteEvent);
    }

    // ---- state a test or the start command can set up --------------------------------------

    public synchronized Team addTeam(StandInServer.Account owner, String name, String place, String logo, int type) {
        Team team = new Team();
        team.id = server.nextId();
        team.name = name;
        team.place = place == null ? "" : place;
        team.logo = logo == null || logo.isEmpty() ? server.imageUrl("team-" + team.id, String.format("%06X", (team.id * 0x3F7A1B) & 0xFFFFFF)) : logo;
        team.type = type;
        team.owner = owner;
        for (int i = 1; i <= 11; i++) {
            Map<String, Object> player = new LinkedHashMap<>();
            player.put("id", String.valueOf(team.id * 100 + i));
            player.put("person_id", String.valueOf(team.id * 100 + i));
            player.put("name", name + " " + i + "号");
            player.put("shirt_number", String.valueOf(i));
            player.put("team_id", String.valueOf(team.id));
            player.put("status", true);
            team.players.add(player);
        }
        teams.put(team.id, team);
        return team;
    }

    public synchronized Match addMatch(StandInServer.Account owner, String competition, String startTime, Team home, Team away) {
        Match match = new Match();
        match.id = server.nextId();
        match.competition = competition;
        match.startTime = startTime;
        match.home = home;
        match.away = away;
        match.owner = owner;
        // a registered team of another user is invited; it takes part once its owner accepts
        Team other = home.owner == owner ? away : home;
        match.status = other.type == 0 && other.owner != null && other.owner != owner ? 1 : 2;
        matches.put(match.id, match);
        return match;
    }

    /** Whether the account plays in the match (owns it or one of its teams). */
    public boolean takesPart(StandInServer.Account account, Match match) {
        return match.owner == account || match.home.owner == account || match.away.owner == account;
    }

    // ---- teams ------------------------------------------------------------------------------

    private synchronized Object teamList(StandInServer.Call call) {
        StandInServer.Account account = call.account();
        if (account == null) return StandInServer.notLoggedIn();
        List<Object> list = new ArrayList<>();
        for (Team team : teams.values()) {
            if (team.owner == account && team.type == 0) list.add(team(team));
        }
        return StandInServer.ok(list);
    }

    private synchronized Object searchTeam(StandInServer.Call call) {
        StandInServer.Account account = call.account();
        if (account == null) return StandInServer.notLoggedIn();
        String keyword = call.param("serach") == null ? "" : call.param("serach").trim();
        List<Object> list = new ArrayList<>();
        for (Team team : teams.values()) {
            if (team.type == 0 && !keyword.isEmpty() && team.name.contains(keyword)) list.add(team(team));
        }
        return StandInServer.ok(list);
    }

    private synchronized Object addTeam(StandInServer.Call call) {
        StandInServer.Account account = call.account();
        if (account == null) return StandInServer.notLoggedIn();
        String name = call.param("name") == null ? "" : call.param("name").trim();
        if (name.isEmpty()) return StandInServer.fail(1, "请输入球队名称");
        Team team = addTeam(account, name, call.param("place"), call.param("logo"), call.intParam("type", 0) == 1 ? 1 : 0);
        return StandInServer.ok(team(team));
    }

    // ---- matches ----------------------------------------------------------------------------

    private synchronized Object matchList(StandInServer.Call call) {
        StandInServer.Account account = call.account();
        if (account == null) return StandInServer.notLoggedIn();
        int type = call.intParam("type", 0);
        int page = Math.max(1, call.intParam("page", 1));
        List<Match> mine = new ArrayList<>();
        for (Match match : matches.values()) {
            boolean over = match.status >= 5;
            if (takesPart(account, match) && over == (type == 1)) mine.add(match);
        }
        Collections.reverse(mine);
        String url = call.base() + ApiUrls.matchListUrl + "?type=" + type + "&page=";
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) list.add(listEntity(mine.get(i)));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("prev", page > 1 ? url + (page - 1) : "");
        data.put("next", page * PAGE_SIZE < mine.size() ? url + (page + 1) : "");
        return StandInServer.ok(data);
    }

    private synchronized Object addMatch(StandInServer.Call call) {
        StandInServer.Account account = call.account();
        if (account == null) return StandInServer.notLoggedIn();
        Team home = teams.get(call.intParam("hometeam_id", -1));
        Team away = teams.get(call.intParam("awayteam_id", -1));
        String competition = call.param("competition") == null ? "" : call.param("competition").trim();
        String start = call.param("start_time");
        if (home == null || away == null || home == away) return StandInServer.fail(1, "请选择比赛双方球队");
        if (home.owner != account && away.owner != account) return StandInServer.fail(1, "请选择你的球队");
        if (competition.isEmpty()) return StandInServer.fail(1, "请输入赛事名称");
        if (start == null || parse(start) == null) return StandInServer.fail(1, "请选择比赛时间");
        Match match = addMatch(account, competition, start, home, away);
        match.place = call.param("place") == null ? "" : call.param("place");
        match.todqd = call.intParam("todqd", 0) == 1 ? 1 : 0;
        match.homePhone = call.param("home_phone") == null ? "" : call.param("home_phone");
        match.awayPhone = call.param("away_phone") == null ? "" : call.param("away_phone");
        push(match);
        return StandInServer.ok(listEntity(match));
    }

    /** A quick match between two temporary teams named by the user; data is the new match id. */
    private synchronized Object addMatchTemp(StandInServer.Call call) {
        StandInServer.Account account = call.account();
        if (account == null) return StandInServer.notLoggedIn();
        String home = call.param("myhome") == null ? "" : call.param("myhome").trim();
        String away = call.param("otherhome") == null ? "" : call.param("otherhome").trim();
        if (home.isEmpty() || away.isEmpty()) return StandInServer.fail(1, "请输入双方球队名称");
        Match match = addMatch(account, "快速开播", format(new Date()), addTeam(account, home, "", "", 1), addTeam(account, away, "", "", 1));
        push(match);
        return StandInServer.ok(String.valueOf(match.id));
    }

    /** The invited team's owner accepts (status 1) or refuses (status 0) the invitation. */
    private synchronized Object operate(StandInServer.Call call) {
        StandInServer.Account account = call.account();
        if (account == null) return StandInServer.notLoggedIn();
        Match match = matches.get(call.intParam("match_id", -1));
        if (match == null) return StandInServer.fail(1, "比赛不存在");
        Team invited = match.home.owner == match.owner ? match.away : match.home;
        if (invited.owner != account) return StandInServer.fail(1, "你不是受邀球队的创建人");
        if (match.status != 1) return StandInServer.fail(1, "邀请已处理");
        match.status = call.intParam("status", 0) == 1 ? 2 : 6;
        push(match);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("match_id", String.valueOf(match.id));
        data.put("status", match.status);
        return StandInServer.ok(data);
    }

    private synchronized Object matchInfo(StandInServer.Call call) {
        if (call.account() == null) return StandInServer.notLoggedIn();
        Match match = matches.get(call.intParam("match_id", -1));
        if (match == null) return StandInServer.fail(1, "比赛不存在");
        return StandInServer.ok(detail(match));
    }

    /** The events of a match; with needUrl the goals and moments carry their clip and cover. */
    private synchronized Object liveData(StandInServer.Call call) {
        if (call.account() == null) return StandInServer.notLoggedIn();
        Match match = matches.get(call.intParam("match_id", -1));
        if (match == null) return StandInServer.fail(1, "比赛不存在");
        boolean needUrl = "true".equals(call.param("needUrl"));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> event : match.events) {
            Map<String, Object> entry = new LinkedHashMap<>(event);
            entry.remove("person");
            if (needUrl) {
                if (!isHighlight((String) event.get("event"))) continue;
                entry.put("url", call.base() + "video.app.example/clip/" + match.id + "-" + event.get("event_id") + ".mp4");
                entry.put("cover", server.imageUrl("clip-" + event.get("event_id"), "37474F"));
                entry.put("title", event.get("event_time") + " " + event.get("event_desc"));
            }
            list.add(entry);
        }
        return StandInServer.ok(list);
    }

    // ---- live -------------------------------------------------------------------------------

    private synchronized Object userMatchInfo(StandInServer.Call call) {
        StandInServer.Account account = call.account();
        if (account == null) return StandInServer.notLoggedIn();
        Match match = matches.get(call.intParam("match_id", -1));
        if (match == null) return StandInServer.fail(1, "比赛不存在");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("is_used", match.slotUsed);
        data.put("left_count", server.area(PayApi.class).remaining(account));
        return StandInServer.ok(data);
    }

    /** Starts (or joins, for another camera position) the match's broadcast; the first start spends a slot. */
    private synchronized Object startLive(StandInServer.Call call) {
        StandInServer.Account account = call.account();
        if (account == null) return StandInServer.notLoggedIn();
        Match match = matches.get(call.intParam("match_id", -1));
        int position = call.intParam("live_num", 0);
        if (match == null) return StandInServer.fail(1, "比赛不存在");
        if (position < 0 || position > 4) return StandInServer.fail(1, "机位不存在");
        if (match.status == 1 || match.status == 6) return StandInServer.fail(1, "对方还未接受约战");
        if (!match.slotUsed) {
            if (!server.area(PayApi.class).spend(account)) return StandInServer.fail(1, "直播场次不足");
            match.slotUsed = true;
        }
        match.cameras[position] = "1";
        match.liveStatus = 1;
        match.status = 4;
        push(match);
        return StandInServer.ok(stream(match, position));
    }

    private synchronized Object liveStatus(StandInServer.Call call) {
        if (call.account() == null) return StandInServer.notLoggedIn();
        Match match = matches.get(call.intParam("match_id", -1));
        if (match == null) return StandInServer.fail(1, "比赛不存在");
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) list.add(stream(match, i));
        return StandInServer.ok(list);
    }

    /** Commits an event: a phase (1H HT 2H ES PS end), the end of the broadcast, or a team's event. */
    private synchronized Object sub(StandInServer.Call call) {
        if (call.account() == null) return StandInServer.notLoggedIn();
        Match match = matches.get(call.intParam("match_id", -1));
        String event = call.param("event");
        String team = call.param("team");
        if (match == null) return StandInServer.fail(1, "比赛不存在");
        if (event == null || event.isEmpty()) return StandInServer.fail(1, "事件不能为空");
        boolean phase = Arrays.asList("1H", "HT", "2H", "ES", "PS", "end", "stoplive").contains(event);
        if (!phase && !"home".equals(team) && !"away".equals(team)) return StandInServer.fail(1, "请选择主客队");
        long now = System.currentTimeMillis() / 1000;
        long start = call.params.containsKey("start_time") ? call.intParam("start_time", 0) : 0;
        Map<String, Object> entry = addEvent(match, event, team, call.param("event_time"), call.intParam("time", (int) now),
                start, call.param("person_id"), call.param("si"), call.param("so"));
        return StandInServer.ok(withoutPerson(entry));
    }

    /** Records an event of the match with what it implies (phase, clock, score, cameras) and pushes the change. */
    public synchronized Map<String, Object> addEvent(Match match, String event, String team, String eventTime, long time,
                                                     long startTime, String personId, String si, String so) {
        long now = System.currentTimeMillis() / 1000;
        switch (event) {
            case "1H":
                match.liveStartTime = format(new Date((startTime == 0 ? now : startTime) * 1000));
                match.suspendTime = 0;
                match.phase = event;
                break;
            case "HT":
                match.suspendedAt = now;
                match.phase = event;
                break;
            case "2H":
                if (match.suspendedAt > 0) match.suspendTime += now - match.suspendedAt;
                match.suspendedAt = 0;
                match.phase = event;
                break;
            case "ES":
            case "PS":
                match.phase = event;
                break;
            case "end":
                match.phase = event;
                match.endTime = eventTime == null ? "" : eventTime;
                break;
            case "stoplive":
                for (int i = 0; i < match.cameras.length; i++) {
                    if ("1".equals(match.cameras[i])) match.cameras[i] = "3";
                }
                match.liveStatus = 3;
                match.status = 5;
                break;
            default:
        }
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("event_id", server.nextId());
        entry.put("time", time);
        entry.put("updated_at", format(new Date()));
        match.events.add(entry);
        fill(match, entry, event, team, eventTime, personId, si, so);
        if ("goal".equals(event)) addGoal(match, team, 1);
        push(match);
        return entry;
    }

    private synchronized Object updateEvent(StandInServer.Call call) {
        if (call.account() == null) return StandInServer.notLoggedIn();
        Match match = matches.get(call.intParam("match_id", -1));
        if (match == null) return StandInServer.fail(1, "比赛不存在");
        Map<String, Object> entry = event(match, call.intParam("event_id", -1));
        String team = call.param("team");
        if (entry == null) return StandInServer.fail(1, "事件不存在");
        if (!"home".equals(team) && !"away".equals(team)) return StandInServer.fail(1, "请选择主客队");
        if ("goal".equals(entry.get("event"))) addGoal(match, (String) entry.get("team"), -1);
        fill(match, entry, call.param("event"), team, (String) entry.get("event_time"), call.param("person_id"), call.param("si"), call.param("so"));
        if ("goal".equals(entry.get("event"))) addGoal(match, team, 1);
        entry.put("updated_at", format(new Date()));
        push(match);
        return StandInServer.ok(withoutPerson(entry));
    }

    private synchronized Object deleteEvent(StandInServer.Call call) {
        if (call.account() == null) return StandInServer.notLoggedIn();
        Match match = matches.get(call.intParam("match_id", -1));
        if (match == null) return StandInServer.fail(1, "比赛不存在");
        Map<String, Object> entry = event(match, call.intParam("event_id", -1));
        if (entry == null) return StandInServer.fail(1, "事件不存在");
        match.events.remove(entry);
        if ("goal".equals(entry.get("event"))) addGoal(match, (String) entry.get("team"), -1);
        push(match);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("event_id", entry.get("event_id"));
        return StandInServer.ok(data);
    }

    // ---- shapes -----------------------------------------------------------------------------

    private static boolean isHighlight(String event) {
        return "goal".equals(event) || "moment".equals(event) || "super".equals(event);
    }

    private void addGoal(Match match, String team, int delta) {
        if ("home".equals(team)) match.homeGoal = Math.max(0, match.homeGoal + delta);
        else if ("away".equals(team)) match.awayGoal = Math.max(0, match.awayGoal + delta);
    }

    private static Map<String, Object> event(Match match, int id) {
        for (Map<String, Object> entry : match.events) {
            if (entry.get("event_id").equals(id)) return entry;
        }
        return null;
    }

    private static Map<String, Object> withoutPerson(Map<String, Object> entry) {
        Map<String, Object> copy = new LinkedHashMap<>(entry);
        copy.remove("person");
        return copy;
    }

    /** Sets an event's type, team and player and the description the app shows. */
    private void fill(Match match, Map<String, Object> entry, String event, String team, String eventTime, String personId, String si, String so) {
        Team side = "home".equals(team) ? match.home : "away".equals(team) ? match.away : null;
        Map<String, Object> person = player(side, personId);
        String who = person == null ? (side == null ? "" : side.name) : (String) person.get("name");
        String desc;
        switch (event) {
            case "1H": desc = "上半场开始"; break;
            case "HT": desc = "中场休息"; break;
            case "2H": desc = "下半场开始"; break;
            case "ES": desc = "加时赛开始"; break;
            case "PS": desc = "点球大战开始"; break;
            case "end": desc = "比赛结束"; break;
            case "stoplive": desc = "直播结束"; break;
            case "goal": desc = "进球 " + who; break;
            case "moment": desc = "精彩瞬间 " + who; break;
            case "super": desc = "超级瞬间 " + who; break;
            case "su":
                Map<String, Object> in = player(side, si);
                Map<String, Object> out = player(side, so);
                desc = "换人 " + (in == null ? "" : in.get("name")) + " 换下 " + (out == null ? "" : out.get("name"));
                break;
            default: desc = event;
        }
        entry.put("team", team == null ? "" : team);
        entry.put("event", event);
        entry.put("event_time", eventTime == null ? "" : eventTime);
        entry.put("event_desc", desc);
        entry.put("person_id", personId == null ? "" : personId);
        entry.put("person", person);
        entry.put("si", si == null ? "" : si);
        entry.put("so", so == null ? "" : so);
    }

    private static Map<String, Object> player(Team team, String personId) {
        if (team == null || personId == null) return null;
        for (Map<String, Object> player : team.players) {
            if (personId.equals(player.get("person_id"))) return player;
        }
        return null;
    }

    private Map<String, Object> team(Team team) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", String.valueOf(team.id));
        data.put("name", team.name);
        data.put("place", team.place);
        data.put("logo", team.logo);
        data.put("type", String.valueOf(team.type));
        data.put("owner", team.owner == null ? "" : team.owner.video_nick_name);
        return data;
    }

    private Map<String, Object> listEntity(Match match) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", String.valueOf(match.id));
        data.put("competition", match.competition);
        data.put("hometeam_id", String.valueOf(match.home.id));
        data.put("awayteam_id", String.valueOf(match.away.id));
        data.put("home_goal", String.valueOf(match.homeGoal));
        data.put("away_goal", String.valueOf(match.awayGoal));
        data.put("place", match.place);
        data.put("start_time", match.startTime);
        data.put("end_time", match.endTime);
        data.put("status", match.status);
        data.put("todqd", match.todqd);
        data.put("home", team(match.home));
        data.put("away", team(match.away));
        return data;
    }

    private Map<String, Object> detail(Match match) {
        Map<String, Object> data = listEntity(match);
        data.put("match_id", String.valueOf(match.id));
        data.put("hometeam_id", match.home.id);
        data.put("awayteam_id", match.away.id);
        data.put("home_goal", match.homeGoal);
        data.put("away_goal", match.awayGoal);
        data.put("status", String.valueOf(match.status));
        data.put("owner", match.owner == null ? "" : match.owner.video_nick_name);
        data.put("live_status", match.liveStatus);
        data.put("match_status", match.phase);
        data.put("live_start_time", match.liveStartTime);
        data.put("suspend_time", match.suspendTime);
        data.putAll(urls(match, 0));
        data.put("water_logo", "");
        data.put("sponsor_logo", "");
        data.put("business_logo_list", new ArrayList<>());
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("hometeam_id", String.valueOf(match.home.id));
        line.put("awayteam_id", String.valueOf(match.away.id));
        line.put("hometeam_id_list", match.home.players);
        line.put("awayteam_id_list", match.away.players);
        data.put("team_line", line);
        List<Object> goals = new ArrayList<>();
        for (Map<String, Object> event : match.events) {
            if (!"goal".equals(event.get("event"))) continue;
            Map<String, Object> goal = new LinkedHashMap<>();
            goal.put("team_id", "home".equals(event.get("team")) ? match.home.id : match.away.id);
            goal.put("name", event.get("event_desc"));
            goal.put("minute", minute((String) event.get("event_time")));
            goal.put("person", event.get("person"));
            goals.add(goal);
        }
        data.put("match_events", goals);
        return data;
    }

    private Map<String, Object> urls(Match match, int position) {
        String stream = match.id + "_" + position;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("push_url", "rtmp://127.0.0.1:1935/live/" + stream);
        data.put("rtmp_url", "rtmp://127.0.0.1:1935/live/" + stream);
        data.put("hls_url", server.baseUrl() + "live.app.example/" + stream + ".m3u8");
        data.put("flv_url", server.baseUrl() + "live.app.example/" + stream + ".flv");
        return data;
    }

    private Map<String, Object> stream(Match match, int position) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", match.id * 10 + position);
        data.put("match_id", String.valueOf(match.id));
        data.putAll(urls(match, position));
        data.put("status", match.cameras[position]);
        data.put("live_num", position);
        return data;
    }

    /** Pushes the match's score, phase and camera status to every long connection. */
    private void push(Match match) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("match_id", String.valueOf(match.id));
        info.put("fs_A", match.homeGoal);
        info.put("fs_B", match.awayGoal);
        info.put("status", match.status);
        info.put("match_status", match.phase);
        info.put("team_A_name", match.home.name);
        info.put("team_B_name", match.away.name);
        info.put("team_A_logo", match.home.logo);
        info.put("team_B_logo", match.away.logo);
        List<Object> cameras = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            Map<String, Object> camera = new LinkedHashMap<>();
            camera.put("live_num", i);
            camera.put("status", match.cameras[i]);
            cameras.add(camera);
        }
        info.put("live_status", cameras);
        info.put("timestamp", System.currentTimeMillis() / 1000);
        server.broadcast("sv_match_info", Collections.singletonList(info));
    }

    private static String minute(String eventTime) {
        if (eventTime == null || !eventTime.contains(":")) return "0";
        try {
            return String.valueOf(Integer.parseInt(eventTime.substring(0, eventTime.indexOf(':'))) + 1);
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    private static Date parse(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text);
        } catch (Exception e) {
            return null;
        }
    }
}
