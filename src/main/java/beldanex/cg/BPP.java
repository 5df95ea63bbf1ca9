/*
 * Bridges Prolog graphics predicates to AWT: static methods take integer ids and character-code
 * arrays and act on windows and UI objects kept in id-keyed tables. main constructs a BPP to fill
 * the font-name table, starts the Prolog engine, creates window 0 as the default drawing window,
 * then hands control to Prolog. Attribute, bound, cursor and listener calls look an id up in the
 * component table first and then in the window table, so an id present in both resolves to the
 * component. While recording is on, cleaning, drawing and sleeping append events to a shared list
 * that stopRecord passes to GenerateJava.
 */
package beldanex.cg;

import beldanex.plc.Plc;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
   This is the Java class as the backbone for Prolog graphics predicates.
*/

public class BPP{
    /**
     * Window 0, set in main and again in cleanUpAll; computePreferredSize takes its font and font
     * metrics from it, and displayedWindowExists checks whether it is showing.
     */
    static CgWindow defaultWindow; //for computing preferred sizes

    // Various tables used in the implementation...
    static Font defaultFont = new Font("TimesRoman", Font.PLAIN, 12);
    /**
     * Maps Integer window ids to CgWindow objects; every reader casts the value to CgWindow.
     * cleanUpAll replaces it with a fresh table.
     */
    static Hashtable windowsTable= new Hashtable(1);  // I=>Frame
    /**
     * Maps Integer ids to CgObject instances made by createComponent; cleanComponent removes
     * entries and cleanUpAll discards them all.
     */
    static Hashtable compsTable = new Hashtable(10); // I=> UI objects
    /**
     * Cache from packed RGB Integer to Color, filled lazily by lookupColor; cleanUpAll keeps it.
     */
    static Hashtable colorsTable = new Hashtable(1); // I=>Color
    /**
     * Cache from packed font code to Font, filled lazily by lookupFont; cleanUpAll keeps it.
     */
    static Hashtable fontsTable= new Hashtable(1); // I=>Font

    // for computing preferred width and height
    public static int preferredWidth, preferredHeight;
    /**
     * Filled by the BPP constructor; lookupFont indexes it by the face field of a font code, so a
     * BPP must be constructed before any font is looked up.
     */
    static String[] fontNames;
    /**
     * Static, so each new BPP overwrites it for the whole class.
     */
    static String[] args; //commandline arguments

    /**
     * Target name for the recording, set by the startRecord methods and passed to GenerateJava by
     * stopRecord.
     */
    static String fileName;
    /**
     * Non-null means recording is on: cleanWindow, cleanWindowDrawing, drawWindow and sleep append
     * to it only when it is non-null.
     */
    public static Vector record;
    /**
     * 0 for startRecord, 1 for either startRecordAnimation, and passed unchanged to GenerateJava.
     */
    static int recordType;

    static Frame dummyFrame;

    /**
       Two things done here:
       (1) creates a default window for drawing;
       (2) starts the Prolog engine.
       The default drawing window is the window 0.
    */
    public static void main(String args[]){
        // Constructed first so fontNames and args are filled before anything else runs.
        BPP bp = new BPP(args);

	// Starts the Prolog engine with the same command-line arguments.
	Plc.startPlc(args);

        // Window 0 must exist before the next line looks it up, or the cast result would be null
        // and setFont would fail.
        createWindow(new Integer(0));

        // The same key is used again here, so defaultWindow is the object just stored.
        defaultWindow= (CgWindow)windowsTable.get(new Integer(0));
	defaultWindow.setFont(defaultFont);

	//record the BPP object in a Prolog global
	new Plc("global_set_bpp",new Object[]{bp}).call();
        // Runs the first Prolog goal; when it returns the process exits with status 0, whatever
        // windows are still open.
        Plc.exec("$bp_first_call");
        System.exit(0);
    }


    /**
     * Besides copying the arguments, fixes the order of fontNames, which lookupFont relies on.
     */
    public BPP(String args[]){
	dummyFrame = new Frame();

        // Copies element by element, so later changes to the caller's array do not reach this one.
        this.args= new String[args.length];
        for(int i=0; i< args.length; i++)
            this.args[i]= args[i];

        /*** font names ***/
        fontNames= new String[5];
        // Face indices: 0 Dialog, 1 TimesRoman, 2 Helvetica, 3 DialogInput, 4 ZapfDingbats; a font
        // code's face field must be one of these.
        fontNames[0]="Dialog";
        fontNames[1]="TimesRoman";
        fontNames[2]="Helvetica";
        fontNames[3]="DialogInput";
        fontNames[4]="ZapfDingbats";
    }


    /**
     * Starts a plain recording: the name arrives as character codes, and a new Vector replaces any
     * earlier recording.
     */
    public static void startRecord(Object[] codes){
        fileName= codes2string(codes);
	recordType=0;
	record= new Vector(100);
    }


    /**
     * Same as startRecord but with recordType 1.
     */
    public static void startRecordAnimation(Object[] codes){
	fileName= codes2string(codes);
	recordType=1;
	record= new Vector(100);
    }


    /**
     * String-named overload of startRecordAnimation for callers that already hold a Java String.
     */
    public static void startRecordAnimation(String fileName){
	BPP.fileName=fileName;
	recordType=1;
	record= new Vector(100);
    }


    /**
     * Hands the name, the collected events and the record type to GenerateJava.
     */
    public static void stopRecord(){
        GenerateJava.generateJavaApplet(BPP.fileName, BPP.record, BPP.recordType);
    }


    /**
     * Packs three channels into one int through Color; each channel must lie in 0 to 255 or Color
     * throws IllegalArgumentException. The packed value carries alpha 255 in the top byte, so
     * (255, 0, 0) gives 0xFFFF0000, which is -65536 as an Integer.
     */
    public static Integer getRGB(Integer r, Integer g, Integer b){
        Color c=  new Color(r.intValue(), g.intValue(), b.intValue());
        return new Integer(c.getRGB());
    }


    /**
     * Returns one shared Color per distinct Integer key, creating and caching it on the first
     * request.
     */
    public static Color lookupColor(Integer rgb){
        Color color=(Color)colorsTable.get(rgb);
        if(color==null){
            // Color(int) uses only the low 24 bits as RGB with full opacity, so keys differing
            // only in the top byte give equal colors under separate cache entries.
            color= new Color(rgb.intValue());
            colorsTable.put(rgb, color);
        }
        return color;
    }


    /**
     * Returns a cached Font for a packed code, building and caching it on first use.
     */
    public static Font lookupFont(Integer fontCode){
        /*** look for font ***/
        Font font=(Font)fontsTable.get(fontCode);
        if(font==null){
            int code= fontCode.intValue();
            // The code packs three fields: bits 16 and up index fontNames, bits 8 to 15 are the
            // style, and bits 0 to 7 the size. Example: face 2, style 1, size 14 gives
            // (2<<16)|(1<<8)|14 = 131342, which decodes to Helvetica, style 1 (Font.BOLD), size
            // 14.
            // A face index above 4, or any negative code (its sign bit shifts down into a large
            // index), throws ArrayIndexOutOfBoundsException before anything is cached.
            String fontFace= fontNames[code >>> 16];
            // Shifting left by 16 drops the face bits, and the unsigned shift right by 24 then
            // brings bits 8 to 15 down with zero fill.
            int fontStyle= (code << 16) >>> 24;
            // Shifting left by 24 keeps only the low byte, which the unsigned shift brings back
            // down as the size.
            int fontSize= (code<<24) >>> 24;

            font= new Font(fontFace,fontStyle,fontSize);
            // Keyed by the whole code, so each face, style and size combination is built once.
            fontsTable.put(fontCode, font);
        }
        return font;
    }


    /**
     * Turns a Prolog list of character codes into a String, reading two-character escapes. Each
     * element must be an Integer; only its low 16 bits become the char. Example: codes 97, 92,
     * 110, 98 give "a", newline, "b". Backslash then t gives a tab; backslash then any other code
     * keeps both characters, so two backslashes stay two. An empty array gives an empty string.
     */
    public static String codes2string(Object[] codes){
        StringBuffer buffer= new StringBuffer(codes.length);
        char ch;

        for(int i=0; i<codes.length; i++){
            ch= (char)((Integer)codes[i]).shortValue();

            /*** handles escape sequences **/
            if(ch=='\\'){
                // Consumes the code after the backslash; when the backslash was the last code, the
                // else branch keeps it as a literal backslash.
                i++;
                if(i<codes.length){
                    switch(ch= (char)((Integer)codes[i]).shortValue()){
                    case 'n': //special case '\n'
                        buffer.append('\n');
                        break;
                    case 't':
                        buffer.append('\t');
                        break;
                    default:
                        buffer.append('\\');
                        buffer.append(ch);
                    }
                } else
                    buffer.append('\\');
            } else
                buffer.append(ch); //normal case
        }

        return new String(buffer);
    }


    /**
     * Produces one Character per UTF-16 unit of the string; the elements are Character objects,
     * while codes2string casts its elements to Integer.
     */
    public static Object[] string2codes(String str){
        Character[] codes= new Character[str.length()];
        for(int i=0; i< str.length(); i++)
            codes[i]=new Character(str.charAt(i));
        return codes;
    }


    /**
     * Resets the graphics state: closes every registered window, drops all windows and components
     * by replacing both tables, then recreates window 0 and makes it the default window again. The
     * color and font caches survive the reset.
     */
    public static void cleanUpAll(){
	/*** close all windows ***/
	Enumeration enu= windowsTable.keys();
	// Window 0 is closed too; closeWindow leaves it in the table, but the table is replaced just
	// below.
	while(enu.hasMoreElements())
	    closeWindow((Integer)enu.nextElement());

	/*** clean up tables ***/
	windowsTable= new Hashtable(1);
	compsTable= new Hashtable(10);

	/*** recreate a dummy window ***/
        createWindow(new Integer(0));

        // As in main, window 0 must be created before defaultWindow is looked up.
        defaultWindow= (CgWindow)windowsTable.get(new Integer(0));
	defaultWindow.setFont(defaultFont);
    }

    /**
     * Ignores an unknown id; a cleaned-window event is recorded only when recording is on and the
     * window exists.
     */
    public static void cleanWindow(Integer id){
        CgWindow win= (CgWindow)windowsTable.get(id);

        if(win!=null)
	    win.clean();

	if(record!=null && win!=null){
            record.addElement(new CgCleanedWindow(win));
        }
    }

    /**
     * Same flow as cleanWindow, but calls cleanDrawing; both record the same kind of event.
     */
    public static void cleanWindowDrawing(Integer id){
        CgWindow win= (CgWindow)windowsTable.get(id);

        if(win!=null)
	    win.cleanDrawing();

	if(record!=null && win!=null)
            record.addElement(new CgCleanedWindow(win));
    }


    /**
     * Returns 1 when a registered window was found and closed, 0 when the id is unknown. Window 0
     * stays in the table after closing, so a second closeWindow(0) finds it and returns 1 again,
     * while any other id returns 0 the second time.
     */
    public static Integer closeWindow(Integer id){
	int toreturn;
        CgWindow win= (CgWindow)windowsTable.get(id);
        if(win!=null){ //dispose this window
	    win.close();
            if( id.intValue() != 0) //don't remove window 0,
                windowsTable.remove(id);
            toreturn=1;
        } else 	    //has been closed.
	    toreturn=0;
        return new Integer(toreturn);
    }


    /**
     * Returns 1 only when the window is registered and showing; a closed window 0, still in the
     * table, gives 0 once it is no longer showing.
     */
    public static Integer windowExist(Integer id){
	int toreturn;
	CgWindow win= (CgWindow)windowsTable.get(id);
	if(win!=null && win.isShowing())
	    toreturn=1;
	else 	    //has been closed.
	    toreturn=0;
	return new Integer(toreturn);
    }


    /**
     * Stores a new window under id; any window already stored under that id is replaced in the
     * table.
     */
    public static void createWindow(Integer id){
        CgWindow win= new CgWindow(id);
        windowsTable.put(id, win);
    }


    /**
     * Draws the window if registered and, while recording, appends its components as events; an
     * unknown id does nothing.
     */
    public static void drawWindow(Integer id){
        CgWindow win=(CgWindow)windowsTable.get(id);
        if(win!=null){
            win.draw();
	    if(record!=null){
                // The window's components are appended, the objects themselves, not copies of
                // their state.
                record.addAll(win.comps);
            }
        }
    }


    /**
     * Returns 0 only when the table holds exactly one window and the default window is not
     * showing. Example: only window 0 registered and hidden gives 0; windows 0 and 3 registered
     * gives 1 even when both are hidden.
     */
    public static Integer displayedWindowExists(){
	int toreturn;
	if(windowsTable.size() == 1 && !defaultWindow.isShowing())
	    toreturn= 0;
	else
	    toreturn= 1;
	return new Integer(toreturn);
    }


    /**
     * Creates and registers a component of the given type code. An id already in the table is left
     * alone, even when the type code differs. Codes without a case, such as 4, 10 or 26, throw
     * RuntimeException and register nothing.
     */
    public static void createComponent(Integer id, Integer type){
	CgObject comp=(CgObject)compsTable.get(id);
        if(comp!=null)
            return;
        switch(type.intValue()){
        case 0: comp=new CgArc(id); break;
        case 1: comp=new CgButton(id); break;
        case 2: comp=new CgCheckbox(id); break;
        case 3: comp=new CgChoice(id); break;
        case 5: comp=new CgFileDialog(id); break;
        case 6: comp=new CgImage(id); break;
        case 7: comp=new CgLabel(id); break;
        case 8: comp=new CgLine(id); break;
        case 9: comp=new CgList(id); break;
        case 11: comp=new CgOval(id); break;
        case 13: comp=new CgPolygon(id); break;
        case 16: comp=new CgRectangle(id); break;
        case 17: comp=new CgRoundRectangle(id); break;
        case 18: comp=new CgScrollbar(id); break;
        case 21: comp=new CgStar(id); break;
        case 22: comp=new CgString(id); break;
        case 23: comp=new CgTextArea(id); break;
        case 24: comp=new CgTextBox(id); break;
        case 25: comp=new CgTextField(id); break;
        case 27: comp=new CgMenu(id); break;
        case 28: comp=new CgMenuItem(id); break;
        case 29: comp=new CgCheckboxMenuItem(id); break;
        case 30: comp=new CgMenuBar(id); break;
        case 31: comp=new CgCheckboxGroup(id); break;
        case 32: comp=new CgRichLine(id); break;
        default: throw  new RuntimeException("Unsupported component");
        }

        compsTable.put(id, comp);
    }


    // for checking if a component exist
    public static Integer compExist(Integer id){
        if(compsTable.get(id)==null)
            return new Integer(0);
        else
            return new Integer(1);
    }


    // for cleaning a component
    public static void cleanComponent(Integer id){
        // Only CgComponent instances are cleaned and unregistered; other objects under the id stay
        // registered and unchanged.
        CgObject comp=(CgObject)compsTable.get(id);
        if(comp!=null && comp instanceof CgComponent){
            comp.clean();
            compsTable.remove(id);
        }
    }


    /**
     * Estimates a component's size from its font metrics and stores it in preferredWidth and
     * preferredHeight. Height defaults to 1.1 times the font height, truncated: height 15 gives
     * 16. Text fields use columns times the width of "W"; text areas also use rows times the font
     * height. Others use 1.1 times the text width plus 30 for choices, checkboxes and lists: text
     * width 50 on a checkbox gives 85. A missing id or non-CgComponent leaves both fields
     * unchanged.
     */
    public static void computePreferredSize(Integer id){
        CgObject comp=(CgObject)compsTable.get(id);
        if(comp!=null && comp instanceof CgComponent){
            Font font=((CgComponent)comp).font;
            // A component with no font of its own is measured in the default window's font.
            if(font==null) font=defaultWindow.getFont();
	    int space=0;

            FontMetrics fm=defaultWindow.getFontMetrics(font);
            if(comp instanceof CgChoice
	       || comp instanceof CgCheckbox
	       || comp instanceof CgList) space=30;

            preferredHeight= (int)(fm.getHeight()*1.1);
            if(comp instanceof CgTextField)
                preferredWidth= ((CgTextField)comp).getColumns()*fm.stringWidth("W");
            else if(comp instanceof CgTextArea){
                preferredWidth= ((CgTextArea)comp).getColumns()*fm.stringWidth("W");
                preferredHeight = ((CgTextArea)comp).getRows()*fm.getHeight();
            } else{
                preferredWidth= fm.stringWidth(((CgComponent)comp).getText());
                preferredWidth= (int)(preferredWidth*1.1 + space);
            }
        }
    }


    /**
     * Integer and String values go straight to the Object overload.
     */
    public static void setAttribute(Integer id, Integer attr, Integer v){
        setAttribute(id, attr, (Object)v);
    }


    public static void setAttribute(Integer id, Integer attr, String v){
        setAttribute(id, attr, (Object)v);
    }


    /**
     * An Object[] is taken as character codes and converted to a String first, escapes included.
     */
    public static void setAttribute(Integer id, Integer attr, Object[] v){
        setAttribute(id, attr, codes2string(v));
    }


    /**
     * Sends the attribute to a component with this id, else to a window with it; an id found in
     * neither is silently ignored.
     */
    public static void setAttribute(Integer id, Integer attr, Object v){
        CgObject comp=(CgObject)compsTable.get(id);
        if(comp!=null){
            comp.setAttribute(attr,v);
            return;
        }

        CgWindow win=(CgWindow)windowsTable.get(id);
        if(win!=null){
            win.setAttribute(attr,v);
            return;
        }
    }


    /**
     * Same component-then-window lookup as setAttribute, but an id found in neither throws
     * RuntimeException instead of being ignored.
     */
    public static Integer getIntegerAttribute(Integer id, Integer attr){
        CgObject comp=(CgObject)compsTable.get(id);
        if(comp!=null) return comp.getIntegerAttribute(attr);

        CgWindow win=(CgWindow)windowsTable.get(id);
        if(win!=null) return win.getIntegerAttribute(attr);

        throw new RuntimeException("Component not available");
    }


    /**
     * Same lookup and failure rule as getIntegerAttribute.
     */
    public static String getStringAttribute(Integer id, Integer attr){
        CgObject comp=(CgObject)compsTable.get(id);
        if(comp!=null) return comp.getStringAttribute(attr);

        CgWindow win=(CgWindow)windowsTable.get(id);
        if(win!=null) return win.getStringAttribute(attr);

        throw new RuntimeException("Component not available");
    }


    /**
     * Works only for lists and choices; a missing id or any other type throws RuntimeException.
     */
    public static String getListItem(Integer id, Integer index){
        CgObject obj=(CgObject)compsTable.get(id);
	if(obj!=null){
	    if(obj instanceof CgList)
                return ((CgList)obj).getListItem(index);
	    else if(obj instanceof CgChoice)
                return ((CgChoice)obj).getListItem(index);
	}

	throw new RuntimeException("Component not available: getItem");
    }


    /**
     * A CgObject under this id that is not a CgComponent does not stop the lookup: the call falls
     * through to a window with the same id, if one exists.
     */
    public static void setBound(Integer id, Integer x, Integer y, Integer w, Integer h){
        CgObject comp=(CgObject)compsTable.get(id);
        if(comp!=null && comp instanceof CgComponent){
            ((CgComponent)comp).setBound(x,y,w,h);
            return;
        }

        CgWindow win=(CgWindow)windowsTable.get(id);
        if(win!=null){
            win.setBound(x,y,w,h);
            return;
        }
    }


    /**
     * type is an AWT Cursor type constant, and new Cursor throws IllegalArgumentException for a
     * value outside that range. A component id must name a CgComponent, since the cast is not
     * checked; a null AWT component or unknown id makes this a no-op.
     */
    public static void setCursor(Integer id, Integer type){ //the type of the cursor
	Component c;
	CgObject comp=(CgObject)compsTable.get(id);
	if(comp!=null){
	    c= ((CgComponent)comp).getComponent();
	    if(c==null)
		return;
	} else{
	    CgWindow win=(CgWindow)windowsTable.get(id);
	    if(win==null)
	    	return;
	    c=win;
	}

	c.setCursor(new Cursor(type.intValue()));
    }


    /**
     * Returns 0 for an unknown id or a missing AWT component; 0 is also the type of the default
     * cursor, so the two cases give the same answer.
     */
    public static Integer getCursor(Integer id){ //the type of the cursor
	Component c;
	CgObject comp=(CgObject)compsTable.get(id);
	if(comp!=null){
	    c= ((CgComponent)comp).getComponent();
	    if(c==null)
		return new Integer(0);
	} else{
	    CgWindow win=(CgWindow)windowsTable.get(id);
	    if(win==null)
		return new Integer(0);
	    c=win;
	}

	return new Integer((c.getCursor()).getType());
    }

    /**
     * Any object that is not a CgChoice is cast to CgList; an unknown id gives an empty string.
     */
    public static String getSelectedItem(Integer id){
        CgObject comp=(CgObject)compsTable.get(id);
        if(comp!=null){
            if(comp instanceof CgChoice)
                return ((CgChoice)comp).getSelectedItem();
            else  //comp is a CgList object
                return ((CgList)comp).getSelectedItem();
        }
        return "";
    }


    /**
     * Returns an empty array for an unknown id or a non-list component.
     */
    public static String[] getSelectedItems(Integer id){
        CgComponent comp=(CgComponent)compsTable.get(id);
        if(comp!=null && comp instanceof CgList)
            return ((CgList)comp).getSelectedItems();
        else
            return new String[0];
    }


    // add a list item to the end
    public static void addListItem(Integer id, Object[] item){
        String str=codes2string(item);
        CgObject comp=(CgObject)compsTable.get(id);

        if(comp==null)
            return;

        if(comp instanceof CgList)
            ((CgList)comp).addItem(str);
        else if(comp instanceof CgChoice)
            ((CgChoice)comp).addItem(str);
    }


    // add a list item at an indicated position
    public static void addListItem(Integer id, Object[] item, Integer pos){
        String str=codes2string(item);
        CgObject comp=(CgObject)compsTable.get(id);

        if(comp==null)
            return;

        if(comp instanceof CgList)
            ((CgList)comp).addItem(str,pos.intValue());
        else if(comp instanceof CgChoice)
            ((CgChoice)comp).addItem(str,pos.intValue());
    }


    /**
     * Removes by item text from a list or choice; other ids are ignored.
     */
    public static void removeListItem(Integer id, Object[] item){
        String str=codes2string(item);
        CgObject comp=(CgObject)compsTable.get(id);

        if(comp==null)
            return;

        if(comp instanceof CgList)
            ((CgList)comp).removeItem(str);
        else if(comp instanceof CgChoice)
            ((CgChoice)comp).removeItem(str);
    }


    /**
     * Selects by item text in a list or choice; other ids are ignored.
     */
    public static void selectItem(Integer id, Object[] item){
        String str=codes2string(item);
        CgObject comp=(CgObject)compsTable.get(id);

        if(comp==null)
            return;

        if(comp instanceof CgList)
            ((CgList)comp).selectItem(str);
        else if(comp instanceof CgChoice)
            ((CgChoice)comp).selectItem(str);
    }


    /**
     * Only text areas take the text; any other object under the id is ignored.
     */
    public static void insertTextArea(Integer id, Object[] str, Integer pos){
        String s=codes2string(str);
        CgObject comp=(CgObject)compsTable.get(id);

        if(comp==null)
            return;

        if(comp instanceof CgTextArea)
            ((CgTextArea)comp).insert(s, pos);
    }


    /**
     * Appends to the end of a text area; other objects are ignored.
     */
    public static void appendTextArea(Integer id, Object[] str){
        String s=codes2string(str);
        CgObject comp=(CgObject)compsTable.get(id);

        if(comp==null)
            return;

        if(comp instanceof CgTextArea)
            ((CgTextArea)comp).append(s);
    }


    /**
     * id1 is the container and id2 the child. A menu bar takes only a CgMenu and a menu only a
     * CgMenuItem; a child of another type fails the cast. Any other container type, or a missing
     * id, does nothing.
     */
    public static void addMenuItem(Integer id1, Integer id2){
        CgObject obj1=(CgObject)compsTable.get(id1);
        CgObject obj2=(CgObject)compsTable.get(id2);

        if(obj1==null ||obj2==null)
            return;

        if(obj1 instanceof CgMenuBar)
            ((CgMenuBar)obj1).addMenu((CgMenu)obj2);
        else if(obj1 instanceof CgMenu)
            ((CgMenu)obj1).addMenuItem((CgMenuItem)obj2);
    }


    /**
     * Mirrors addMenuItem with the same type rules for container and child.
     */
    public static void removeMenuItem(Integer id1, Integer id2){
        CgObject obj1=(CgObject)compsTable.get(id1);
        CgObject obj2=(CgObject)compsTable.get(id2);

        if(obj1==null ||obj2==null)
            return;

        if(obj1 instanceof CgMenuBar)
            ((CgMenuBar)obj1).removeMenu((CgMenu)obj2);
        else if(obj1 instanceof CgMenu)
            ((CgMenu)obj1).removeMenuItem((CgMenuItem)obj2);
    }


    /**
     * Gives the width from the last computePreferredSize call, or 0 if none has run.
     */
    public static Integer getPreferredWidth(){
        return new Integer(preferredWidth);
    }


    /**
     * Gives the height from the last computePreferredSize call, or 0 if none has run.
     */
    public static Integer getPreferredHeight(){
        return new Integer(preferredHeight);
    }

    /**
       xs and ys are coordinates of the points of a polygon
       The coordinates of xs and ys are integers
    */
    public static void addPolygonPoints(Integer id, Object[] xs, Object[] ys){
        CgObject comp=(CgObject)compsTable.get(id);
        if(comp!=null && comp instanceof CgPolygon){
            CgPolygon poly=(CgPolygon)comp;
	    if(xs.length == 0) return;

	    int[] X= new int[xs.length];
	    int[] Y= new int[ys.length];

	    // compute the range
	    int minX,maxX,x0,y0;
	    minX= maxX= x0= ((Integer)xs[0]).intValue();

	    int minY,maxY;
	    minY= maxY= y0= ((Integer)ys[0]).intValue();

            X[0]= x0;
            Y[0]= y0;
            for(int i=1; i< xs.length; i++){
                X[i]= ((Integer)xs[i]).intValue();
                Y[i]= ((Integer)ys[i]).intValue();

		if(X[i] < minX)
		    minX=X[i];
		else if(X[i] > maxX)
		    maxX=X[i];

		if(Y[i] < minY)
		    minY=Y[i];
		else if(Y[i] > maxY)
		    maxY=Y[i];
            }
	    poly.setPoints(X,Y);
        }
    }

    /**
       Registers the callback for a component, menu item or window.
    */
    public static void registerEventListener(Integer id, Integer callbackId){
        CgObject comp=(CgObject)compsTable.get(id);
	if(comp!=null){
            if(comp instanceof CgComponent)
                ((CgComponent)comp).registerEventListener(callbackId);
	    else if(comp instanceof CgMenuItem)
		((CgMenuItem)comp).registerEventListener(callbackId);
	} else{
	    CgWindow win= (CgWindow)windowsTable.get(id);
	    if(win!=null)
		win.registerEventListener(callbackId);
	}
    }

    /**
     * An interrupt ends the sleep early and is swallowed, which also clears the thread's interrupt
     * status. A negative interval makes Thread.sleep throw IllegalArgumentException before
     * anything is recorded. The recorded event holds the requested interval, not the time actually
     * slept.
     */
    public static void sleep(Integer interval){
	try{
	    Thread.sleep(interval.intValue(),0);
	} catch( java.lang.InterruptedException e ){}

	if(record!=null)
	    record.addElement(new CgSleeper(interval.intValue()));
    }

    // Key code tests
    public static int vk_0(Integer code){
        // Each key test returns 1 when the code equals its KeyEvent constant and 0 otherwise; the
        // digit constants equal the character codes '0' to '9', so vk_0 gives 1 for 48.
        return code.intValue()  == KeyEvent.VK_0 ? 1:0;
    }
    public static int vk_1(Integer code){
        return code.intValue()  == KeyEvent.VK_1 ? 1:0;
    }
    public static int vk_2(Integer code){
        return code.intValue()  == KeyEvent.VK_2 ? 1:0;
    }
    public static int vk_3(Integer code){
        return code.intValue()  == KeyEvent.VK_3 ? 1:0;
    }
    public static int vk_4(Integer code){
        return code.intValue()  == KeyEvent.VK_4 ? 1:0;
    }
    public static int vk_5(Integer code){
        return code.intValue()  == KeyEvent.VK_5 ? 1:0;
    }
    public static int vk_6(Integer code){
        return code.intValue()  == KeyEvent.VK_6 ? 1:0;
    }
    public static int vk_7(Integer code){
        return code.intValue()  == KeyEvent.VK_7 ? 1:0;
    }
    public static int vk_8(Integer code){
        return code.intValue()  == KeyEvent.VK_8 ? 1:0;
    }
    public static int vk_9(Integer code){
        return code.intValue()  == KeyEvent.VK_9 ? 1:0;
    }
    /**
     * The letter constants equal the upper-case codes 'A' to 'Z': vk_A gives 1 for 65 but 0 for
     * 97, the lower-case code.
     */
    public static int vk_A(Integer code){
        return code.intValue()  == KeyEvent.VK_A ? 1:0;
    }
    public static int vk_B(Integer code){
        return code.intValue()  == KeyEvent.VK_B ? 1:0;
    }
    public static int vk_C(Integer code){
        return code.intValue()  == KeyEvent.VK_C ? 1:0;
    }
    public static int vk_D(Integer code){
        return code.intValue()  == KeyEvent.VK_D ? 1:0;
    }
    public static int vk_E(Integer code){
        return code.intValue()  == KeyEvent.VK_E ? 1:0;
    }
    public static int vk_F(Integer code){
        return code.intValue()  == KeyEvent.VK_F ? 1:0;
    }
    public static int vk_G(Integer code){
        return code.intValue()  == KeyEvent.VK_G ? 1:0;
    }
    public static int vk_H(Integer code){
        return code.intValue()  == KeyEvent.VK_H ? 1:0;
    }
    public static int vk_I(Integer code){
        return code.intValue()  == KeyEvent.VK_I ? 1:0;
    }
    public static int vk_J(Integer code){
        return code.intValue()  == KeyEvent.VK_J ? 1:0;
    }
    public static int vk_K(Integer code){
        return code.intValue()  == KeyEvent.VK_K ? 1:0;
    }
    public static int vk_L(Integer code){
        return code.intValue()  == KeyEvent.VK_L ? 1:0;
    }
    public static int vk_M(Integer code){
        return code.intValue()  == KeyEvent.VK_M ? 1:0;
    }
    public static int vk_N(Integer code){
        return code.intValue()  == KeyEvent.VK_N ? 1:0;
    }
    public static int vk_O(Integer code){
        return code.intValue()  == KeyEvent.VK_O ? 1:0;
    }
    public static int vk_P(Integer code){
        return code.intValue()  == KeyEvent.VK_P ? 1:0;
    }
    public static int vk_Q(Integer code){
        return code.intValue()  == KeyEvent.VK_Q ? 1:0;
    }
    public static int vk_R(Integer code){
        return code.intValue()  == KeyEvent.VK_R ? 1:0;
    }
    public static int vk_S(Integer code){
        return code.intValue()  == KeyEvent.VK_S ? 1:0;
    }
    public static int vk_T(Integer code){
        return code.intValue()  == KeyEvent.VK_T ? 1:0;
    }
    public static int vk_U(Integer code){
        return code.intValue()  == KeyEvent.VK_U ? 1:0;
    }
    public static int vk_V(Integer code){
        return code.intValue()  == KeyEvent.VK_V ? 1:0;
    }
    public static int vk_W(Integer code){
        return code.intValue()  == KeyEvent.VK_W ? 1:0;
    }
    public static int vk_X(Integer code){
        return code.intValue()  == KeyEvent.VK_X ? 1:0;
    }
    public static int vk_Y(Integer code){
        return code.intValue()  == KeyEvent.VK_Y ? 1:0;
    }
    public static int vk_Z(Integer code){
        return code.intValue()  == KeyEvent.VK_Z ? 1:0;
    }
    public static int vk_ACCEPT(Integer code){
        return code.intValue()  == KeyEvent.VK_ACCEPT ? 1:0;
    }
    public static int vk_ADD(Integer code){
        return code.intValue()  == KeyEvent.VK_ADD ? 1:0;
    }
    public static int vk_ALT(Integer code){
        return code.intValue()  == KeyEvent.VK_ALT ? 1:0;
    }
    public static int vk_BACK_QUOTE(Integer code){
        return code.intValue()  == KeyEvent.VK_BACK_QUOTE ? 1:0;
    }
    public static int vk_BACK_SLASH(Integer code){
        return code.intValue()  == KeyEvent.VK_BACK_SLASH ? 1:0;
    }
    public static int vk_BACK_SPACE(Integer code){
        return code.intValue()  == KeyEvent.VK_BACK_SPACE ? 1:0;
    }
    public static int vk_CANCEL(Integer code){
        return code.intValue()  == KeyEvent.VK_CANCEL ? 1:0;
    }
    public static int vk_CAPS_LOCK(Integer code){
        return code.intValue()  == KeyEvent.VK_CAPS_LOCK ? 1:0;
    }
    public static int vk_CLEAR(Integer code){
        return code.intValue()  == KeyEvent.VK_CLEAR ? 1:0;
    }
    public static int vk_CLOSE_BRACKET(Integer code){
        return code.intValue()  == KeyEvent.VK_CLOSE_BRACKET ? 1:0;
    }
    public static int vk_COMMA(Integer code){
        return code.intValue()  == KeyEvent.VK_COMMA ? 1:0;
    }
    public static int vk_CONTROL(Integer code){
        return code.intValue()  == KeyEvent.VK_CONTROL ? 1:0;
    }
    public static int vk_CONVERT(Integer code){
        return code.intValue()  == KeyEvent.VK_CONVERT ? 1:0;
    }
    public static int vk_DECIMAL(Integer code){
        return code.intValue()  == KeyEvent.VK_DECIMAL ? 1:0;
    }
    public static int vk_DELETE(Integer code){
        return code.intValue()  == KeyEvent.VK_DELETE ? 1:0;
    }
    public static int vk_DIVIDE(Integer code){
        return code.intValue()  == KeyEvent.VK_DIVIDE ? 1:0;
    }
    public static int vk_DOWN(Integer code){
        return code.intValue()  == KeyEvent.VK_DOWN ? 1:0;
    }
    public static int vk_END(Integer code){
        return code.intValue()  == KeyEvent.VK_END ? 1:0;
    }
    /**
     * KeyEvent.VK_ENTER equals '\n', so this gives 1 for code 10.
     */
    public static int vk_ENTER(Integer code){
        return code.intValue()  == KeyEvent.VK_ENTER ? 1:0;
    }
    public static int vk_EQUALS(Integer code){
        return code.intValue()  == KeyEvent.VK_EQUALS ? 1:0;
    }
    public static int vk_ESCAPE(Integer code){
        return code.intValue()  == KeyEvent.VK_ESCAPE ? 1:0;
    }
    public static int vk_F1(Integer code){
        return code.intValue()  == KeyEvent.VK_F1 ? 1:0;
    }
    public static int vk_F10(Integer code){
        return code.intValue()  == KeyEvent.VK_F10 ? 1:0;
    }
    public static int vk_F11(Integer code){
        return code.intValue()  == KeyEvent.VK_F11 ? 1:0;
    }
    public static int vk_F12(Integer code){
        return code.intValue()  == KeyEvent.VK_F12 ? 1:0;
    }
    public static int vk_F2(Integer code){
        return code.intValue()  == KeyEvent.VK_F2 ? 1:0;
    }
    public static int vk_F3(Integer code){
        return code.intValue()  == KeyEvent.VK_F3 ? 1:0;
    }
    public static int vk_F4(Integer code){
        return code.intValue()  == KeyEvent.VK_F4 ? 1:0;
    }
    public static int vk_F5(Integer code){
        return code.intValue()  == KeyEvent.VK_F5 ? 1:0;
    }
    public static int vk_F6(Integer code){
        return code.intValue()  == KeyEvent.VK_F6 ? 1:0;
    }
    public static int vk_F7(Integer code){
        return code.intValue()  == KeyEvent.VK_F7 ? 1:0;
    }
    public static int vk_F8(Integer code){
        return code.intValue()  == KeyEvent.VK_F8 ? 1:0;
    }
    public static int vk_F9(Integer code){
        return code.intValue()  == KeyEvent.VK_F9 ? 1:0;
    }
    public static int vk_FINAL(Integer code){
        return code.intValue()  == KeyEvent.VK_FINAL ? 1:0;
    }
    public static int vk_HELP(Integer code){
        return code.intValue()  == KeyEvent.VK_HELP ? 1:0;
    }
    public static int vk_HOME(Integer code){
        return code.intValue()  == KeyEvent.VK_HOME ? 1:0;
    }
    public static int vk_INSERT(Integer code){
        return code.intValue()  == KeyEvent.VK_INSERT ? 1:0;
    }
    public static int vk_KANA(Integer code){
        return code.intValue()  == KeyEvent.VK_KANA ? 1:0;
    }
    public static int vk_KANJI(Integer code){
        return code.intValue()  == KeyEvent.VK_KANJI ? 1:0;
    }
    public static int vk_LEFT(Integer code){
        return code.intValue()  == KeyEvent.VK_LEFT ? 1:0;
    }
    public static int vk_META(Integer code){
        return code.intValue()  == KeyEvent.VK_META ? 1:0;
    }
    public static int vk_MODECHANGE(Integer code){
        return code.intValue()  == KeyEvent.VK_MODECHANGE ? 1:0;
    }
    public static int vk_MULTIPLY(Integer code){
        return code.intValue()  == KeyEvent.VK_MULTIPLY ? 1:0;
    }
    public static int vk_NONCONVERT(Integer code){
        return code.intValue()  == KeyEvent.VK_NONCONVERT ? 1:0;
    }
    public static int vk_NUM_LOCK(Integer code){
        return code.intValue()  == KeyEvent.VK_NUM_LOCK ? 1:0;
    }
    public static int vk_NUMPAD0(Integer code){
        return code.intValue()  == KeyEvent.VK_NUMPAD0 ? 1:0;
    }
    public static int vk_NUMPAD1(Integer code){
        return code.intValue()  == KeyEvent.VK_NUMPAD1 ? 1:0;
    }
    public static int vk_NUMPAD2(Integer code){
        return code.intValue()  == KeyEvent.VK_NUMPAD2 ? 1:0;
    }
    public static int vk_NUMPAD3(Integer code){
        return code.intValue()  == KeyEvent.VK_NUMPAD3 ? 1:0;
    }
    public static int vk_NUMPAD4(Integer code){
        return code.intValue()  == KeyEvent.VK_NUMPAD4 ? 1:0;
    }
    public static int vk_NUMPAD5(Integer code){
        return code.intValue()  == KeyEvent.VK_NUMPAD5 ? 1:0;
    }
    public static int vk_NUMPAD6(Integer code){
        return code.intValue()  == KeyEvent.VK_NUMPAD6 ? 1:0;
    }
    public static int vk_NUMPAD7(Integer code){
        return code.intValue()  == KeyEvent.VK_NUMPAD7 ? 1:0;
    }
    public static int vk_NUMPAD8(Integer code){
        return code.intValue()  == KeyEvent.VK_NUMPAD8 ? 1:0;
    }
    public static int vk_NUMPAD9(Integer code){
        return code.intValue()  == KeyEvent.VK_NUMPAD9 ? 1:0;
    }
    public static int vk_OPEN_BRACKET(Integer code){
        return code.intValue()  == KeyEvent.VK_OPEN_BRACKET ? 1:0;
    }
    public static int vk_PAGE_DOWN(Integer code){
        return code.intValue()  == KeyEvent.VK_PAGE_DOWN ? 1:0;
    }
    public static int vk_PAGE_UP(Integer code){
        return code.intValue()  == KeyEvent.VK_PAGE_UP ? 1:0;
    }
    public static int vk_PAUSE(Integer code){
        return code.intValue()  == KeyEvent.VK_PAUSE ? 1:0;
    }
    public static int vk_PERIOD(Integer code){
        return code.intValue()  == KeyEvent.VK_PERIOD ? 1:0;
    }
    public static int vk_PRINTSCREEN(Integer code){
        return code.intValue()  == KeyEvent.VK_PRINTSCREEN ? 1:0;
    }
    public static int vk_QUOTE(Integer code){
        return code.intValue()  == KeyEvent.VK_QUOTE ? 1:0;
    }
    public static int vk_RIGHT(Integer code){
        return code.intValue()  == KeyEvent.VK_RIGHT ? 1:0;
    }
    public static int vk_SCROLL_LOCK(Integer code){
        return code.intValue()  == KeyEvent.VK_SCROLL_LOCK ? 1:0;
    }
    public static int vk_SEMICOLON(Integer code){
        return code.intValue()  == KeyEvent.VK_SEMICOLON ? 1:0;
    }
    /**
     * VK_SEPARATER is the older spelling of VK_SEPARATOR and has the same value.
     */
    public static int vk_SEPARATER(Integer code){
        return code.intValue()  == KeyEvent.VK_SEPARATER ? 1:0;
    }
    public static int vk_SHIFT(Integer code){
        return code.intValue()  == KeyEvent.VK_SHIFT ? 1:0;
    }
    public static int vk_SLASH(Integer code){
        return code.intValue()  == KeyEvent.VK_SLASH ? 1:0;
    }
    /**
     * KeyEvent.VK_SPACE equals the space character, so this gives 1 for code 32.
     */
    public static int vk_SPACE(Integer code){
        return code.intValue()  == KeyEvent.VK_SPACE ? 1:0;
    }
    public static int vk_SUBTRACT(Integer code){
        return code.intValue()  == KeyEvent.VK_SUBTRACT ? 1:0;
    }
    /**
     * KeyEvent.VK_TAB equals '\t', so this gives 1 for code 9.
     */
    public static int vk_TAB(Integer code){
        return code.intValue()  == KeyEvent.VK_TAB ? 1:0;
    }
    /**
     * KeyEvent.VK_UNDEFINED is 0, so this gives 1 only for a zero code.
     */
    public static int vk_UNDEFINED(Integer code){
        return code.intValue()  == KeyEvent.VK_UNDEFINED ? 1:0;
    }
    public static int vk_UP(Integer code){
        return code.intValue()  == KeyEvent.VK_UP ? 1:0;
    }
}
