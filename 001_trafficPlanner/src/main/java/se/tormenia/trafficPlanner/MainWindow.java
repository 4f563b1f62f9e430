/*
 * Builds a Swing window for planning a trip and runs two button actions against the shared Planner
 * singleton. OK reads the "from" and "to" text fields and stores each in Planner, which empties
 * its old results. It then has JSONReader and JSONParsing fetch and parse matching stops into
 * Planner, and fills the two combo boxes from Planner's name arrays. Update takes the selected
 * combo indices and stores them in Planner. Planner then turns them into stop ids for a trip
 * request, and the chosen names are shown in the list. OK must run before Update, because the ids
 * only exist once a search has filled Planner.
 */
package se.tormenia.trafficPlanner;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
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
	 * Both actions are created as field initializers, so they already exist when initialize()
	 * hands them to the buttons.
	 */
	private final Action action = new OKButton();
	private final Action updateAction = new UpdateAction();
	private JTextField textField;
	
	/**
	 * text is scratch space for the field being read. getStartLocation and getDestination keep the
	 * last names chosen in Update, and updateList reads them.
	 */
	private String text;
	private String getStartLocation;
	private String getDestination;
	
	/**
	 * Static, so getList() can return it without an instance; it is assigned when initialize()
	 * runs.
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
		// The window is built and shown on the event dispatch thread, as Swing expects.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					MainWindow window = new MainWindow();
					window.frmTrafficplanner.setVisible(true);
					// This runs after initialize() called setResizable(true), so the window ends
					// up not resizable.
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
		
		//Creates the MainWindow
		frmTrafficplanner = new JFrame();
		frmTrafficplanner.setAlwaysOnTop(true);
		frmTrafficplanner.setTitle("TrafficPlanner");
		// Opens at screen position 100,100 with a size of 738 by 654 pixels.
		frmTrafficplanner.setBounds(100, 100, 738, 654);
		frmTrafficplanner.setResizable(true);
		frmTrafficplanner.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		//creates a label
		JLabel fromLabel = new JLabel("Från : ");
		fromLabel.setFont(new Font("Tahoma", Font.PLAIN, 14));
		
		//creates a label
		JLabel lblkTidigast = new JLabel("Åk tidigast: ");
		lblkTidigast.setFont(new Font("Tahoma", Font.PLAIN, 14));
		
		textField = new JTextField();
		textField.setColumns(10);
		
		//creates a list
		list = new JList();		
		
		//creates a label
		JLabel lblAvgngar = new JLabel("Avgångar : ");
		
		//creates button OK
		JButton OKButton = new JButton("OK");
		// setAction also sets the button text to the action's NAME, so the label comes from
		// OKButton's constructor.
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
		btnUpdate.setAction(updateAction);
		
		GroupLayout groupLayout = new GroupLayout(frmTrafficplanner.getContentPane());
		// There are two columns: labels on the left, and on the right the input components with a
		// preferred width of 627 that may stretch.
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout.createSequentialGroup()
					.addContainerGap()
					.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(fromLabel)
						.addComponent(OKButton)
						.addComponent(lblAvgngar)
						.addComponent(lblTill)
						.addComponent(lblkTidigast))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(comboBoxDest, Alignment.TRAILING, 0, 627, Short.MAX_VALUE)
						.addComponent(btnUpdate, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
						.addComponent(destTextField, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 627, Short.MAX_VALUE)
						.addComponent(comboBox, Alignment.TRAILING, 0, 627, Short.MAX_VALUE)
						.addComponent(fromTextField, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 627, Short.MAX_VALUE)
						.addComponent(list, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 627, Short.MAX_VALUE)
						.addComponent(textField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap())
		);
		// From top to bottom: the from field, its combo, the to field, its combo, the
		// earliest-time field, the 354-pixel list, and the two buttons.
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout.createSequentialGroup()
					.addGap(26)
					.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
						.addComponent(fromLabel)
						.addComponent(fromTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(comboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(11)
					.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblTill)
						.addComponent(destTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(11)
					.addComponent(comboBoxDest, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(18)
					.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblkTidigast)
						.addComponent(textField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(33)
					.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
						.addComponent(list, GroupLayout.PREFERRED_SIZE, 354, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblAvgngar))
					.addPreferredGap(ComponentPlacement.RELATED, 18, Short.MAX_VALUE)
					.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
						.addComponent(OKButton)
						.addComponent(btnUpdate))
					.addContainerGap())
		);
		
		frmTrafficplanner.getContentPane().setLayout(groupLayout);
	}
	
	private class OKButton extends AbstractAction{
		
		public OKButton(){
			putValue(NAME, "OK");
			putValue(SHORT_DESCRIPTION, "Some short description");
		}
		
		public void actionPerformed(ActionEvent e){
			
			// Two separate readers are needed because one writes to Planner's start lists and the
			// other to its destination lists.
			JSONReader readData = new JSONReader();
			JSONParsing readData2 = new JSONParsing();
			
			//The starting text is going to be stored in a variable
			text = fromTextField.getText();
			// This must come before the request, since setStartingLocation clears the old start
			// names and ids that parseJsonData is about to append to.
			Planner.getPlanner().setStartingLocation(text);
						
			if(Planner.getPlanner().getStartingLocation() != null){
				
				readData.getJsonData(Planner.getPlanner().getStartingLocation());
				try {
					// If parsing throws, the trace is printed and the combo is still rebuilt. It
					// then shows whatever Planner holds, possibly the emptied list.
					readData.parseJsonData();
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
				
				updateStartingLocationComboBox();
			}
			
			//The destination text is going to be stored in a variable
			text = destTextField.getText();
			// This clears the destination names and ids before the second search fills them.
			Planner.getPlanner().setDestination(text);
			
			if(Planner.getPlanner().getDestination() != null){
				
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
	
	public void updateStartingLocationComboBox(){
		
			/*This method will update the comboBox when the user write something
			 *the array from Planner will give the different locations result
			 */
		
			DefaultComboBoxModel model = new DefaultComboBoxModel(Planner.getPlanner().getLocationName());
			// A DefaultComboBoxModel built from a non-empty array selects its first item. Without
			// a user choice, Update therefore sees index 0.
			getBox().setModel(model);
	}

	public void updateDestinationComboBox(){

		/*This method will update the comboBox when the user write something
		 *the array from Planner will give the different locations result
		 */
		
		DefaultComboBoxModel model = new DefaultComboBoxModel(Planner.getPlanner().getDestinationName());
		// The model holds the array returned by Planner at this moment, so later searches need
		// this method to run again.
		getDestBox().setModel(model);	
	}
	
	//works with the current location and destination
	public void updateList(){
		
		// The list gets exactly two rows: the chosen start name, then the chosen destination name.
		DefaultListModel model = new DefaultListModel();
		String[] listItems = {getStartLocation, getDestination};
		
		for(String item : listItems)
			model.addElement(item);
		list.setModel(model);
	}

	public static JList getList() {
		return list;
	}
	
	public JComboBox getBox(){
		return comboBox;
	}
	
	public JComboBox getDestBox(){
		return comboBoxDest;
	}
	
	public JTextField getFromTextField(){
		return fromTextField;
	}
	
	public JTextField getDestTextField(){
		return destTextField;
	}


	/*Update list depending on what the user chose in the ComboBox
	 *
	 */
	private class UpdateAction extends AbstractAction {
		
		public UpdateAction(){
			putValue(NAME, "Update");
			putValue(SHORT_DESCRIPTION, "Some short description");	
		}
		
		public void actionPerformed(ActionEvent e){
			
			//Get selected starting location
			getStartLocation = (String)getBox().getSelectedItem();
			//Get selected destination
			getDestination = (String)getDestBox().getSelectedItem();
			
			//Get the selected index from starting location
			int getSelectedStartingIndex = getBox().getSelectedIndex();
			//Get the selected index from destination
			int getSelectedDestinationIndex = getDestBox().getSelectedIndex();
			//nothing to plan until a start and a destination are chosen
			if(getSelectedStartingIndex < 0 || getSelectedDestinationIndex < 0)
				return;
			
			// The chosen names are written back into the text fields, so the next OK search uses
			// the exact stop names.
			getFromTextField().setText(getStartLocation);
			getDestTextField().setText(getDestination);
			
			//store selected starting location index
			Planner.getPlanner().setStartIndex(getSelectedStartingIndex);
			//store selected destination index
			Planner.getPlanner().setDestIndex(getSelectedDestinationIndex);
			
			
			try {
				// Planner prints the fetched trip data. The returned string is not used here.
				Planner.getPlanner().getJsonDataForTrip(Planner.getPlanner().getStartLocationID(), Planner.getPlanner().getDestinationID());
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			
			// This runs even if the trip request threw, showing the two selected names.
			updateList();
		}
	}
}
