/*
 * Creates a labelled AWT Button and hooks the given listener to it, so a caller makes and wires a
 * button in one call.
 */
package beldanex.plc;

import java.awt.Button;
import java.awt.event.ActionListener;

/**
 * Button class whose action goes to a given listener
 */
public class ActButton extends Button {
    /**
     * Create a button
     *
     * @param label label, also the action command
     * @param l listener of the button's action
     */
    public ActButton(String label, ActionListener l)
    {
	super(label);
	addActionListener(l);
    }
}
