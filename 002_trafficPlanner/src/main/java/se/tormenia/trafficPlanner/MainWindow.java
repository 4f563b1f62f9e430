/*
 * Builds the planner's Swing window, where the user types a start and a destination and then picks
 * matching stops and sees the trip. The OK action passes each typed text to Planner and to
 * JSONReader or JSONParsing, then reloads each combo box from Planner's name arrays. The Update
 * action stores the two selected indexes in Planner, runs ParseTimeTable and fills the list from
 * TripService. State is shared through the Planner and TripService singletons and the static list,
 * so OK has to fill the combo boxes before Update has anything to plan.
 */
package se.tormenia.trafficPlanner;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

import org.json.simple.parser.ParseException;

public class MainWindow {

	private JFrame frmTrafficplanner;
	/**
	 * Both actions are built when the fields are set up, before the constructor calls initialize,
	 * so they already exist when the buttons bind to them.
	 */
	private final Action action = new OKButton();
	private final Action updateAction = new UpdateAction();

	private String text;
	private String getStartLocation;
	private String getDestination;
	/**
	 * The list is static, so getList can hand it out without a window instance; each new
	 * MainWindow replaces it in initialize.
	 */
	public static JList list;
	private JComboBox comboBox;
	private JComboBox comboBoxDest;
	private JTextField destTextField;
	private JTextField fromTextField;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// The window is built on the event dispatch thread, and any exception during construction
		// is only printed.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					MainWindow window = new MainWindow();
					window.frmTrafficplanner.setVisible(true);
					window.frmTrafficplanner.setResizable(false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the application.
	 */
	public MainWindow() {
		initialize();
	}

	/**
	 * Initialize the contents of the frame.
	 */
	private void initialize() {
		frmTrafficplanner = new JFrame();
		frmTrafficplanner.setTitle("TrafficPlanner");
		frmTrafficplanner.setBounds(100, 100, 1200, 650);
		frmTrafficplanner.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		JLabel fromLabel = new JLabel("Från : ");
		fromLabel.setFont(new Font("Tahoma", Font.PLAIN, 14));

		list = new JList();
		list.setForeground(Color.BLACK);
		list.setFont(new Font("Tahoma", Font.PLAIN, 12));

		JButton OKButton = new JButton("OK");
		// setAction takes the button's text and tooltip from the action, so the action's NAME
		// replaces the label given to the constructor.
		OKButton.setAction(action);

		comboBox = new JComboBox();
		comboBox.setEnabled(true);
		comboBox.setEditable(false);
	
		comboBoxDest = new JComboBox();
		comboBox.setEnabled(true);
		comboBoxDest.setEditable(false);

		destTextField = new JTextField();
		destTextField.setColumns(10);

		fromTextField = new JTextField();
		fromTextField.setColumns(10);

		JLabel lblTill = new JLabel("Till: ");
		lblTill.setFont(new Font("Tahoma", Font.PLAIN, 14));

		JButton btnUpdate = new JButton("Update");
		btnUpdate.setEnabled(false);
		btnUpdate.setAction(updateAction);
		GroupLayout groupLayout = new GroupLayout(frmTrafficplanner
				.getContentPane());
		// Horizontally there are two columns after a container gap: the labels and the OK button,
		// then a 28-pixel gap, then the fields, combo boxes and Update button, which stretch to
		// the frame width; the list spans both columns.
		groupLayout
				.setHorizontalGroup(groupLayout
						.createParallelGroup(Alignment.TRAILING)
						.addGroup(
								groupLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												groupLayout
														.createParallelGroup(
																Alignment.TRAILING)
														.addComponent(list,
																Alignment.LEADING,
																GroupLayout.DEFAULT_SIZE,
																964,
																Short.MAX_VALUE)
														.addGroup(
																groupLayout
																		.createSequentialGroup()
																		.addGroup(
																				groupLayout
																						.createParallelGroup(
																								Alignment.LEADING)
																						.addComponent(
																								fromLabel)
																						.addComponent(
																								OKButton)
																						.addComponent(
																								lblTill))
																		.addGap(28)
																		.addGroup(
																				groupLayout
																						.createParallelGroup(
																								Alignment.LEADING)
																						.addComponent(
																								comboBoxDest,
																								Alignment.TRAILING,
																								0,
																								889,
																								Short.MAX_VALUE)
																						.addComponent(
																								btnUpdate,
																								GroupLayout.PREFERRED_SIZE,
																								160,
																								GroupLayout.PREFERRED_SIZE)
																						.addComponent(
																								destTextField,
																								Alignment.TRAILING,
																								GroupLayout.DEFAULT_SIZE,
																								889,
																								Short.MAX_VALUE)
																						.addComponent(
																								comboBox,
																								Alignment.TRAILING,
																								0,
																								889,
																								Short.MAX_VALUE)
																						.addComponent(
																								fromTextField,
																								Alignment.TRAILING,
																								GroupLayout.DEFAULT_SIZE,
																								889,
																								Short.MAX_VALUE))))
										.addContainerGap()));
		// Top to bottom: the from row, the start combo box, the till row, the destination combo
		// box, a flexible gap of at least 29, the list fixed at 396 pixels, and the button row.
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(
				Alignment.LEADING).addGroup(
				groupLayout
						.createSequentialGroup()
						.addGap(26)
						.addGroup(
								groupLayout
										.createParallelGroup(Alignment.BASELINE)
										.addComponent(fromLabel)
										.addComponent(fromTextField,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addComponent(comboBox, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE).addGap(11)
						.addGroup(
								groupLayout
										.createParallelGroup(Alignment.BASELINE)
										.addComponent(lblTill)
										.addComponent(destTextField,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))
						.addGap(11)
						.addComponent(comboBoxDest,
								GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED, 29,
								Short.MAX_VALUE)
						.addComponent(list, GroupLayout.PREFERRED_SIZE, 396,
								GroupLayout.PREFERRED_SIZE)
						.addGap(18)
						.addGroup(
								groupLayout
										.createParallelGroup(Alignment.BASELINE)
										.addComponent(OKButton)
										.addComponent(btnUpdate))
						.addContainerGap()));

		frmTrafficplanner.getContentPane().setLayout(groupLayout);
	}

	private class OKButton extends AbstractAction {
		public OKButton() {
			// Sets the action's name and tooltip
			putValue(NAME, "OK");
			putValue(SHORT_DESCRIPTION, "Some short description");
		}

		public void actionPerformed(ActionEvent e) {			
			// New readers are created on every click, so no parse state carries over from an
			// earlier search.
			JSONReader readData = new JSONReader();
			JSONParsing readData2 = new JSONParsing();

			// Gets text from TextField and sends to host
			text = fromTextField.getText();
			// Setting the start location also clears Planner's start names and IDs, so the combo
			// box only shows stops from this search.
			Planner.getPlanner().setStartingLocation(text);

			if (Planner.getPlanner().getStartingLocation() != null) {
				readData.getJsonData(Planner.getPlanner().getStartingLocation());
				try {
					readData.parseJsonData();
				} catch (ParseException e1) {
					// A parse failure is only printed, and the combo box is still reloaded from
					// whatever names Planner now holds.
					e1.printStackTrace();
				}

				updateStartingLocationComboBox();
			}
			// Gets text from TextField and sends to host
			text = destTextField.getText();
			Planner.getPlanner().setDestination(text);

			if (Planner.getPlanner().getDestination() != null) {
				readData2.getJsonData(Planner.getPlanner().getDestination());
				try {
					readData2.parseJsonData();
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
				updateDestinationComboBox();
			}

		}
	}

	public void updateStartingLocationComboBox() {
		// A DefaultComboBoxModel built from a non-empty array selects its first item, so Update
		// can run right away with index 0 selected.
		DefaultComboBoxModel model = new DefaultComboBoxModel(Planner.getPlanner().getLocationName());
		getBox().setModel(model);
	}

	public void updateDestinationComboBox() {
		DefaultComboBoxModel model = new DefaultComboBoxModel(Planner.getPlanner().getDestinationName());
		getDestBox().setModel(model);
	}

	public void updateList() {
		list.setCellRenderer(new MyListColoring());
		// TripService only ever appends lines, so each update shows the lines from every earlier
		// update, followed by the new ones.
		list.setModel(TripService.getTrip().getList());
	}

	public static JList getList() {
		return list;
	}

	public JComboBox getBox() {
		return comboBox;
	}

	public JComboBox getDestBox() {
		return comboBoxDest;
	}

	public JTextField getFromTextField() {
		return fromTextField;
	}

	public JTextField getDestTextField() {
		return destTextField;
	}

	private class UpdateAction extends AbstractAction {
		public UpdateAction() {
			// Sets the action's name and tooltip
			putValue(NAME, "Update");
			putValue(SHORT_DESCRIPTION, "Some short description");
		}

		/**
		 * The indexes chosen in the two combo boxes are how Planner finds the stop IDs for the
		 * trip request.
		 */
		public void actionPerformed(ActionEvent e) {
			ParseTimeTable getTimeTable = new ParseTimeTable();
			getStartLocation = (String) getBox().getSelectedItem();
			getDestination = (String) getDestBox().getSelectedItem();

			int getSelectedStartingIndex = getBox().getSelectedIndex();
			// An empty combo box gives -1, for example when OK found no stops, and then nothing is
			// planned.
			int getSelectedDestinationIndex = getDestBox().getSelectedIndex();
			// nothing to plan until a start and a destination are chosen
			if (getSelectedStartingIndex < 0 || getSelectedDestinationIndex < 0)
				return;

			// The chosen names are written back into the text fields, so a later OK searches for
			// exactly these stops.
			getFromTextField().setText(getStartLocation);
			getDestTextField().setText(getDestination);
			// Planner looks up IDs by position: picking the third of three starting stops stores
			// 2, and the start ID becomes the one at position 2 of its start ID list.
			Planner.getPlanner().setStartIndex(getSelectedStartingIndex);
			Planner.getPlanner().setDestIndex(getSelectedDestinationIndex);

			try {
				getTimeTable.parseJsonData();
			} catch (ParseException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			updateList();
		}
	}
}
