/*
 * Drives the window as in the earlier test, but here Update is expected to list trips as the stub
 * plans them. Rows from earlier updates stay in the list, so the update helper returns only the
 * rows each click appends. The row text is matched with regular expressions because the stub plans
 * from the current clock minute.
 */
package se.tormenia.trafficPlanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

// Drives 002's window against the stand-in of Västtrafik's API
public class MainWindowTest {

	/**
	 * Matches any HH:MM, since the stub's place method formats minutes of the day as %02d:%02d.
	 */
	private static final String TIME = "\\d\\d:\\d\\d";

	private MainWindow window;

	@BeforeClass
	public static void startStub() throws Exception {
		System.setProperty("vasttrafik.host", "http://localhost:" + VasttrafikStub.start());
	}

	@Before
	public void openWindow() throws Exception {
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

	private void click(String text) {
		for (Component c : window.getBox().getParent().getComponents()) {
			if (c instanceof JButton && ((JButton) c).getText().equals(text)) {
				((JButton) c).doClick();
			}
		}
	}

	// chooses start and destination and presses Update; returns the rows it
	// adds, as TripService keeps the rows of every update
	private List<Object> update(String start, String dest) throws Exception {
		// Assumes the window's list model and TripService's list have the same length before the
		// click.
		int before = TripService.getTrip().getList().getSize();
		SwingUtilities.invokeAndWait(() -> {
			window.getBox().setSelectedItem(start);
			window.getDestBox().setSelectedItem(dest);
			click("Update");
		});
		ListModel rows = MainWindow.getList().getModel();
		List<Object> added = new ArrayList<Object>();
		// For example, 3 rows before and 6 after returns the rows at indices 3 to 5.
		for (int i = before; i < rows.getSize(); i++) {
			added.add(rows.getElementAt(i));
		}
		return added;
	}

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
		assertEquals(Arrays.asList("Järntorget", "Frölunda Torg", "Kortedala Torg"), items(window.getBox()));
		assertEquals(Arrays.asList("Kungsportsplatsen", "Hjalmar Brantingsplatsen"), items(window.getDestBox()));
		// a new search replaces the stops, even with none found
		search("xyz", "chalmers");
		assertEquals(Arrays.asList(), items(window.getBox()));
		assertEquals(Arrays.asList("Chalmers"), items(window.getDestBox()));
	}

	@Test
	public void updateListsTheDirectRidesFromTheChosenStop() throws Exception {
		// nothing is chosen before a search
		SwingUtilities.invokeAndWait(() -> click("Update"));
		assertEquals(0, MainWindow.getList().getModel().getSize());
		search("platsen", "chalmers");
		List<Object> rows = update("Hjalmar Brantingsplatsen", "Chalmers");
		// The stub keeps at most three rides, sorted by departure. Here one line serves both stops
		// in order, so all three rides are direct and each row follows the same pattern.
		assertEquals(3, rows.size());
		for (Object row : rows) {
			assertTrue(row.toString(), row.toString().matches("Spårvagn 6 Mot : Chalmers Från : Hjalmar Brantingsplatsen Avgång : "
					+ TIME + " Track : B- Destination : Chalmers Ankomst : " + TIME + " Track : A"));
		}
	}

	@Test
	public void updateListsBothLegsOfARideWithAChange() throws Exception {
		search("kortedala", "saltholmen");
		List<Object> rows = update("Kortedala Torg", "Saltholmen");
		// Six rows means three rides of two legs each, because the stub only looks for a change
		// when no direct ride exists. Only the first ride's two legs are checked.
		assertEquals(6, rows.size());
		// Legs of a changed ride use a different field order from direct rows. Each " .*" after a
		// time absorbs the track text.
		assertTrue(rows.get(0).toString(), rows.get(0).toString().matches("Från : Kortedala Torg, Mot : Chalmers, Spårvagn 6 , Avgång : "
				+ TIME + " .*, Destination : Brunnsparken , Ankomst : " + TIME + " .*"));
		assertTrue(rows.get(1).toString(), rows.get(1).toString().matches("Från : Brunnsparken, Mot : Saltholmen, Spårvagn 11 , Avgång : "
				+ TIME + " .*, Destination : Saltholmen , Ankomst : " + TIME + " .*"));
	}
}
