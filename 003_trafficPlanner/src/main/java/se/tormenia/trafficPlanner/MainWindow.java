/*
 * Builds and shows a fixed-size Swing window for looking up stops, with text fields for where
 * from, where to and earliest departure, two combo boxes, a list and an OK button. Pressing OK
 * stores the from and to texts in the shared Planner, fetches location names for the from text
 * through a new JSONReader, parses them into the Planner's name list and puts that list into the
 * first combo box. The steps must run in that order: setting the starting location clears the old
 * names, getJsonData keeps the response that parseJsonData reads, and only after parsing is the
 * name list complete.
 */
package se.tormenia.trafficPlanner;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;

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
	private JTextField timeTextField;
	private String text;
	/**
	 * Initialised when a MainWindow is constructed, before initialize runs, so the OK button can
	 * take it as its action; as an inner-class instance it belongs to this window.
	 */
	private final Action action = new OKButton();
	/**
	 * Static, so getList returns the list of the most recently built window without needing an
	 * instance.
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
		// The frame is built and shown on the Swing event thread; if construction throws, the
		// exception is printed and no window appears.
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
		// Placed at 100,100 with a size of 604 by 654 pixels; setResizable(false) in main keeps
		// that size.
		frmTrafficplanner.setBounds(100, 100, 604, 654);
		frmTrafficplanner.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		JLabel fromLabel = new JLabel("Från : ");
		fromLabel.setFont(new Font("Tahoma", Font.PLAIN, 14));

		JLabel lblkTidigast = new JLabel("Åk tidigast: ");
		lblkTidigast.setFont(new Font("Tahoma", Font.PLAIN, 14));

		timeTextField = new JTextField();

		timeTextField.setColumns(10);

		list = new JList();

		JLabel lblAvgngar = new JLabel("Avgångar : ");

		JButton OKButton = new JButton("OK");
		// setAction replaces the button's text and click handler with those of action, so the
		// label shown is the NAME set in OKButton.
		OKButton.setAction(action);

		// Starts empty; each OK press replaces comboBox's model with one built from the Planner's
		// found names.
		DefaultComboBoxModel<String> model = new DefaultComboBoxModel<String>();

		comboBox = new JComboBox(model);

		comboBox.setEnabled(true);
		comboBox.setEditable(false);

		DefaultComboBoxModel<String> modelDest = new DefaultComboBoxModel<String>();

		comboBoxDest = new JComboBox();
		comboBox.setEnabled(true);
		comboBoxDest.setEditable(false);

		destTextField = new JTextField();
		destTextField.setColumns(10);

		fromTextField = new JTextField();
		fromTextField.setColumns(10);

		JLabel lblTill = new JLabel("Till: ");
		lblTill.setFont(new Font("Tahoma", Font.PLAIN, 14));

		GroupLayout groupLayout = new GroupLayout(frmTrafficplanner
				.getContentPane());
		// Horizontally the OK button is at the left; right of it, the departures label with the
		// 448-pixel list starts at the same x as the labels column, which is followed by a
		// 48-pixel gap and the fields column, whose fields may stretch to fill the width.
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(
				Alignment.LEADING).addGroup(
				groupLayout
						.createSequentialGroup()
						.addContainerGap()
						.addComponent(OKButton)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(
								groupLayout
										.createParallelGroup(Alignment.LEADING)
										.addGroup(
												groupLayout
														.createSequentialGroup()
														.addComponent(
																lblAvgngar)
														.addGap(8)
														.addComponent(
																list,
																GroupLayout.PREFERRED_SIZE,
																448,
																GroupLayout.PREFERRED_SIZE))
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
																				lblkTidigast)
																		.addComponent(
																				lblTill))
														.addGap(48)
														.addGroup(
																groupLayout
																		.createParallelGroup(
																				Alignment.LEADING)
																		.addComponent(
																				fromTextField,
																				GroupLayout.DEFAULT_SIZE,
																				394,
																				Short.MAX_VALUE)
																		.addComponent(
																				timeTextField,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																		.addComponent(
																				comboBox,
																				0,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)
																		.addComponent(
																				destTextField,
																				GroupLayout.DEFAULT_SIZE,
																				394,
																				Short.MAX_VALUE)
																		.addComponent(
																				comboBoxDest,
																				0,
																				394,
																				Short.MAX_VALUE)))).addGap(14)));
		// Top to bottom: the from row, comboBox, the to row, comboBoxDest, the time row, then the
		// departures label with the OK button pushed down to the bottom beside the list.
		groupLayout
				.setVerticalGroup(groupLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								groupLayout
										.createSequentialGroup()
										.addGap(26)
										.addGroup(
												groupLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(fromLabel)
														.addComponent(
																fromTextField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addGap(11)
										.addComponent(comboBox,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												ComponentPlacement.UNRELATED)
										.addGroup(
												groupLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																destTextField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(lblTill))
										.addPreferredGap(
												ComponentPlacement.UNRELATED)
										.addComponent(comboBoxDest,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addGap(18)
										.addGroup(
												groupLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																timeTextField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																lblkTidigast))
										.addGap(33)
										.addGroup(
												groupLayout
														.createParallelGroup(
																Alignment.TRAILING)
														.addGroup(
																groupLayout
																		.createSequentialGroup()
																		.addComponent(
																				lblAvgngar)
																		.addPreferredGap(
																				ComponentPlacement.RELATED,
																				361,
																				Short.MAX_VALUE)
																		.addComponent(
																				OKButton))
														.addComponent(
																list,
																GroupLayout.DEFAULT_SIZE,
																398,
																Short.MAX_VALUE))

										.addContainerGap()));
		frmTrafficplanner.getContentPane().setLayout(groupLayout);
	}

	/**
	 * Click handler of the OK button; it reads the text fields of the enclosing window and writes
	 * into the shared Planner.
	 */
	private class OKButton extends AbstractAction {
		public OKButton() {

			putValue(NAME, "OK");
			putValue(SHORT_DESCRIPTION, "Some short description");

		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// A fresh reader each press starts with empty data, so if the fetch fails its
			// IOException is swallowed, parseJsonData throws on the empty text, the trace is
			// printed, and the box ends up empty because the name list was already cleared.
			JSONReader readData = new JSONReader();
			// Get the text from the "Från"-field and then set it
			text = fromTextField.getText();
			// Must come before parseJsonData, because setStartingLocation clears the names of the
			// previous search.
			Planner.getPlanner().setStartingLocation(text);
			// Get the text from the "Till"-field and then set it
			text = destTextField.getText();
			// The destination is only stored; no lookup is made for it here.
			Planner.getPlanner().setDestination(text);

			// The returned text is ignored; the reader keeps it in its own field, which
			// parseJsonData reads next.
			readData.getJsonData(Planner.getPlanner().getStartingLocation());

			try {
				// Adds the name of each StopLocation entry to the Planner, in response order.
				readData.parseJsonData();
				
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
			
			// For example, a response with three StopLocation entries gives a box of those three
			// names in that order; comboBoxDest is not filled here.
			getBox().setModel(new DefaultComboBoxModel(Planner.getPlanner().getLocationName()));

		}

	}

	public static JList getList() {
		return list;
	}

	/**
	 * Used by the OK action to replace the from-box model.
	 */
	public JComboBox getBox() {
		return comboBox;
	}

	public JComboBox getDestBox() {
		return comboBoxDest;
	}
}
