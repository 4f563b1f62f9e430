package se.tormenia.trafficPlanner;

import java.io.IOException;
import java.util.Iterator;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

// This class parses the JSON trip data for the selected start and
// destination
public class ParseTimeTable {

	/**
	 * Holds the last formatted leg. Each leg overwrites it before being handed to TripService.
	 */
	String temp = "";

	/**
	 * Fetches the trip for the IDs at Planner's current start and destination indices, and appends
	 * one text line per leg to TripService. TripList.Trip must be an array; any other shape raises
	 * ClassCastException or NullPointerException.
	 */
	public void parseJsonData() throws ParseException, IOException {

		/*
		 * Takes the JSON trip data and parses it. Takes information about
		 * each leg of the trip and presents it. Names/Time/Other Information
		 */
		JSONParser parser = new JSONParser();

		Object obj = parser.parse(Planner.getPlanner().getJsonDataForTrip(
				Planner.getPlanner().getStartLocationID(),Planner.getPlanner().getDestinationID()));

		JSONObject topObject = (JSONObject) obj;
		JSONObject tripList = (JSONObject) topObject.get("TripList");

		/** Gets the Trip array from JSON data */
		JSONArray array = (JSONArray) tripList.get("Trip");
		/**
		 * Iterates the array and seek for key:value This is where the data is
		 * resides
		 * */

		Iterator<JSONObject> iterator = array.iterator();

		while (iterator.hasNext()) {
			JSONObject jsonObj = iterator.next();

			// A trip holds either an array of legs or a single leg object
			if (jsonObj.get("Leg") instanceof JSONArray) {
				JSONArray array2 = (JSONArray) jsonObj.get("Leg");
				Iterator<JSONObject> iterator2 = array2.iterator();
				while (iterator2.hasNext()) {

					JSONObject leg = iterator2.next();
					String line = (String) leg.get("name");
					String direction = (String) leg.get("direction");

					JSONObject origin = (JSONObject) leg.get("Origin");
					String name = (String) origin.get("name");
					String time = (String) origin.get("time");
					String track = (String) origin.get("track");

					JSONObject destination = (JSONObject) leg.get("Destination");
					String dname = (String) destination.get("name");
					String dtime = (String) destination.get("time");
					String dtrack = (String) destination.get("track");

					// Lines built from a leg array start with the origin, while lines from a
					// single leg start with the line name. Both kinds end up in the same list.
					temp = "Från : " + name + ", Mot : "
							+ direction + ", " + line + " " + ", Avgång : "
							+ time + " " + ", Track : " + track + "- "
							+ ", Destination : " + dname + " " + ", Ankomst : "
							+ dtime + " " + ", Track : " + dtrack;
					TripService.getTrip().setList(temp);
			}
				
			}else{
			
				jsonObj = (JSONObject) jsonObj.get("Leg");
				String line = (String) jsonObj.get("name");
				String direction = (String) jsonObj.get("direction");

				JSONObject origin = (JSONObject) jsonObj.get("Origin");
				String name = (String) origin.get("name");
				String time = (String) origin.get("time");
				String track = (String) origin.get("track");

				JSONObject destination = (JSONObject) jsonObj.get("Destination");
				String dname = (String) destination.get("name");
				String dtime = (String) destination.get("time");
				String dtrack = (String) destination.get("track");

				temp = line + " " + "Mot : " + direction+ " " + "Från : " + name + " "+ 
						"Avgång : " + time + " " + "Track : " + track + "- " + "Destination : "
						+ dname + " " + "Ankomst : " + dtime + " " + "Track : " + dtrack;
				TripService.getTrip().setList(temp);
			}
		}
	}
}
