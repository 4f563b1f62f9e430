/*
 * Keeps the state shared by the window and the reader in one lazily created instance: the from and
 * to texts and the stop names found for the latest search, which setStartingLocation clears.
 */
package se.tormenia.trafficPlanner;

import java.util.ArrayList;

public class Planner {

	private String startingLocation;
	private String destination;
	private static Planner planner = null;
	private int id;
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
		// a new search, the names of the last one are dropped
		myList.clear();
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
	public void setLocationName(String name){
		myList.add(name);
	}
	public String[] getLocationName(){
		
		System.out.println(myList.size());
		System.out.println(myList);
		// Copies the names into a new array; an empty list gives a zero-length array.
		return (String[]) myList.toArray(new String[0]);
	}
}
