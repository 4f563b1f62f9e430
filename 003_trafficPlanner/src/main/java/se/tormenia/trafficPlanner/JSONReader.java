package se.tormenia.trafficPlanner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class JSONReader {

	private String jsonData = "";

	public JSONReader() {

	}

	public String getJsonData(String location) {

		try {
			// The host can be overridden with the vasttrafik.host system property. The input is
			// URL-encoded as UTF-8 so spaces and non-ASCII letters survive in the query.
			URL url = new URL(
					System.getProperty("vasttrafik.host", "http://api.vasttrafik.se") + "/bin/rest.exe/v1/location.name?authKey=YOUR_AUTH_KEY&format=json&jsonpCallback=processJSON&input="
							+ URLEncoder.encode(location, "UTF-8"));

			// open the url stream, wrap it an a few "readers"
			URLConnection connection = url.openConnection();

			BufferedReader readJsonFile = new BufferedReader(
					new InputStreamReader(connection.getInputStream(), "UTF-8"));
			// tempJsonData will be filled in with data from the URL reader
			// jsonData will be filled with tempJsonData and fixed at the end to
			// work
			// correctly with the JSON parser
			String tempJsonData;
			StringBuilder sb = new StringBuilder();
			tempJsonData = "";
			while ((tempJsonData = readJsonFile.readLine()) != null) {
				sb.append(tempJsonData + "\n");
			}
			jsonData = sb.toString();
			// The service answers as JSONP, wrapped as processJSON(...), so the prefix and the
			// closing ");" are stripped to leave plain JSON for the parser.
			jsonData = jsonData.replace("processJSON(", "");
			jsonData = jsonData.replace(");", "");
			readJsonFile.close();
		} catch (IOException e) {
		}
		return jsonData;
	}

	/**
	 * Parses whatever getJsonData last stored and hands each stop name to the shared Planner, in
	 * the order the response lists them.
	 */
	public void parseJsonData() throws ParseException {
		//create a new parser
		JSONParser parser = new JSONParser();
		// parse it
		Object obj = parser.parse(jsonData);
		// cast it as a JSONObject
		JSONObject topObject = (JSONObject) obj;

		JSONObject locationList = (JSONObject) topObject.get("LocationList");

		JSONArray array = (JSONArray) locationList.get("StopLocation");

		Iterator<JSONObject> iterator = array.iterator();
		String name = null;
		while (iterator.hasNext()) {

			JSONObject jsonObj = iterator.next();
			name = (String) jsonObj.get("name");
			
			Planner.getPlanner().setLocationName(name);
		}
	}
}
