/*
 * Exercises the trip planner window end to end against VasttrafikStub, which the class setup
 * starts once on a loopback port and points the vasttrafik.host property at. Each test then builds
 * a fresh MainWindow on the Swing event thread. The search helper types From and To and clicks OK,
 * and the assertions read back the two combo boxes and the static list.
 */
package se.tormenia.trafficPlanner;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.VasttrafikStub;

// Drives 001's window against the stand-in of Västtrafik's API
public class MainWindowTest {

	private MainWindow window;

	@BeforeClass
	public static void startStub() throws Exception {
		// start() binds port 0, so the server takes any free port, and the property is set before
		// any window is built.
		System.setProperty("vasttrafik.host", "http://localhost:" + VasttrafikStub.start());
	}

	@Before
	public void openWindow() throws Exception {
		// invokeAndWait blocks until the window exists, so window is assigned before the test body
		// runs.
		SwingUtilities.invokeAndWait(() -> window = new MainWindow());
	}

	// types From and To and presses OK
	private void search(String from, String to) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			window.getFromTextField().setText(from);
			window.getDestTextField().setText(to);
			click("OK");
		});
	}

	/**
	 * Finds buttons by label among the siblings of the From combo box, so it relies on OK and
	 * Update sharing that container. A missing label clicks nothing, and callers run it on the
	 * event thread.
	 */
	private void click(String text) {
		for (Component c : window.getBox().getParent().getComponents()) {
			if (c instanceof JButton && ((JButton) c).getText().equals(text)) {
				((JButton) c).doClick();
			}
		}
	}

	/**
	 * Copies the entries in order so that assertEquals can compare them with a plain List.
	 */
	private static List<Object> items(JComboBox box) {
		List<Object> items = new ArrayList<Object>();
		for (int i = 0; i < box.getItemCount(); i++) {
			items.add(box.getItemAt(i));
		}
		return items;
	}

	@Test
	public void okFillsBothComboBoxesWithTheMatchingStops() throws Exception {
		search("torg", "platsen");
		// The expected order is the stub's timetable order, since its locations method walks a
		// LinkedHashMap and matches "torg" regardless of case.
		assertEquals(Arrays.asList("Järntorget", "Frölunda Torg", "Kortedala Torg"), items(window.getBox()));
		assertEquals(Arrays.asList("Kungsportsplatsen", "Hjalmar Brantingsplatsen"), items(window.getDestBox()));
		// a new search replaces the stops, even with none found
		search("xyz", "chalmers");
		assertEquals(Arrays.asList(), items(window.getBox()));
		assertEquals(Arrays.asList("Chalmers"), items(window.getDestBox()));
	}

	@Test
	public void updateListsTheChosenStartAndDestination() throws Exception {
		// nothing is chosen before a search
		SwingUtilities.invokeAndWait(() -> click("Update"));
		assertEquals(0, MainWindow.getList().getModel().getSize());
		search("platsen", "chalmers");
		SwingUtilities.invokeAndWait(() -> {
			window.getBox().setSelectedItem("Hjalmar Brantingsplatsen");
			window.getDestBox().setSelectedItem("Chalmers");
			click("Update");
		});
		// After Update the list holds two rows: the chosen start, then the chosen destination.
		ListModel rows = MainWindow.getList().getModel();
		assertEquals(2, rows.getSize());
		assertEquals("Hjalmar Brantingsplatsen", rows.getElementAt(0));
		assertEquals("Chalmers", rows.getElementAt(1));
	}
}
