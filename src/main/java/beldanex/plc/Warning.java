package beldanex.plc;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

/**
 * Warning dialog class
 */
public class Warning extends MyModalDialog {
    /**
     * Stays false unless OK is chosen, so closing by other means counts as a refusal.
     */
    boolean status = false;
    ActButton ok;
    ActButton cancel;

    /**
     * Initialize components of a Warning dialog
     *
     * @param parent parent frame
     * @param title title
     * @param message message for display
     * @param onlyOk creates only OK button if true, 
     * otherwise both OK and CANCEL buttons
     */
    public Warning(Frame parent, String title, String message, boolean onlyOk)
    {
	super(parent, title);
	Panel p = new Panel();
	p.add(new Label(message));
	add("Center", p);
	p = new Panel();
	ok = new ActButton("Ok", this);
	p.add(ok);
	// Key listeners let Enter activate whichever button has focus.
	ok.addKeyListener(this);
	if (!onlyOk) {
	    cancel = new ActButton("Cancel", this);
	    p.add(cancel);
	    cancel.addKeyListener(this);
	}
	add("South", p);

	setForeground(Color.black);
	setBackground(new Color(0xFFCCCC));
	Dimension d = parent.getSize();
	// Centred over the parent: a 500x400 parent at 0,0 gives x=100, y=150 for the 300x100 dialog.
	setBounds(parent.getX()+(d.width-300)/2, parent.getY()+(d.height-100)/2, 300, 100);
	addWindowListener(this);
	// The dialog shows itself, and callers such as PlcIDE.abort() read getStatus() right after
	// construction.
	setVisible(true);
    }

    public void doLayout()
    {
	super.doLayout();
	// OK gets focus on every layout, so Enter accepts by default.
	ok.requestFocus();
    }

    /**
     * Return the status bit
     *
     * @return true if OK was chosen, otherwise false
     */
    public boolean getStatus()
    {
	return status;
    }
	
    /**
     * Take an action depending on which component was chosen.
     *
     * @param button ActButton which has focus
     */
    private void doAction(Component button)
    {
	// A null source is ignored. Any other source closes the dialog, and only OK sets status to
	// true.
	if (button != null) {
	    if (button == ok)
		status = true;
	    if (button == cancel)
		status = false;
	    dispose();
	}
    }

    /**
     * Call doAction()
     */
    public void actionPerformed(ActionEvent evt)
    {
	doAction((Component)evt.getSource());
    }
    
    public void keyPressed(KeyEvent evt)
    {
	if (evt.getKeyCode() == KeyEvent.VK_ENTER)
	    doAction((Component)evt.getSource());
    }
}
