/*
 * Keeps one lazily created instance that collects the formatted trip lines. setList appends a line
 * and prints the whole list, and getList copies every line, in order, into a new DefaultListModel
 * for the window's list.
 */
package se.tormenia.trafficPlanner;

import java.util.ArrayList;

import javax.swing.DefaultListModel;

public class TripService {

	private static TripService tripService = null;
	private ArrayList<String> timeTableList = new ArrayList<String>();

	
	public static TripService getTrip() {
		if (tripService == null) {
			tripService = new TripService();
		}
		return tripService;
	}

	public void setList(String list) {
		timeTableList.add(list);
		System.out.println(timeTableList);
	}

	public DefaultListModel getList() {

		DefaultListModel model = new DefaultListModel();
			if (model != null) {
				model.clear();
				for (String elements : timeTableList) {
					model.addElement(elements.toString());
				}
				return model;
			}
		return model;

	}
}
