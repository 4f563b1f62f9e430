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

public class JSONParsing {
	
	/**
	 * Holds the last response. parseJsonData reads this field, so getJsonData must run before it.
	 */
	private String jsonData = "";
	
	/**
	 *Go get the jsonData from a request to the server
	 */
	public String getJsonData(String location){
		try {
			// The host can be replaced through the vasttrafik.host system property. The typed text
			// is URL-encoded, e.g. "Central station" becomes "Central+station".
			URL url = new URL(System.getProperty("vasttrafik.host", "http://api.vasttrafik.se") + "/bin/rest.exe/v1/location.name?authKey=YOUR_AUTH_KEY&format=json&jsonpCallback=processJSON&input="+URLEncoder.encode(location, "UTF-8"));
			URLConnection connection = url.openConnection();
			BufferedReader readJsonFile = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			StringBuilder sb = new StringBuilder();
			String temp = "";
			while ((temp = readJsonFile.readLine()) != null) {
				sb.append(temp + "\n");
			}
			jsonData = sb.toString();
        	// The server wraps the JSON in a processJSON call. Removing that wrapper leaves plain
        	// JSON, e.g. processJSON({...}); becomes {...}.
        	jsonData = jsonData.replace("processJSON(", "");
        	jsonData = jsonData.replace(");", "");
            readJsonFile.close();
		} catch (IOException e) {			
		}
		return jsonData;
	}
	
	/**
	 *Reading the json file and parsing the data.
	 *the id in the jsonfile is a string,
	 *it is going to be stored in a long. 
	 *@throws ParseException 
	 */

	public void parseJsonData() throws ParseException{

		JSONParser parser = new JSONParser();
		Object obj = parser.parse(jsonData);
		
		JSONObject topObject = (JSONObject)obj;
		JSONObject locationList = (JSONObject)topObject.get("LocationList");
		JSONArray array = (JSONArray)locationList.get("StopLocation");
		
		Iterator<JSONObject> iterator = array.iterator();		
		while(iterator.hasNext()){
			JSONObject jsonObj = iterator.next();
			
			String name = (String)jsonObj.get("name");
			String id = (String)jsonObj.get("id");
			//converting id to a long value
			long value = Long.parseLong(id);
			
			// Name and id are appended together, so index i of the destination names matches index
			// i of the destination ids.
			Planner.getPlanner().setDestinationName(name);
			Planner.getPlanner().setArrayIDDest(value);
		}	
	}
}
