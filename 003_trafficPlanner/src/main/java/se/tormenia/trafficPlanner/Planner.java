package se.tormenia.trafficPlanner;

import java.util.ArrayList;

import org.json.simple.JSONArray;

public class Planner {

	private String startingLocation;
	private String destination;
	private static Planner planner = null;
	private int id;
	private JSONArray array;
	ArrayList myList = new ArrayList();

	// lazily created shared instance
	public static Planner getPlanner() {
		if (planner == null) {
			planner = new Planner();
		}
		return planner;
	}

	public void setStartingLocation(String from) {
		startingLocation = from;
	}

	public void setDestination(String dest) {
		destination = dest;
	}

	public String getStartingLocation() {
		return startingLocation;
	}

	public String getDestination() {
		return destination;
	}
	
	public void setID(int id){
		this.id = id;
	}
	public void setLocationName(JSONArray array){
		this.array = array;
	}
	public String[] getLocationName(){
		
		System.out.println(array.size());
		
		for(int i = 0; i < array.size(); i++ ){
			myList = (ArrayList) array.get(i);
			myList.add(i, array);
			
		}
		System.out.println(myList);
		return (String[]) myList.toArray();
	}
}
