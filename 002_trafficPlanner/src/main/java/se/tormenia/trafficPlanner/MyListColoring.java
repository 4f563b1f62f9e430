package se.tormenia.trafficPlanner;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

// Colours every other row of the timetable list, so each leg of the
// trip reads on its own row
public class MyListColoring extends DefaultListCellRenderer {

	private Color rowColor = new Color(230, 240, 250);

	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		Component c = super.getListCellRendererComponent(list, value, index,
				isSelected, cellHasFocus);
		// Only odd indexes (the second, fourth, ... row) get the tint; a selected row keeps the
		// selection colour.
		if (!isSelected && index % 2 == 1) {
			c.setBackground(rowColor);
		}
		return c;
	}
}
