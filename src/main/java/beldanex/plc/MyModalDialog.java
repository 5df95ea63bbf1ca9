/*
 * Base of the dialogs: a modal Dialog that listens to its own buttons, keys and window. Subclasses
 * add buttons with this as action and key listener and register this as window listener. A click
 * or Enter then reaches actionPerformed, which they override to note the choice before disposing,
 * and a window close disposes with no choice. Because the dialog is modal, a subclass's
 * setVisible(true) returns only after dispose.
 */
package beldanex.plc;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Modal dialog class, the listener of its own buttons and window
 */
public class MyModalDialog extends Dialog implements ActionListener, 
					KeyListener, WindowListener
{
    /**
     * Create a modal dialog. A subclass that adds itself as its window listener is disposed
     * when its window is closed.
     *
     * @param parent parent frame
     * @param title title
     */
    public MyModalDialog(Frame parent, String title)
    {
	// true makes it modal, which is what lets callers read a result right after showing it.
	super(parent, title, true);
    }

    /**
     * Close the dialog; subclasses first note which button was chosen.
     */
    public void actionPerformed(ActionEvent evt)
    {
	dispose();
    }

    /**
     * Enter on a focused button acts as a click on it.
     */
    public void keyPressed(KeyEvent evt)
    {
	// The synthetic event keeps the button as its source, so overrides that compare the source
	// against their buttons treat it like a click.
	if (evt.getKeyCode() == KeyEvent.VK_ENTER && evt.getSource() instanceof Button)
	    actionPerformed(new ActionEvent(evt.getSource(), ActionEvent.ACTION_PERFORMED,
					    ((Button)evt.getSource()).getActionCommand()));
    }

    public void keyReleased(KeyEvent evt)
    {}

    public void keyTyped(KeyEvent evt)
    {}

    /**
     * Disposing ends the blocking setVisible call; the subclass's result keeps the value it was
     * reset to before showing.
     */
    public void windowClosing(WindowEvent evt)
    {
	dispose();
    }

    public void windowClosed(WindowEvent evt)
    {}

    public void windowOpened(WindowEvent evt)
    {}

    public void windowActivated(WindowEvent evt)
    {}

    public void windowDeactivated(WindowEvent evt)
    {}

    public void windowIconified(WindowEvent evt)
    {}

    public void windowDeiconified(WindowEvent evt)
    {}
}
