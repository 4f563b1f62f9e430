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
 * Shared state for one search: the typed texts, the stop names and ids found for each, and the
 * chosen indexes.
 */
public class Planner {
	
	//Singleton 
	private static Planner planner;
	
	//used to hold the from string
	private String startingLocation;
	//used to hold the destination
	private String destination;
	//holds the index of startingLocation comboBox
	private int startIndex;
	//holds the index of destinationLocation comboBox
	private int destIndex;
	
	private int id;
	
	String[] tArray = null;
	
	//holds the id array
	String[] IDArray = null;
	
	//location names for the starting location and the destination
	private ArrayList<String> array = new ArrayList<String>();
	private ArrayList<String> array2 = new ArrayList<String>();
	
	//location ids for the starting location and the destination
	private ArrayList<Long> arrayIDStart = new ArrayList<Long>();
	/**
	 * Each id list grows in step with its name list, so one index picks both a name and its id.
	 */
	private ArrayList<Long> arrayIDDest = new ArrayList<Long>();
		
	/**
	 * Created on first use. All shown callers run from Swing actions on the event thread, so there
	 * is no locking.
	 */
	public static Planner getPlanner(){
		if(planner == null){
			planner = new Planner();
		}
		return planner;
	}

	/**
	 *
	 *setters and getters..
	 *
	 **/
	
	public void setStartingLocation(String from){
		// A new search. The names and ids of the last one are dropped together, which keeps the
		// two lists paired.
		startingLocation = from;
		//a new search, the stops of the last one are dropped
		array.clear();
		arrayIDStart.clear();
	}
	
	public void setDestination(String dest){
		destination = dest;
		// Same reset for the destination, done before JSONParsing appends the new results.
		array2.clear();
		arrayIDDest.clear();
	}	
	
	public String getStartingLocation(){
		return startingLocation;
	}
	
	public String getDestination(){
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
	
	/**
	 *getting the startID for the StartLocation
	 **/	
	
	public void setStartLocationID(int id){
		this.id = id;		
	}
	
	/**
	 * Returns the id at the chosen starting index as text, e.g. 123 becomes "123". The index must
	 * lie within arrayIDStart.
	 */
	public String getStartLocationID(){	
		Long l = null;
		for(int i=0; i < arrayIDStart.size(); i++){
			l = arrayIDStart.get(getStartIndex());
		}
		String value = l.toString();
		return value;
	}
	
	/**
	 *getting the destination ID for the starting destination
	 **/

	public void setDestinationID(int id) {
		this.id = id;		
	}
	
	public String getDestinationID(){	
		Long l = null;
		for(int i=0; i < arrayIDDest.size(); i++){
			l = arrayIDDest.get(getDestIndex());
		}
		String value = l.toString();
		return value;
	}
	
	/**
	 *The method that add the locations depending on what the
	 *user have written in the text box
	 */
	
	//array where the result is going to be stored for the startLocation
	public void setLocationName(String name){
		array.add(name);
	}
	
	//array where the result is going to be stored for the destination
	public void setDestinationName(String name){
		array2.add(name);
	}
	
	//making sure the array is up to date, then return it.
	public String[] getLocationName(){
		// With no stored names the result is an empty array, which gives an empty combo box.
		String[] tArray = new String[0];
		for(int i=0; i < array.size(); i++)
			tArray = array.toArray(new String[i]);
		
		return tArray;
	}
	
	//making sure the array is up to date, then return it.
	public String[] getDestinationName(){
		String[] tArray = new String[0];
		for(int i=0; i < array2.size(); i++)
			tArray = array2.toArray(new String[i]);
		
		return tArray;
	}
	
	/**
	 *Storing the id for the starting location
	 */
	
	public void setArrayID(long value){
		arrayIDStart.add(value);
	}
	
	/**
	 *Storing the id for the destination location
	 */
	
	public void setArrayIDDest(long value){
		arrayIDDest.add(value);
	}
	
	
	/**
	 *Sends a request to the jsonServer, the response is
	 *bits and pieces that have to be transformed to json format
	 */
	
	public String getJsonDataForTrip(String originId, String destId) throws IOException{
		
		String jsonData = null;
		
		try {
			// Both ids are URL-encoded into the trip query. The host can be replaced through
			// vasttrafik.host.
			URL url = new URL(System.getProperty("vasttrafik.host", "http://api.vasttrafik.se") + "/bin/rest.exe/v1/trip?authKey=YOUR_AUTH_KEY&format=json&jsonpCallback=processJSON&originId="+URLEncoder.encode(originId, "UTF-8")+"&destId="+URLEncoder.encode(destId, "UTF-8"));
			//the auth key is masked before printing
			System.out.println(url.toString().replaceAll("authKey=[^&]*", "authKey=***"));
			
			// Only URL and encoding errors are caught here; they leave jsonData null. Connection
			// and read errors propagate as IOException.
			URLConnection connection = url.openConnection();
			BufferedReader readJsonFile = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			StringBuilder sb = new StringBuilder();
			String temp = "";
			while ((temp = readJsonFile.readLine()) != null) {
				sb.append(temp + "\n");
			}
			jsonData = sb.toString();
        	// Removes the processJSON( ... ); wrapper to leave plain JSON.
        	jsonData = jsonData.replace("processJSON(", "");
        	jsonData = jsonData.replace(");", "");
            readJsonFile.close();		
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		System.out.println(jsonData);
		return jsonData;
	}		
}
