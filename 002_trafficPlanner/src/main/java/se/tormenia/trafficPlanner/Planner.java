package se.tormenia.trafficPlanner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * The planner class is singleton which stores information that relevant to the
 * classes that needs it. Starting location and destinations are stored in a
 * arrayList which can be set for comboBoxes and objects Methods that only needs
 * to be accessed to be used by other classes.
 */

// Singleton class
public class Planner {

	/**
	 * Created lazily on the first getPlanner call, without synchronization.
	 */
	private static Planner planner = null;

	private String startingLocation;
	private String destination;
	private int startIndex;
	private int destIndex;
	private int id;

	String[] tArray = null;

	String[] IDArray = null;

	/**
	 * array and arrayIDStart are cleared together when the start is reset, and array2 and
	 * arrayIDDest likewise for the destination. A name and its ID share a position only if both
	 * were appended in step.
	 */
	private ArrayList<String> array = new ArrayList<String>();
	private ArrayList<String> array2 = new ArrayList<String>();
	private ArrayList<Long> arrayIDStart = new ArrayList<Long>();
	private ArrayList<Long> arrayIDDest = new ArrayList<Long>();

	/*
	 * Returns the single shared instance
	 */
	public static Planner getPlanner() {
		if (planner == null) {
			planner = new Planner();
		}
		return planner;
	}

	public void setStartingLocation(String from) {
		startingLocation = from;
		// a new search, the stops of the last one are dropped
		array.clear();
		arrayIDStart.clear();
	}

	public void setDestination(String dest) {
		destination = dest;
		array2.clear();
		arrayIDDest.clear();

	}

	public String getStartingLocation() {
		return startingLocation;
	}

	public String getDestination() {
		return destination;
	}
	
	public void setStartIndex(int id){
		startIndex = id;
	}
	
	public int getStartIndex(){
		return startIndex;
	}
	
	public void setDestIndex(int id){
		destIndex = id;
	}
	
	public int getDestIndex(){
		return destIndex;
	}

	public void setStartLocationID(int id) {
		this.id = id;

	}

	/**
	 * getStartLocationID
	 * 
	 * @return 
	 * 			the ID of the selected starting location as a string
	 */

	public String getStartLocationID() {
		// Every pass reads the same slot, so the result is the ID at getStartIndex(). With no IDs
		// stored, l stays null and toString throws NullPointerException.
		Long l = null;
		for (int i = 0; i < arrayIDStart.size(); i++) {
			l = arrayIDStart.get(getStartIndex());
		}
		String value = l.toString();
		return value;
	}
	
	public void setDestinationID(int id) {
		this.id = id;

	}
	public String getDestinationID() {
		Long l = null;
		for (int i = 0; i < arrayIDDest.size(); i++) {
			l = arrayIDDest.get(getDestIndex());
		}
		String value = l.toString();
		return value;
	}

	/**
	 * setLocationName()
	 * 
	 * @param name
	 *            adds the names to the starting location ArrayList
	 * 
	 */
	public void setLocationName(String name) {
		array.add(name);
	}

	/**
	 * setDestinationName()
	 * 
	 * @param name
	 *            adds the names to the Destination ArrayList
	 * 
	 */
	public void setDestinationName(String name) {
		array2.add(name);
	}

	/**
	 * getLocationName()
	 * 
	 * @return name stores all the name in tArray and then returns it.
	 */

	public String[] getLocationName() {
		// Each pass converts the whole list, and the last pass returns all names. For example, 3
		// names end with toArray(new String[2]), which returns a new 3-element array. With no
		// names, the empty array is returned.
		String[] tArray = new String[0];

		for (int i = 0; i < array.size(); i++) {
			tArray = array.toArray(new String[i]);
		}
		return tArray;
	}
	/**
	 * getDestinationName()
	 * 
	 * @return name stores all the name in tArray and then returns it.
	 */

	public String[] getDestinationName() {
		String[] tArray = new String[0];

		for (int i = 0; i < array2.size(); i++) {
			tArray = array2.toArray(new String[i]);
		}
		return tArray;
	}

	/**
	 * setArrayID()
	 * 
	 * @param value
	 *            adds the ID to the starting location ID ArrayList
	 * 
	 */

	public void setArrayID(long value) {
		arrayIDStart.add(value);

	}
	public void setArrayIDDest(long value) {
		arrayIDDest.add(value);

	}

	/**
	 * Sends both IDs, URL-encoded in UTF-8, to the host taken from the system property
	 * vasttrafik.host. An IOException from the connection reaches the caller. A malformed URL is
	 * printed and null is returned.
	 */
	public String getJsonDataForTrip(String originId, String destId) throws IOException {
		String jsonData = null;
		// Creates a URL class
		try {
			URL url = new URL(
					System.getProperty("vasttrafik.host", "http://api.vasttrafik.se") + "/bin/rest.exe/v1/trip?authKey=YOUR_AUTH_KEY&format=json&jsonpCallback=processJSON&originId="
							+ URLEncoder.encode(originId, "UTF-8")
							+ "&destId="
							+ URLEncoder.encode(destId, "UTF-8"));

			// Creates a URLConnection class where the HTML will be send
			// to the server.
			URLConnection connection = url.openConnection();

			// use InputStream to read input data from the buffered reader
			BufferedReader readJsonFile = new BufferedReader(
					new InputStreamReader(connection.getInputStream(), "UTF-8"));

			StringBuilder sb = new StringBuilder();
			String temp = "";
			while ((temp = readJsonFile.readLine()) != null) {
				sb.append(temp + "\n");
			}
			jsonData = sb.toString();
			// Strip the JSONP callback wrapper
			jsonData = jsonData.replace("processJSON(", "");
			jsonData = jsonData.replace(");", "");

			// close the reader
			readJsonFile.close();
			return jsonData;

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return jsonData;
	}
}
