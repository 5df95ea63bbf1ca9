/*
 * Modal dialog that offers one button per blank-separated word and reports the index of the one
 * pressed. ask rebuilds the panel, resets the result and blocks in setVisible until
 * actionPerformed or a window close disposes the dialog; getResult then reads what was recorded.
 */
package beldanex.plc;

import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.util.StringTokenizer;

/**
 * Dialog with one button per word of a given text
 */
public class DynamicButtons extends MyModalDialog {
    private Panel p = new Panel();
    private int result;

    /**
     * Initialize the dialog
     *
     * @param parent parent frame
     */
    public DynamicButtons(Frame parent)
    {
	super(parent, "Select");
	add("Center", p);
	addWindowListener(this);
    }

    /**
     * Show one button per blank-separated word, and wait until one is pressed or the dialog
     * is closed
     *
     * @param s the buttons' labels, separated by blanks
     */
    public void ask(String s)
    {
	p.removeAll();
	for (StringTokenizer st = new StringTokenizer(s); st.hasMoreTokens(); )
	    p.add(new ActButton(st.nextToken(), this)).addKeyListener(this);
	// Reset before showing, so a window close, which disposes without touching result, yields -1
	// rather than an earlier answer.
	result = -1;
	pack();
	setLocationRelativeTo(getParent());
	setVisible(true);
    }

    /**
     * Return the index of the pressed button
     *
     * @return the index of the pressed button, counted from 0, or -1 if none was pressed
     */
    public int getResult()
    {
	return result;
    }

    public void actionPerformed(ActionEvent evt)
    {
	// The index is the button's position in the panel, which follows the word order: for "red
	// green blue", pressing green gives 1.
	for (int i = 0; i < p.getComponentCount(); i++)
	    if (p.getComponent(i) == evt.getSource())
		result = i;
	dispose();
    }
}
