/*
 * Asks a yes or no question and keeps the answer for getStatus: a button's action sets the answer
 * from which button fired and disposes the dialog. The dialog itself serves as the buttons' action
 * and key listener and as its own window listener.
 */
package beldanex.plc;

import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;

/**
 * Yes/No dialog; the question is its title.
 */
public class AskDialog extends MyModalDialog {
    private boolean status = false;
    private ActButton yes;
    private ActButton no;

    /**
     * Initialize the Yes and No buttons
     *
     * @param parent parent frame
     */
    public AskDialog(Frame parent)
    {
	super(parent, "");
	Panel p = new Panel();
	// Both buttons send their action to this dialog's actionPerformed.
	p.add(yes = new ActButton("Yes", this));
	p.add(no = new ActButton("No", this));
	yes.addKeyListener(this);
	no.addKeyListener(this);
	add("Center", p);
	setSize(300, 80);
	addWindowListener(this);
    }

    /**
     * Show the dialog over its parent, No being the answer until Yes is chosen, or hide it
     */
    public void setVisible(boolean b)
    {
	if (b) {
	    status = false;
	    // Each showing is placed over the parent window.
	    setLocationRelativeTo(getParent());
	}
	super.setVisible(b);
    }

    /**
     * Return the answer
     *
     * @return true if Yes was chosen the last time, otherwise false
     */
    public boolean getStatus()
    {
	return status;
    }

    public void actionPerformed(ActionEvent evt)
    {
	// Any source other than the Yes button, such as No, gives false.
	status = (evt.getSource() == yes);
	dispose();
    }
}
