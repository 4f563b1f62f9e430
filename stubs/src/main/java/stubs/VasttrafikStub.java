/*
 * Stand-in for Västtrafik's REST API v1 (api.vasttrafik.se), which can't be
 * reached here. It answers the two endpoints that TrafficPlanner calls,
 * location.name and trip, from the small timetable in timetable.txt.
 * Start it and point the programs at it with -Dvasttrafik.host=http://localhost:<port>
 */
package stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import com.sun.net.httpserver.HttpServer;

public class VasttrafikStub {

	// one line in one direction: its stops in order, the minutes from its
	// first stop and the track at each
	static class Line {
		String name;
		String direction;
		int interval;
		List<String> stops = new ArrayList<String>();
		List<Integer> minutes = new ArrayList<Integer>();
		List<String> tracks = new ArrayList<String>();
	}

	// stop id -> stop name
	private static Map<String, String> stops = new LinkedHashMap<String, String>();
	private static List<Line> lines = new ArrayList<Line>();

	static {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(
					VasttrafikStub.class.getResourceAsStream("/timetable.txt"), "UTF-8"));
			Line line = null;
			String row;
			while ((row = in.readLine()) != null) {
				String[] f = row.split(";");
				if (row.isEmpty() || row.startsWith("#")) {
					continue;
				} else if (f[0].equals("stop")) {
					stops.put(f[1], f[2]);
				} else if (f[0].equals("line")) {
					line = new Line();
					line.name = f[1];
					line.direction = f[2];
					line.interval = Integer.parseInt(f[3]);
					lines.add(line);
				} else {
					line.minutes.add(Integer.parseInt(f[0]));
					line.tracks.add(f[1]);
					line.stops.add(f[2]);
				}
			}
			in.close();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = serve(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Västtrafik stand-in at http://localhost:" + port);
	}

	// starts the stand-in on a free port and returns that port
	public static int start() throws IOException {
		return serve(0);
	}

	static int serve(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/bin/rest.exe/v1/", exchange -> {
			Map<String, String> query = new HashMap<String, String>();
			String raw = exchange.getRequestURI().getRawQuery();
			for (String pair : raw == null ? new String[0] : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
			String path = exchange.getRequestURI().getPath();
			JSONObject body = new JSONObject();
			int status = 200;
			if (path.endsWith("/location.name")) {
				body.put("LocationList", locations(query.getOrDefault("input", "")));
			} else if (path.endsWith("/trip")) {
				LocalTime now = LocalTime.now();
				body.put("TripList", trips(stops.get(query.get("originId")), stops.get(query.get("destId")),
						now.getHour() * 60 + now.getMinute()));
			} else {
				status = 404;
			}
			String text = body.toJSONString();
			if (query.containsKey("jsonpCallback")) {
				text = query.get("jsonpCallback") + "(" + text + ");";
			}
			byte[] bytes = text.getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			exchange.sendResponseHeaders(status, bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		});
		server.start();
		return server.getAddress().getPort();
	}

	// the stops whose name holds input, regardless of case
	static JSONObject locations(String input) {
		JSONArray found = new JSONArray();
		for (Map.Entry<String, String> stop : stops.entrySet()) {
			if (stop.getValue().toLowerCase().contains(input.toLowerCase())) {
				JSONObject location = new JSONObject();
				location.put("name", stop.getValue());
				location.put("id", stop.getKey());
				found.add(location);
			}
		}
		JSONObject list = new JSONObject();
		list.put("StopLocation", found);
		return list;
	}

	// the next three rides from one stop to another after now (minutes of
	// the day): on one line, or else with one change
	static JSONObject trips(String from, String to, int now) {
		List<Object[]> rides = new ArrayList<Object[]>(); // departure, arrival, Leg
		for (Line a : lines) {
			int i = a.stops.indexOf(from);
			int j = a.stops.indexOf(to);
			if (i >= 0 && i < j) {
				for (int dep : departures(a, i, now)) {
					rides.add(new Object[] { dep, arrival(a, i, j, dep), leg(a, i, j, dep) });
				}
			}
		}
		boolean direct = !rides.isEmpty();
		for (Line a : lines) {
			for (Line b : lines) {
				int i = a.stops.indexOf(from);
				int l = b.stops.indexOf(to);
				// a change at the first stop after i that b serves before l
				for (int j = i + 1; !direct && a != b && i >= 0 && l >= 0 && j < a.stops.size(); j++) {
					int k = b.stops.indexOf(a.stops.get(j));
					if (k >= 0 && k < l) {
						for (int dep : departures(a, i, now)) {
							int dep2 = departures(b, k, arrival(a, i, j, dep))[0];
							JSONArray legs = new JSONArray();
							legs.add(leg(a, i, j, dep));
							legs.add(leg(b, k, l, dep2));
							rides.add(new Object[] { dep, arrival(b, k, l, dep2), legs });
						}
						break;
					}
				}
			}
		}
		rides.sort(Comparator.comparingInt((Object[] ride) -> (Integer) ride[0]).thenComparingInt(ride -> (Integer) ride[1]));
		JSONArray trip = new JSONArray();
		for (Object[] ride : rides.subList(0, Math.min(3, rides.size()))) {
			JSONObject t = new JSONObject();
			t.put("Leg", ride[2]);
			trip.add(t);
		}
		JSONObject list = new JSONObject();
		list.put("Trip", trip);
		return list;
	}

	// the next three departures of a line from its stop i, at or after a time
	static int[] departures(Line line, int i, int after) {
		int first = -Math.floorDiv(line.minutes.get(i) - after, line.interval) * line.interval + line.minutes.get(i);
		return new int[] { first, first + line.interval, first + 2 * line.interval };
	}

	static int arrival(Line line, int i, int j, int dep) {
		return dep + line.minutes.get(j) - line.minutes.get(i);
	}

	static JSONObject leg(Line line, int i, int j, int dep) {
		JSONObject leg = new JSONObject();
		leg.put("name", line.name);
		leg.put("direction", line.direction);
		leg.put("Origin", place(line, i, dep));
		leg.put("Destination", place(line, j, arrival(line, i, j, dep)));
		return leg;
	}

	static JSONObject place(Line line, int i, int time) {
		JSONObject place = new JSONObject();
		place.put("name", line.stops.get(i));
		place.put("time", String.format("%02d:%02d", time / 60 % 24, time % 60));
		place.put("track", line.tracks.get(i));
		return place;
	}
}
