/*
 * Open-file dialog that starts in the working directory and derives paths from the chosen
 * directory and file name. visible blocks until the user chooses or cancels; the getters then
 * combine getDirectory and getFile through java.io.File.
 */
package beldanex.plc;

import java.awt.FileDialog;
import java.awt.Frame;
import java.io.File;

/**
 * File dialog class that tells the chosen file's path, directory, name and root
 */
public class MyFileDialog extends FileDialog {
    /**
     * Create a file dialog to open a file, starting in the working directory
     *
     * @param parent parent frame
     * @param title title
     */
    public MyFileDialog(Frame parent, String title)
    {
	super(parent, title, FileDialog.LOAD);
	setDirectory(System.getProperty("user.dir"));
    }

    /**
     * Show the dialog and wait until a file is chosen or it is cancelled
     */
    public void visible()
    {
	setVisible(true);
    }

    /**
     * Return the chosen file's full path
     *
     * @return the path, or null if cancelled
     */
    public String getPath()
    {
	// A cancelled dialog has no file, so there is no path to build.
	if (getFile() == null)
	    return null;
	return new File(getDirectory(), getFile()).getPath();
    }

    /**
     * Return the chosen file's directory
     *
     * @return the directory, without a final separator
     */
    public String getDir()
    {
	// Going through File drops a trailing separator, so "/tmp/" becomes "/tmp".
	return new File(getDirectory()).getPath();
    }

    /**
     * Return the chosen file's name less its extension
     *
     * @return the root of the file name, e.g. "foo" for "foo.o"
     */
    public String getRoot()
    {
	String file = getFile();
	// Needs a chosen file, since getFile is null after a cancel. Only a dot after the first
	// character counts: "a.b.o" gives "a.b", while ".rc" and "foo" are returned whole.
	int i = file.lastIndexOf('.');
	return (i > 0) ? file.substring(0, i) : file;
    }
}
