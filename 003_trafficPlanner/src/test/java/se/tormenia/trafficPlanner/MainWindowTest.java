package se.tormenia.trafficPlanner;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import stubs.VasttrafikStub;

// Drives 003's window against the stand-in of Västtrafik's API
public class MainWindowTest {

	private MainWindow window;

	// the first component of a type in the window: "Från" comes first of its
	// text fields, OK is its only button
	private Component first(Class<?> type) {
		for (Component c : window.getBox().getParent().getComponents()) {
			if (type.isInstance(c)) {
				return c;
			}
		}
		// Gives null when no component of the type is there; the callers cast it and call methods
		// on it unchecked, so a NullPointerException follows.
		return null;
	}

	@Test
	public void okListsTheMatchingStopNames() throws Exception {
		// The stub is started inside this class's one test, before the window is built, and on a
		// new free port each time the test runs.
		System.setProperty("vasttrafik.host", "http://localhost:" + VasttrafikStub.start());
		SwingUtilities.invokeAndWait(() -> {
			window = new MainWindow();
			((JTextField) first(JTextField.class)).setText("torg");
			((JButton) first(JButton.class)).doClick();
		});
		assertEquals(Arrays.asList("Järntorget", "Frölunda Torg", "Kortedala Torg"), items());
		// a new search replaces the names
		SwingUtilities.invokeAndWait(() -> {
			((JTextField) first(JTextField.class)).setText("kortedala");
			((JButton) first(JButton.class)).doClick();
		});
		assertEquals(Arrays.asList("Kortedala Torg"), items());
	}

	private List<Object> items() {
		JComboBox box = window.getBox();
		List<Object> items = new ArrayList<Object>();
		for (int i = 0; i < box.getItemCount(); i++) {
			items.add(box.getItemAt(i));
		}
		return items;
	}
}
