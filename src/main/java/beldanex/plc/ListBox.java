/*
 * Modal dialog that lists the text of given objects and returns the line chosen. setList fills the
 * list and selects its first line. visible clears the result and blocks until actionPerformed
 * disposes the dialog; Ok, Cancel, Enter on a focused button or a double click on the list all
 * reach actionPerformed. getResult then reads the stored line.
 */
package beldanex.plc;

import java.awt.Frame;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;

/**
 * Dialog to choose one item of a list, by Ok or a double click
 */
public class ListBox extends MyModalDialog {
    private List list = new List(10);
    private ActButton ok;
    private String result;

    /**
     * Initialize the list and the Ok and Cancel buttons
     *
     * @param parent parent frame
     */
    public ListBox(Frame parent)
    {
	super(parent, "");
	add("Center", list);
	// A double click (or Enter) on an item comes as an action of the list.
	list.addActionListener(this);
	Panel p = new Panel();
	p.add(ok = new ActButton("Ok", this));
	ActButton cancel = new ActButton("Cancel", this);
	p.add(cancel);
	ok.addKeyListener(this);
	cancel.addKeyListener(this);
	add("South", p);
	setSize(300, 250);
	addWindowListener(this);
    }

    /**
     * Show the text of each element, the first one selected
     *
     * @param elems elements
     */
    public void setList(Object[] elems)
    {
	list.removeAll();
	// String.valueOf shows a null element as the text "null".
	for (int i = 0; i < elems.length; i++)
	    list.add(String.valueOf(elems[i]));
	// With no elements nothing is selected, so Ok then stores the null that getSelectedItem gives.
	if (elems.length > 0)
	    list.select(0);
    }

    /**
     * Show the dialog and wait until an item is chosen or the dialog is closed
     */
    public void visible()
    {
	// Cleared on every showing, so Cancel or a window close returns null rather than the previous
	// choice.
	result = null;
	setLocationRelativeTo(getParent());
	setVisible(true);
    }

    /**
     * Return the chosen item
     *
     * @return the chosen item's text, or null if cancelled or closed
     */
    public String getResult()
    {
	return result;
    }

    public void actionPerformed(ActionEvent evt)
    {
	// Cancel leaves the result null.
	if (evt.getSource() == ok || evt.getSource() == list)
	    result = list.getSelectedItem();
	dispose();
    }
}
